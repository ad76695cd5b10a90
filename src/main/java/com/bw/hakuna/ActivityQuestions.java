/*
 * Runs the Questions drill on SimpleTaskActivity with a static shared state. Its renderer colours
 * the text between the first two '_' markers. On each resume it enables or disables question words
 * from the default shared preferences, treating missing keys as enabled.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.bw.swahili.Questions;

public class ActivityQuestions extends SimpleTaskActivity {
	
	private static SimpleTaskActivityState staState = new SimpleTaskActivityState(new Questions());
	
	@Override
	protected SimpleTaskActivityState getState() {
		return staState;
	}
	 
	// Highlights the part enclosed in the first pair of '_' and removes the markers
	@Override
	protected SpannableString mkText(String str) {
		int markcolor = getResources().getColor(R.color.markcolor);
		
		// If there is no '_', start is -1 and the second search begins at 0, so end is also -1 and
		// no span is set.
		int start = str.indexOf('_', 0);
        int end = str.indexOf('_', start + 1);
        // Every '_' is removed, even beyond the first pair, but only the first pair is coloured.
        String stripped = str.replaceAll("_", "");
        
        SpannableString spanstr = new SpannableString(stripped);
        
        if (start >= 0 && end >= 0) {
        	// Removing the opening marker shifts the closing one left by one, so end - 1 is the
        	// span's exclusive end; "a _bc_ d" gives start 2 and end 5, and the span covers "bc"
        	// in "a bc d".
        	spanstr.setSpan(new ForegroundColorSpan(markcolor), start, end - 1, 0);
        }
        
        return spanstr;
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
        Questions questions = (Questions)getState().st;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        
        for (String key: SettingsKeys.PREF_QUESTIONS_QWORD_KEYS) {
        	if (sp.getBoolean("pref_questions_qword_"+key, true)) {
        		questions.enableQuestion(key);
        	} else {
        		questions.disableQuestion(key);
        	}
        }
	}
	
	public ActivityQuestions() {
		super(R.id.que_translation, 
			  R.id.que_task, 
			  R.id.que_solution, 
			  R.id.que_stat,
			  R.id.que_button, 
			  R.id.que_button_yes, 
			  R.id.que_button_no,
			  R.layout.activity_questions);
	}

}
