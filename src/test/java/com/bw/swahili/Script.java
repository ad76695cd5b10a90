package com.bw.swahili;

import static org.junit.Assert.assertTrue;

import java.util.Random;

/** A Random that hands out the given values in order, each below the bound it is asked with. */
public class Script extends Random {
  private final int[] values;
  private int next = 0;

  public Script(int... values) {
    this.values = values;
  }

  @Override
  public int nextInt(int bound) {
    int value = values[next++];
    assertTrue(value + " < " + bound, value < bound);
    return value;
  }
}
