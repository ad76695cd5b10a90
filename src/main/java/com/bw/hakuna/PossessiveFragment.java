/*
 * Practice fragment for possessives that shares one static Possessive-backed state. On each resume
 * it enables the pronouns and noun classes whose preferences are true and disables the rest.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;

import com.bw.swahili.Possessive;

public class PossessiveFragment extends SimpleTaskFragment {
    private static SimpleTaskFragmentState staState = new SimpleTaskFragmentState(new Possessive());

    public SimpleTaskFragmentState getState() {
        return staState;
    }

    @Override
    public void onResume() {
        super.onResume();

        Possessive possessive = (Possessive) getState().st;
        SharedPreferences pref = getDefaultSharedPreferences();

        // Both loops set every listed key either way, so an earlier enablement never lingers after
        // its preference is cleared; missing preferences count as false.
        for (String key : SettingsKeys.PREF_POSSESSIVE_PRONOUN_KEYS) {
            if (pref.getBoolean("pref_possessive_pronoun_" + key, false))
                possessive.enablePronoun(key);
            else
                possessive.disablePronoun(key);
        }

        for (String key : SettingsKeys.PREF_POSSESSIVE_CLASS_KEYS) {
            if (pref.getBoolean("pref_possessive_class_" + key, false))
                possessive.enableClass(key);
            else
                possessive.disableClass(key);
        }
    }

    public PossessiveFragment() {
        super(R.layout.cheatsheet_possessive);
    }
}
