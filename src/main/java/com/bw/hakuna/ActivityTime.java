package com.bw.hakuna;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bw.swahili.Time;

/**
 * Runs the Time drill on SimpleTaskActivity with a static shared state. On each resume it enables
 * or disables each time category from the default shared preferences, treating missing keys as
 * enabled.
 */
public class ActivityTime extends SimpleTaskActivity {
	
	/**
	 * Static, so the Time task and its progress survive recreation of the activity.
	 */
	private static SimpleTaskActivityState staState = new SimpleTaskActivityState(new Time());
	
	@Override
	protected SimpleTaskActivityState getState() {
		return staState;
	}
	 
	@Override
    protected void onResume() {
        super.onResume();
        
        Time time = (Time)getState().st;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        
        for (String key: SettingsKeys.PREF_TIME_CATEGORY_KEYS) {
        	if (sp.getBoolean("pref_time_category_"+key, true)) {
        		time.enableTimeCategory(key);
        	} else {
        		time.disableTimeCategory(key);
        	}
        }
	}
	
	public ActivityTime() {
		super(R.id.tim_translation, 
			  R.id.tim_task, 
			  R.id.tim_solution, 
			  R.id.tim_stat, 
			  R.id.tim_button, 
			  R.id.tim_button_yes, 
			  R.id.tim_button_no,
			  R.layout.activity_time);
	}

}
