/*
 * Counts correct and wrong answers in total and per cell of two tables, wrongtable and righttable,
 * each with one row per yrange label and one column per xrange label. Subclasses increment the
 * cells; the getters ending in X and Y compute column and row sums on demand into arrays allocated
 * once in the constructor.
 */
package com.bw.swahili;

public abstract class Statistics {
  
  private int Y, N; // number of times you named things correctly and wrong
  private String[] xrange, yrange; // corresponding texts
  protected int[][] wrongtable;
  protected int[] wrongtableX, wrongtableY;
  protected int[][] righttable;
  protected int[] righttableX, righttableY;
  
  public int getK() { return Y + N; }
  public int getY() { return Y; }
  public int getN() { return N; }
  
  public void right() { Y++; }
  public void wrong() { N++; }
  
  public String[] Xrange() { return xrange; }
  public String[] Yrange() { return yrange; }
  
  public int[][] getWrongtable() { return wrongtable; }
  
  // column sums of the wrong table
  public int[] getWrongtableX() {
    // Each call overwrites and returns the same array, so a result kept by a caller changes on the
    // next call to this getter.
    for (int x = 0; x < xrange.length; x++) {
      wrongtableX[x] = 0;
      for (int y = 0; y < yrange.length; y++)
        wrongtableX[x] += wrongtable[y][x];
    }
    return wrongtableX;
  }
  
  public int[] getWrongtableY() {
    for (int y = 0; y < yrange.length; y++) {
      wrongtableY[y] = 0;
      for (int x = 0; x < xrange.length; x++)
        wrongtableY[y] += wrongtable[y][x];
    }
    return wrongtableY;
  }
  
  public int[][] getRighttable() { return righttable; }
  
  public int[] getRighttableX() {
    for (int x = 0; x < xrange.length; x++) {
      righttableX[x] = 0;
      for (int y = 0; y < yrange.length; y++)
        righttableX[x] += righttable[y][x];
    }
    return righttableX;
  }
  
  public int[] getRighttableY() {
    for (int y = 0; y < yrange.length; y++) {
      righttableY[y] = 0;
      for (int x = 0; x < xrange.length; x++)
        righttableY[y] += righttable[y][x];
    }
    return righttableY;
  }
  
  /**
   * Zeros the counters and both tables; the sum arrays need no reset since each getter rebuilds
   * them before returning.
   */
  public void reset() {
    Y = N = 0;
    for (int y = 0; y < yrange.length; y++)
      for (int x = 0; x < xrange.length; x++)
        wrongtable[y][x] = righttable[y][x] = 0;
  }
  
  public Statistics(String[] xrange, String[] yrange) {
    assert xrange.length >= 0;
    assert yrange.length >= 0;
    this.xrange = xrange;
    this.yrange = yrange;
    // Tables are indexed [y][x], row first.
    wrongtable = new int[this.yrange.length][this.xrange.length];
    wrongtableX = new int[this.xrange.length];
    wrongtableY = new int[this.yrange.length];
    righttable = new int[this.yrange.length][this.xrange.length];
    righttableX = new int[this.xrange.length];
    righttableY = new int[this.yrange.length];
    reset();
  }
}
