/*
 * Checks the screens that a drill's options menu opens, statistics and cheatsheet, and the reset
 * item, all from a MainActivity started fresh in setUp. open() clicks a menu item, asserts that
 * the started intent names the expected screen, and builds that screen with the same intent so it
 * receives the intent's extras. touch() sends a single touch-up and requires the screen to finish
 * on it.
 */
package com.bw.hakuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;

/** Statistics, cheatsheet and reset from a drill's options menu. */
public class MenuScreensTest extends AppTest {

    @Before
    public void setUp() {
        start();
    }

    /** Starts the screen that the menu item asks for and returns it. */
    private Activity open(int item, Class<? extends Activity> screen) {
        // The shadow records the started intent instead of launching it; the screen is then built
        // by hand below.
        shadowOf(activity).clickMenuItem(item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Depth-first over the view tree, adding each TextView in child order; it returns the same
     * list, so a caller can pass a new list inline.
     */
    private static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView)
            found.add((TextView) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    private static void touch(Activity screen) {
        long now = SystemClock.uptimeMillis();
        // Arguments are down time, event time, action, x, y and meta state, so this is a touch-up
        // at the top-left corner with no down before it.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void statisticsTableShowsTheAnswersPerCategory() {
        enableOnly("pref_numbers_category_", SettingsKeys.PREF_NUMBERS_CATEGORY_KEYS, "1000");
        select(1);
        // The first task is answered right and the second wrong, which gives 1 right of 2 in the
        // 1000- category and in the sum.
        click(R.id.button);
        click(R.id.button);
        click(R.id.button_yes);
        click(R.id.button);
        click(R.id.button_no);

        Activity screen = open(R.id.menu_statistics, StatisticsActivity.class);
        assertEquals("Numbers - Hakuna", screen.getTitle().toString());
        List<TextView> cells = texts(screen.findViewById(R.id.statistics_table), new ArrayList<TextView>());
        List<String> shown = new ArrayList<String>();
        for (TextView cell : cells) {
            shown.add(cell.getText().toString());
            // 1 of 2 is 50%, which falls in the 45 to 55 band, so both the sum cell and the
            // category cell take that background colour.
            if (cell.getText().toString().equals("1/2"))
                assertEquals(screen.getResources().getColor(R.color.statistics_45_55_bg),
                        ((ColorDrawable) cell.getBackground()).getColor());
        }
        // the sum row, then a label and its cell per category
        assertEquals("[1/2, ordinal, 0/0, 0-9 with noun, 0/0, 0-9, 0/0, 10-99, 0/0, 100-999, 0/0, 1000-, 1/2]",
                shown.subList(shown.indexOf("1/2"), shown.size()).toString());
        touch(screen);
    }

    @Test
    public void cheatsheetOfTheCurrentDrillAndNoneForTime() {
        // The drill shown at start is Negation, so its cheatsheet opens.
        Activity screen = open(R.id.menu_cheatsheet, CheatsheetActivity.class);
        assertEquals("Negation - Hakuna", screen.getTitle().toString());
        List<String> shown = new ArrayList<String>();
        for (TextView cell : texts(screen.getWindow().getDecorView(), new ArrayList<TextView>()))
            shown.add(cell.getText().toString());
        assertTrue(shown.toString(), shown.contains("hatu") && shown.contains("singali"));
        touch(screen);

        select(2);
        // The menu is built onto a RoboMenu by calling both callbacks, as the framework would, so
        // the visibility set in onPrepareOptionsMenu can be read.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menu_cheatsheet).isVisible());
        assertTrue(menu.findItem(R.id.menu_statistics).isVisible());
    }

    @Test
    public void resetClearsTheStatLine() {
        select(3);
        click(R.id.button);
        click(R.id.button);
        click(R.id.button_yes);
        assertEquals("1 of 1 right (100.00%).", text(R.id.stat));
        // Reset zeroes the counts at once, and the stat line keeps its format with 0.00%.
        shadowOf(activity).clickMenuItem(R.id.menu_reset);
        assertEquals("0 of 0 right (0.00%).", text(R.id.stat));
    }
}
