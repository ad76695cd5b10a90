package com.bw.swahili;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/** The rules the drills rest on, one group per model; expected values worked out by hand. */
public class ModelRulesTest {

  @Before
  public void english() {
    Locale.setDefault(Locale.US);
  }

  private static String[] show(SimpleTask task) {
    return new String[] { task.getTask(), task.getSolution(), task.getInfo() };
  }

  @Test
  public void negationForms() {
    Negation n = new Negation();
    Negation.TaskSolutionInfo t = (Negation.TaskSolutionInfo) n.tsi;
    n.mk_task(0, 0, 0, t); // ni, li, la
    assertArrayEquals(new String[] { "ni|li|kula", "si|ku|la", "I | simple past | eat" }, show(n));
    n.mk_task(2, 2, 0, t); // a, na, la: the present turns -a into -i
    assertEquals("hali", n.getSolution().replace("|", ""));
    n.mk_task(3, 3, 2, t); // tu, ta, to-ka: no ku before a verb of two syllables
    assertEquals("tu|ta|toka hatu|ta|toka", n.getTask() + " " + n.getSolution());
    n.mk_task(0, 2, 3, t); // ni, na, wa: the copula
    assertEquals("||ni ||si", n.getTask() + " " + n.getSolution());
    n.mk_task(1, 4, 0, t); // u, e, la: subjunctive
    assertEquals("u||le u|si|le", n.getTask() + " " + n.getSolution());
    n.mk_task(3, 8, 0, t); // tu, hu, la: habitual
    assertEquals("[we] |hu|la huwa hatu||li", n.getTask() + " " + n.getSolution());
    n.mk_task(0, 9, 0, t); // infinitive
    assertEquals("||kula ||kutokula", n.getTask() + " " + n.getSolution());
    n.mk_task(12, 0, 0, t); // u of m/mi sn., li, la: the class prefix, not the one of "you"
    assertEquals("hau|ku|la", n.getSolution());
  }

  @Test
  public void numbersWording() {
    Numbers n = new Numbers();
    Numbers.TaskSolutionInfo t = (Numbers.TaskSolutionInfo) n.tsi;
    n.mk_task(1, 2, 0, 0, 0, 0, false, t);
    assertEquals("21 ishirini na moja", n.getTask() + " " + n.getSolution());
    n.mk_task(5, 4, 3, 2, 0, 0, false, t);
    assertEquals("elfu mbili mia tatu arobaini na tano", n.getSolution());
    n.mk_task(2, 0, 0, 0, 0, 6, false, t); // two books: plural noun, class prefix
    assertArrayEquals(new String[] { "vitabu 2", "vitabu viwili", "books, ki/vi pl." }, show(n));
    n.mk_task(2, 0, 0, 0, 0, 8, false, t); // N class: no prefix
    assertEquals("nyumba mbili", n.getSolution());
    n.mk_task(1, 0, 0, 0, 0, 2, true, t); // ordinal
    assertEquals("mtoto 1. mtoto wa kwanza", n.getTask() + " " + n.getSolution());
  }

  @Test
  public void timeInSwahiliHours() {
    Time time = new Time();
    String[] expected = { "7:45 saa mbili kasoro robo", "20:30 saa mbili na nusu usiku",
        "5:10 saa kumi na moja na dakika kumi asubuhi", "6:45 saa moja kasoro robo" };
    int[][] drawn = { { 7, 9 }, { 20, 6 }, { 5, 2 }, { 6, 9 } };
    for (int i = 0; i < drawn.length; i++) {
      time.rnd = new Script(0, drawn[i][0], drawn[i][1]);
      time.shuffle();
      assertEquals(expected[i], time.getTask() + " " + time.getSolution());
    }
    // only quarters: the hour stays 7
    time.disableTimeCategory("hours");
    time.disableTimeCategory("others");
    time.rnd = new Script(0, 3);
    time.shuffle();
    assertEquals("7:45", time.getTask());
    time.disableTimeCategory("quarters");
    time.shuffle();
    assertEquals(" - no time category enabled, no task - ", time.getTask());
  }

