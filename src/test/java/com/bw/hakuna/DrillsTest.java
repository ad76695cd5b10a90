/*
 * Drives each of the eight drills through MainActivity by drawer position. It checks what each
 * drill shows in its task, solution and translation views, and the behaviour the drills share: the
 * delayed reveal, repetition of a failed task, the five-in-a-row toast and turning statistics off.
 * setUp starts a fresh activity for every test. play() holds the common cycle: the first click
 * draws a task, the second reveals the solution and swaps the main button for yes and no, and an
 * answer draws the next task at once. Drawer positions 0 to 7 follow the titles that play() checks
 * against the action bar.
 */
package com.bw.hakuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bw.swahili.Script;
import com.bw.swahili.SimpleTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The eight drills through MainActivity, with countdown, repetition, streak and statistics. */
public class DrillsTest extends AppTest {

    @Before
    public void setUp() {
        // Drill state sits in static fields rather than in the activity, so it is select(), not
        // this start, that puts a drill back to "no task".
        start();
    }

    private boolean shown(int id) {
        // Only VISIBLE counts as shown, so a button that is INVISIBLE and one that is GONE both
        // read as hidden here.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Chooses the drill, shows a task and its solution, and answers it right. */
    private void play(int position, String title) {
        // select also clears the statistics, which is why one right answer must read exactly "1 of
        // 1" below.
        select(position);
        assertEquals(title, activity.getSupportActionBar().getTitle());
        click(R.id.button);
        assertFalse(text(R.id.task).isEmpty());
        assertEquals("", text(R.id.solution));
        click(R.id.button);
        // After the reveal, the yes and no buttons stand in place of the main button.
        assertTrue(shown(R.id.button_yes) && shown(R.id.button_no) && !shown(R.id.button));
        click(R.id.button_yes);
        assertEquals("1 of 1 right (100.00%).", text(R.id.stat));
        // The yes answer has already drawn a second task, so this click reveals that task's
        // solution; the tests below read their views from this second, revealed task.
        click(R.id.button);
    }

    @Test
    public void negationBarsColouredOrDropped() {
        play(0, "Negation");
        assertTrue(text(R.id.translation).startsWith("( "));
        // coloured joins the text under every span in the bar colour, so the two bars of the shown
        // form give "||".
        assertEquals("||", coloured(R.id.task, R.color.barcolor));
        // With bars turned off, answering no moves to a third task and the next click reveals it;
        // neither its task nor its solution may contain a bar.
        prefs().edit().putBoolean("pref_negation_bars", false).commit();
        click(R.id.button_no);
        click(R.id.button);
        assertFalse(text(R.id.task).contains("|") || text(R.id.solution).contains("|"));
    }

    @Test
    public void numbersOfTheEnabledCategory() {
        // enableOnly writes every numbers category key and sets only "1000" true, so each drawn
        // number comes from that category alone.
        enableOnly("pref_numbers_category_", SettingsKeys.PREF_NUMBERS_CATEGORY_KEYS, "1000");
        play(1, "Numbers");
        assertTrue(Integer.parseInt(text(R.id.task)) >= 1000);
        // The solution text doubles as the failure message, so a mismatch shows what was drawn.
        assertTrue(text(R.id.solution), text(R.id.solution).matches("(laki|elfu) .*"));
    }

    @Test
    public void timeQuartersOnly() {
        enableOnly("pref_time_category_", SettingsKeys.PREF_TIME_CATEGORY_KEYS, "quarters");
        play(2, "Time");
        assertTrue(text(R.id.task), text(R.id.task).matches("7:(00|15|30|45)"));
        assertTrue(text(R.id.solution).startsWith("saa "));
        // Time leaves the translation view empty even while translations stay enabled.
        assertEquals("", text(R.id.translation));
    }

    @Test
    public void possessiveWithoutTranslationLine() {
        prefs().edit().putBoolean("pref_general_translation", false).commit();
        play(3, "Possessive");
        // Drops a trailing " [...]" part, so "X [Y]" leaves "X"; the solution must start with that
        // noun followed by a space.
        String noun = text(R.id.task).replaceAll(" \\[.*\\]$", "");
        assertTrue(text(R.id.solution), text(R.id.solution).startsWith(noun + " "));
        assertEquals("", text(R.id.translation));
    }

    @Test
    public void questionsHighlightTheAskedPart() {
        // With only the wapi key on, every question asks with that word.
        enableOnly("pref_questions_qword_", SettingsKeys.PREF_QUESTIONS_QWORD_KEYS, "wapi");
        play(4, "Questions");
        // No underscore placeholder is left in the task; the asked part carries the mark colour
        // instead.
        assertFalse(text(R.id.task).contains("_"));
        assertFalse(coloured(R.id.task, R.color.markcolor).isEmpty());
        // "(.* )?" lets wapi open the question in capitals or follow other words; the solution
        // must end with "?".
        assertTrue(text(R.id.solution), text(R.id.solution).matches("(.* )?[Ww]api.*\\?"));
    }

    @Test
    public void vocabularyHighlightsTheRightChoice() {
        play(5, "Vocabulary");
        TextView task = (TextView) activity.findViewById(R.id.task);
        // Gravity.CENTER sets both the horizontal and the vertical centre bits, so masking with it
        // checks that both are set, whatever other gravity bits there are.
        assertEquals(Gravity.CENTER, task.getGravity() & Gravity.CENTER);
        // Vocabulary builds "word##a#b#c#d"; the view shows the word, a line break, then the four
        // choices joined by " · ", which gives three separators.
        assertTrue(text(R.id.task).matches("[^\\n]+\\n[^\\n]+( · [^\\n]+){3}"));
        String solution = CurrentTask.getInstance().task.getSolution();
        // The text in the right colour must be exactly the solution, so no other choice may carry
        // that colour.
        assertEquals(solution, coloured(R.id.task, R.color.rightcolor));
        // The answer is marked inside the task, so the solution view stays empty after the reveal.
        assertEquals("", text(R.id.solution));
        StyleSpan[] bold = ((Spanned) task.getText()).getSpans(0, task.getText().length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
    }

    @Test
    public void lokativPresentOrFuture() {
        play(6, "Lokativ");
        assertTrue(text(R.id.task).matches("(Sasa|Kesho) .* \\[-\\] .*"));
        // The solution fills the "[-]" gap that the task shows.
        assertFalse(text(R.id.solution).contains("[-]"));
    }

    @Test
    public void objectinfixInsertsTheObject() {
        play(7, "Objectinfix");
        assertTrue(text(R.id.task).matches("(mimi nina|wewe una)[a-z]+ \\[.+\\]"));
        // The solution is the task's verb form with the bracketed object dropped.
        assertTrue(text(R.id.solution).matches("(mimi nina|wewe una)[a-z]+"));
    }

    @Test
    public void countdownShowsTheSolutionByItself() {
        // A delay of "3" makes the main button count down three seconds before it reveals the
        // solution.
        prefs().edit().putString("pref_general_delay", "3").commit();
        select(1);
        click(R.id.button);
        // idle runs the first tick that the click posted, so the label already reads 3 s.
        idle();
        assertEquals("Show (3 s)", text(R.id.button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Show (2 s)", text(R.id.button));
        // One second plus three more passes the end of the count, so the solution appears with the
        // yes and no buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(text(R.id.solution).isEmpty());
        assertTrue(shown(R.id.button_yes));
        // a click cuts the count short
        click(R.id.button_yes);
        idle();
        click(R.id.button);
        assertFalse(text(R.id.solution).isEmpty());
        // leaving the screen mid-count leaves the solution shown
        click(R.id.button_yes);
        idle();
        controller.pause().resume();
        assertFalse(text(R.id.solution).isEmpty());
        // Waiting past any count that could still be pending must leave the score alone: the two
        // yes answers give 2 of 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("2 of 2 right (100.00%).", text(R.id.stat));
    }

    @Test
    public void failedTaskComesBackUntilRightTwice() throws Exception {
        select(2);
        // rnd is private in SimpleTask, so reflection reads the drill's own random source and
        // keeps it for restoring.
        Field rnd = SimpleTask.class.getDeclaredField("rnd");
        rnd.setAccessible(true);
        Object random = rnd.get(CurrentTask.getInstance().task);
        // fresh 7:45; the stored failure twice; then fresh 8:00
        rnd.set(CurrentTask.getInstance().task, new Script(0, 7, 9, 4, 0, 4, 0, 0, 8, 0));
        try {
            click(R.id.button);
            assertEquals("7:45", text(R.id.task));
            // A no answer stores 7:45 for repetition; it comes back until it has been answered
            // right twice, and only then does the fresh 8:00 follow.
            int[] answers = { R.id.button_no, R.id.button_yes, R.id.button_yes };
            String[] next = { "7:45", "7:45", "8:00" };
            for (int i = 0; i < answers.length; i++) {
                click(R.id.button);
                click(answers[i]);
                assertEquals(next[i], text(R.id.task));
            }
        } finally {
            // The task is reached through CurrentTask.getInstance() rather than this test, so its
            // random source is put back even when an assertion fails.
            rnd.set(CurrentTask.getInstance().task, random);
        }
    }

    @Test
    public void fifthRightInARowShowsAToast() {
        select(7);
        click(R.id.button);
        // The toast count is checked before each answer, so only the fifth yes may bring the
        // toast.
        for (int i = 1; i <= 5; i++) {
            assertEquals(0, ShadowToast.shownToastCount());
            click(R.id.button);
            click(R.id.button_yes);
        }
        assertEquals("5 right in a row!", ShadowToast.getTextOfLatestToast());
        // a wrong answer restarts the streak
        click(R.id.button);
        click(R.id.button_no);
        for (int i = 1; i <= 5; i++) {
            // After the wrong answer the count stays at 1 through four right answers; only the
            // fifth raises it to 2.
            assertEquals(1, ShadowToast.shownToastCount());
            click(R.id.button);
            click(R.id.button_yes);
        }
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void statisticsOffCountsNothing() {
        // With statistics off, the reveal shows the solution but no yes or no buttons: the main
        // button reads "Next" and the stat line stays empty.
        prefs().edit().putBoolean("pref_general_statistics", false).commit();
        select(6);
        click(R.id.button);
        click(R.id.button);
        assertFalse(text(R.id.solution).isEmpty());
        assertTrue(shown(R.id.button) && !shown(R.id.button_yes));
        assertEquals("Next", text(R.id.button));
        click(R.id.button);
        assertEquals("", text(R.id.stat));
        assertEquals(0, CurrentTask.getInstance().task.getK());
    }
}
