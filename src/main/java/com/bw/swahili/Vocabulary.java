package com.bw.swahili;

/**
 * Drill that asks a word of the enabled word lists and offers a few choices, the right one among
 * them. Direction 0 asks the Swahili word and offers translations, direction 1 the other way.
 */
public class Vocabulary extends SimpleTask {

  private static final int CHOICES = 4;

  public static final String[] vocabulary_wordlist_keys = { "family", "food", "colours", "travel" };
  private boolean[] wordlists_enabled = { true, true, true, true };

  private static final String[] wordlistnames_en = { "family", "food", "colours", "travel" };
  private static final String[] wordlistnames_de = { "Familie", "Essen", "Farben", "Reise" };

  /**
   * One row per word list, in the order of vocabulary_wordlist_keys; the translation tables
   * mirror these rows word for word.
   */
  public static final String[][] words = {
    { "mama", "baba", "kaka", "dada", "mtoto", "rafiki" },
    { "maji", "chai", "mkate", "ndizi", "nyama", "wali" },
    { "nyekundu", "nyeupe", "nyeusi", "kijani", "njano", "bluu" },
    { "basi", "gari", "hoteli", "posta", "nyumba", "mji" }
  };
  private static final String[][] words_en = {
    { "mother", "father", "brother", "sister", "child", "friend" },
    { "water", "tea", "bread", "banana", "meat", "rice" },
    { "red", "white", "black", "green", "yellow", "blue" },
    { "bus", "car", "hotel", "post office", "house", "city" }
  };
  private static final String[][] words_de = {
    { "Mutter", "Vater", "Bruder", "Schwester", "Kind", "Freund" },
    { "Wasser", "Tee", "Brot", "Banane", "Fleisch", "Reis" },
    { "rot", "weiß", "schwarz", "grün", "gelb", "blau" },
    { "Bus", "Auto", "Hotel", "Post", "Haus", "Stadt" }
  };

  // Set by localize, which runs in SimpleTask's constructor: no initialisers here.
  private String[][] words_local;
  private String[] wordlistnames_local;

  private int direction = 0;
  private boolean local = true;

  public Vocabulary() {
    super(wordlistnames_en, new String[] {""});
    tsi = new TaskSolutionInfo();
    assert keysUniqueAndSizeOfEnabled(vocabulary_wordlist_keys, wordlists_enabled);
    assert flat_length(words) == flat_length(words_en) && flat_length(words) == flat_length(words_de);
  }

  public boolean enableWordlist(String key) {
    return enableDisable(wordlists_enabled, vocabulary_wordlist_keys, key, true);
  }

  public boolean disableWordlist(String key) {
    return enableDisable(wordlists_enabled, vocabulary_wordlist_keys, key, false);
  }

  public int getEnabledWordlists() {
    return getEnabled(wordlists_enabled);
  }

  /**
   * 0 asks a Swahili word and offers translations, 1 asks a translation and offers Swahili words.
   */
  public void setDirection(int direction) {
    this.direction = direction;
  }

  /**
   * true gives translations in the language localize chose, false gives English.
   */
  public void setLocal(boolean local) {
    this.local = local;
  }

  @Override
  protected void localize(String language) {
    // Any language other than "de" falls back to English.
    if (language.contentEquals("de")) {
      words_local = words_de;
      wordlistnames_local = wordlistnames_de;
    } else {
      words_local = words_en;
      wordlistnames_local = wordlistnames_en;
    }
  }

  /**
   * The task is the asked word, "##", then the choices joined with "#"; the solution is the right
   * choice and the info names its word list.
   */
  @Override
  public void shuffle() {
    if (getEnabledWordlists() == 0) {
      ((TaskSolutionInfo) tsi).assign(" - no wordlist enabled, no task - ", "", "", -1, -1);
    } else
      if (!preshuffle()) {
        String[][] translations = local ? words_local : words_en;
        ArrayCat<String> asked = new ArrayCat<String>(direction == 0 ? words : translations);
        ArrayCat<String> offered = new ArrayCat<String>(direction == 0 ? translations : words);

        int M = asked.length(wordlists_enabled);
        int[] drawn = RndUtil.drawNfromM(Math.min(CHOICES, M), M);
        int pick = drawn[nextInt(drawn.length)];

        String task = asked.get(pick, wordlists_enabled) + "#";
        for (int i : drawn)
          task += "#" + offered.get(i, wordlists_enabled);

        // Walks the enabled lists to find the list and the word behind the flat index.
        int list = 0, word = pick;
        while (!wordlists_enabled[list] || word >= words[list].length) {
          if (wordlists_enabled[list])
            word -= words[list].length;
          list++;
        }
        ((TaskSolutionInfo) tsi).assign(task, offered.get(pick, wordlists_enabled),
            (local ? wordlistnames_local : wordlistnames_en)[list], list, word);
      }
  }

  class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
    int list = -1;
    int word = -1;

    public void assign(String task, String solution, String info, int list, int word) {
      super.assign(task, solution, info);
      this.list = list;
      this.word = word;
    }

    @Override
    public boolean contentEquals(SimpleTask.TaskSolutionInfo other) {
      return super.contentEquals(other) && list == ((TaskSolutionInfo) other).list && word == ((TaskSolutionInfo) other).word;
    }

    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  private void updateTable(int[][] table) {
    // -1 marks the no-wordlist placeholder, which is not counted.
    int list = ((TaskSolutionInfo) tsi).list;
    if (list >= 0)
      table[0][list]++;
  }

  public void right() {
    super.right();
    updateTable(righttable);
  }

  public void wrong() {
    super.wrong();
    updateTable(wrongtable);
  }
}
