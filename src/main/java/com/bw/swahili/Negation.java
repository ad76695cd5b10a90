/*
 * Builds Swahili negation drills: for a subject prefix, a tense marker and a verb, mk_task writes
 * an affirmative task and its negated solution as three "|"-separated parts, plus an info line of
 * localized names. shuffle picks a random verb and an enabled tense and subject and fills the
 * shared tsi object. right and wrong then tally that task in tables indexed by tense and subject.
 * localize must run before mk_task or dump, because the name arrays stay null until it sets them.
 */
package com.bw.swahili;

public class Negation extends SimpleTask {
	
	private static final String BAR = "|";

	/**
	 * Index i here matches subject_keys, both name arrays and subjects_enabled. Several prefixes
	 * repeat (u, i, m, zi, ku), so code that must tell subjects apart compares subject_keys, not
	 * these strings.
	 */
	public static final String[] subjects = { "ni", "u", "a", "tu", "m", "wa",
			"ki", "vi", "i", "zi", "li", "ya", "u", "i", "u", "zi", "ku",
			"pa", "m", "ku" };
	private static final int subjectsz = subjects.length;

	private static final String[] subjectnames_de = { "ich", "du", "er/sie/es",
			"wir", "ihr", "sie", "ki/vi Sn.", "ki/vi Pl.", "N Sn.", "N Pl.",
			"-/ma Sn.", "-/ma Pl.", "m/mi Sn.", "m/mi Pl.", "U Sn.", "U Pl.",
			"Pa allg.", "Pa best.", "Pa räuml.", "ku" };

	private static final String[] subjectnames_en = { "I", "you sn.",
			"he/she/it", "we", "you pl.", "they", "ki/vi sn.", "ki/vi pl.",
			"N sn.", "N pl.", "-/ma sn.", "-/ma pl.", "m/mi sn.", "m/mi pl.",
			"U sn.", "U pl.", "Pa gen.", "Pa spec.", "Pa ins.", "ku" };

	private String[] subjectnames;

	private String[] tempusnames;

	private String[] verbnames;

	public String[] getSubjectNames() {
		return subjectnames;
	}

	public String[] getTempusNames() {
		return tempusnames;
	}

	/**
	 * Holds 26 entries against the 20 of subjects, so subject indices do not carry over to it.
	 */
	public static final String subjectscheat[] = { "ni", "si", "u", "hu", "a",
			"ha", "tu", "hatu", "m", "ham", "wa", "hawa", "ki/vi", "ki/vi", "N",
			"i/zi", "-/ma", "li/ya", "m/mi", "u/i", "U", "u/zi", "Pa",
			"ku/pa/m", "ku", "ku" };
	public static final int subjectscheatsz = subjectscheat.length;

	public static final String[] tempi = { "li", "me", "na", "ta", "e", "ki",
			"nge", "ngali", "hu", "ku" };

	private static final int tempisz = tempi.length;

	private static final String[] tempusnames_de = { "Imperfekt", "Perfekt",
			"Präsens", "Zukunft", "Optativ", "Konditional", "Möglichkeit",
			"Möglichkeit Vergangenheit", "Gewohnheitszeit", "Infinitiv" };

	private static final String[] tempusnames_en = { "simple past",
			"past perfect", "present", "future", "subjunctive", "conditional",
			"conditional future", "conditional past", "habitual present",
			"infinitive" };

	/**
	 * Holds one entry per tempi entry, in the same order.
	 */
	public static final String[] tempicheat = { "ku", "ja", "- [a/i]", "ta",
			"si", "sipo", "singe", "singali", "huwa na", "kuto" };

	public static final int tempicheatsz = tempicheat.length;

	/**
	 * A hyphen keeps the verb from getting a "ku" prefix in mk_task; the hyphen is stripped from
	 * the final strings.
	 */
	private static final String[] verbs = { "la", "se-ma", "to-ka", "wa", "na" };
	private static final int verbsz = Negation.verbs.length;

	private static final String[] verbnames_de = { "essen", "sprechen",
			"herkommen", "sein", "haben" };
	private static final String[] verbnames_en = { "eat", "speak", "come from",
			"be", "have" };

