/*
 * Runs the shared flashcard screen on a Time task whose state sits in a static field, so progress
 * outlives individual fragment instances. On each resume every listed category is enabled or
 * disabled from its own preference, with off as the default.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;

import com.bw.swahili.Time;

public class TimeFragment extends SimpleTaskFragment {

    private static SimpleTaskFragmentState staState = new SimpleTaskFragmentState(new Time());

    public SimpleTaskFragmentState getState() {
        return staState;
    }

    public TimeFragment() { super(-1); }


    public void onResume() {
        super.onResume();

        // Update task categories
        Time time = (Time) getState().st;
        SharedPreferences pref = getDefaultSharedPreferences();
        for (String key : SettingsKeys.PREF_TIME_CATEGORY_KEYS) {
            if (pref.getBoolean("pref_time_category_" + key, false))
                time.enableTimeCategory(key);
            else
                time.disableTimeCategory(key);
        }
    }
}
