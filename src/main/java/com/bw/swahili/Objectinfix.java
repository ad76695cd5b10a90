/*
 * Drills placing a Swahili object marker between a subject prefix and a verb stem. shuffle picks a
 * subject, a verb, one enabled object and one of its examples, and mk_task writes the task, the
 * infixed solution and a translated info line into the shared tsi. right/wrong then count that
 * object index in its own column. objects, object_examples and their translations share one index,
 * while object_keys and objects_enabled run one position lower. localize has to run before
 * mk_task, since the name and translation arrays start null.
 */
package com.bw.swahili;

public class Objectinfix extends SimpleTask {

  /**
   * Index 0, reflexive "ji", is only reached through the reflexive cases in mk_task. Indices 1-20
   * line up with object_keys and objects_enabled, shifted by one.
   */
  public static final String[] objects= { "ji", "ni", "ku", "m", "tu", "wa", "wa", "ki", "vi", "i", "zi", "li", "ya", "u", "i", "u", "zi", "ku", "pa", "m", "ku" };
  /**
   * 21 entries, one more than object_keys and objects_enabled.
   */
  private static final int objectsz = objects.length;

  /**
   * Labels indexed like objects; mk_task appends the matching label in parentheses to the info.
   */
  private static final String objectnames_de[]= { "selbst", "mir", "dir", "ihm/ihr", "uns", "euch", "ihnen", "ki/vi Sn.", "ki/vi Pl.", "N Sn.", "N Pl.", "-/ma Sn.", "-/ma Pl.", "m/mi Sn.", "m/mi Pl.", "U Sn.", "U Pl.", "Pa allg.", "Pa best.", "Pa räuml.", "ku" };
  private static final String objectnames_en[]= { "myself", "me", "you sn.", "her/him", "us", "you pl.", "them", "ki/vi sn.", "ki/vi pl.", "N sn.", "N pl.", "-/ma sn.", "-/ma pl.", "m/mi sn.", "m/mi pl.", "U sn.", "U pl.", "Pa gen.", "Pa spec.", "Pa ins.", "ku" };

  private String[] objectnames;
  private String[] subjectnames;
  private String[] verb_translations;
  public String[] getObjectNames() { return objectnames; }
  public String[] getSubjectNames() { return subjectnames; }

  public static final String[] objectscheat= { "ni", "ji", "ni", "ni", "u", "ku", "a", "m", "tu", "tu", "m", "wa", "wa", "wa", "ki/vi", "ki/vi", "N", "i/zi", "-/ma", "li/ya", "m/mi", "u/i", "U", "u/zi", "Pa", "ku", "", "pa", "", "m", "ku", "ku" };
  public static final int objectscheatsz= objectscheat.length;

  /**
   * Passes the objects array as the base class's first argument and installs this class's
   * TaskSolutionInfo. The assertions check that the two first-person example rows have equal
   * length and that keys and flags each hold one entry per non-reflexive object.
   */
  public Objectinfix() {
    super(objects, new String[] {""});
    tsi= new TaskSolutionInfo();
    assert object_examples[0].length == object_examples[1].length;
    assert object_keys.length == objectsz - 1;
    assert object_keys.length == objects_enabled.length;
  }

