/*
 * Generates drills that turn a number into Swahili words, optionally with a noun and optionally as
 * an ordinal. shuffle draws digits and a noun according to the enabled categories. mk_task writes
 * the task, solution and info into the shared tsi, and right/wrong tally that tsi into
 * per-category columns. localize must run before mk_task, because mk_task reads nounnames and
 * classnames, which stay null until localize sets them. dump prints the range 0-10 with every
 * noun, first plain and then as ordinals.
 */
package com.bw.swahili;

public class Numbers extends SimpleTask {

  /**
   * Digit words indexed by value 0-9; mk_task also uses them for the multiplier after "laki",
   * "elfu" and "mia".
   */
  public static final String nrs1[] = {
      "sifuri", "moja", "mbili", "tatu", "nne", "tano", "sita", "saba", "nane", "tisa"
  };
  /**
   * Index k stands for (k+1)*10, so mk_task looks up zehners - 1; 30 gives index 2, "thelathini".
   */
  public static final String nrs10[] = {
      "kumi", "ishirini", "thelathini", "arobaini", "hamsini",
      "sitini", "sabini", "themanini", "tisini"
  };
  // singular and plural form of each noun, index 0 and 1 mean "no noun"
  public static final String nouns[] = {
      "", "", 
      "mtoto", "watoto", 
      "rafiki", "marafiki", 
      "kitabu", "vitabu", 
      "nyumba", "nyumba",
      "yai", "mayai", 
      "mkate", "mikate", 
      "uma", "nyuma", 
      "mahali", "mahali", 
      "kucheka", "kucheka"
  };
  /**
   * 20 entries, ten singular/plural pairs; singular forms sit at even indices, which shuffle
   * relies on when it draws a noun.
   */
  private static final int nounsz= nouns.length;
  /**
   * Parallel to nouns, index for index, so the noun index stored after pluralisation picks the
   * matching translation.
   */
  private static final String nounnames_de[] = {
    "-", "-", 
    "Kind", "Kinder", 
    "Freund", "Freunde", 
    "Buch", "Bücher", 
    "Haus", "Häuser", 
    "Ei", "Eier", 
    "Brot", "Brote", 
    "Gabel", "Gabeln", 
    "Ort", "Orte", 
    "Freude", "Freuden"
  };
  private static final String nounnames_en[] = {
    "-", "-", 
    "child", "children", 
    "friend", "friends", 
    "book", "books", 
    "house", "houses", 
    "egg", "eggs", 
    "bread", "breads", 
    "fork", "forks", 
    "place", "places", 
    "joy", "joys"
  };
  /**
   * Number-agreement prefixes parallel to nouns; "N" marks a class whose numbers take no prefix,
   * and mk_task tests for it by content.
   */
  public static final String nounprefixes[] = {
      "", "", 
      "m", "wa", "m", "wa", "ki", "vi", 
      "", "N", 
      "", "ma", "m", "mi", 
      "m", "N", "pa", "pa", "ku", "ku" 
  };
  /**
   * Parallel to nouns; each entry plus "a" forms the connector before an ordinal, so index 2 gives
   * "mtoto wa kwanza".
   */
  public static final String ordnounprefixes[] = {
      "", "", 
      "w", "w", "w", "w", "ch", "vy", 
      "y", "z", "l", "y", "w", "y", 
      "w", "z", "kw", "p", "kw", "kw" 
  };
  public static final String nouncheat[] = { "", "m/wa", "-/ma (watu)", "ki/vi", "N", "-/ma", "m/mi", "U", "Pa", "ku" };
  /**
   * Class labels parallel to nouns, appended after the noun translation in the task info.
   */
  private static final String classnames_de[] = {
    "-", "-", 
    "m/wa Sn.", "m/wa Pl.", 
    "-/ma Sn. (Mensch)", "-/ma Pl. (Mensch)", 
    "ki/vi Sn.", "ki/vi Pl.",
    "N Sn.", "N Pl.", 
    "-/ma Sn.", "-/ma Pl.", 
    "m/mi Sn.", "m/mi Pl.", 
    "U Sn.", "U Pl.", 
    "Pa Sn.", "Pa Pl.", 
    "ku Sn.", "ku Pl." 
  };
  private static final String classnames_en[] = {
    "-", "-", 
    "m/wa sn.", "m/wa pl.", 
    "-/ma sn. (human)", "-/ma pl. (human)", 
    "ki/vi sn.", "ki/vi pl.",
    "N sn.", "N pl.", 
    "-/ma sn.", "-/ma pl.", 
    "m/mi sn.", "m/mi pl.", 
    "U sn.", "U pl.", 
    "Pa sn.", "Pa pl.", 
    "ku sn.", "ku pl." 
  };
  /**
   * Keys for enable/disable; their positions match number_categories_enabled and the
   * NUMBER_CATEGORY_* indices below, which is also the column order updateTable uses.
   */
  public static final String number_category_keys[] = { "ord", "nouns", "1", "10", "100", "1000" };
  private boolean number_categories_enabled[] = { true, true, true, true, true, true };
  private static final int NUMBER_CATEGORY_ORDINAL= 0;
  private static final int NUMBER_CATEGORY_1_WITH_NOUN= 1;
  private static final int NUMBER_CATEGORY_1= 2;
  private static final int NUMBER_CATEGORY_10= 3;
  private static final int NUMBER_CATEGORY_100= 4;
  private static final int NUMBER_CATEGORY_1000= 5;
  private String nounnames[];
  private String classnames[];

