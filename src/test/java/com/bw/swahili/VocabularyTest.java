/*
 * Tests Vocabulary with only the colours wordlist enabled. A task reads as the asked word, then
 * "##", then four choices joined by "#". The shuffle helper checks that shape before each test's
 * own assertions. The tests cover the direction, local versus English translations under the
 * default locale, where right and wrong answers are counted, and the message shown when no
 * wordlist is left.
 */
package com.bw.swahili;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/** The rules of the Vocabulary model, on the colours list alone. */
public class VocabularyTest {
  /**
   * The three lists share one order, so a single index links a Swahili word to its English and
   * German translations.
   */
  private static final List<String> COLOURS = Arrays.asList("nyekundu", "nyeupe", "nyeusi", "kijani", "njano", "bluu");
  private static final List<String> COLOURS_EN = Arrays.asList("red", "white", "black", "green", "yellow", "blue");
  private static final List<String> COLOURS_DE = Arrays.asList("rot", "weiß", "schwarz", "grün", "gelb", "blau");

  @After
  public void english() {
    // The default locale is process-wide and the first test sets it to Germany, so it is reset
    // afterwards to keep other tests in English.
    Locale.setDefault(Locale.US);
  }

  private static Vocabulary coloursOnly() {
    Vocabulary v = new Vocabulary();
    for (String key : Vocabulary.vocabulary_wordlist_keys)
      if (!key.equals("colours"))
        v.disableWordlist(key);
    return v;
  }

  /**
   * Shuffles, checks that the choices are four distinct words of offered with the solution once
   * among them, and returns the index of the asked word in asked.
   */
  private static int shuffle(Vocabulary v, List<String> asked, List<String> offered) {
    v.shuffle();
    // parts[0] is the asked word and parts[1] the "#"-joined choices.
    String[] parts = v.getTask().split("##");
    List<String> choices = Arrays.asList(parts[1].split("#"));
    // A set of size 4 proves there are four choices and that none is repeated.
    assertEquals(4, new HashSet<String>(choices).size());
    assertTrue(choices.toString(), offered.containsAll(choices));
    assertTrue(choices.contains(v.getSolution()));
    int index = asked.indexOf(parts[0]);
    assertTrue(parts[0], index >= 0);
    return index;
  }

  @Test
  public void directionAndLanguageOfAskedAndOfferedWords() {
    // While translations are local, the German default locale makes both the offered words and the
    // list name ("Farben") German.
    Locale.setDefault(Locale.GERMANY);
    Vocabulary v = coloursOnly();
    for (int i = 0; i < 5; i++) {
      int asked = shuffle(v, COLOURS, COLOURS_DE); // direction 0, local translations
      assertEquals(COLOURS_DE.get(asked), v.getSolution());
      assertEquals("Farben", v.getInfo());
    }
    // Switching local off gives English answers and the English list name.
    v.setLocal(false);
    assertEquals(COLOURS_EN.get(shuffle(v, COLOURS, COLOURS_EN)), v.getSolution());
    assertEquals("colours", v.getInfo());
    // Direction 1 reverses the drill: an English word is asked and Swahili words are offered.
    v.setDirection(1);
    assertEquals(COLOURS.get(shuffle(v, COLOURS_EN, COLOURS)), v.getSolution());
  }

  @Test
  public void answersCountInTheirListsColumnAndNoListGivesNoTask() {
    Vocabulary v = coloursOnly();
    v.shuffle();
    v.right();
    v.shuffle();
    v.wrong();
    // The right and the wrong answer both land in column 2 of row 0, whichever colour was drawn.
    assertArrayEquals(new int[] { 0, 0, 1, 0 }, v.getRighttable()[0]);
    assertArrayEquals(new int[] { 0, 0, 1, 0 }, v.getWrongtable()[0]);
    v.disableWordlist("colours");
    // With no list enabled, shuffle leaves a placeholder message as the task instead of a word.
    v.shuffle();
    assertEquals(" - no wordlist enabled, no task - ", v.getTask());
  }
}
