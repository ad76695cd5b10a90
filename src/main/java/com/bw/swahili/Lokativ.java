/*
 * Builds Swahili locative drill tasks, each combining an example subject from one noun or person
 * class, a place phrase for one location suffix, and a tense. Each task yields a prompt with a
 * "[-]" gap, the completed sentence and a translated description. String-keyed flags limit which
 * classes, locations and tenses shuffle may draw, and shuffle stores a placeholder when a whole
 * group is off. localize picks German or English labels and must run before tasks are built. right
 * and wrong count the current task's indices in a location-by-class table, with future-tense tasks
 * pooled in one extra row.
 */
package com.bw.swahili;

public class Lokativ extends SimpleTask
{
	/**
	 * Subject prefixes for class indices 0 to 15; the same index selects the row in classnames_*,
	 * class_examples, class_example_translations_*, class_keys and classes_enabled.
	 */
	public static final String[] classes     = {"ni", "u", "yu", "tu","m","wa","ki","vi","i","zi","li","ya","u","i","u","zi"};
	private static final int classesz = classes.length;

	private static final String[] classnames_de = {"ich",         "du",     "er/sie/es",    "wir",      "ihr",        "sie",       "ki/vi Sn.",   "ki/vi Pl.",   "N Sn.",  "N Pl.",            "-/ma Sn.",     "-/ma Pl.",     "m/mi Sn.",  "m/mi Pl.",     "U Sn.",     "U Pl."};
	private static final String[] classnames_en = {"I",           "you sn.","he/she/it",    "we",       "you pl.",    "they",      "ki/vi sn.",   "ki/vi pl.",   "N sn.",  "N pl.",            "-/ma sn.",     "-/ma pl.",     "m/mi sn.",  "m/mi pl.",     "U sn.",     "U pl."};

	public static final String[] classescheat  = {"ni", "ni", "u", "u", "a", "yu", "tu", "tu", "m", "m", "wa", "wa", "ki/vi", "ki/vi","N", "i/zi", "-/ma", "li/ya", "m/mi", "u/i", "U", "u/zi"};

	public static final int classescheatsz = classescheat.length;

	/**
	 * Rows are parallel to classes, and each example must sit at the same position as its
	 * translation in the _de and _en tables; localize checks only that the total element counts
	 * match.
	 */
	public static final String[][] class_examples  = { {"mimi"}, {"wewe"},
		{ "yeye", "dereva", "Lisa", "Asali", "mgeni",  "mtoto"}, {"sisi", "Mimi na Asali"}, {"nyinyi", "wewe na Lisa"}, { "wao",   "Lisa na Asali", "wageni",       "watoto"},
		{"kitabu",                    "kibanda cha simu",        "kitu"}, {     "vitabu",         "vibanda cha simu",          "vitu"},
		    {"ndizi",                                 "peni"}, {"ndizi kumi",                                 "peni kumi"},
		{"embe",                   "gazeti",                "gauni"}, {"maembe",                  "magazeti",              "magauni"},
		{"mkate",                   "mchezo",               "Mlango"}, {"mikate",                   "michezo",              "milango"},
		    {"uma",                    "ukurasa"}, {    "nyuma",                     "kurasa"}
	};

	public static final String[][] class_example_translations_de  = { {"ich"}, {"du"},
		{"er/sie/es",           "der Fahrer", "Lisa", "Asali", "der Gast", "das Kind"}, {"wir", "ich und Asali"}, {"ihr", "du und Lisa"}, { "sie",   "Lisa und Asali", "die G\u00e4ste",      "die Kinder"},
		{"das Buch",                "die Telefonzelle",        "das Ding"}, {   "die B\u00fccher",       "die Telefonzellen",         "die Dinge"},
		    { "die Banane",                         "der Kugelschreiber"}, {"zehn Bananen",                        "zehn Kugelschreiber"},
		{ "die Mango",                      "die Zeitung",            "das Kleid"}, {"die Mangos",       "die Zeitungen",          "die Kleider"},
		{ "das Brot",                         "das Spiel",               "die T\u00fcr"}, {  "die Brote",         "die Spiele",            "die T\u00fcren"},
		    { "die Gabel",                          "die Buchseite"}, {"die Gabeln",                     "die Buchseiten"}
	};