  public boolean enableNumberCategory(String key) {
    return enableDisable(number_categories_enabled, number_category_keys, key, true);
  }

  public boolean disableNumberCategory(String key) {
    return enableDisable(number_categories_enabled, number_category_keys, key, false);
  }

  public int getEnabledNumberCategories() {
    return getEnabled(number_categories_enabled);
  }

  // true if category i is the only enabled one
  private boolean only_enabled(int i) {
    assert i >= 0; assert i < number_categories_enabled.length;
    // Each clause after the first fails when some other category is on; with only 10 and 100
    // enabled, only_enabled(NUMBER_CATEGORY_10) is false because the 100 clause trips.
    return number_categories_enabled[i] &&
      !(i != NUMBER_CATEGORY_ORDINAL && number_categories_enabled[NUMBER_CATEGORY_ORDINAL]) &&
      !(i != NUMBER_CATEGORY_1_WITH_NOUN && number_categories_enabled[NUMBER_CATEGORY_1_WITH_NOUN]) &&
      !(i != NUMBER_CATEGORY_1 && number_categories_enabled[NUMBER_CATEGORY_1]) &&
      !(i != NUMBER_CATEGORY_10 && number_categories_enabled[NUMBER_CATEGORY_10]) &&
      !(i != NUMBER_CATEGORY_100 && number_categories_enabled[NUMBER_CATEGORY_100]) &&
      !(i != NUMBER_CATEGORY_1000 && number_categories_enabled[NUMBER_CATEGORY_1000]);
  }

  /**
   * Passes the six category labels, in NUMBER_CATEGORY_* order, to the base class and installs
   * this file's TaskSolutionInfo as tsi, which shuffle, updateTable and right/wrong cast back to
   * this type.
   */
  public Numbers() {
    super(new String[] { "ordinal", "0-9 with noun", "0-9", "10-99", "100-999", "1000-" }, new String[] {""});
    tsi = new TaskSolutionInfo();
    assert keysUniqueAndSizeOfEnabled(number_category_keys, number_categories_enabled);
  }

