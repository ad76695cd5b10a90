/*
 * One preference fragment serves every topic on API 11 and up. Its "area" argument selects which
 * XML to load, then SettingsActivity.onCreateFixup sets summaries and checkbox states for that
 * area. While resumed, the fragment listens for preference changes and passes each changed key to
 * SettingsActivity's static handler together with its own preference manager.
 */
package com.bw.hakuna;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsFragment extends PreferenceFragment implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Passes the hosting activity so the helpers can read resources and show toasts.
		SettingsActivity.onSharedPreferenceChanged(
				getPreferenceManager(),
				getActivity(),
				key);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only while resumed, and onPause removes it before calling super, so changes
		// are handled only while the screen is showing.
		getPreferenceManager().getSharedPreferences().
			registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onPause() {
		getPreferenceManager().getSharedPreferences().
			unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The area argument must be present, or contentEquals is called on null. An unknown area
		// loads no XML, and onCreateFixup then matches nothing.
		String area = getArguments().getString("area");
		if (area.contentEquals("general"))
			addPreferencesFromResource(R.xml.preferences_general);
		else if (area.contentEquals("negation"))
			addPreferencesFromResource(R.xml.preferences_negation);
		else if (area.contentEquals("numbers"))
			addPreferencesFromResource(R.xml.preferences_numbers);
		else if (area.contentEquals("time"))
			addPreferencesFromResource(R.xml.preferences_time);
		else if (area.contentEquals("possessive"))
			addPreferencesFromResource(R.xml.preferences_possessive);
		else if (area.contentEquals("questions"))
			addPreferencesFromResource(R.xml.preferences_questions);
		else if (area.contentEquals("vocabulary"))
			addPreferencesFromResource(R.xml.preferences_vocabulary);
		else if (area.contentEquals("lokativ"))
			addPreferencesFromResource(R.xml.preferences_lokativ);
		else if (area.contentEquals("objectinfix"))
			addPreferencesFromResource(R.xml.preferences_objectinfix);
		SettingsActivity.onCreateFixup(getPreferenceManager(), getActivity(), area);
	}
}
