/*
 * Holds the round's display state, the SimpleTask and a streak of right answers checked against
 * fixed milestones. SimpleTaskActivity reads and writes state directly, calls achievement() on
 * each right answer and resetAchievement() on each wrong one.
 */
package com.bw.hakuna;

import com.bw.swahili.SimpleTask;

public class SimpleTaskActivityState {
      private static final int[] achievements = new int[] {5, 10, 25, 50, 100};
      /**
       * 0 means no task shown, 1 task shown, 2 solution shown.
       */
      public int state = 0;
      SimpleTask st;
      private int rights = 0;
      private int achievement = 0;
      
      public SimpleTaskActivityState(SimpleTask st) {
    	  this.st = st;
      }
      
      public int getRights() { return rights; }
      
      // Counts a right answer; true when a streak milestone is reached or all are already passed
      public boolean achievement() {
    	  boolean res = true;
    	  
    	  rights++;
    	  // At 5 rights this returns true and the next target becomes 10; once all five milestones
    	  // are passed, every right answer returns true.
    	  if (achievement != achievements.length) {
    		  if (rights == achievements[achievement]) {
    			  achievement++;
    		  } else {
    			  res = false;
    		  }
    	  }
    	  
    	  return res;
      }
      
      public void resetAchievement() {
    	  rights = 0;
    	  achievement = 0;
      }
}