	public static final String[][] class_example_translations_en  = { {"I"}, {"you"},
		{"he/she/it",              "the driver", "Lisa", "Asali", "the guest", "the child"}, {"we", "me and Asali"}, {"you", "you and Lisa"}, {"they",  "Lisa and Asali",  "the guests",      "the children"},
		{"the book",                    "the phone booth",         "the thing"}, {   "the books",    "the phone booths",         "the things"},
		    { "the banana",                           "the pen"}, {"ten bananas",                         "ten pens"},
		{ "the mango",                       "the newspaper",          "the gown"}, {"the mangos",     "the newspapers",         "the gowns"},
		{ "the bread",                                "the game",        "the door"}, {  "the breads",         "the games",         "the doors"},
		    { "the fork",                              "the page"}, {"the forks",                         "the pages"}
	};

	/**
	 * Location suffixes for indices 0 to 2; that index also selects the row of lokativ_situations
	 * and their translations, locationnames_*, location_keys and locations_enabled.
	 */
	public static final String[] locations = {"ko", "po", "mo"};
	private static final int locationsz = locations.length;

	private static final String[] locationnames_de = {"unbestimmter Ort", "bestimmter Ort beim Sprecher", "in geschlossenem Raum"};
	private static final String[] locationnames_en = {"unspecific place", "specific place near speaker",  "in closed room"};

	public static final String[][] lokativ_situations            = {{ "wapi?", "mjini." }, {"hapa hapa.",    "mbele ya basi."}, { "chumbani.", "nyumbani." }};
	public static final String[][] lokativ_situation_translations_de = {{    "wo",  "in der Stadt" }, {  "hier", "vor dem Bus"}, { "im Zimmer", "im Haus"}};
	public static final String[][] lokativ_situation_translations_en = {{"where","in the city"}, {"right here", "in front of the bus"}, { "in the room", "in the house"}};

	public static final String[] tempi = {"na", "ta"};
	private static final int tempisz = tempi.length;

	private static final String[] tempusnames_de = {"Pr\u00e4sens", "Zukunft"};
	private static final String[] tempusnames_en = {"present",    "future"};

	public static final String[] class_keys = { "mwa_ni",     "mwa_u",    "mwa_a",       "mwa_tu", "mwa_m", "mwa_wa", "kivi_sn",    "kivi_pl", "N_sn",        "N_pl",        "jima_sn",   "jima_pl",    "mmi_sn", "mmi_pl",      "U_sn",       "U_pl" };
	public static final String[] location_keys = { "ko",           "po",      "mo"                                                                   };
	/**
	 * Aliases tempi, so the keys "na" and "ta" switch present and future at indices 0 and 1.
	 */
	public static final String[] tempus_keys = tempi;



	/**
	 * Set only by localize; mk_task reads them, so a task built before localize has run fails on a
	 * null array.
	 */
	private String[] classnames;
	private String[][] class_example_translations;
	private String[] locationnames;
	private String[][] lokativ_situation_translations;
	private String[] tempusnames;

	/**
	 * Each flag shares its index with the matching key array; the constructor asserts the lengths
	 * agree.
	 */
	private boolean[] classes_enabled   = { true,  true, true, true, true, true, true, true,    true,  true, true, true, true,  true, true, true };
	private boolean[] locations_enabled = { true,  true, true };
	private boolean[] tempi_enabled     = { true,  true };

	public String[] getSubjectNames() { return classnames; }
	public String[] getLokativNames() { return locationnames; }
	public String[] getTempusNames()  { return tempusnames; }

	public Lokativ() {
		super(classes, new String[]{locations[0], locations[1], locations[2], "ta"});
		// Replaces tsi with this class's TaskSolutionInfo so that the casts in shuffle and
		// updateTable succeed.
		tsi = new TaskSolutionInfo();

		assert class_keys.length == classes_enabled.length;
		assert location_keys.length == locations_enabled.length;
		assert tempus_keys.length == tempi_enabled.length;
	}