	public static final String[] subject_keys = { "mwa_ni", "mwa_u", "mwa_a",
			"mwa_tu", "mwa_m", "mwa_wa", "kivi_sn", "kivi_pl", "N_sn", "N_pl",
			"jima_sn", "jima_pl", "mmi_sn", "mmi_pl", "U_sn", "U_pl",
			"Pa_gen", "Pa_spec", "Pa_ins", "ku" };
	/**
	 * This is the same array as tempi, so the tense markers themselves serve as enable/disable
	 * keys.
	 */
	public static final String[] tempus_keys = Negation.tempi;

	/**
	 * Parallel to subject_keys; the constructor asserts the lengths match.
	 */
	private boolean[] subjects_enabled = { true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true, true,
			true, true, true };

	private boolean[] tempi_enabled = { true, true, true, true, true, true,
			true, true, true, true };

	public Negation() {
		super(subjects, tempi);
		// Replaces tsi with this subclass, because shuffle and updateTable cast tsi to it.
		tsi = new TaskSolutionInfo();
		assert (subject_keys.length == subjects_enabled.length);
		assert (tempus_keys.length == tempi_enabled.length);
	}

	public boolean enableSubject(String key) {
		return enableDisable(subjects_enabled, subject_keys, key, true);
	}

	public boolean disableSubject(String key) {
		return enableDisable(subjects_enabled, subject_keys, key, false);
	}

	public boolean enableTempus(String key) {
		return enableDisable(tempi_enabled, tempus_keys, key, true);
	}

	public boolean disableTempus(String key) {
		return enableDisable(tempi_enabled, tempus_keys, key, false);
	}

	/**
	 * shuffle treats a result of zero as "none enabled".
	 */
	public int getEnabledSubjects() {
		return getEnabled(subjects_enabled);
	}

	public int getEnabledTempi() {
		return getEnabled(tempi_enabled);
	}

