package com.bw.swahili;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the Questions model. The task holds the marked sentence and the solution the
 * question, since TaskSolutionInfo.assign takes its first two arguments swapped.
 */
public class QuestionsTest {
  private Questions questions;
  private Questions.TaskSolutionInfo tsi;

  @Before
  public void setUp() {
    Locale.setDefault(Locale.US);
    questions = new Questions();
    tsi = (Questions.TaskSolutionInfo) questions.tsi;
  }

  private String ask(int sentence, int qpos) {
    questions.mk_task(Questions.sentences[sentence], sentence, qpos, tsi);
    return questions.getTask() + " -> " + questions.getSolution();
  }

  @Test
  public void plainWordIsAsked() {
    assertEquals("Bwana Odongo anakaa _Dar_. -> Bwana Odongo anakaa wapi?", ask(2, 2));
    assertEquals("Mr. Odongo lives in Dar.", questions.getInfo());
    // the translations keep the sentences' numbers
    ask(12, 0);
    assertEquals("Lisa buys two pens.", questions.getInfo());
    ask(23, 0);
    assertEquals("Five bananas cost 6000 shillings.", questions.getInfo());
  }

  @Test
  public void maskedEntriesDroppedAndRangeMarked() {
    // KOWAPI takes the class prefix; the place entries masked with KOWAPI leave the question
    assertEquals("Dereva _yupo mbele ya basi_. -> Dereva yuko wapi?", ask(4, 1));
    // NGAPI takes the class prefix
    assertEquals("Lisa anasalimia watu _watatu_. -> Lisa anasalimia watu wangapi?", ask(10, 4));
  }

  @Test
  public void hashJoinsEntries() {
    // "ana#" joins the asked verb, so the mark opens before it
    assertEquals("Lisa _anasalimia watu watatu_. -> Lisa anafanya nini?", ask(10, 2));
    // "#," joins the previous entry
    assertEquals("Lisa na Asali wanapenda sambusa, _kwa hiyo_ wanakula sambusa nne. -> "
        + "Kwa nini wanakula sambusa nne?", ask(9, 4));
    // "#," joins the previous entry in the question too
    assertEquals("Lisa na Asali wanapenda _sambusa_, kwa hiyo wanakula sambusa nne. -> "
        + "Lisa na Asali wanapenda nini,?", ask(9, 2));
  }

  @Test
  public void jeIsAppendedToItsEntry() {
    assertEquals("_Amelala_ vizuri. -> Amelalaje?", ask(1, 0));
  }

  @Test
  public void onlyRowsWithAnEnabledWordAreAsked() {
    for (String key : Questions.question_keys)
      if (!key.equals("je"))
        questions.disableQuestion(key);
    for (int i = 0; i < 5; i++) {
      questions.shuffle();
      assertEquals("_Amelala_ vizuri.", questions.getTask());
    }
    questions.disableQuestion("je");
    questions.shuffle();
    assertEquals(" - no question enabled, no task - ", questions.getTask());
  }
}
