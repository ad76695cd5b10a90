/*
 * Starts ActivityNegation and ActivityQuestions directly with Robolectric, without MainActivity,
 * and checks each screen's own views. For Negation these are the task, translation, reveal and
 * score, and the countdown; for Questions, the marked part of the task. start() clears the drill's
 * state, statistics and achievement, which live in static fields, so each test begins with no task
 * shown, as in a fresh process.
 */
package com.bw.hakuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The stand-alone drill screens of the earlier version, started on their own. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    /** Starts the screen with its static drill state as in a fresh process. */
    private static <T extends SimpleTaskActivity> T start(Class<T> screen) {
        // setupActivity takes the screen through create, start and resume, so its views exist
        // before the state is cleared.
        T activity = Robolectric.setupActivity(screen);
        // State 0 is "no task", so the first click below draws a task instead of acting on one
        // left by an earlier test.
        activity.getState().state = 0;
        activity.getState().st.reset();
        activity.getState().resetAchievement();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void negationScreenTaskAnswerAndColouredBars() {
        ActivityNegation activity = start(ActivityNegation.class);
        activity.findViewById(R.id.neg_button).performClick();
        // An optional bracketed part, then subject, tense and verb split by the two bars, and an
        // optional trailing " na".
        assertTrue(text(activity, R.id.neg_task).matches("(\\[.*\\] )?[a-z]*\\|[a-z]*\\|[a-z]+( na)?"));
        assertTrue(text(activity, R.id.neg_translation).startsWith("( "));
        activity.findViewById(R.id.neg_button).performClick();
        assertFalse(text(activity, R.id.neg_solution).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.neg_button_yes).getVisibility());
        activity.findViewById(R.id.neg_button_yes).performClick();
        assertEquals("1 of 1 right (100.00%).", text(activity, R.id.neg_stat));
    }

    @Test
    public void clickInTheLastSecondOfTheCountdownDropsItsReveal() {
        ActivityNegation activity = start(ActivityNegation.class);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_general_delay", "3").commit();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        activity.findViewById(R.id.neg_button).performClick();
        // Two of the three seconds have passed, so the label reads 1 s.
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals("Show (1 s)", text(activity, R.id.neg_button));
        // This click cuts the count short and reveals the solution; the yes answer then draws a
        // new task and starts a fresh three-second count.
        activity.findViewById(R.id.neg_button).performClick();
        activity.findViewById(R.id.neg_button_yes).performClick();
        looper.idle();
        // Within this second the old count would have reached its end; the new count must still
        // read 2 s, so the old count's last tick neither reveals the new task nor disturbs its
        // count.
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("Show (2 s)", text(activity, R.id.neg_button));
    }

    @Test
    public void questionsScreenHighlightsTheAskedPart() {
        ActivityQuestions activity = start(ActivityQuestions.class);
        activity.findViewById(R.id.que_button).performClick();
        String task = text(activity, R.id.que_task);
        assertFalse(task.contains("_"));
        Spanned spanned = (Spanned) ((TextView) activity.findViewById(R.id.que_task)).getText();
        ForegroundColorSpan[] marks = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        // Exactly one coloured span, in the mark colour, covers the asked part.
        assertEquals(1, marks.length);
        assertEquals(activity.getResources().getColor(R.color.markcolor), marks[0].getForegroundColor());
    }
}