  /**
   * Adds the object index used for tallying; it is -1 until a task is built or when shuffle finds
   * no object enabled.
   */
  class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
    public int objectN = -1;
    public TaskSolutionInfo() {
      super();
      objectN = -1;
    }
    public TaskSolutionInfo(String t, String s, String i, int n) {
      super();
      assign(t, s, i, n);
    }
    public void assign(String t, String s, String i, int n) {
      super.assign(t, s, i);
      objectN = n;
    }
    @Override
    public boolean contentEquals(SimpleTask.TaskSolutionInfo t) {
      return super.contentEquals(t) &&
        objectN == ((TaskSolutionInfo) t).objectN;
    }
    @Override
    public Object clone() throws CloneNotSupportedException {
      // objectN is copied by super.clone()
      return super.clone();
    }
  }

  /**
   * One row of example phrases per objects index; a row's length bounds the example index that
   * shuffle and dump pass to mk_task.
   */
  public static final String[][] object_examples= {
    { "mimi" },
    { "mimi" },
    { "wewe" },
    { "yeye", "dereva", "Lisa", "Asali", "mgeni", "mtoto" },
    { "sisi", "mimi na Asali" },
    { "nyinyi", "wewe na Lisa" },
    { "wao", "Lisa na Asali", "wageni", "watoto" },
    { "kitabu", "kibanda cha simu", "kitu" },
    { "vitabu", "vibanda cha simu", "vitu" },
    { "ndizi", "peni" },
    { "ndizi kumi", "peni kumi" },
    { "embe", "gazeti", "gauni" },
    { "maembe", "magazeti", "magauni" },
    { "mkate", "mchezo", "mlango" },
    { "mikate", "michezo", "milango" },
    { "uma", "ukurasa" },
    { "nyuma", "kurasa" },
    { "kule" },
    { "hapa" },
    { "mle" },
    { "kucheza" }
  };
  /**
   * Must mirror object_examples row for row and entry for entry; localize asserts the total counts
   * match.
   */
  public static final String[][] object_example_translations_de= {
    { "ich" },
    { "ich" },
    { "du" },
    { "er/sie/es", "der Fahrer", "Lisa", "Asali", "der Gast", "das Kind" },
    { "wir", "ich und Asali" },
    { "ihr", "du und Lisa" },
    { "sie", "Lisa und Asali", "die Gäste", "die Kinder" },
    { "das Buch", "die Telefonzelle", "das Ding" },
    { "die Bücher", "die Telefonzellen", "die Dinge" },
    { "die Banane", "der Kugelschreiber" },
    { "zehn Bananen", "zehn Kugelschreiber" },
    { "die Mango", "die Zeitung", "das Kleid" },
    { "die Mangos", "die Zeitungen", "die Kleider" },
    { "das Brot", "das Spiel", "die Tür" },
    { "die Brote", "die Spiele", "die Türen" },
    { "die Gabel", "die Buchseite" },
    { "die Gabeln", "die Buchseiten" },
    { "jener Ort dort" },
    { "dieser Ort hier" },
    { "jenes Drinnen" },
    { "das Spielen" }
  };
  public static final String[][] object_example_translations_en= {
    { "I" },
    { "I" },
    { "you" },
    { "he/she/it", "the driver", "Lisa", "Asali", "the guest", "the child" },
    { "we", "me and Asali" },
    { "you", "you and Lisa" },
    { "they", "Lisa and Asali", "the guests", "the children" },
    { "the book", "the phone booth", "the thing" },
    { "the books", "the phone booths", "the things" },
    { "the banana", "the pen" },
    { "ten bananas", "ten pens" },
    { "the mango", "the newspaper", "the gown" },
    { "the mangos", "the newspapers", "the gowns" },
    { "the bread", "the game", "the door" },
    { "the breads", "the games", "the doors" },
    { "the fork", "the page" },
    { "the forks", "the pages" },
    { "that place there" },
    { "this place here" },
    { "that inside" },
    { "playing" }
  };
  private String[][] object_example_translations;
  /**
   * Each pair holds the pronoun shown in the task and the subject prefix joined to the front of
   * the verb stem.
   */
  public static final String[][] subjects= { { "mimi", "nina" }, { "wewe", "una" } };
  private static final int subjectsz= subjects.length;
  private static final String[] subjectnames_de= { "ich", "du" };
  private static final String[] subjectnames_en= { "I", "you" };
  public static final String[] verbs= { "ona", "penda", "tafuta", "leta", "sikia", "chora" };
  private static final int verbsz= verbs.length;

  public static final String[] verb_translations_de= { "sehen", "mögen", "suchen", "holen", "hören", "malen" };
  public static final String[] verb_translations_en= { "see", "like", "search", "fetch", "hear", "draw" };
  /**
   * Positions follow objects shifted by one: "mwa_ni" controls objects[1] and "ku" controls
   * objects[20].
   */
  public static final String[] object_keys= { "mwa_ni", "mwa_u", "mwa_a", "mwa_tu", "mwa_m", "mwa_wa", "kivi_sn", "kivi_pl", "N_sn", "N_pl", "jima_sn", "jima_pl", "mmi_sn", "mmi_pl", "U_sn", "U_pl", "Pa_gen", "Pa_spec", "Pa_ins", "ku" };
  private boolean objects_enabled[] = { true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true };

  public boolean enableObject(String key) {
    return enableDisable(objects_enabled, object_keys, key, true);
  }

  public boolean disableObject(String key) {
    return enableDisable(objects_enabled, object_keys, key, false);
  }

  public int getEnabledObjects() {
    return getEnabled(objects_enabled);
  }

  /**
   * Joins subject prefix, object marker and stem. Subject 0, verb 0, object 7, example 0 gives
   * task "mimi ninaona [kitabu]" and solution "mimi ninakiona", with English info "I, see, the
   * book (ki/vi sn.)". The index stored in tsi is the remapped one, so "I" with "me" is tallied
   * under column 0.
   */
  public void mk_task(int subject, int verb, int object, int object_example, TaskSolutionInfo tsi) {
    assert object > 0;
    // "I" with object "me" becomes the reflexive "ji"
    if (subject == 0 && object == 1)
      object= 0;
    assert object_example < object_examples[object].length;
    String[] sub= subjects[subject];
    String subn= subjectnames[subject];
    String stem= verbs[verb];
    String objectname= objectnames[object];
    String ex= object_examples[object][object_example];
    String task= sub[0] + " " + sub[1] + stem + " [" + ex + "]";
    // "you" with object "you" takes the reflexive "ji" too, but keeps its own example and info
    String solution= sub[0] + " " + sub[1] + objects[subject == 1 && object == 2 ? 0 : object] + stem;
    String info= subn + ", " + verb_translations[verb] + ", " + object_example_translations[object][object_example] + " (" + objectname + ")";
    tsi.assign(task, solution, info, object);
  }

  /**
   * With no object enabled it records a placeholder with objectN -1, which updateTable skips. A
   * new task is drawn only when preshuffle returns false.
   */
  public void shuffle() {
    int enabledObjects= getEnabledObjects();
    if (enabledObjects == 0) {
      ((TaskSolutionInfo) tsi).assign(" - no object enabled, no task - ", "", "", -1);
    } else
    if (!preshuffle()) {
      int subject= nextInt(subjectsz);
      int verb= nextInt(verbsz);
      // The result is treated as a position in objects_enabled, and adding 1 turns it into the
      // matching objects index.
      int object= 1 + nextInt(enabledObjects, objects_enabled);  // skip the reflexive "ji"
      // The example index comes from the chosen row. It stays valid after mk_task remaps object 1
      // to 0 because rows 0 and 1 have equal length, as the constructor asserts.
      mk_task(subject, verb, object, nextInt(object_examples[object].length), (TaskSolutionInfo) tsi);
    }
  }

  /**
   * The object index itself is the column in row 0, so column 0 collects the reflexive "I ...
   * myself" tasks and columns 1-20 the other objects.
   */
  private void updateTable(int[][] table) {
    int objN = ((TaskSolutionInfo) tsi).objectN;
    if (objN >= 0)  // -1 means there is no task
      table[0][objN]++;
  }

  public void right() { super.right(); updateTable(righttable); }
  public void wrong() { super.wrong(); updateTable(wrongtable); }

  /**
   * Prints every combination of subject, verb, enabled object and example, using a local record
   * that leaves the shared tsi untouched.
   */
  public void dump() {
    TaskSolutionInfo tsi= new TaskSolutionInfo();
    for (int sub= 0; sub < subjectsz; sub++)
      for (int verb= 0; verb < verbsz; verb++)
        for (int object = 1; object < objectsz; object++)  // skip the reflexive "ji"
          if (objects_enabled[object - 1])
            for (int object_example = 0; object_example < object_examples[object].length; object_example++) {
              mk_task(sub, verb, object, object_example, tsi);
              System.out.printf("%s\n", tsi.task);
              System.out.printf("%s\n", tsi.solution);
              System.out.printf("%s\n\n", tsi.info);
            }
  }

  /**
   * Any language other than "de" falls back to English; the assertions check that each chosen
   * array matches the size of the data it labels.
   */
  protected void localize(String lang) {
    if (lang.contentEquals("de")) {
      objectnames= objectnames_de;
      object_example_translations= object_example_translations_de;
      subjectnames= subjectnames_de;
      verb_translations= verb_translations_de;
    } else {
      objectnames= objectnames_en;
      object_example_translations= object_example_translations_en;
      subjectnames= subjectnames_en;
      verb_translations= verb_translations_en;
    }
    assert objectnames.length == objectsz;
    assert flat_length(object_example_translations) == flat_length(object_examples);
    assert subjectnames.length == subjectsz;
    assert verb_translations.length == verbsz;
  }
}
