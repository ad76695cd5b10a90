/*
 * Builds Swahili possessive drills: each task pairs an example noun of one noun class with a
 * possessor, and the solution joins the noun to that class's agreement prefix plus a possessive
 * stem, as in "kitabu [mimi]" giving "kitabu changu". Parallel tables indexed by class and by
 * pronoun supply prefixes, examples, translations and enable flags. shuffle draws enabled indices
 * and hands them to mk_task, which fills the shared tsi. right and wrong then tally the stored
 * indices. mk_task and the constructor's assertions read the static arrays that localize sets.
 */
package com.bw.swahili;

public class Possessive extends SimpleTask {

    /**
     * Agreement prefix per class index; the 16 entries line up by position with classnames_*,
     * class_examples, class_keys and classes_enabled.
     */
    public static final String[] classes = {"w","w","w","w","ch","vy","y","z","l","y","w","y","w","z","p","kw"};
    private static final int classesz = classes.length;
	public static final String possessedprefixcheat[] = {"m/wa","-/ma (watu)","ki/vi","N","-/ma","m/mi","U","Pa","Ku"};
	/**
	 * Display names per class index, so index 2 is the human "-/ma" singular whose prefix is "w".
	 */
	public static final String classnames_de [] = { "m/wa Sn.","m/wa Pl.","-/ma sn. (Mensch)","-/ma pl. (Mensch)","ki/vi Sn.",
															"ki/vi Pl.","N Sn.","N Pl.","-/ma Sn.","-/ma Pl.","m/mi Sn.","m/mi Pl.",
															"U Sn.","U Pl.","Pa","Ku" };

	public static final String classnames_en [] = { "m/wa sn.","m/wa pl.","-/ma sn. (human)","-/ma pl. (human)","ki/vi sn.",
																"ki/vi pl.","N sn.","N pl.","-/ma sn.","-/ma pl.","m/mi sn.","m/mi pl.",
																"U sn.","U pl.","Pa","Ku" };

    /**
     * Row i holds example nouns of class i, and each row of the translation tables must keep the
     * same order and length.
     */
    public static final String [][] class_examples = { {"mimi","wewe","yeye","Jabari","mtoto"},
													   {"sisi","nyinyi","wao","Aaron na Hamida","watoto"},
													   {"dereva"},
													   {"dereva wote"},
													   {"kitabu","kitu","kiazi"},
													   {"vitabu","vitu","viazi"},
													   {"ndizi","nyama","kompyuta","bia"},
													   {"ndizi mbili","hela","peni kumi"},
													   {"jina","jua","zoezi","gazeti","jambo"},
													   {"majina","magari","mazoezi","mashati","maji"},
													   {"mji","mradi","mkate","muziki","mwezi"},
													   {"miji","miradi","mikate","miezi"},
													   {"ukurasa","uma","wimbo","wali"},
													   {"kurasa","nyuma","nyimbo"},
													   {"mahali"},
													   {"kununua","kuondoka","kucheza"} };

	public static final String [][] class_example_translations_de = { {"ich","du","er/sie/es","Jabari","Kind"},
															 {"wir","ihr","sie","Aaron und Hamida","Kinder"},
															 {"der Fahrer"},
															 {"alle Fahrer"},
															 {"Buch","Ding","Kartoffel"},
															 {"Bücher","Dinge","Kartoffeln"},
															 {"Banane","Fleisch","Computer","Bier"},
															 {"zwei Bananen","Geld","zehn Stifte"},
															 {"Name","Sonne","Übung","Zeitung","Angelegenheit"},
															 {"Namen","Autos","Übungen","Hemden","Wasser"},
															 {"Stadt","Projekt","Brot","Musik","Monat"},
															 {"Städte","Projekte","Brote","Monate"},
															 {"Buchseite","Gabel","Lied","Reis"},
															 {"Buchseiten","Gabeln","Lieder"},
															 {"Ort"},
															 {"Einkauf","Abreise","Freude"} };

	public static final String [][] class_example_translations_en = { {"I","you","he/she/it","Jabari","child"},
															 {"we","you","they","Aaron and Hamida","children"},
															 {"driver"},
															 {"all drivers"},
															 {"book","thing","potatoe"},
															 {"books","things","potatoes"},
															 {"banana","meat","computer","beer"},
															 {"two bananas","money","ten pens"},
															 {"name","sun","exercise","newspaper","matter"},
															 {"names","cars","exercises","shirts","water"},
															 {"city","project","bread","music","month"},
															 {"cities","projects","breads","months"},
															 {"page","fork","song","rice"},
															 {"pages","forks","songs"},
															 {"place"},
															 {"purchase","departure","joy"} };

