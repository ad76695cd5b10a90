package com.bw.hakuna;

import com.bw.swahili.SimpleTask;

/**
 * Singleton class to store currently active task, its cheatsheet and whether statistics are
 * available for that task.
 */
public class CurrentTask {
    /**
     * Created eagerly once, so getInstance never returns null.
     */
    private static final CurrentTask currentTask = new CurrentTask();

    /**
     * Store currently active task.
     */
    public SimpleTask task = null;

    /**
     * Layout resource of the cheatsheet of the currently active task, inflated into a
     * {@code ViewStub} when the cheatsheet is desired.
     */
    public int cheatsheet_id = -1;

    /**
     * Indicate whether or not statistics are available for the currently active task.
     */
    public boolean has_statistics = false;


    /**
     * Call this method when a new fragment is selected to store relevant information.
     */
    public void setCurrentTask(SimpleTaskFragment tfg) {
        // Reads only the static-backed state and plain getters, so this works on a fragment that
        // is not attached yet.
        task = tfg.getState().st;
        cheatsheet_id = tfg.getCheatsheetId();
        has_statistics = tfg.hasStatistics();
    }


    public static CurrentTask getInstance() {
        return currentTask;
    }
}
