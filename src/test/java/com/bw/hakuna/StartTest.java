/*
 * Launches MainActivity once and checks that the drawer lists exactly the eight drill titles in
 * order, that Negation is the drill shown at start, and that the first task drawn is a Negation
 * form with its bars shown.
 */
package com.bw.hakuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/** The start: Robolectric launches MainActivity as a phone would. */
public class StartTest extends AppTest {

    @Test
    public void opensOnNegationWithTheEightDrillsInTheDrawer() {
        start();
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        String[] titles = { "Negation", "Numbers", "Time", "Possessive", "Questions", "Vocabulary",
                "Lokativ", "Objectinfix" };
        // Comparing the count first means the loop below can't pass while extra rows follow the
        // eight titles.
        assertEquals(titles.length, drawer.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], drawer.getAdapter().getItem(i));
        assertEquals("Negation", activity.getSupportActionBar().getTitle());

        click(R.id.button);
        // subject|tempus|verb with the bars shown, e.g. "ni|li|kula" or "[we] |hu|la"
        assertTrue(text(R.id.task), text(R.id.task).matches("(\\[.*\\] )?[a-z]*\\|[a-z]*\\|[a-z]+( na)?"));
    }
}