	public boolean enableClass(String key) {
		return enableDisable(classes_enabled, class_keys, key, true);
	}
	public boolean disableClass(String key) {
		return enableDisable(classes_enabled, class_keys, key, false);
	}
	public int getEnabledClasses() {
		return getEnabled(classes_enabled);
	}
	public boolean enableLocation(String key) {
		return enableDisable(locations_enabled, location_keys, key, true);
	}
	public boolean disableLocation(String key) {
		return enableDisable(locations_enabled, location_keys, key, false);
	}
	public int getEnabledLokativs() {
		return getEnabled(locations_enabled);
	}
	public boolean enableTempus(String key) {
		return enableDisable(tempi_enabled, tempus_keys, key, true);
	}
	public boolean disableTempus(String key) {
		return enableDisable(tempi_enabled, tempus_keys, key, false);
	}
	public int getEnabledTempi() {
		return getEnabled(tempi_enabled);
	}

	// tempusN == 0 -> Sasa, otherwise -> Kesho
	public void mk_task(int classN, int individualN, int locationN, int situationN, int tempusN, TaskSolutionInfo out_tsi)
	{
		// For classN 6, individualN 0, locationN 2, situationN 0 and tempusN 0, the prompt is
		// "Sasa kitabu [-] chumbani." and the solution "Sasa kitabu kimo chumbani."; with tempusN
		// 1 the solution is "Kesho kitabu kitakuwa chumbani.".
		String subject = class_examples[classN][individualN];
		String subjectdesc = classnames[classN];
		String situation = lokativ_situations[locationN][situationN];
		String situationdesc = locationnames[locationN];

		String t, l;
		if (tempusN == 0) { // == Present tense
			t = "Sasa " + subject + " [-] " + situation;
			l = "Sasa " + subject + " " + classes[classN] + locations[locationN] + " " + situation;
		} else { // Future tense
			// The future solution uses the class prefix plus "takuwa" whatever the location.
			// locationN is still stored, but updateTable does not use it for future tasks.
			t = "Kesho " + subject + " [-] " + situation;
			l = "Kesho " + subject + " " + classes[classN] + "takuwa " + situation;
		}

		// The info text joins the subject's translation and class name, the place translation and
		// location name, and the tense name. The three indices are kept for updateTable.
		out_tsi.assign(t, l, class_example_translations[classN][individualN] + " (" + subjectdesc + "), " + lokativ_situation_translations[locationN][situationN] + " (" + situationdesc + "), " + tempusnames[tempusN], classN, locationN, tempusN);
	}

	@Override
	public void shuffle()
	{
		int Ncs = getEnabledClasses(), Nls = getEnabledLokativs(), Nts = getEnabledTempi();
		// When a whole group is disabled no task can be drawn, so a message naming the empty
		// groups is stored with indices -1, which updateTable skips.
		if (Ncs == 0 || Nls == 0 || Nts == 0) {
			((TaskSolutionInfo) tsi).assign(" - " + (Ncs == 0 ? "no class" : "") + ((Ncs == 0) && (Nls+Nts<=1) ? " and " : "") + (Nls == 0 ? "no location" : "") + ((Nts == 0) && (Ncs+Nls<=1) ? " and " : "") + (Nts == 0 ? "no tempus" : "") + " enabled, no task" + " - ", "", "", -1, -1, -1);
			return;
		}

		// When preshuffle returns true, no new task is drawn here.
		if (preshuffle())
			return;

		// nextInt gets both the enabled count and the flags, and its result is used directly as an
		// index into the full class and location tables.
		int I = nextInt(Ncs, classes_enabled), L = nextInt(Nls, locations_enabled);
		// Present is chosen when present is enabled and either future is off or nextInt(4) is not
		// 0; when both are on, future needs nextInt(4) to return 0, and with present off every
		// task is future.
		int T = tempi_enabled[0] && (!tempi_enabled[1] || nextInt(4) != 0) ? 0 : 1;
		// The example and situation indices come from each row's own length, so rows may differ in
		// size.
		mk_task(I, nextInt(class_examples[I].length), L, nextInt(lokativ_situations[L].length), T, (TaskSolutionInfo) tsi);
	}