  /**
   * Adds the number, the noun index after pluralisation and the ordinal flag to the base record;
   * nr and nounN are -1 when there is no task, which updateTable checks.
   */
  class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
    public int nr= -1;
    public int nounN= -1;
    public boolean ord= false;
    public TaskSolutionInfo(String t, String s, String i, int n, int noun, boolean ord) {
      assign(t, s, i, n, noun, ord);
    }
    public TaskSolutionInfo() { }  // the member initializers above provide the defaults
    public void assign(String t, String s, String i, int n, int noun, boolean ord) {
      super.assign(t, s, i);
      this.nr= n;
      this.nounN= noun;
      this.ord= ord;
    }
    /**
     * Casts t to this subclass, so comparing against a plain base record throws
     * ClassCastException.
     */
    public boolean contentEquals(SimpleTask.TaskSolutionInfo t) {
      return super.contentEquals(t) && nr == ((TaskSolutionInfo) t).nr && nounN == ((TaskSolutionInfo) t).nounN &&
        ord == ((TaskSolutionInfo) t).ord;
    }
    public Object clone() throws CloneNotSupportedException {
      // nr, nounN and ord are copied by super.clone()
      return super.clone();
    }
  }

  /**
   * Spells the number from the highest place down, then puts a noun in front if one applies.
   * Example 23: zehners 2 gives "ishirini ", 23 ends in 3 so "na " follows, then "tatu".
   */
  public void mk_task(int einers, int zehners, int hunderts, int thousands, int lakhs, int noun, boolean ordinal, TaskSolutionInfo tsi) {
    int nr= 100000 * lakhs + thousands * 1000 + hunderts * 100 + zehners * 10 + einers;
    String task= "" + nr;
    String loesung= "";
    if (nr == 0)
      loesung= nrs1[0];
    else {
      if (lakhs > 0)
        loesung= "laki " + nrs1[lakhs] + " ";
      if (thousands > 0)
        loesung += "elfu " + nrs1[thousands] + " ";
      if (hunderts > 0)
        loesung += "mia " + nrs1[hunderts] + " ";
      if (zehners > 0)
        loesung += nrs10[zehners - 1] + " ";
      // "na" joins the units to anything above 9, and only when the units digit is nonzero.
      if (nr > 9 && nr % 10 > 0)
        loesung += "na ";
      // For exactly 2 the whole string is replaced, so the noun and ordinal steps below see just
      // "mbili".
      if (einers > 0)
        if (nr == 2)
          loesung= "mbili";
        else
          loesung += nrs1[einers];
    }
    // Only 0-10 can carry a noun; 10 still does, since the test is strictly greater.
    if (nr > 10)
      noun= 0;  // no noun for larger numbers
    if (noun > 0) {
      // noun arrives as a singular (even) index; any count but 1, including 0, moves it to the
      // plural entry right after it.
      if (nr != 1)
        noun++;  // plural form
      // Non-ordinal rules: 2 becomes prefix plus "wili" unless the class is N (noun 2 gives
      // "watoto wawili"). Counts 1-5 and 8 get the agreement prefix, or none for N (noun 8 with 2
      // gives "nyumba mbili"). Other counts, such as 0 or 6, follow the noun bare.
      if (noun > 1) {
        task= nouns[noun] + " " + task;
        // Ordinals swap 1 and 2 for "kwanza" and "pili" and keep the cardinal word otherwise; noun
        // 2 with nr 3 gives task "watoto 3." and solution "watoto wa tatu".
        if (ordinal) {
          task += ".";
          String prefix= nouns[noun] + " " + ordnounprefixes[noun] + "a ";
          if (nr == 1)
            loesung= "kwanza";
          else
            if (nr == 2)
              loesung= "pili";
          loesung= prefix + loesung;
        } else
          if (nr == 2 && !nounprefixes[noun].contentEquals("N"))
            loesung= nouns[noun] + " " + nounprefixes[noun] + "wili";
          else
            if (nr > 0 && nr <= 5 || nr == 8)
              loesung= nouns[noun] + " " + (nounprefixes[noun].contentEquals("N") ? "" : nounprefixes[noun]) + loesung;
            else
              loesung= nouns[noun] + " " + loesung;
      }
    }
    // meta information:
    tsi.assign(task, loesung, nounnames[noun] + ", " + classnames[noun], nr, noun, ordinal);
  }

  /**
   * With no category enabled it records a placeholder whose nr and nounN are -1, so updateTable
   * skips it. A new task is drawn here only when preshuffle returns false.
   */
  public void shuffle() {
    if (getEnabledNumberCategories() == 0) {
      ((TaskSolutionInfo) tsi).assign(" - no number category enabled, no task - ", "", "", -1, -1, false);
    } else
      if (!preshuffle()) {
        // Units are drawn only for categories that need them; with only 10-99 enabled, einers
        // stays 0 and results are whole tens like 40.
        int einers= 0;
        if (number_categories_enabled[NUMBER_CATEGORY_1] || number_categories_enabled[NUMBER_CATEGORY_ORDINAL] || number_categories_enabled[NUMBER_CATEGORY_1_WITH_NOUN])
          einers= nextInt(10);
        int zehners= 0;
        // A place is forced when its category is the only one enabled, otherwise added with chance
        // 1/2 for tens, 1/3 for hundreds and 1/4 for thousands.
        if (number_categories_enabled[NUMBER_CATEGORY_10] && (only_enabled(NUMBER_CATEGORY_10) || nextInt(2) == 0))
          zehners= nextInt(9) + 1;
        int hunderts= 0;
        if (number_categories_enabled[NUMBER_CATEGORY_100] && (only_enabled(NUMBER_CATEGORY_100) || nextInt(3) == 0))
          hunderts= nextInt(9) + 1;
        int thousands= 0, lakhs= 0;
        if (number_categories_enabled[NUMBER_CATEGORY_1000] && (only_enabled(NUMBER_CATEGORY_1000) || nextInt(4) == 0)) {
          // A lakh appears in one draw of ten; with it thousands is 0-2, without it 1-2, so this
          // part spans 1000-2999 or 100000-102999 before lower places are added.
          lakhs= nextInt(10) == 0 ? 1 : 0;
          thousands = lakhs == 1 ? nextInt(3) : nextInt(2) + 1;
        }
        boolean ordinal= false;
        int noun= 0;
        if (number_categories_enabled[NUMBER_CATEGORY_1_WITH_NOUN] || number_categories_enabled[NUMBER_CATEGORY_ORDINAL]) {
          // Without the plain 0-9 category a noun is forced: (20-2)/2 = 9 choices give even
          // indices 2-18. Otherwise two thirds of draws pick an even index 0-18, where 0 means no
          // noun.
          if (!number_categories_enabled[NUMBER_CATEGORY_1])
            noun= 2 + 2 * nextInt((nounsz - 2) / 2);
          else
            noun= nextInt(3) > 0 ? 2 * nextInt(nounsz / 2) : 0;
          // Ordinal is considered only when a noun was picked; mk_task still drops the noun, and
          // so the noun column, if the number exceeds 10.
          if (noun > 1)  // a noun was chosen
            ordinal= number_categories_enabled[NUMBER_CATEGORY_ORDINAL] && (only_enabled(NUMBER_CATEGORY_ORDINAL) || nextInt(2) == 0);
        }
        mk_task(einers, zehners, hunderts, thousands, lakhs, noun, ordinal, (TaskSolutionInfo) tsi);
      }
  }

  /**
   * Adds one in row 0 of table, in the column of the current task: tasks with a noun count as
   * ordinal or noun tasks, the rest by magnitude, so nr 250 with noun 0 lands in
   * NUMBER_CATEGORY_100.
   */
  private void updateTable(int table[][]) {
    int n= ((TaskSolutionInfo) tsi).nr;
    int noun= ((TaskSolutionInfo) tsi).nounN;
    boolean ordinal= ((TaskSolutionInfo) tsi).ord;
    assert n >= 0 && noun >= 0 || n < 0 && noun < 0;
    if (n >= 0 && noun >= 0) {
      // Columns follow NUMBER_CATEGORY_* order. 10 without a noun lands in NUMBER_CATEGORY_10.
      if (noun > 0)  // then it's not just a number
        table[0][ordinal ? NUMBER_CATEGORY_ORDINAL : NUMBER_CATEGORY_1_WITH_NOUN]++;
      else
        if (n < 10)
          table[0][NUMBER_CATEGORY_1]++;
        else
          if (10 <= n && n < 100)
            table[0][NUMBER_CATEGORY_10]++;
          else
            if (100 <= n && n < 1000)
              table[0][NUMBER_CATEGORY_100]++;
            else
              table[0][NUMBER_CATEGORY_1000]++;
    }  // otherwise there is no task
  }

  /**
   * Each updates the base tally first, then the per-category table of the same outcome.
   */
  public void right() { super.right(); updateTable(righttable); }
  public void wrong() { super.wrong(); updateTable(wrongtable); }

  public void dump_task(TaskSolutionInfo tsi) {
    System.out.printf("%s\n", tsi.task);
    System.out.printf("%s\n", tsi.solution);
    System.out.printf("%s\n\n", tsi.info);
  }

  /**
   * nr%10 and nr/10 split 0-10 into einers and zehners; noun steps over singular indices 2-18, and
   * mk_task turns counts other than 1 into plurals.
   */
  public void dump(boolean ordinal) {
    TaskSolutionInfo tsi= new TaskSolutionInfo();
    for (int nr= 0; nr <= 10; nr++) {
      for (int noun= 2; noun < nouns.length; noun += 2) {
        mk_task(nr % 10, nr / 10, 0, 0, 0, noun, ordinal, tsi);
        dump_task(tsi);
      }
    }
  }

  public void dump() {
    dump(false);
    dump(true);
  }

  /**
   * Any language other than "de" falls back to English.
   */
  protected void localize(String lang) {
    if (lang.contentEquals("de")) {
      nounnames= nounnames_de;
      classnames= classnames_de;
    } else {
      nounnames= nounnames_en;
      classnames= classnames_en;
    }
  }
}
