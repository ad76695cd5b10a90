package com.bw.hakuna;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Starts MainActivity in Robolectric and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /** Sets the boolean preferences prefix + key, each true when it is in the keys given. */
    void enableOnly(String prefix, String[] all, String... keys) {
        SharedPreferences.Editor editor = prefs().edit();
        List<String> on = Arrays.asList(keys);
        for (String key : all)
            editor.putBoolean(prefix + key, on.contains(key));
        editor.commit();
    }

    /**
     * Chooses a drill in the drawer and clears its statistics through the menu. The drills keep
     * their state in static fields, so it is set back to "no task" as in a fresh process.
     */
    void select(int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, position, position);
        idle();
        shadowOf(activity).clickMenuItem(R.id.menu_reset);
        ((SimpleTaskFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame))
                .getState().state = 0;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text that the spans of the given colour cover, joined. */
    String coloured(int id, int colorRes) {
        Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
        StringBuilder covered = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class))
            if (span.getForegroundColor() == activity.getResources().getColor(colorRes))
                covered.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
        return covered.toString();
    }
}