	private void updateTable(int[][] table)
	{
		int I = ((TaskSolutionInfo) tsi).classN;
		int L = ((TaskSolutionInfo) tsi).locationN;
		int T = ((TaskSolutionInfo) tsi).tempusN;
		assert (I >= 0 && L >= 0 && T >= 0) || (I < 0 && L < 0 && T < 0);

		if (I >= 0 && L >= 0 && T >= 0)
			table[T==0?L:locations.length][I]++;
	}

	@Override
	public void right() { super.right(); updateTable(righttable);}
	@Override
	public void wrong() { super.wrong(); updateTable(wrongtable);}

	public void dump()
	{
		// This local shadows the field, so printing every combination leaves the shuffled task in
		// tsi unchanged.
		TaskSolutionInfo tsi = new TaskSolutionInfo();
		int I,L,T,C,Ci;
		// Every tense is printed even if disabled; only the class and location flags filter the
		// output.
		for(T=0; T<tempisz; T++) {
			for(I=0; I<classesz; I++) {
				if (classes_enabled[I]) {
					for(C=0; C<class_examples[I].length; C++) {
						for(L=0; L<locationsz; L++) {
							if (locations_enabled[L]) {
								for(Ci=0; Ci<lokativ_situations[L].length; Ci++) {
									mk_task(I, C, L, Ci, T, tsi);
									System.out.printf("%s\n", tsi.task);
									System.out.printf("%s\n", tsi.solution);
									System.out.printf("%s\n\n", tsi.info);
								}
							}
						}
					}
				}
			}
		}
	}

	// post: set up for language
	@Override
	protected void localize(String lang) {
		// Only an exact "de" selects German; any other code, empty included, falls back to
		// English.
		if (lang.contentEquals("de")) {
			classnames = classnames_de;
			class_example_translations = class_example_translations_de;
			locationnames  = locationnames_de;
			lokativ_situation_translations = lokativ_situation_translations_de;
			tempusnames = tempusnames_de;
		} else {
			classnames = classnames_en;
			class_example_translations = class_example_translations_en;
			locationnames  = locationnames_en;
			lokativ_situation_translations = lokativ_situation_translations_en;
			tempusnames = tempusnames_en;
		}

		assert classnames.length == classesz;
		// The example and situation tables are compared by flat_length, not row by row.
		assert flat_length(class_example_translations) == flat_length(class_examples);
		assert locationnames.length == locationsz;
		assert flat_length(lokativ_situation_translations) == flat_length(lokativ_situations);
	}

	/**
	 * Adds the class, location and tense indices of a task to the base task, solution and info; -1
	 * in all three marks the placeholder stored when no task could be built.
	 */
	class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
		public int classN = -1;
		public int locationN = -1;
		public int tempusN = -1;

		public TaskSolutionInfo() {
			super();
			classN = -1; locationN = -1; tempusN = -1;
		}
		public TaskSolutionInfo(String task, String solution, String info, int classN, int locationN, int tempusN) {
			super();
			assign(task, solution, info, classN, locationN, tempusN);
		}
		public void assign(String task, String solution, String info, int classN, int locationN, int tempusN) {
			super.assign(task, solution, info);
			this.classN = classN; this.locationN = locationN; this.tempusN = tempusN;
		}
		@Override
		public boolean contentEquals(SimpleTask.TaskSolutionInfo tsi) {
			// Casts its argument to this subclass, so comparing with a plain
			// SimpleTask.TaskSolutionInfo throws ClassCastException when the base comparison
			// succeeds.
			return super.contentEquals(tsi) && classN == ((TaskSolutionInfo) tsi).classN && locationN == ((TaskSolutionInfo) tsi).locationN && tempusN == ((TaskSolutionInfo) tsi).tempusN;
		}
		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	};
}
