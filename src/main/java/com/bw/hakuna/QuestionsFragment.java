/*
 * Practice fragment for questions, sharing one static Questions-backed state across instances.
 * Question words are toggled from preferences on resume, and spanTask colors the part of a
 * question marked between two underscores.
 */
package com.bw.hakuna;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.bw.swahili.Questions;

public class QuestionsFragment extends SimpleTaskFragment  {

    private static SimpleTaskFragmentState staState = new SimpleTaskFragmentState(new Questions());


    @Override
    public SimpleTaskFragmentState getState() {
        return staState;
    }


    @Override
    protected SpannableString spanTask(String question, int state) {
        int color = getResources().getColor(R.color.markcolor);
        // Find positions of mark in question
        int idx1 = question.indexOf('_', 0);
        int idx2 = question.indexOf('_', idx1 + 1);
        // Remove mark markers
        question = question.replaceAll("_", "");
        SpannableString spanstr = new SpannableString(question);
        // Without a pair of underscores no span is set, and the question is shown plain.
        if (idx1 >= 0 && idx2 >= 0)
            spanstr.setSpan(new ForegroundColorSpan(color), idx1, idx2 - 1, 0);
        return spanstr;
    }


    @Override
    public void onResume() {
        super.onResume();

        Questions questions = (Questions) getState().st;
        SharedPreferences pref = getDefaultSharedPreferences();

        for (String key : SettingsKeys.PREF_QUESTIONS_QWORD_KEYS) {
            if (pref.getBoolean("pref_questions_qword_" + key, false))
                questions.enableQuestion(key);
            else
                questions.disableQuestion(key);
        }
    }


    public QuestionsFragment() {
        super(R.layout.cheatsheet_questions);
    }
}
