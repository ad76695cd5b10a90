/*
 * Holds a task's display state (0 none, 1 task, 2 solution), its run of consecutive right answers
 * and the index of the next milestone in achievements.
 */
package com.bw.hakuna;

import com.bw.swahili.SimpleTask;

public class SimpleTaskFragmentState {

    private static final int achievements[] = { 5, 10, 25, 50, 100 };

    public int state = 0; // 0 = no task, 1 = task , 2 = solution
    private int rights = 0;
    private int achievement = 0;
    SimpleTask st;


    public SimpleTaskFragmentState(SimpleTask st) {
        this.st = st;
    }


    public int getRights() {
        return rights;
    }


    /**
     * Counts one right answer and returns true when the run reaches the next milestone, for
     * example at 5 and 10 but not at 6. Once all milestones up to 100 are passed, every call
     * returns true.
     */
    public boolean achievement() {
        boolean reached = true;

        ++rights;
        if (achievement != achievements.length) {
            if (rights == achievements[achievement]) {
                ++achievement;
            } else {
                reached = false;
            }
        }

        return reached;
    }


    public void resetAchievement() {
        rights = 0;
        achievement = 0;
    }


    public void resetStatistics() {
        st.reset();
        resetAchievement();
    }


}
