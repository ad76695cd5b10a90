/*
 * Drives the settings screens: it loads the preference XML for each topic and keeps list summaries
 * and checkbox enabled states in step with the stored values. On API 11 and up, the activity shows
 * headers, and each header opens SettingsFragment, which calls back into the static helpers here.
 * Below 11, the activity itself loads either the legacy list or, when started with a topic action,
 * that topic's XML. Both paths run onCreateFixup once after loading and onSharedPreferenceChanged
 * on every change. The group helpers keep at least one checkbox of each group checked by disabling
 * the sole remaining checked box until another one is checked.
 */
package com.bw.hakuna;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.List;

/**
 * Implements the change listener itself, but registers it only on API levels below 11, where no
 * fragment hosts the preferences.
 */
public class SettingsActivity extends PreferenceActivity 
	implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Called by the framework on API 11 and up to build the header list.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onBuildHeaders(List<Header> target) {
		loadHeadersFromResource(R.xml.preference_headers, target);
	}
	
	/**
	 * Allows only SettingsFragment to be created from a header, by exact comparison with its fully
	 * qualified name, so renaming or moving that class requires changing this string.
	 */
	@Override
	protected boolean isValidFragment(String fragmentName) {
		return fragmentName.contentEquals("com.bw.hakuna.SettingsFragment");
	}

	/*
	 * The following code needs to be shared between the preference
	 * activities (version 10 and lower) and the preference fragments
	 * (version 11 and higher).
	 */
	
	public static void setListPreferenceSummary(PreferenceManager pmgr, Activity act, String key, int resource) {
		// The key must name a ListPreference in the currently loaded screen. The resource string
		// is used as a String.format pattern whose one argument is the label of the current entry.
		ListPreference pref = (ListPreference)pmgr.findPreference(key);
		pref.setSummary(
				String.format(
						act.getResources().getString(resource),
						pref.getEntry().toString()));
	}
	
	/**
	 * Called after the general screen loads and whenever the delay value changes, so the summary
	 * always shows the current choice.
	 */
	public static void setListPreferenceDelaySummary(PreferenceManager pmgr, Activity act) {
		setListPreferenceSummary(pmgr, act, SettingsKeys.PREF_GENERAL_DELAY_KEY, R.string.pref_general_delay_summary);
	}
	
	/**
	 * Called after the vocabulary screen loads and whenever the direction changes.
	 */
	public static void setListPreferenceDirectionSummary(PreferenceManager pmgr, Activity act) {
		setListPreferenceSummary(pmgr, act, SettingsKeys.PREF_VOCABULARY_DIRECTION_KEY, R.string.pref_vocabulary_direction_summary);
	}

	/**
	 * Builds each full key as prefix plus suffix and compares it with key. For example, prefix P
	 * with suffixes {x, y} matches only "Px" or "Py". An empty suffix array always gives false.
	 */
	private static boolean isPrefFrom(String key, String key_prefix, String[] keys) {
		for(String s : keys)
			if(key.contentEquals(key_prefix + s))
				return true;

		return false;
	}

	/**
	 * Keeps a checkbox group from ending up with nothing checked. It scans every key and records
	 * the first checked box, whether a second one is checked, and any checked box that is
	 * disabled. With two or more checked, a disabled box is re-enabled so it can be unchecked
	 * again. With exactly one checked, that box is disabled so it cannot be unchecked, and true is
	 * returned so the caller can tell the user. Expects at least one checked box, since checked is
	 * dereferenced in that branch.
	 */
	public static boolean disableLastChecked(PreferenceManager pmgr, final String key_prefix, final String[] keys) {
		boolean toast = false;
		CheckBoxPreference checked = null;
		CheckBoxPreference also_checked = null;
		CheckBoxPreference disabled = null;
		for(String s : keys) {
			CheckBoxPreference pref = (CheckBoxPreference)
				pmgr.findPreference(key_prefix + s);
			// Every prefix-plus-suffix key must name a checkbox in the loaded screen for the cast
			// and the isChecked call to work.
			assert pref != null;
			if(pref.isChecked()) {
				// also_checked is overwritten by each later checked box; only whether it is
				// non-null is used.
				if(checked != null)
					also_checked = pref;
				else
					checked = pref;
				// Only a checked box can have been disabled by this method, since it disables just
				// the sole checked box.
				if(! pref.isEnabled())
					disabled = pref;
			}
		}

		// Example: with suffixes {a, b, c}, where a and b are checked and b is disabled, b is
		// re-enabled and false is returned; with only a checked, a is disabled and true is
		// returned.
		if(also_checked != null) { // 2 categories are checked
			if(disabled != null)
				disabled.setEnabled(true); // re-enable disabled preference
		} else { // 1 category is checked
			checked.setEnabled(false); // disable last checked preference
			toast = true;
		}
		return toast;
	}

	/**
	 * Fixup preference summaries and button states, etc., for
	 * the fragment areas created by onBuildHeaders().
	 * @param pmgr
	 * @param act
	 * @param area can one of com.bw.hakuna.PREFS_GENERAL, etc.
	 * 	or of general, etc.
	 */
	public static void onCreateFixup(PreferenceManager pmgr, Activity act, String area) {
		// Accepts both the intent action names used by the legacy activity path and the short area
		// names passed to the fragment, so both paths share this code.
		if(area.contentEquals("com.bw.hakuna.PREFS_GENERAL") ||
				area.contentEquals("general")) {
			setListPreferenceDelaySummary(pmgr, act);
			{
				CheckBoxPreference pref_statistics = (CheckBoxPreference)
					pmgr.findPreference(SettingsKeys.PREF_GENERAL_STATISTICS_KEY);
				CheckBoxPreference pref_repetition = (CheckBoxPreference)
					pmgr.findPreference(SettingsKeys.PREF_GENERAL_REPETITION_KEY);
				// Repetition can be toggled only while statistics is checked. This sets the
				// starting state, and onSharedPreferenceChanged keeps it in step afterwards.
				pref_repetition.setEnabled(pref_statistics.isChecked());
			}
		} else if(area.contentEquals("com.bw.hakuna.PREFS_NEGATION") ||
				area.contentEquals("negation")) {
			// Return values are ignored here, so opening a screen disables a sole checked box
			// silently, without a toast.
			disableLastChecked(pmgr, SettingsKeys.PREF_NEGATION_SUBJECT_KEY_PREFIX, SettingsKeys.PREF_NEGATION_SUBJECT_KEYS);
			disableLastChecked(pmgr, SettingsKeys.PREF_NEGATION_TEMPUS_KEY_PREFIX, SettingsKeys.PREF_NEGATION_TEMPUS_KEYS);
		} else if(area.contentEquals("com.bw.hakuna.PREFS_NUMBERS") ||
				area.contentEquals("numbers")) {
			disableLastChecked(pmgr, SettingsKeys.PREF_NUMBERS_CATEGORY_KEY_PREFIX, SettingsKeys.PREF_NUMBERS_CATEGORY_KEYS);
		} else if(area.contentEquals("com.bw.hakuna.PREFS_TIME") ||
				area.contentEquals("time")) {
			disableLastChecked(pmgr, SettingsKeys.PREF_TIME_CATEGORY_KEY_PREFIX, SettingsKeys.PREF_TIME_CATEGORY_KEYS);
		} else if(area.contentEquals("com.bw.hakuna.PREFS_POSSESSIVE") ||
				area.contentEquals("possessive")) {
			disableLastChecked(pmgr, SettingsKeys.PREF_POSSESSIVE_PRONOUN_KEY_PREFIX, SettingsKeys.PREF_POSSESSIVE_PRONOUN_KEYS);
			disableLastChecked(pmgr, SettingsKeys.PREF_POSSESSIVE_CLASS_KEY_PREFIX, SettingsKeys.PREF_POSSESSIVE_CLASS_KEYS);
		} else if(area.contentEquals("com.bw.hakuna.PREFS_QUESTIONS") ||
				area.contentEquals("questions")) {
			disableLastChecked(pmgr, SettingsKeys.PREF_QUESTIONS_QWORD_KEY_PREFIX, SettingsKeys.PREF_QUESTIONS_QWORD_KEYS);
		} else if(area.contentEquals("com.bw.hakuna.PREFS_VOCABULARY") ||
				area.contentEquals("vocabulary")) {
			setListPreferenceDirectionSummary(pmgr, act);
			disableLastChecked(pmgr, SettingsKeys.PREF_VOCABULARY_WORDLIST_KEY_PREFIX, SettingsKeys.PREF_VOCABULARY_WORDLIST_KEYS);
		} else if(area.contentEquals("com.bw.hakuna.PREFS_LOKATIV") ||
				area.contentEquals("lokativ")) {
			disableLastChecked(pmgr, SettingsKeys.PREF_LOKATIV_TEMPUS_KEY_PREFIX, SettingsKeys.PREF_LOKATIV_TEMPUS_KEYS);
			disableLastChecked(pmgr, SettingsKeys.PREF_LOKATIV_LOCATION_KEY_PREFIX, SettingsKeys.PREF_LOKATIV_LOCATION_KEYS);
			disableLastChecked(pmgr, SettingsKeys.PREF_LOKATIV_CLASS_KEY_PREFIX, SettingsKeys.PREF_LOKATIV_CLASS_KEYS);
		} else if(area.contentEquals("com.bw.hakuna.PREFS_OBJECTINFIX") ||
				area.contentEquals("objectinfix")) {
			disableLastChecked(pmgr, SettingsKeys.PREF_OBJECTINFIX_OBJECT_KEY_PREFIX, SettingsKeys.PREF_OBJECTINFIX_OBJECT_KEYS);
		}
	}
	
	/**
	 * Shows the long toast only when the change left a single checked box, which has just been
	 * disabled.
	 */
	public static void disableLastCheckedWithToast(PreferenceManager pmgr, Activity act, String key_prefix, String[] keys) {
		if(disableLastChecked(pmgr, key_prefix, keys))
			Toast.makeText(act.getApplicationContext(),
					act.getResources().getString(R.string.toast_last_checked),
					Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns whether the key belongs to the group, not whether a toast was shown, so the caller's
	 * else-if chain stops at the first matching group.
	 */
	public static boolean ifIsPrefFromDisableLastChecked(PreferenceManager pmgr, Activity act, String key, String key_prefix, String[] keys) {
		boolean b = isPrefFrom(key, key_prefix, keys);
		if(b)
			disableLastCheckedWithToast(pmgr, act, key_prefix, keys);
		return b;
	}
	
	/**
	 * Fixup preference summaries and button states, etc., for
	 * each column of the settings screen, respectively.
	 * @param pmgr
	 * @param act
	 * @param key
	 */
	public static void onSharedPreferenceChanged(PreferenceManager pmgr, Activity act, String key) {
		// Tests the key against each single key and group in turn, and at most one branch acts.
		// Keys that match no branch, such as the repetition checkbox, trigger no further updates.
		if(key.contentEquals(SettingsKeys.PREF_GENERAL_DELAY_KEY)) {
			setListPreferenceDelaySummary(pmgr, act);
		} else if(key.contentEquals(SettingsKeys.PREF_GENERAL_STATISTICS_KEY)) {
			CheckBoxPreference pref_statistics = (CheckBoxPreference)
				pmgr.findPreference(SettingsKeys.PREF_GENERAL_STATISTICS_KEY);
			CheckBoxPreference pref_repetition = (CheckBoxPreference)
				pmgr.findPreference(SettingsKeys.PREF_GENERAL_REPETITION_KEY);
			// Unchecking statistics only disables the repetition widget; its stored value stays as
			// it was.
			pref_repetition.setEnabled(pref_statistics.isChecked());
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_NEGATION_SUBJECT_KEY_PREFIX, SettingsKeys.PREF_NEGATION_SUBJECT_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_NEGATION_TEMPUS_KEY_PREFIX, SettingsKeys.PREF_NEGATION_TEMPUS_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_NUMBERS_CATEGORY_KEY_PREFIX, SettingsKeys.PREF_NUMBERS_CATEGORY_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_TIME_CATEGORY_KEY_PREFIX, SettingsKeys.PREF_TIME_CATEGORY_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_POSSESSIVE_PRONOUN_KEY_PREFIX, SettingsKeys.PREF_POSSESSIVE_PRONOUN_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_POSSESSIVE_CLASS_KEY_PREFIX, SettingsKeys.PREF_POSSESSIVE_CLASS_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_QUESTIONS_QWORD_KEY_PREFIX, SettingsKeys.PREF_QUESTIONS_QWORD_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_VOCABULARY_WORDLIST_KEY_PREFIX, SettingsKeys.PREF_VOCABULARY_WORDLIST_KEYS)) {
			//pass
		} else if(key.contentEquals(SettingsKeys.PREF_VOCABULARY_DIRECTION_KEY)) {
			setListPreferenceDirectionSummary(pmgr, act);
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_LOKATIV_TEMPUS_KEY_PREFIX, SettingsKeys.PREF_LOKATIV_TEMPUS_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_LOKATIV_LOCATION_KEY_PREFIX, SettingsKeys.PREF_LOKATIV_LOCATION_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_LOKATIV_CLASS_KEY_PREFIX, SettingsKeys.PREF_LOKATIV_CLASS_KEYS)) {
			//pass
		} else if(ifIsPrefFromDisableLastChecked(pmgr, act, key, SettingsKeys.PREF_OBJECTINFIX_OBJECT_KEY_PREFIX, SettingsKeys.PREF_OBJECTINFIX_OBJECT_KEYS)) {
			//pass
		}
	}
	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Ignores the SharedPreferences argument and re-reads state through this activity's own
		// preference manager.
		onSharedPreferenceChanged(this.getPreferenceManager(),
				this, key);
	}

	@Override
	public void onResume() {
		super.onResume();  // Always call the superclass method first
		
		// Only below API 11 does the activity host the preference screens itself; from 11 on,
		// SettingsFragment registers for its own screen.
		if(Build.VERSION.SDK_INT < 11)
			this.getPreferenceManager().getSharedPreferences().
				registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onPause() {
		// Mirrors onResume, so the listener is registered only while the activity is in the
		// foreground.
		if(Build.VERSION.SDK_INT < 11)
			this.getPreferenceManager().getSharedPreferences().
				unregisterOnSharedPreferenceChangeListener(this);

		super.onPause();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		String action;
		
		super.onCreate(savedInstanceState);

		// On API 11 and up, a null action leaves both branches untaken, and the framework shows
		// the headers from onBuildHeaders.
		action = getIntent().getAction();
		if(action != null) { // includes Build.VERSION.SDK_INT < 11
			if(action.contentEquals("com.bw.hakuna.PREFS_GENERAL"))
				addPreferencesFromResource(R.xml.preferences_general);
			
			else if(action.contentEquals("com.bw.hakuna.PREFS_NEGATION"))
				addPreferencesFromResource(R.xml.preferences_negation);
			else if(action.contentEquals("com.bw.hakuna.PREFS_NUMBERS"))
				addPreferencesFromResource(R.xml.preferences_numbers);
			else if(action.contentEquals("com.bw.hakuna.PREFS_TIME"))
				addPreferencesFromResource(R.xml.preferences_time);
			else if(action.contentEquals("com.bw.hakuna.PREFS_POSSESSIVE"))
				addPreferencesFromResource(R.xml.preferences_possessive);
			else if(action.contentEquals("com.bw.hakuna.PREFS_QUESTIONS"))
				addPreferencesFromResource(R.xml.preferences_questions);
			else if(action.contentEquals("com.bw.hakuna.PREFS_VOCABULARY"))
				addPreferencesFromResource(R.xml.preferences_vocabulary);
			else if(action.contentEquals("com.bw.hakuna.PREFS_LOKATIV"))
				addPreferencesFromResource(R.xml.preferences_lokativ);
			else if(action.contentEquals("com.bw.hakuna.PREFS_OBJECTINFIX"))
				addPreferencesFromResource(R.xml.preferences_objectinfix);
			// Runs for any non-null action. An action that matches no topic loads no XML, and
			// onCreateFixup then matches no area.
			onCreateFixup(getPreferenceManager(), this, action);
		} else if(Build.VERSION.SDK_INT < 11) {
			// Below API 11 with no action, a single legacy list is loaded in place of headers.
			addPreferencesFromResource(R.xml.preference_headers_legacy);
		}
	}
}
