/*
 * Prints how Compressor instances respond as they are chained: each new one is built from a value
 * and the previous instance, and f(k) is dumped for a range one shorter than before. It then
 * prints the results of the three collect forms on the last instance.
 */
package com.bw.swahili;

import java.util.Vector;

public class TestCompressor {
  /**
   * Prints k and c.f(k) for each k from 0 to K-1.
   */
  public static void dump(Compressor c, int K) {
    for (int k = 0; k < K; k++)
      System.out.printf("%d: %d\n", k, c.f(k));
  }
  
  public static void main(String[] args) {
    int[] a = {0, 1, 2, 3, 4, 5};
    Compressor base = new Compressor();
    dump(base, a.length);
    int[] b = {1};
    System.out.printf("\n%d:\n", b[0]);
    Compressor next = new Compressor(b[0], base);
    dump(next, a.length - b.length);
    int[] c = {0};
    System.out.printf("\n%d:\n", c[0]);
    next = new Compressor(c[0], next);
    dump(next, a.length - b.length - c.length);
    int[] d = {2};
    System.out.printf("\n%d:\n", d[0]);
    next = new Compressor(d[0], next);
    dump(next, a.length - b.length - c.length - d.length);
    int[] e = {0};
    System.out.printf("\n%d:\n", e[0]);
    next = new Compressor(e[0], next);
    dump(next, a.length - b.length - c.length - d.length - e.length);
    
    Vector<Integer> f = new Vector<>();
      next.collect(f);
      for (Integer i: f)
        System.out.println(i);
    
      for (Integer i: next.collect())
        System.out.println(i);
    
    int[] g = new int[4];
      next.collect(g);
      for (int i = 0; i < g.length; i++)
        System.out.println(g[i]);
  }
}
