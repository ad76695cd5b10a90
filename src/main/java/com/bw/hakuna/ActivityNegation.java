/*
 * Runs the Negation drill on the shared task flow of SimpleTaskActivity. It supplies a static
 * state, its view IDs and a text renderer for '|' separators. On each resume it copies the subject
 * and tempus switches from the default shared preferences into the Negation object.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.bw.swahili.Negation;

public class ActivityNegation extends SimpleTaskActivity {
	
	/**
	 * Static, so one Negation task with its progress and streak is shared by every instance of
	 * this activity and outlives recreation within the process.
	 */
	private static SimpleTaskActivityState staState = new SimpleTaskActivityState(new Negation());
	
	@Override
	protected SimpleTaskActivityState getState() {
		return staState;
	}
	
	// Colours each '|' separator, or strips them when bars are disabled
	@Override
	protected SpannableString mkText(String str) {
		boolean bars = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_negation_bars", true);
		SpannableString spanstr;
		
		if (bars) {
			spanstr = new SpannableString(str);
			int barcolor = getResources().getColor(R.color.barcolor);
			int pos = 0;
			for (;;) {
				// indexOf returns -1 when no bar follows pos, which ends the loop; for "a|b|c" the
				// spans cover index 1 and then index 3.
				int barIndex = str.indexOf('|', pos);
				if (barIndex < 0) break;
				ForegroundColorSpan span = new ForegroundColorSpan(barcolor);
				// Moving pos past the bar is what lets the next indexOf find the following bar
				// instead of the same one.
				pos = barIndex + 1;
				spanstr.setSpan(span, barIndex, pos, 0);
			}
		} else {
			// The bar is escaped because replaceAll takes a regex, where an unescaped '|' means
			// alternation.
			spanstr = new SpannableString(str.replaceAll("\\|", ""));
		}
		
		return spanstr;
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
        Negation negation = (Negation)getState().st;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Missing keys default to enabled, so nothing is filtered before the settings are saved;
        // these switches are applied after super.onResume() has already drawn the current task.
        for (String key: SettingsKeys.PREF_NEGATION_SUBJECT_KEYS) {
        	if (sp.getBoolean("pref_negation_subject_"+key, true)) {
        		negation.enableSubject(key);
        	} else {
        		negation.disableSubject(key);
        	}
        }
        for (String key: SettingsKeys.PREF_NEGATION_TEMPUS_KEYS) {
        	if (sp.getBoolean("pref_negation_tempus_"+key, true)) {
        		negation.enableTempus(key);
        	} else {
        		negation.disableTempus(key);
        	}
        }
	}
	
	public ActivityNegation() {
		super(R.id.neg_translation, 
			  R.id.neg_task, 
			  R.id.neg_solution, 
			  R.id.neg_stat, 
			  R.id.neg_button, 
			  R.id.neg_button_yes, 
			  R.id.neg_button_no,
			  R.layout.activity_negation);
	}

}
