/*
 * Practice fragment for negation, sharing one static Negation-backed state across instances. On
 * each resume it enables or disables subjects and tenses from boolean preferences. Its spanText
 * override either colors every '|' bar in a text or strips the bars, depending on the
 * pref_negation_bars setting.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.bw.swahili.Negation;

public class NegationFragment extends SimpleTaskFragment {
    private static SimpleTaskFragmentState staState = new SimpleTaskFragmentState(new Negation());

    public SimpleTaskFragmentState getState() {
        return staState;
    }

    @Override
    protected SpannableString spanText(String text, int state) {
        SharedPreferences pref = getDefaultSharedPreferences();

        SpannableString spanstr;
        // With bars shown, each '|' keeps its place and gets its own colored span; otherwise the
        // bars are removed, so the result is shorter than the input.
        if (pref.getBoolean("pref_negation_bars", false)) {
            spanstr = new SpannableString(text);
            int color = getResources().getColor(R.color.barcolor);
            // The ++idx inside setSpan moves past each bar, so the next indexOf starts after it;
            // e.g. "ni|li|la" gets spans 2..3 and 5..6, then indexOf returns -1 and the loop ends.
            for (int idx = 0;;) {
                idx = text.indexOf('|', idx);
                if (idx < 0)
                    break;
                ForegroundColorSpan fcs = new ForegroundColorSpan(color);
                spanstr.setSpan(fcs, idx, ++idx, 0);
            }
        } else {
            // remove all bars
            spanstr = new SpannableString(text.replaceAll("\\|", ""));
        }

        return spanstr;
    }

    @Override
    public void onResume() {
        super.onResume();

        Negation negation = (Negation) getState().st;
        SharedPreferences pref = getDefaultSharedPreferences();

        // A missing preference reads as false and disables that subject; the tense loop below
        // follows the same rule.
        for (String key : SettingsKeys.PREF_NEGATION_SUBJECT_KEYS) {
            if (pref.getBoolean("pref_negation_subject_" + key, false))
                negation.enableSubject(key);
            else
                negation.disableSubject(key);
        }

        for (String key : SettingsKeys.PREF_NEGATION_TEMPUS_KEYS) {
            if (pref.getBoolean("pref_negation_tempus_" + key, false))
                negation.enableTempus(key);
            else
                negation.disableTempus(key);
        }
    }

    public NegationFragment() {
        super(R.layout.cheatsheet_negation);
    }
}
