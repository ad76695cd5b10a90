/*
 * Checks the console program and some public calls by capturing what they print into a buffer and
 * comparing it with text written with "\n" line ends. It also checks that ArrayCat counts and
 * indexes only the sub-arrays whose flags are true.
 */
package com.bw.swahili;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.junit.Test;

/** The console program and the models' public calls. */
public class PublicCallsTest {

  /**
   * Swaps System.out for an in-memory stream while run executes and returns the captured text; the
   * finally block puts the previous stream back even if run throws, so later output still reaches
   * the console.
   */
  private static String printed(Runnable run) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer));
    try {
      run.run();
    } finally {
      System.setOut(out);
    }
    return buffer.toString();
  }

  @Test
  public void testCompressorPrintsTheMappings() {
    String expected = "0: 0\n1: 1\n2: 2\n3: 3\n4: 4\n5: 5\n"
        + "\n1:\n0: 0\n1: 2\n2: 3\n3: 4\n4: 5\n"
        + "\n0:\n0: 2\n1: 3\n2: 4\n3: 5\n"
        + "\n2:\n0: 2\n1: 3\n2: 5\n"
        + "\n0:\n0: 3\n1: 5\n"
        + "1\n0\n4\n2\n1\n0\n4\n2\n1\n0\n4\n2\n";
    // Every platform line separator becomes "\n" so the expected text matches on systems that end
    // lines with "\r\n".
    assertEquals(expected, printed(() -> TestCompressor.main(new String[0])).replace(System.lineSeparator(), "\n"));
  }

  @Test
  public void dumpPrintsEveryTaskOfTheEnabledSettings() {
    Locale.setDefault(Locale.US);
    Questions questions = new Questions();
    for (String key : Questions.question_keys)
      if (!key.equals("je"))
        questions.disableQuestion(key);
    // solution and task are swapped in Questions, so the question comes first
    assertEquals("Amelalaje?\n_Amelala_ vizuri.\nHe/she/it sleeps well.\n\n", printed(questions::dump));
  }

  @Test
  public void arrayCatIndexesAcrossTheSelectedArrays() {
    ArrayCat<String> cat = new ArrayCat<String>(new String[][] { { "a", "b" }, { "c", "d", "e" }, { "f" } });
    boolean[] all = { true, true, true };
    assertEquals(6, cat.length(all));
    // With all three arrays selected, index 3 runs past the first array's two entries and lands on
    // index 1 of the second, which is "d".
    assertEquals("d", cat.get(3, all));
    boolean[] lastTwo = { false, true, true };
    assertEquals(4, cat.length(lastTwo));
    // With the first array skipped, counting starts at "c", so 1 gives "d", and 3 runs past the
    // second array's three entries to "f".
    assertEquals("d", cat.get(1, lastTwo));
    assertEquals("f", cat.get(3, lastTwo));
  }
}
