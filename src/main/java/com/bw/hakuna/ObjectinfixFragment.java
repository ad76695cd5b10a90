/*
 * Practice fragment for object infixes that shares one static Objectinfix-backed state and, on
 * each resume, enables exactly the objects whose "pref_objectinfix_object_<key>" preference is
 * true.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;

import com.bw.swahili.Objectinfix;

public class ObjectinfixFragment extends SimpleTaskFragment {
    private static SimpleTaskFragmentState staState = new SimpleTaskFragmentState(
            new Objectinfix());

    public SimpleTaskFragmentState getState() {
        return staState;
    }

    @Override
    public void onResume() {
        super.onResume();

        Objectinfix objectinfix = (Objectinfix) getState().st;
        SharedPreferences pref = getDefaultSharedPreferences();

        // Every listed key is set either way on each resume, so a cleared preference disables its
        // object again.
        for (String key: SettingsKeys.PREF_OBJECTINFIX_OBJECT_KEYS) {
            if (pref.getBoolean("pref_objectinfix_object_" + key, false))
                objectinfix.enableObject(key);
            else
                objectinfix.disableObject(key);
        }
    }

    public ObjectinfixFragment() {
        super(R.layout.cheatsheet_objectinfix);
    }
}