    /**
     * Pairs a pronoun string with a possessive-pronoun index, both set only through the
     * constructor.
     */
    private static class Possesor {
        String pronoun;
        int possessivepronoun;
        public Possesor(String p, int pp) {
            pronoun = p;
            possessivepronoun = pp;
        }
    }

	/**
	 * Possessive stems in person order: 1st, 2nd and 3rd singular, then 1st, 2nd and 3rd plural.
	 */
	public static final String [] possessivepronouns = { "angu","ako","ake","etu","enu","ao" };
	private static final int possessivepronounsz = possessivepronouns.length;

	/**
	 * Row i lists possessors that take stem i, so "Asali na mimi" in row 3 takes "etu".
	 */
	public static final String [][] possessor_examples = { {"mimi"},
														   {"wewe"},
														   {"yeye","Bwana Odongo","Asali"},
														   {"sisi","Asali na mimi"},
														   {"nyinyi","Shabiri na wewe"},
														   {"wao","Aminah na Shabiri"} };

	private static final int possessor_examplesz = possessor_examples.length;

	public static final String [] possessor_example_translations_de = {"ich","du","er/sie/es","wir","ihr","sie"};
	public static final String [] possessor_example_translations_en = {"I","you","he/she/it","we","you","they"};

	/**
	 * Set by localize to the German or English tables.
	 */
	public static String classnames [];
	public static String class_example_translations [][];
	public static String possessor_example_translations [];

	public static final String [] class_keys = {"mwa_sn","mwa_pl","jima_sn_w","jima_pl_w","kivi_sn","kivi_pl","N_sn","N_pl",
												"jima_sn","jima_pl","mmi_sn","mmi_pl","U_sn","U_pl","Pa","Ku"};

	/**
	 * Refers to the same array as possessivepronouns, so the stems themselves serve as enable
	 * keys.
	 */
	public static final String [] pronoun_keys = possessivepronouns;
												
	private boolean [] classes_enabled = { true, true, true, true, true, true, true, true,
                                           true, true, true, true, true, true, true, true };

	private boolean [] pronouns_enabled = { true, true, true, true, true, true };

	/**
	 * Extends the base record with the class and pronoun indices of the task, which are -1 when no
	 * task could be built.
	 */
	class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
		public int classN=-1;
        public int possessorN=-1;
		public TaskSolutionInfo() {
			super();
		}
		public TaskSolutionInfo(String t,String s,String i, int cN, int pN) {
			super();
			assign(t,s,i,cN,pN);	
		}
		public void assign(String t,String s,String i, int cN, int pN) {
			super.assign(t,s,i);
			classN=cN;
            possessorN=pN;
		}
		@Override
		public boolean contentEquals(SimpleTask.TaskSolutionInfo other) {
			return super.contentEquals(other) && classN==((TaskSolutionInfo)other).classN
				&& possessorN==((TaskSolutionInfo)other).possessorN;
		}
		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

    /**
     * Matches key against class_keys by position, so "kivi_sn" addresses class index 4.
     */
    public boolean enableClass(String key) {
        return enableDisable(classes_enabled, class_keys, key, true);
    }
    public boolean disableClass(String key) {
        return enableDisable(classes_enabled, class_keys, key, false);
    }
    public int getEnabledClasses() {
        return getEnabled(classes_enabled);
    }

    public boolean enablePronoun(String key) {
        return enableDisable(pronouns_enabled, pronoun_keys, key, true);
    }
    public boolean disablePronoun(String key) {
        return enableDisable(pronouns_enabled, pronoun_keys, key, false);
    }
    public int getEnabledPronouns() {
        return getEnabled(pronouns_enabled);
    }

	/**
	 * Example trace: classN=4, exampleN=0, pronounN=0, possessorN=0 give task "kitabu [mimi]",
	 * solution "kitabu " + "ch" + "angu" = "kitabu changu", and English info "book (ki/vi sn.),
	 * I". The stored possessorN is pronounN, not the possessor row position.
	 */
	public void mk_task(int classN, int exampleN, int pronounN, int possessorN, TaskSolutionInfo tsi) {
        String example = class_examples[classN][exampleN];
        String pronoun = possessor_example_translations[pronounN];
		tsi.assign(example+" ["+possessor_examples[pronounN][possessorN]+"]",
			example+" "+classes[classN]+possessivepronouns[pronounN],
			class_example_translations[classN][exampleN]+" ("+classnames[classN]+"), "+possessor_example_translations[pronounN]
		,classN,pronounN);
	}

