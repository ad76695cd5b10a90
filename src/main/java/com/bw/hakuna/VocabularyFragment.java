/*
 * Runs the shared flashcard screen on a Vocabulary task held in static state. The task text is
 * centred, and each resume reads the direction, the local switch and the wordlists from
 * preferences. The task text uses # markers, which spanTask() turns into line breaks and middle
 * dots. Once the solution is shown, the matching entry is highlighted inside the task, while the
 * solution view stays empty.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bw.swahili.Vocabulary;

public class VocabularyFragment extends SimpleTaskFragment {

    private static SimpleTaskFragmentState staState = new SimpleTaskFragmentState(new Vocabulary());

    public SimpleTaskFragmentState getState() {
        return staState;
    }

    public VocabularyFragment() { super(-1); }


    /**
     * ## must be replaced before #, otherwise each would turn into two separators; "a#b##c"
     * becomes "a · b", a line break, then "c".
     */
    protected SpannableString spanTask(String text, int state) {
        String task = text
            .replaceAll("##", "\n")
            .replaceAll("#", " · ");

        SpannableString ss;

        if (state != 2) {
            ss = new SpannableString(task);
        } else {
            String solution = getState().st.getSolution();
            int task_len = task.length();
            int solution_len = solution.length();

            // Locate solution in task
            int solution_pos = (task + " · ").indexOf("\n" + solution + " · ", 0);
            if (solution_pos >= 0) {
                solution_pos += 1;
            } else {
                // Starting the search at the length minus the pattern length means that only a
                // match ending the text can qualify.
                solution_pos = task.indexOf(" · " + solution, task_len - solution_len - 3);
                if (solution_pos >= 0) {
                    solution_pos += 3;
                } else {
                    solution_pos = task.indexOf(" · " + solution + " · ") + 3;
                }
            }

            // Highlight solution in task
            ss = new SpannableString(task);
            int rightcolor = getResources().getColor(R.color.rightcolor);
            ss.setSpan(new ForegroundColorSpan(rightcolor),
                       solution_pos, solution_pos + solution_len, 0);
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                       solution_pos, solution_pos + solution_len, 0);
        }

        return ss;
    }


    /**
     * Returns an empty span so that the solution view stays blank, because the answer appears
     * highlighted in the task instead.
     */
    protected SpannableString spanSolution(String text, int state) {
        return super.spanInfo("", state);
    }


    public void onResume() {
        super.onResume();

        // Update vocabulary direction/local language switch
        Vocabulary vocabulary = (Vocabulary) getState().st;
        SharedPreferences pref = getDefaultSharedPreferences();
        // A direction that cannot be parsed falls back to 0.
        int direction = 0;
        try {
            direction = Integer.parseInt(
                pref.getString("pref_vocabulary_direction", "0")
            );
        } catch (NumberFormatException e) {
        }
        vocabulary.setDirection(direction);
        vocabulary.setLocal(pref.getBoolean("pref_vocabulary_local", false));

        // Update wordlists
        for (String key : SettingsKeys.PREF_VOCABULARY_WORDLIST_KEYS) {
            if (pref.getBoolean("pref_vocabulary_wordlist_" + key, false))
                vocabulary.enableWordlist(key);
            else
                vocabulary.disableWordlist(key);
        }
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) v.findViewById(R.id.task)).setGravity(Gravity.CENTER);
        return v;
    }


}
