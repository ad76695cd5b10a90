/*
 * Drives a flash-card round for one SimpleTask through three states held in the subclass's static
 * state object. State 0 is nothing shown, 1 is task shown and 2 is solution shown. click()
 * advances the states, right() and wrong() grade the answer, and draw() renders the current state
 * into the view IDs given to the constructor. An optional countdown, set by a preference, posts
 * timerRunnable once a second and reveals the solution when it reaches zero. onPause stops any
 * countdown, so the solution is already revealed when the activity comes back.
 */
package com.bw.hakuna;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.swahili.SimpleTask;

public abstract class SimpleTaskActivity extends Activity {
	
	/**
	 * Subclasses return a static state, which is why the state, task and streak persist across
	 * activity instances.
	 */
	protected abstract SimpleTaskActivityState getState();
	
	/**
	 * These IDs come from the subclass constructor and must exist in the layout given by
	 * layout_id, or findViewById returns null in draw().
	 */
	int info_text_id;
	int task_text_id;
	int solution_text_id;
	int stat_text_id;
	int start_show_button_id;
	int yes_button_id;
	int no_button_id;
	int layout_id;
	
	Handler timerHandler = new Handler();
	int delay = -1; // -1: timer not running
	
	// Counts down the remaining seconds on the show button, then reveals the solution
	Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			// Starting with delay 3, the button shows 3, 2 and 1 one second apart, and the fourth
			// run reveals the solution.
			if (delay > 0) {
				((Button) findViewById(start_show_button_id)).setText(getResources().getString(R.string.button_show) 
						+ " " + String.format(getResources().getString(R.string.delay_left), delay));
				timerHandler.postDelayed(this, 1000);
				delay--;
			} else {
				getState().state = 2;
				delay = -1;
				draw();
			}
		}
	};
	
	/**
	 * The default adds no styling; subclasses override this to colour markers in the task,
	 * solution and info text.
	 */
	protected SpannableString mkText(String str) {
		return new SpannableString(str);
	}
	
	public SimpleTaskActivity(int info_text_id, int task_text_id, int solution_text_id, int stat_text_id,
			int start_show_button_id, int yes_button_id, int no_button_id, int layout_id) {
		this.info_text_id = info_text_id;
		this.task_text_id = task_text_id;
		this.solution_text_id = solution_text_id;
		this.stat_text_id = stat_text_id;
		this.start_show_button_id = start_show_button_id;
		this.yes_button_id = yes_button_id;
		this.no_button_id = no_button_id;
		this.layout_id = layout_id;
	}
	
	/**
	 * Acts only while a countdown runs, so a pause with no timer leaves the state as it is.
	 */
	private void cancelTimer() {
		if (delay >= 0) {
			timerHandler.removeCallbacks(timerRunnable);
			delay = -1;
			getState().state = 2;
		}
	}
	
	/**
	 * The delay is stored as a string, so unparsable text falls back to 0; any value that is not
	 * positive disables the countdown in click().
	 */
	private int getPrefDelay() { 
		int d = 0;
		try {
			d = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("pref_general_delay", "0"));
		} catch (NumberFormatException e) {}
		return d;
	}
	
	private boolean getPrefMotivation() {
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_general_motivation", true);
	}
	private boolean getPrefStatistics() {
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_general_statistics", true);
	}
	private boolean getPrefTranslation() {
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_general_translation", true);
	}
	
	/**
	 * Drawing is cumulative: state 1 sets the info and task and clears the solution, and state 2
	 * adds the solution; state 0 leaves the texts and buttons as the layout defines them.
	 */
	public void draw() {
		assert(getState().state >= 0 && getState().state <= 2);
		
		SimpleTask st = getState().st;
		
		if (getState().state >= 1) {
			if (getPrefTranslation() && !st.getInfo().contentEquals("")) {
				((TextView) findViewById(info_text_id)).setText(mkText("( " + st.getInfo() + " )"), TextView.BufferType.SPANNABLE);
			} else {
				((TextView) findViewById(info_text_id)).setText("");
			}
			((TextView) findViewById(task_text_id)).setText(mkText(st.getTask()), TextView.BufferType.SPANNABLE);
			((TextView) findViewById(solution_text_id)).setText("");
		}
		if (getState().state >= 2) {
			((TextView) findViewById(solution_text_id)).setText(mkText(st.getSolution()), TextView.BufferType.SPANNABLE);
		}
	
		switch (getState().state) {
		case 1:
			((Button) findViewById(start_show_button_id)).setText(getResources().getString(R.string.button_show));
			findViewById(yes_button_id).setVisibility(View.GONE);
			findViewById(no_button_id).setVisibility(View.GONE);
			findViewById(start_show_button_id).setVisibility(View.VISIBLE);
			break;
		case 2:
			((Button) findViewById(start_show_button_id)).setText(getResources().getString(R.string.button_next));
			// With statistics on, Yes/No replace the show button so the answer must be graded
			// before moving on; with them off, the button itself says Next.
			if (getPrefStatistics()) {
				findViewById(yes_button_id).setVisibility(View.VISIBLE);
				findViewById(no_button_id).setVisibility(View.VISIBLE);
				findViewById(start_show_button_id).setVisibility(View.GONE);
			} else {
				findViewById(yes_button_id).setVisibility(View.GONE);
				findViewById(no_button_id).setVisibility(View.GONE);
				findViewById(start_show_button_id).setVisibility(View.VISIBLE);
			}
			break;
		}
		
		String stat = "";
		if (getPrefStatistics()) {
			double percentY = 0;
			// Guards against division by zero; getY() 3 and getK() 4 give 75.00%.
			if (getState().st.getK() > 0) {
				percentY = 100.0 * getState().st.getY() / getState().st.getK();
			}
			stat = String.format("%d %s %d %s (%.2f%%).", 
							getState().st.getY(), getResources().getString(R.string.stat_of), 
							getState().st.getK(), getResources().getString(R.string.stat_right), 
							percentY);
		}
		((TextView) findViewById(stat_text_id)).setText(stat);
	}
	
	public void right() {
		// achievement() is evaluated first, so the streak counts even when motivation toasts are
		// off; the toast shows the updated streak length.
		if (getState().achievement() && getPrefMotivation()) {
        	Toast.makeText(getApplicationContext(), 
        			String.format(getResources().getString(R.string.toast_rights_in_a_row), 
        					getState().getRights()), 
        					Toast.LENGTH_SHORT).show();
        }
		getState().st.right();
	}
	
	public void wrong() {
		getState().resetAchievement();
		getState().st.wrong();
	}
	
	public void click(View view) {
		// States 0 and 2 start a new task; only state 2 with statistics on grades, and any view
		// other than the yes button counts as wrong.
		if (getState().state == 0 || getState().state == 2) {
			if (getState().state == 2 && getPrefStatistics()) {
				if(view.getId()==yes_button_id) {
					right();
	            } else {
	            	wrong();
	            }
			}
			getState().st.shuffle();
			getState().state  = 1;
			if (getPrefDelay() > 0) {
				delay = getPrefDelay();
				// Posting with no delay makes the first tick run at once, so the countdown appears
				// immediately.
				timerHandler.postDelayed(timerRunnable, 0); 
			}
			draw();
		} else {
			// Tapping during state 1 reveals early; state 2 is set here too because cancelTimer
			// changes it only when a countdown is running.
			cancelTimer();
			getState().state = 2;
			draw();
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
		draw();
	}
	
	@Override
    protected void onPause() {
		// Removes the pending tick so it cannot fire while paused; a running countdown ends in
		// state 2.
		cancelTimer();
		super.onPause();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout_id);
    }
	
}