    public Possessive() {
        // Assertions check that every parallel table lines up: 16 class entries and 6 pronoun
        // entries.
        super(possessivepronouns, classes);
		tsi = new TaskSolutionInfo();
        assert classes.length == classnames.length;
        assert class_examples.length==classes.length;
        assert flat_length(class_examples) == flat_length(class_example_translations);
        assert possessivepronouns.length==possessor_examples.length;
        assert possessor_examples.length==possessor_example_translations.length;
        assert keysUniqueAndSizeOfEnabled(class_keys, classes_enabled);
        assert keysUniqueAndSizeOfEnabled(pronoun_keys, pronouns_enabled);
    }

	@Override
	public void shuffle() {
        int c = getEnabledClasses();
        int p = getEnabledPronouns();
        // With no usable class or pronoun, a message task is stored instead, such as " - no
        // pronoun enabled, no task - ", or " - no pronoun and no class enabled, no task - " when
        // both counts are zero. The -1 indices keep updateTable from counting it.
        if (c==0 || p==0) {
            ((TaskSolutionInfo)tsi).assign(" - "+
                                           (p==0 ? "no pronoun" : "")+(p+c==0?" and ":"")+(c==0 ? "no class" : "")
                                           +" enabled, no task"+
                                           " - ","","",-1,-1);
            return;
        }
        // When preshuffle reports true, no new task is drawn here.
        if (preshuffle()) return;
		// Class and pronoun come from the enable flags; the example and possessor are then drawn
		// within the chosen rows' lengths.
		int classN = nextInt(c, classes_enabled);
		int pronounN = nextInt(p, pronouns_enabled);
		int exampleN = nextInt(class_examples[classN].length);
		int possessorN = nextInt(possessor_examples[pronounN].length);
		mk_task(classN, exampleN, pronounN, possessorN, (TaskSolutionInfo)tsi);
	}

    // Counts the current task in the table, indexed by class and pronoun
    private void updateTable(int[][] table) {
        int classN = ((TaskSolutionInfo)tsi).classN;
        int possessorN = ((TaskSolutionInfo)tsi).possessorN;
        // Both indices are set together by assign, so they are either both valid or both -1.
        assert classN>=0 && possessorN>=0
            || classN<0&&possessorN<0;
        if(classN>=0&&possessorN>=0)
            table[classN][possessorN]++;

    }
        
    @Override
    public void right() {
        super.right();
        // The answered task's cell is counted in the right tally.
        updateTable(righttable);
    }

    @Override
    public void wrong() {
        super.wrong();
        // The wrong tally uses the same class and pronoun cell.
        updateTable(wrongtable);
    }

	/**
	 * Prints every combination of enabled class, each of its examples, enabled pronoun and each of
	 * that pronoun's possessors as task, solution and info lines with a blank line after. Class 0
	 * alone with all pronouns enabled gives 5 × 11 = 55 tasks.
	 */
	public void dump() {
        // A local record shadows the field so the current task stays unchanged.
        TaskSolutionInfo tsi = new TaskSolutionInfo();
		for (int classN=0;classN<classesz;++classN) {
			if(!classes_enabled[classN]) continue;
			for (int exampleN=0;exampleN<class_examples[classN].length;++exampleN) {
				for (int pron=0;pron<possessor_examplesz;++pron) {
					if(!pronouns_enabled[pron]) continue;
					for (int possessorN=0;possessorN<possessor_examples[pron].length;++possessorN) {
						mk_task(classN,exampleN,pron,possessorN,tsi);
						System.out.printf("%s\n",tsi.task);
						System.out.printf("%s\n",tsi.solution);
						System.out.printf("%s\n\n",tsi.info);
					}
				}
			}
		}
	}

    @Override
    protected void localize(String locname) {
        // Only "de" selects German; any other name falls back to English.
        if(locname.contentEquals("de")) {
            classnames = classnames_de;
            class_example_translations = class_example_translations_de;
            possessor_example_translations = possessor_example_translations_de;
        } else {
            classnames = classnames_en;
            class_example_translations = class_example_translations_en;
            possessor_example_translations = possessor_example_translations_en;
        }
    }

}
