/*
 * Practice fragment for numbers that shares one static Numbers-backed state and, on each resume,
 * enables exactly the number categories whose "pref_numbers_category_<key>" preference is true.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;

import com.bw.swahili.Numbers;

public class NumbersFragment extends SimpleTaskFragment {
    private static SimpleTaskFragmentState staState = new SimpleTaskFragmentState(new Numbers());

    public SimpleTaskFragmentState getState() {
        return staState;
    }

    @Override
    public void onResume() {
        super.onResume();

        Numbers numbers = (Numbers) getState().st;
        SharedPreferences pref = getDefaultSharedPreferences();

        // Running on every resume picks up changes made in the settings screen; missing
        // preferences count as false.
        for (String key : SettingsKeys.PREF_NUMBERS_CATEGORY_KEYS) {
            if (pref.getBoolean("pref_numbers_category_" + key, false))
                numbers.enableNumberCategory(key);
            else
                numbers.disableNumberCategory(key);
        }
    }

    public NumbersFragment() {
        super(R.layout.cheatsheet_numbers);
    }
}
