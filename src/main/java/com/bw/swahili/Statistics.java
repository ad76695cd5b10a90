package com.bw.swahili;

import java.lang.reflect.Array;

public abstract class Statistics {
  
  private int Y, N; // number of times you named things correctly and wrong
  private String[] xrange, yrange; // corresponding texts
  /**
   * Tables are indexed [y][x], with one row per yrange entry and one column per xrange entry.
   */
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
  
  /**
   * This returns the live table, not a copy, so writes change the statistics.
   */
  public int[][] getWrongtable() { return wrongtable; }
  
  // column sums of the wrong table
  public int[] getWrongtableX() {
    // This builds one sum per xrange entry, and the same array is refilled on every call.
    for (int y = 0; y < xrange.length; y++) {
      wrongtableX[y] = 0;
      for (int x = 0; x < yrange.length; x++)
        wrongtableX[y] += wrongtable[x][y];
    }
    return wrongtableX;
  }
  
  public int[] getWrongtableY() {
    // This builds one sum per yrange entry, that is, per row.
    for (int x = 0; x < yrange.length; x++) {
      wrongtableY[x] = 0;
      for (int y = 0; y < xrange.length; y++)
        wrongtableY[x] += wrongtable[x][y];
    }
    return wrongtableY;
  }
  
  public int[][] getRighttable() { return righttable; }
  
  public int[] getRighttableX() {
    for (int y = 0; y < xrange.length; y++) {
      righttableX[y] = 0;
      for (int x = 0; x < yrange.length; x++)
        righttableX[y] += righttable[x][y];
    }
    return righttableX;
  }
  
  public int[] getRighttableY() {
    for (int x = 0; x < yrange.length; x++) {
      righttableY[x] = 0;
      for (int y = 0; y < xrange.length; y++)
        righttableY[x] += righttable[x][y];
    }
    return righttableY;
  }
  
  public void reset() {
    Y = N = 0;
    for (int x = 0; x < yrange.length; x++)
      for (int y = 0; y < xrange.length; y++)
        wrongtable[x][y] = righttable[x][y] = 0;
  }
  
  public Statistics(String[] xrange, String[] yrange) {
    assert xrange.length >= 0;
    assert yrange.length >= 0;
    this.xrange = xrange;
    this.yrange = yrange;
    // Array.newInstance with two lengths builds int[yrange.length][xrange.length].
    wrongtable = (int[][]) Array.newInstance(int.class, this.yrange.length, this.xrange.length);
    wrongtableX = new int[this.xrange.length];
    wrongtableY = new int[this.yrange.length];
    righttable = (int[][]) Array.newInstance(int.class, this.yrange.length, this.xrange.length);
    righttableX = new int[this.xrange.length];
    righttableY = new int[this.yrange.length];
    reset();
  }
}
