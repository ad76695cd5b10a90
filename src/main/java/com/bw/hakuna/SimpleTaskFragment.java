/*
 * Runs a three-step flashcard cycle on a shared layout, with the progress kept in the state object
 * each subclass returns from getState(). A click in state 0 or 2 shuffles a new task and moves to
 * state 1. A click in state 1 reveals the solution in state 2, and draw() repaints every view from
 * the state. An optional countdown can switch to state 2 by itself. In state 2 with statistics
 * enabled, yes and no buttons replace the main button and lead to right() or wrong(), which update
 * the task's counters and the streak of right answers.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.swahili.SimpleTask;

import java.util.Locale;

public abstract class SimpleTaskFragment extends Fragment {

    Handler timerHandler = new Handler();
    int delay = -1; // -1: timer not running
    /**
     * Each run with a positive delay shows the seconds left on the button, reschedules itself one
     * second later and counts down. With a delay preference of 3 the button reads 3, 2 and then 1,
     * and the fourth run, at delay 0, reveals the solution and sets delay back to -1.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (delay > 0) {
                findButtonById(R.id.button)
                        .setText(getResources().getString(R.string.button_show) + " " +
                                 String.format(getResources().getString(R.string.delay_left), delay));
                timerHandler.postDelayed(this, 1000);
                delay--;
            }
            else {
                assert(delay == 0);
                getState().state = 2;
                delay = -1;
                draw();
            }
        }
    };


    /**
     * Default styling returns the text unstyled; the info, task and solution hooks all end up here
     * unless a subclass overrides them.
     */
    protected SpannableString spanText(String text, int state) {
        return new SpannableString(text);
    }


    protected SpannableString spanInfo(String text, int state) {
        return spanText(text, state);
    }


    protected SpannableString spanTask(String text, int state) {
        return spanText(text, state);
    }


    protected SpannableString spanSolution(String text, int state) {
        return spanText(text, state);
    }


    public int getCheatsheetId() {
        return cheatsheet_id;
    }
    /**
     * Set once by the constructor and only read back through getCheatsheetId().
     */
    private int cheatsheet_id;


    /**
     * Statistics are offered only when the task has at least one label on both the X and the Y
     * range.
     */
    public boolean hasStatistics() {
        return
            getState().st.Xrange().length > 0 &&
            getState().st.Yrange().length > 0;
    }


    public void resetStatistics() {
        getState().resetStatistics();
    }


    abstract public SimpleTaskFragmentState getState();


    /**
     * Views are looked up through the hosting activity rather than the fragment's own view, so
     * these helpers need the fragment attached and the layout in place.
     */
    private Button findButtonById(int id) {
        return (Button) getActivity().findViewById(id);
    }


    private TextView findTextViewById(int id) {
        return (TextView) getActivity().findViewById(id);
    }


    public SimpleTaskFragment(int cheatsheet_id) {
        this.cheatsheet_id = cheatsheet_id;
    }


    /**
     * Stops a pending countdown and jumps straight to the solution state; with delay at -1 it
     * changes nothing, so callers need not check first.
     */
    private void cancelTimer() {
        if (delay >= 0) {
            timerHandler.removeCallbacks(timerRunnable);
            delay = -1;
            getState().state = 2;
        }
    }


    protected SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity());
    }


    /**
     * The delay is stored as a string; a value that cannot be parsed yields 0, which click()
     * treats as no countdown.
     */
    private int getPrefDelay() {
        int res = 0;
        try {
            res = Integer.parseInt(
                getDefaultSharedPreferences().getString("pref_general_delay", "0")
            );
        } catch (NumberFormatException e) {
        }
        return res;
   }


    private boolean getPrefMotivation() {
        return getDefaultSharedPreferences().getBoolean("pref_general_motivation", true);
    }


    private boolean getPrefStatistics() {
        return getDefaultSharedPreferences().getBoolean("pref_general_statistics", true);
    }


    private boolean getPrefTranslation() {
        return getDefaultSharedPreferences().getBoolean("pref_general_translation", true);
    }


    /**
     * State 1 fills the translation and task views and clears the solution, and state 2 also fills
     * the solution. State 0 leaves those texts untouched but still updates the buttons and the
     * statistics line.
     */
    public void draw() {
        assert(getState().state >= 0 && getState().state <= 2);
        SimpleTask st = getState().st;
        int state = getState().state;

        // Draw task, info and empty solution
        if (state >= 1) {
            // The info line appears only when translations are enabled and the info is non-empty,
            // and it is wrapped in parentheses.
            if (getPrefTranslation() && !st.getInfo().contentEquals("")) {
                findTextViewById(R.id.translation).setText(
                    spanInfo("( " + st.getInfo() + " )", state),
                    TextView.BufferType.SPANNABLE);
            } else {
                findTextViewById(R.id.translation).setText("");
            }
            findTextViewById(R.id.task).setText(
                spanTask(st.getTask(), state),
                TextView.BufferType.SPANNABLE);
            // Cleared so that a new task never shows the previous solution; in state 2 it is
            // filled again just below.
            findTextViewById(R.id.solution).setText("");
        }

        // Draw solution
        if (state >= 2) {
            findTextViewById(R.id.solution).setText(
                spanSolution(st.getSolution(), state),
                TextView.BufferType.SPANNABLE);
        }

        // Draw show button
        switch(state) {
            case(1):
                (findButtonById(R.id.button)).setText(
                    getResources().getString(R.string.button_show));
                break;
            case(2):
                (findButtonById(R.id.button)).setText(
                    getResources().getString(R.string.button_next));
                break;
            default:
                break;
        }

        // Draw statistic buttons
        if (state != 2 || !getPrefStatistics()) {
            // Yes and no replace the main button only while the solution is shown and statistics
            // are enabled.
            findButtonById(R.id.button_yes)
                .setVisibility(View.GONE);
            getActivity().findViewById(R.id.button_divider)
                .setVisibility(View.GONE);
            findButtonById(R.id.button_no)
                .setVisibility(View.GONE);
            findButtonById(R.id.button)
                .setVisibility(View.VISIBLE);
        } else {
            findButtonById(R.id.button_yes)
                .setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.button_divider)
                .setVisibility(View.VISIBLE);
            findButtonById(R.id.button_no)
                .setVisibility(View.VISIBLE);
            findButtonById(R.id.button)
                .setVisibility(View.GONE);
        }

        // Draw statistics
        String stat = "";
        if (getPrefStatistics()) {
            double percentY = 0;
            // With zero attempts the percentage stays 0 instead of dividing by zero; 3 right out
            // of 4 gives 75.00%.
            if (getState().st.getK() > 0) {
                percentY = 100.0 * getState().st.getY() / getState().st.getK();
            }
            stat = String.format(
                Locale.getDefault(), "%d %s %d %s (%.2f%%).",
                getState().st.getY(),
                getResources().getString(R.string.stat_of),
                getState().st.getK(),
                getResources().getString(R.string.stat_right),
                percentY);
        }
        (findTextViewById(R.id.stat)).setText(stat);
    }


    /**
     * achievement() runs before st.right() and always extends the streak, so the toast reports the
     * new length, for example 5 after the fifth right answer in a row.
     */
    public void right() {
        if (getState().achievement() && getPrefMotivation())
            Toast.makeText(getActivity().getApplicationContext(),
                String.format(
                    getResources().getString(R.string.toast_rights_in_a_row),
                    getState().getRights()),
                Toast.LENGTH_SHORT).show();
        getState().st.right();
    }


    /**
     * A wrong answer ends the streak, so counting towards the milestones starts again from the
     * first one.
     */
    public void wrong() {
        getState().resetAchievement();
        getState().st.wrong();
    }


    public void click(View view) {
        // A click in state 0 or 2 starts a new task. In state 2 the answer is scored first, and
        // any view other than the yes button counts as wrong.
        if (getState().state == 0 || getState().state == 2) {

            // Increment statistics
            if (getState().state == 2 && getPrefStatistics()) {

                // Yes button
                if (view.getId() == R.id.button_yes) {
                    right();
                // No button
                } else {
                    wrong();
                }
            }

            // Shuffle task
            getState().st.shuffle();

            // Set state on task
            getState().state = 1;

            // Set delay timer
            if (getPrefDelay() > 0) {
                // Posting with no delay makes the first run paint the remaining seconds at once.
                delay = getPrefDelay();
                timerHandler.postDelayed(timerRunnable, 0);
            }

        } else {
            // Show solution
            cancelTimer();
            // cancelTimer() sets state 2 only when a countdown was running, so this assignment
            // covers the case with no timer.
            getState().state = 2;
        }

        // Draw everything
        draw();
    }


    /**
     * Preferences are read again on each resume. Repetition is switched on only when both the
     * repetition and the statistics preferences are set, and then the screen is redrawn.
     */
    public void onResume() {
        super.onResume();

        // Set repetition
        getState().st.setRepetition(
            getDefaultSharedPreferences().getBoolean("pref_general_repetition", false) &&
            getDefaultSharedPreferences().getBoolean("pref_general_statistics", false));

        // Draw everything
        draw();
    }


    /**
     * Cancelling the countdown on pause leaves the solution showing when onResume() redraws.
     */
    public void onPause() {

        // Cancel timer
        cancelTimer();

        super.onPause();
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.simple_task, container, false);
    }


}