	/**
	 * Adds the subject and tense indices of a task; -1 in both means no task was built.
	 */
	class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
	    public int subjectN;
	    public int tempusN;
	    public void assign(String task, String solution, String info, int subjectN, int tempusN) {
	        super.assign(task, solution, info);
	        this.subjectN = subjectN;
	        this.tempusN = tempusN;
	    }
	    /**
	     * o must be this subclass, or the cast throws ClassCastException.
	     */
	    @Override
	    public boolean contentEquals(SimpleTask.TaskSolutionInfo o) {
	        return super.contentEquals(o) &&
	            subjectN == ((TaskSolutionInfo)o).subjectN &&
	            tempusN == ((TaskSolutionInfo)o).tempusN;
	    }
	    @Override
	    public Object clone() throws CloneNotSupportedException {
	        return super.clone();
	    }
	    public TaskSolutionInfo() {
	        subjectN = -1;
	        tempusN = -1;
	    }
	    public TaskSolutionInfo(String task, String solution, String info, int subjectN, int tempusN) {
	        assign(task, solution, info, subjectN, tempusN);
	    }
	};

	// same subject indices as subjects[] are used

	public void mk_task(int subject_index, int tempus_index, int verb_index,
	        TaskSolutionInfo ti) {
		// Example: subject 3 "tu", tense 3 "ta", verb 0 "la" yields task "tu|ta|kula" and solution
		// "hatu|ta|kula". With "ni", "na" and "se-ma", the task is "ni|na|sema" and the solution
		// "si||semi".
		String subject = subjects[subject_index];
		String subjnam = subjectnames[subject_index];
		String tempus = tempi[tempus_index];
		String tempusnam = tempusnames[tempus_index];
		String verb = verbs[verb_index];
		String verbnam = verbnames[verb_index];

		// cheat words
		String n_sol, t_sol, v_sol;

		// subjunctive: final -a becomes -e
		if (tempus.contentEquals("e")) {
			verb = verb.replaceAll("a$", "e");
		}
		v_sol = verb;
		if (tempus.contentEquals("li")) {
			t_sol = "ku";
		} else if (tempus.contentEquals("me")) {
			t_sol = "ja";
		} else if (tempus.contentEquals("na") || tempus.contentEquals("hu")) { // hu,
																				// -na
																				// treat
																				// the
																				// same
																				// up
																				// to
																				// solution
			t_sol = "";
			// Present and habitual change the verb's final -a to -i. The verb "na" keeps its form.
			if (!verbs[verb_index].contentEquals("na")) {
				v_sol = verb.replaceAll("a$", "i");
			}
		} else if (tempus.contentEquals("ta")) {
			t_sol = "ta";
		} else if (tempus.contentEquals("e")) {
			t_sol = "si";
		} else if (tempus.contentEquals("ki")) {
			t_sol = "sipo";
		} else if (tempus.contentEquals("nge") || tempus.contentEquals("ngali")) {
			t_sol = "si" + tempus;
		} else if (tempus.contentEquals("ku")) {
			t_sol = "";
		} else {
			t_sol = "(tempus '" + tempus + "' not supported)";
		}

		// construct solution subject
		if (tempus.contentEquals("e") || tempus.contentEquals("ki")
		        || tempus.contentEquals("nge") || tempus.contentEquals("ngali")) {
			// For these tenses the affirmative subject stays, since the negation sits in t_sol
			// ("si", "sipo", "singe", "singali").
			n_sol = subject;
		} else {
			if (subject.contentEquals("ni")) {
				n_sol = "si";
			} else if (subject_keys[subject_index].contentEquals("mwa_u")) {
				n_sol = "hu";
			} else if (subject.contentEquals("a")) {
				n_sol = "ha";
			} else {
				if (tempus.contentEquals("ku")) {
					// The infinitive has no subject, so no negative subject prefix is built.
					n_sol = "";
				} else {
					n_sol = "ha" + subject;
				}
			}
		}

		// "wa": Special forms, "si" only(?)
		if (verbs[verb_index].contentEquals("wa")
		        && (tempus.contentEquals("na") || tempus.contentEquals("hu"))
		        && (subject.contentEquals("ni") || subject.contentEquals("u")
		                || subject.contentEquals("a") || subject.contentEquals("tu")
		                || subject.contentEquals("m") || subject.contentEquals("wa"))) {
			// Example: "ni", "na", "wa" gives task "||ni" and solution "||si". With "hu" the verb
			// stays "wa", giving "[I] |hu|wa" and "huwa ||si".
			if (!tempi[tempus_index].contentEquals("hu")) {
				tempus = "";
				verb = "ni";
			}
			v_sol = "si";
			t_sol = "";
			n_sol = "";
			subject = "";
		} else if (verbs[verb_index].contentEquals("na")) {
			// In the present, "na" is the whole verb, so the tense slot is blanked. Other tenses
			// use wa/we, and " na" is appended below.
			if (tempus.contentEquals("na")) {
				tempus = "";
			} else {
				if (tempus.contentEquals("e")) {
					verb = "we";
					v_sol = "we";
				} else {
					verb = "wa";
					v_sol = "wa";
				}
			}
		}

		// Construct cheat sentence or verb specials
		if (tempus.contentEquals("ku")) {
			// Example: "la" gives task "||kula" and solution "||kutokula". The subject name is
			// cleared from the info line too.
			subject = "";
			tempus = "";
			verb = "ku" + verb;
			n_sol = "";
			t_sol = "";
			v_sol = "kuto" + verb;
			subjnam = "";
		} else if (verb.contains("-") || verb.contentEquals("ni")) {
			// no "ku" prefix for these verbs
		} else {
			// The "ku" prefix is skipped for subjunctive, ki, habitual and present "na".
			if (!(tempus.contentEquals("e") || tempus.contentEquals("ki")
			        || (verbs[verb_index].contentEquals("na") && tempi[tempus_index]
			                .contentEquals("na")) || tempi[tempus_index]
			        .contentEquals("hu"))) {
				verb = "ku" + verb;
			}
			// Only these tenses keep "ku" on the negated verb.
			if (tempus.contentEquals("ta") || tempus.contentEquals("ki")
			        || tempus.contentEquals("nge") || tempus.contentEquals("ngali")) {
				v_sol = "ku" + v_sol;
			}
		}
		if (verbs[verb_index].contentEquals("na")) {
			if (!tempi[tempus_index].contentEquals("na")) {
				verb += " na";
				v_sol += " na";
			}
		} else {
			verb = verb.replace("-", "");
			v_sol = v_sol.replace("-", "");
		}
		// The subjunctive is carried by the verb's -e, so the task shows no tense marker.
		if (tempus.contentEquals("e")) {
			tempus = "";
		}

		// hu -> huwa ...
		if (tempi[tempus_index].contentEquals("hu")) {
			// Habitual tasks show the subject by its bracketed name, and the solution gains a
			// leading "huwa".
			subject = "[" + subjectnames[subject_index] + "] ";
			n_sol = "huwa " + n_sol;
		}

		// The solution splits into negative subject, negative tense and verb. The info line uses "
		// | " with spaces.
		ti.assign(subject + BAR + tempus + BAR + verb, n_sol + BAR + t_sol + BAR
		        + v_sol, subjnam + " | " + tempusnam + " | " + verbnam,
		        subject_index, tempus_index);
	}

	/**
	 * If preshuffle() returns true, no new task is built here. Otherwise the verb is drawn from
	 * all verbs, and the tense and subject only from enabled ones.
	 */
	@Override
	public void shuffle() {
		int subject_index, tempus_index, verb_index;
		int subjects_enabled = getEnabledSubjects();
		int tempi_enabled = getEnabledTempi();
		// With none enabled, the message is written with indices -1, for example " - no subject
		// and no tempus enabled, no task - ". updateTable then counts nothing.
		if (subjects_enabled != 0 && tempi_enabled != 0) {
			if (preshuffle()) {
				return;
			}
			verb_index = rnd.nextInt(verbsz);

			tempus_index = nextInt(tempi_enabled, this.tempi_enabled);
			// the infinitive has no subject
			if (tempi[tempus_index].contentEquals("ku")) {
				// The subject index is fixed at 0 because mk_task blanks the subject for the
				// infinitive anyway.
				subject_index = 0;
			} else {
				subject_index = nextInt(subjects_enabled, this.subjects_enabled);
			}
			mk_task(subject_index, tempus_index, verb_index,
			        (TaskSolutionInfo) tsi);
		} else {
			((TaskSolutionInfo) tsi).assign( //
			        " - " + //
			                ((subjects_enabled == 0) ? "no subject" : "") + //
			                (((subjects_enabled + tempi_enabled) == 0) ? " and "
			                        : "") + //
			                ((tempi_enabled == 0) ? "no tempus" : "") + //
			                " enabled, no task" + " - ", "", "", -1, -1);
		}
	}

	/**
	 * The table is indexed [tempus][subject]. The assert requires both indices to be valid
	 * together, or both negative.
	 */
	private void updateTable(int[][] table) {
	    int subjectN = ((TaskSolutionInfo) tsi).subjectN;
	    int tempusN = ((TaskSolutionInfo) tsi).tempusN;
	    assert((subjectN >= 0 && tempusN >= 0) || (subjectN < 0 && tempusN < 0));
		if (subjectN >= 0 && tempusN >= 0) {
			table[tempusN][subjectN]++;
		}
	}

	@Override
	public void right() {
		super.right();
		// The base handling runs first; then this task's cell is counted.
		updateTable(righttable);
	}

	@Override
	public void wrong() {
		super.wrong();
		updateTable(wrongtable);
	}

	/**
	 * Prints each task, solution and info for every tense, verb and subject. The infinitive uses
	 * only subject 0, so it does not repeat.
	 */
	public void dump() {
		TaskSolutionInfo t = new TaskSolutionInfo();
		for (int t_i = 0; t_i < tempisz; t_i++) {
			for (int v_i = 0; v_i < verbsz; v_i++) {
				for (int s_i = 0; s_i < subjectsz; s_i++) {
					if (tempi[t_i].contentEquals("ku")) {
						if (s_i > 0) {
							continue;
						}
					}
					mk_task(s_i, t_i, v_i, t);
					System.out.printf("%s\n", t.task);
					System.out.printf("%s\n", t.solution);
					System.out.printf("%s\n\n", t.info);
				}
			}
		}
	}

	/**
	 * Each element also matches itself, so a count above 1 means a repeat. This is used only in
	 * asserts, since subjects itself has repeats.
	 */
	private boolean noDuplicates(String[] arr) {
		for (String i : arr) {
			int cnt = 0;
			for (String j : arr) {
				if (i.contentEquals(j)) {
					cnt++;
				}
			}
			if (cnt > 1) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void localize(String language) {
		// Any language other than "de" gets English names.
		if (language.contentEquals("de")) {
			subjectnames = subjectnames_de;
			tempusnames = tempusnames_de;
			verbnames = verbnames_de;
		} else {
			subjectnames = subjectnames_en;
			tempusnames = tempusnames_en;
			verbnames = verbnames_en;
		}
		assert (subjectnames.length == subjectsz);
		assert (tempusnames.length == tempisz);
		assert (verbnames.length == verbsz);
		assert (noDuplicates(subjectnames));
		assert (noDuplicates(tempusnames));

	}
}