  @Test
  public void possessiveConcord() {
    Possessive p = new Possessive();
    Possessive.TaskSolutionInfo t = (Possessive.TaskSolutionInfo) p.tsi;
    p.mk_task(4, 0, 0, 0, t);
    assertArrayEquals(new String[] { "kitabu [mimi]", "kitabu changu", "book (ki/vi sn.), I" }, show(p));
    p.mk_task(7, 1, 2, 2, t);
    assertEquals("hela [Asali] hela zake", p.getTask() + " " + p.getSolution());
    p.mk_task(0, 1, 0, 0, t); // the example noun and its translation agree
    assertEquals("wewe [mimi] you (m/wa sn.), I", p.getTask() + " " + p.getInfo());
  }

  @Test
  public void lokativLocationAndFuture() {
    Lokativ l = new Lokativ();
    Lokativ.TaskSolutionInfo t = (Lokativ.TaskSolutionInfo) l.tsi;
    l.mk_task(0, 0, 0, 0, 0, t);
    assertEquals("Sasa mimi [-] wapi? Sasa mimi niko wapi?", l.getTask() + " " + l.getSolution());
    l.mk_task(6, 0, 1, 0, 0, t);
    assertEquals("Sasa kitabu kipo hapa hapa.", l.getSolution());
    l.mk_task(0, 0, 2, 1, 1, t);
    assertEquals("Kesho mimi [-] nyumbani. Kesho mimi nitakuwa nyumbani.", l.getTask() + " " + l.getSolution());
    l.right();
    // future answers share the row after the locations
    assertEquals(1, l.getRighttable()[3][0]);
  }

  @Test
  public void objectinfixInfixAndReflexive() {
    Objectinfix o = new Objectinfix();
    Objectinfix.TaskSolutionInfo t = (Objectinfix.TaskSolutionInfo) o.tsi;
    o.mk_task(0, 0, 3, 1, t);
    assertArrayEquals(new String[] { "mimi ninaona [dereva]", "mimi ninamona", "I, see, the driver (her/him)" }, show(o));
    o.mk_task(0, 1, 1, 0, t); // I and me: reflexive ji
    assertEquals("mimi ninapenda [mimi] mimi ninajipenda", o.getTask() + " " + o.getSolution());
    o.mk_task(1, 0, 1, 0, t);
    assertEquals("wewe unaniona", o.getSolution());
    o.mk_task(1, 1, 2, 0, t); // you and you: reflexive ji too
    assertEquals("wewe unapenda [wewe] wewe unajipenda", o.getTask() + " " + o.getSolution());
  }

  @Test
  public void failedTasksComeBackUntilRightTwice() {
    Numbers n = new Numbers();
    Numbers.TaskSolutionInfo t = (Numbers.TaskSolutionInfo) n.tsi;
    n.mk_task(1, 2, 0, 0, 0, 0, false, t); // 21: column 10-99
    n.wrong();
    n.mk_task(5, 0, 0, 0, 0, 0, false, t); // 5: column 0-9
    n.right();
    // right, wrong, right, right: 21 comes back each time, counted in its own column
    boolean[] answers = { true, false, true, true };
    for (boolean answer : answers) {
      n.rnd = new Script(4, 0);
      n.shuffle();
      assertEquals("21", n.getTask());
      if (answer)
        n.right();
      else
        n.wrong();
    }
    assertArrayEquals(new int[] { 0, 0, 1, 3, 0, 0 }, n.getRighttable()[0]);
    assertArrayEquals(new int[] { 0, 0, 0, 2, 0, 0 }, n.getWrongtable()[0]);
    // nothing is stored any more: every draw is fresh
    n.rnd = new Script(4, 9);
    n.disableNumberCategory("ord");
    n.disableNumberCategory("nouns");
    n.disableNumberCategory("10");
    n.disableNumberCategory("100");
    n.disableNumberCategory("1000");
    n.shuffle();
    assertEquals("9", n.getTask());
  }
}
