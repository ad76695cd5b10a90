/*
 * Runs the Possessive drill on SimpleTaskActivity with a static shared state. On each resume it
 * mirrors two groups of switches into the Possessive object: pronouns, then classes. Each switch
 * is read from the default shared preferences, and a missing key counts as enabled.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bw.swahili.Possessive;

public class ActivityPossessive extends SimpleTaskActivity {
	
	/**
	 * Static, so the task and its statistics are shared by all instances of this activity.
	 */
	private static SimpleTaskActivityState staState = new SimpleTaskActivityState(new Possessive());
	
	@Override
	protected SimpleTaskActivityState getState() {
		return staState;
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
        Possessive possessive = (Possessive)getState().st;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Both loops run after super.onResume() has drawn the current task.
        for (String key: SettingsKeys.PREF_POSSESSIVE_PRONOUN_KEYS) {
        	if (sp.getBoolean("pref_possessive_pronoun_"+key, true)) {
        		possessive.enablePronoun(key);
        	} else {
        		possessive.disablePronoun(key);
        	}
        }
        for (String key: SettingsKeys.PREF_POSSESSIVE_CLASS_KEYS) {
        	if (sp.getBoolean("pref_possessive_class_"+key, true)) {
        		possessive.enableClass(key);
        	} else {
        		possessive.disableClass(key);
        	}
        }
    }
	
	public ActivityPossessive() {
		super(R.id.pos_translation, 
			  R.id.pos_task, 
			  R.id.pos_solution, 
			  R.id.pos_stat, 
			  R.id.pos_button, 
			  R.id.pos_button_yes, 
			  R.id.pos_button_no,
			  R.layout.activity_possessive);
	}

}
