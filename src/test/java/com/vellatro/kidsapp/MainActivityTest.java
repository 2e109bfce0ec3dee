/*
 * Taps each main-menu entry in turn and checks the started screen and its idd extra. The alphabet
 * and poems get none, the word game gets 1 and the picture game gets 2.
 */
package com.vellatro.kidsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each main-menu entry starts its section with the right extras.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryStartsItsSection() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(tap(menu, R.id.alphabet, learning.class).hasExtra("idd"));
        assertFalse(tap(menu, R.id.poems, Poems.class).hasExtra("idd"));
        // getIntExtra's default 0 makes a missing idd fail as well as a wrong one.
        assertEquals(1, tap(menu, R.id.wordgame, LevelsScreen.class).getIntExtra("idd", 0));
        assertEquals(2, tap(menu, R.id.picturegame, LevelsScreen.class).getIntExtra("idd", 0));
    }

    /**
     * getNextStartedActivity takes each intent off the queue, so the next call reads only the next
     * entry's intent.
     */
    private static Intent tap(Activity menu, int entry, Class<? extends Activity> expected) {
        menu.findViewById(entry).performClick();
        return Host.started(menu, expected);
    }
}
