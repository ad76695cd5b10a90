/*
 * Practice fragment for the locative task. One static Lokativ-backed state is shared by every
 * instance. On each resume the fragment enables or disables that task's tenses, locations and
 * classes from boolean preferences, so changes made in the settings screen take effect on return.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;

import com.bw.swahili.Lokativ;

public class LokativFragment extends SimpleTaskFragment {
    /**
     * Static, so each new instance that MainActivity creates reuses the same Lokativ task object.
     */
    private static SimpleTaskFragmentState staState = new SimpleTaskFragmentState(new Lokativ());

    public SimpleTaskFragmentState getState() {
        return staState;
    }

    @Override
    public void onResume() {
        super.onResume();

        Lokativ lokativ = (Lokativ) getState().st;
        SharedPreferences pref = getDefaultSharedPreferences();

        // Each key reads the preference "pref_lokativ_tempus_<key>"; a missing preference counts
        // as false, so every listed key is explicitly set one way or the other.
        for (String key : SettingsKeys.PREF_LOKATIV_TEMPUS_KEYS) {
            if (pref.getBoolean("pref_lokativ_tempus_" + key, false))
                lokativ.enableTempus(key);
            else
                lokativ.disableTempus(key);
        }

        for (String key : SettingsKeys.PREF_LOKATIV_LOCATION_KEYS) {
            if (pref.getBoolean("pref_lokativ_location_" + key, false))
                lokativ.enableLocation(key);
            else
                lokativ.disableLocation(key);
        }

        for (String key : SettingsKeys.PREF_LOKATIV_CLASS_KEYS) {
            if (pref.getBoolean("pref_lokativ_class_" + key, false))
                lokativ.enableClass(key);
            else
                lokativ.disableClass(key);
        }
    }

    public LokativFragment() {
        super(R.layout.cheatsheet_lokativ);
    }
}
