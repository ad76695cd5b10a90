/*
 * Opens SettingsActivity as the menu would, but on a single settings area, and checks how its
 * preferences behave. The last checked box of a group is locked, list summaries follow their
 * values, repetition follows statistics, and the About entry opens a dialog. area() adds the
 * fragment class and an "area" argument to the intent that MainActivity started, so the activity
 * shows that area's fragment directly. Only one settings activity is kept at a time: the previous
 * one is paused before the next is built.
 */
package com.bw.hakuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings areas on the header path, their fixups and the About dialog. */
public class SettingsTest extends AppTest {

    /**
     * The settings activity currently open, or null before the first area() call.
     */
    private ActivityController<SettingsActivity> settings;

    /** Opens SettingsActivity from the menu, on the header of the given area; one at a time. */
    private PreferenceFragment area(String name) {
        // Pausing the previous screen first keeps only one settings screen in the resumed state.
        if (settings != null)
            settings.pause();
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Bundle arguments = new Bundle();
        arguments.putString("area", name);
        // EXTRA_SHOW_FRAGMENT and its arguments make PreferenceActivity open that fragment instead
        // of the header list; "area" tells SettingsFragment which preferences to load.
        intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SettingsFragment.class.getName())
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS, arguments);
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        // The shown fragment is the only one, so it is taken from index 0.
        return (PreferenceFragment) settings.get().getFragmentManager().getFragments().get(0);
    }

    private static CheckBoxPreference box(PreferenceFragment area, String key) {
        return (CheckBoxPreference) area.findPreference(key);
    }

    @Test
    public void lastCheckedBoxIsLockedAndTheChangeReachesTheDrill() {
        start();
        select(2);
        PreferenceFragment time = area("time");
        String prefix = SettingsKeys.PREF_TIME_CATEGORY_KEY_PREFIX;
        // Once hours and others are unchecked, quarters is the last checked box: it is disabled so
        // it can't be unchecked, and a toast gives the reason.
        box(time, prefix + "hours").setChecked(false);
        box(time, prefix + "others").setChecked(false);
        assertFalse(box(time, prefix + "quarters").isEnabled());
        assertEquals("At least one box must stay checked.", ShadowToast.getTextOfLatestToast());
        // Checking hours again unlocks quarters, and unchecking it locks quarters once more.
        box(time, prefix + "hours").setChecked(true);
        assertTrue(box(time, prefix + "quarters").isEnabled());
        box(time, prefix + "hours").setChecked(false);
        assertFalse(box(time, prefix + "quarters").isEnabled());

        // After MainActivity is paused and resumed the drill follows the stored choice, so five
        // tasks in a row all land on quarter hours.
        controller.pause().resume();
        for (int i = 0; i < 5; i++) {
            click(R.id.button);
            assertTrue(text(R.id.task), text(R.id.task).matches("7:(00|15|30|45)"));
            click(R.id.button);
            click(R.id.button_yes);
        }
    }

    @Test
    public void summariesAndRepetitionFollowTheirSettings() {
        start();
        PreferenceFragment general = area("general");
        ListPreference delay = (ListPreference) general.findPreference("pref_general_delay");
        assertEquals("Solution shows after: at once", delay.getSummary());
        delay.setValue("5");
        assertEquals("Solution shows after: 5 seconds", delay.getSummary());
        // Repetition is disabled while statistics are off and enabled again when they are turned
        // back on.
        box(general, "pref_general_statistics").setChecked(false);
        assertFalse(box(general, "pref_general_repetition").isEnabled());
        box(general, "pref_general_statistics").setChecked(true);
        assertTrue(box(general, "pref_general_repetition").isEnabled());

        // Opening a second area pauses the general one first.
        ListPreference direction = (ListPreference) area("vocabulary").findPreference("pref_vocabulary_direction");
        assertEquals("Asks: Swahili word, choose the translation", direction.getSummary());
        direction.setValue("1");
        assertEquals("Asks: translation, choose the Swahili word", direction.getSummary());
    }

    @Test
    public void aboutDialogShowsIconNameAndLinks() {
        start();
        PreferenceFragment general = area("general");
        ListView list = (ListView) general.getView().findViewById(android.R.id.list);
        int position = 0;
        // Walks the list's adapter to the row that holds the About preference, then clicks that
        // row as a user would.
        while (list.getAdapter().getItem(position) != general.findPreference("pref_general_about"))
            position++;
        list.performItemClick(null, position, position);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hakuna", shadowOf(dialog).getTitle().toString());
        // The dialog shows only a positive button; the negative one is not visible.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        TextView text = (TextView) dialog.findViewById(R.id.preference_about_text);
        StringBuilder links = new StringBuilder();
        for (URLSpan link : text.getUrls())
            links.append(link.getURL()).append(' ');
        // the web address has no known top-level domain, so only the mail addresses are links
        assertEquals("mailto:contact@example-app.example mailto:info@graphics.example ", links.toString());
        // The dialog's icon view must hold a drawable.
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
    }
}
