/*
 * Hosts the task fragments behind a navigation drawer. Picking a drawer entry creates the matching
 * SimpleTaskFragment, records it in the CurrentTask singleton and swaps it into the content frame.
 * The action bar shows the task title, or the app title while the drawer is open. Menu items open
 * the statistics, cheatsheet or settings screens, passing the task title as an extra, or reset the
 * visible fragment's statistics. Button clicks reach click, which forwards them to the visible
 * fragment.
 */
package com.bw.hakuna;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Managed fragments:
 * <ul>
 *     <li>{@link com.bw.hakuna.NegationFragment}</li>
 *     <li>{@link com.bw.hakuna.NumbersFragment}</li>
 *     <li>{@link com.bw.hakuna.PossessiveFragment}</li>
 *     <li>{@link com.bw.hakuna.QuestionsFragment}</li>
 *     <li>{@link com.bw.hakuna.TimeFragment}</li>
 *     <li>{@link com.bw.hakuna.VocabularyFragment}</li>
 *     <li>{@link com.bw.hakuna.LokativFragment}</li>
 *     <li>{@link com.bw.hakuna.ObjectinfixFragment}</li>
 * </ul>
 */
public class MainActivity extends ActionBarActivity {

    // Key for storing title of active task in saved instance.
    static final String STATE_TAB = "hakunatab";

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private String[] taskTitles;
    /**
     * app_title is shown while the drawer is open and task_title while it is closed; task_title is
     * also saved across recreation and passed to the statistics and cheatsheet screens.
     */
    private String app_title;
    private String task_title;

    /**
     * Find among all fragments the one which is visible.
     */
    private Fragment get_active_fragment() {
        // The first visible fragment is taken as the task on screen; the null check skips empty
        // entries in the fragment list.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        assert false : "Expect an active fragment at this point.";
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Create an intent carrying the current title.
    private Intent mkIntentWithTitle(Context ctx, Class<?> cls) {
        // The "title" extra is what CheatsheetActivity reads to build its window title.
        Intent intent = new Intent(ctx, cls);
        intent.putExtra("title", task_title);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles taps on the home button that open and close the drawer; it is asked
        // first so those taps are not treated as menu items.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;

        switch (item.getItemId()) {
            case R.id.menu_statistics:
                startActivity(mkIntentWithTitle(this, StatisticsActivity.class));
                return true;
            case R.id.menu_cheatsheet:
                startActivity(mkIntentWithTitle(this, CheatsheetActivity.class));
                return true;
            case R.id.menu_reset:
                // Reset clears the visible fragment's statistics and redraws it, so the cleared
                // values appear at once.
                SimpleTaskFragment fragment = (SimpleTaskFragment) get_active_fragment();
                fragment.resetStatistics();
                fragment.draw();
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                return true;
        }
    }

    /**
     * Send click on button (by its id-specified view) to currently active fragment for
     * processing.
     */
    public void click(View view) {
        // The cast holds for every fragment that selectItem creates, since all of them extend
        // SimpleTaskFragment.
        SimpleTaskFragment fragment = (SimpleTaskFragment) get_active_fragment();
        fragment.click(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save title of current task.
        outState.putString(STATE_TAB, task_title);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load default preference values.
        PreferenceManager.setDefaultValues(this, R.xml.preferences_general, true);
        // These calls run before any fragment's onResume reads the preferences; with readAgain
        // true, each file's defaults are applied on every start without overwriting values the
        // user has already set.
        PreferenceManager.setDefaultValues(this, R.xml.preferences_negation, true);
        PreferenceManager.setDefaultValues(this, R.xml.preferences_numbers, true);
        PreferenceManager.setDefaultValues(this, R.xml.preferences_time, true);
        PreferenceManager.setDefaultValues(this, R.xml.preferences_possessive, true);
        PreferenceManager.setDefaultValues(this, R.xml.preferences_questions, true);
        PreferenceManager.setDefaultValues(this, R.xml.preferences_vocabulary, true);
        PreferenceManager.setDefaultValues(this, R.xml.preferences_lokativ, true);
        PreferenceManager.setDefaultValues(this, R.xml.preferences_objectinfix, true);

        setContentView(R.layout.main);

        // Set Titles
        app_title = task_title = getTitle().toString();

        // Retrieve handles to all active widgets
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        // The array order must match the cases in selectItem: drawer row n selects case n.
        taskTitles = getResources().getStringArray(R.array.tasks_array);

        // Install click listener for all items in drawer menu
        drawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, taskTitles));
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        // Home-as-up shows the drawer indicator; its taps reach onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Toggle updates the title and the options menu when the drawer opens or closes
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.drawable.ic_drawer,
                R.string.drawer_open,
                R.string.drawer_close) {
            // Closing restores the task title and rebuilds the menu, so onPrepareOptionsMenu shows
            // the task items again; opening does the reverse with the app title.
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                setTitle(task_title);
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                setTitle(app_title);
                supportInvalidateOptionsMenu();
            }
        };

        // Registering the toggle lets it follow drawer slides and fire the open and close
        // callbacks above.
        drawerLayout.setDrawerListener(drawerToggle);

        // Select first task on a fresh start, otherwise restore the task title.
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores the fragment itself, so only the
            // saved title is read back instead of selecting task 0 again.
            selectItem(0);
        } else {
            task_title = savedInstanceState.getString(STATE_TAB);
            setTitle(task_title);
        }
    }

    /**
     * OnItemClickListener for drawer lists.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // While the drawer is open both task items are hidden. Otherwise the cheatsheet item needs
        // a layout id other than -1, and the statistics item needs has_statistics, both taken from
        // the last selected fragment.
        boolean drawer_open = drawerLayout.isDrawerOpen(drawerList);

        menu.findItem(R.id.menu_cheatsheet).setVisible(
                !drawer_open && CurrentTask.getInstance().cheatsheet_id != -1);
        menu.findItem(R.id.menu_statistics).setVisible(
                !drawer_open && CurrentTask.getInstance().has_statistics);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds the fragment for a drawer position, records it, shows it, checks its drawer row, sets
     * the title and closes the drawer; e.g. position 3 creates PossessiveFragment and takes
     * taskTitles[3] as the title.
     */
    private void selectItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new NegationFragment();
                break;
            case 1:
                fragment = new NumbersFragment();
                break;
            case 2:
                fragment = new TimeFragment();
                break;
            case 3:
                fragment = new PossessiveFragment();
                break;
            case 4:
                fragment = new QuestionsFragment();
                break;
            case 5:
                fragment = new VocabularyFragment();
                break;
            case 6:
                fragment = new LokativFragment();
                break;
            case 7:
                fragment = new ObjectinfixFragment();
                break;
            default:
                assert false;
                fragment = null;
        }

        // Updating CurrentTask here lets the next menu rebuild and CheatsheetActivity see the new
        // task's cheatsheet layout and statistics flag.
        CurrentTask.getInstance().setCurrentTask((SimpleTaskFragment)fragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes whatever fragment was in the content frame, so one task fragment is
        // visible for get_active_fragment to find.
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();

        drawerList.setItemChecked(position, true);
        task_title = taskTitles[position];
        getSupportActionBar().setTitle(task_title);
        drawerLayout.closeDrawer(drawerList);
    }

}
