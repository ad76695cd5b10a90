/*
 * Collects the shared-preference key names used by the settings screens. Single settings have
 * fixed keys. Each checkbox group has a prefix plus a suffix array taken from the matching
 * com.bw.swahili class, and each full key is the prefix followed by one suffix, the form
 * SettingsActivity builds and compares. Every full key has to match a key in the preference XML,
 * or findPreference lookups fail.
 */
package com.bw.hakuna;

import com.bw.swahili.Lokativ;
import com.bw.swahili.Negation;
import com.bw.swahili.Numbers;
import com.bw.swahili.Objectinfix;
import com.bw.swahili.Possessive;
import com.bw.swahili.Questions;
import com.bw.swahili.Time;
import com.bw.swahili.Vocabulary;

/** 
 * All the key identifiers to use with shared preferences.
 * Important: all keys must match the preference xml definitions.
 */

public class SettingsKeys {
	public final static String PREF_GENERAL_DELAY_KEY = "pref_general_delay";
	/**
	 * Checking this key enables the repetition checkbox below it, and unchecking it disables that
	 * checkbox.
	 */
	public final static String PREF_GENERAL_STATISTICS_KEY = "pref_general_statistics";
	public final static String PREF_GENERAL_REPETITION_KEY = "pref_general_repetition";
	public final static String PREF_GENERAL_MOTIVATION_KEY = "pref_general_motivation";
	public final static String PREF_GENERAL_TRANSLATION_KEY = "pref_general_translation";
	
	/**
	 * Negation has two independent groups, each kept with at least one box checked.
	 */
	public final static String PREF_NEGATION_SUBJECT_KEY_PREFIX = "pref_negation_subject_";
	public final static String PREF_NEGATION_TEMPUS_KEY_PREFIX = "pref_negation_tempus_";
	public final static String PREF_NEGATION_BARS_KEY = "pref_negation_bars";
	/**
	 * These arrays are the same objects as the swahili classes' fields; final fixes only the
	 * reference, so any change to a suffix there changes the keys built here.
	 */
	public final static String[] PREF_NEGATION_SUBJECT_KEYS = Negation.subject_keys;
	public final static String[] PREF_NEGATION_TEMPUS_KEYS = Negation.tempus_keys;
	
	public final static String PREF_NUMBERS_CATEGORY_KEY_PREFIX = "pref_numbers_category_";
	public final static String[] PREF_NUMBERS_CATEGORY_KEYS = Numbers.number_category_keys;

	public final static String PREF_TIME_CATEGORY_KEY_PREFIX = "pref_time_category_";
	public final static String[] PREF_TIME_CATEGORY_KEYS = Time.time_category_keys;
	
	public final static String PREF_POSSESSIVE_PRONOUN_KEY_PREFIX = "pref_possessive_pronoun_";
	/**
	 * The possessive class and pronoun groups are checked separately, so each keeps its own last
	 * checked box.
	 */
	public final static String PREF_POSSESSIVE_CLASS_KEY_PREFIX = "pref_possessive_class_";
	public final static String[] PREF_POSSESSIVE_CLASS_KEYS = Possessive.class_keys;
	public final static String[] PREF_POSSESSIVE_PRONOUN_KEYS = Possessive.pronoun_keys;

	public final static String PREF_QUESTIONS_QWORD_KEY_PREFIX = "pref_questions_qword_";
	public final static String[] PREF_QUESTIONS_QWORD_KEYS = Questions.question_keys;

	public final static String PREF_VOCABULARY_WORDLIST_KEY_PREFIX = "pref_vocabulary_wordlist_";
	/**
	 * A list setting, not a group member. Its name does not start with the wordlist prefix, so
	 * group matching never catches it, and the direction branch in onSharedPreferenceChanged
	 * handles it.
	 */
	public final static String PREF_VOCABULARY_DIRECTION_KEY = "pref_vocabulary_direction";
	public final static String PREF_VOCABULARY_LOCAL_KEY = "pref_vocabulary_local";
	public final static String[] PREF_VOCABULARY_WORDLIST_KEYS = Vocabulary.vocabulary_wordlist_keys;

	/**
	 * Lokativ has three groups, each handled on its own by the group helpers.
	 */
	public final static String PREF_LOKATIV_CLASS_KEY_PREFIX = "pref_lokativ_class_";
	public final static String PREF_LOKATIV_LOCATION_KEY_PREFIX = "pref_lokativ_location_";
	public final static String PREF_LOKATIV_TEMPUS_KEY_PREFIX = "pref_lokativ_tempus_";
	public final static String[] PREF_LOKATIV_CLASS_KEYS = Lokativ.class_keys;
	public final static String[] PREF_LOKATIV_LOCATION_KEYS = Lokativ.location_keys;
	public final static String[] PREF_LOKATIV_TEMPUS_KEYS = Lokativ.tempus_keys;

	/**
	 * Object infix has a single group, built from the same prefix-plus-suffix rule.
	 */
	public final static String PREF_OBJECTINFIX_OBJECT_KEY_PREFIX = "pref_objectinfix_object_";
	public final static String[] PREF_OBJECTINFIX_OBJECT_KEYS = Objectinfix.object_keys;
}
