/*
 * Runs the Numbers drill on SimpleTaskActivity. On each resume it enables or disables each number
 * category from the default shared preferences, treating missing keys as enabled.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bw.swahili.Numbers;

public class ActivityNumbers extends SimpleTaskActivity {
	
	/**
	 * Static, so the Numbers task and its progress are shared across instances and outlive
	 * recreation of the activity.
	 */
	private static SimpleTaskActivityState staState = new SimpleTaskActivityState(new Numbers());
	
	@Override
	protected SimpleTaskActivityState getState() {
		return staState;
	}
	 
	@Override
    protected void onResume() {
        super.onResume();
        
        Numbers numbers = (Numbers)getState().st;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Runs after super.onResume() has already drawn the current task.
        for (String key: SettingsKeys.PREF_NUMBERS_CATEGORY_KEYS) {
        	if (sp.getBoolean("pref_numbers_category_"+key, true)) {
        		numbers.enableNumberCategory(key);
        	} else {
        		numbers.disableNumberCategory(key);
        	}
        }
	}
	
	public ActivityNumbers() {
		super(R.id.num_translation, 
			  R.id.num_task, 
			  R.id.num_solution, 
			  R.id.num_stat,
			  R.id.num_button, 
			  R.id.num_button_yes, 
			  R.id.num_button_no,
			  R.layout.activity_numbers);
	}

}
