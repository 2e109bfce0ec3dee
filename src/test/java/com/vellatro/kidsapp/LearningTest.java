/*
 * Opens the alphabet screen from the main menu with every sound playable. It then checks each
 * card's letter image, object image and sound as the arrows move through the 26 letters. It also
 * checks the play and stop toggle and what closing and pausing do to the players.
 */
package com.vellatro.kidsapp;

import static com.vellatro.kidsapp.Host.image;
import static com.vellatro.kidsapp.Host.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PREPARED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The alphabet, opened from the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /**
     * Rebuilt from the menu's intent before each test, starting on the A card.
     */
    learning screen;

    @Before
    public void openFromMainMenu() {
        Host.letMediaPlay();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.alphabet).performClick();
        screen = Host.follow(menu, learning.class);
    }

    /**
     * A card matches when both images come from the given drawables and alphasound is playing the
     * given raw clip. Host.state fails if the player holds another clip.
     */
    private void assertCard(int letter, int object, int sound) {
        assertEquals(letter, image(screen.imageView));
        assertEquals(object, image(screen.imagviewsmall));
        assertEquals(STARTED, state(screen, screen.alphasound, sound));
    }

    @Test
    public void walksFromAToZAndBackWithEndButtonsDisabled() {
        assertCard(R.drawable.aa, R.drawable.apple, R.raw.aforapple);
        // The background music, thebackground, plays from the start.
        assertEquals(STARTED, state(screen, screen.thebackground, R.raw.happykidstwo));

        screen.btnfarward.performClick();
        assertCard(R.drawable.bb, R.drawable.bat, R.raw.bforbat);
        assertTrue(screen.btnback.isEnabled());

        screen.btnback.performClick();
        assertCard(R.drawable.aa, R.drawable.apple, R.raw.aforapple);
        // Back is disabled on the first card.
        assertFalse(screen.btnback.isEnabled());

        // Twenty-five forward taps from A reach Z, the 26th card, and forward stays enabled before
        // each of them.
        for (int card = 1; card < 26; card++) {
            assertTrue(screen.btnfarward.isEnabled());
            screen.btnfarward.performClick();
        }
        assertCard(R.drawable.zz, R.drawable.zebra, R.raw.zforzebra);
        assertFalse(screen.btnfarward.isEnabled());

        // At Z a forward tap changes nothing, and the Z card stays.
        screen.btnfarward.performClick();
        assertCard(R.drawable.zz, R.drawable.zebra, R.raw.zforzebra);

        screen.btnback.performClick();
        assertCard(R.drawable.yy, R.drawable.yellow, R.raw.yforyellow);
        assertTrue(screen.btnfarward.isEnabled());
    }

    @Test
    public void stoppedStateCarriesToTheNextCardUntilPlay() {
        // Stop pauses the letter sound and swaps the stop icon for the play icon.
        screen.btnstop.performClick();
        assertEquals(PAUSED, state(screen, screen.alphasound, R.raw.aforapple));
        assertEquals(View.VISIBLE, screen.btnplay.getVisibility());
        assertEquals(View.INVISIBLE, screen.btnstop.getVisibility());

        screen.btnfarward.performClick();
        // While stopped, the next card's sound is loaded but not started.
        assertEquals(PREPARED, state(screen, screen.alphasound, R.raw.bforbat));

        // Play starts the current card's sound and shows the stop icon again.
        screen.btnplay.performClick();
        assertEquals(STARTED, state(screen, screen.alphasound, R.raw.bforbat));
        assertEquals(View.VISIBLE, screen.btnstop.getVisibility());
    }

    @Test
    public void closeLeavesAndPauseReleasesTheMusic() {
        // Close plays the bubble2 sound on ring3 and finishes the screen.
        screen.btncross.performClick();
        assertEquals(STARTED, state(screen, screen.ring3, R.raw.bubble2));
        assertTrue(screen.isFinishing());

        // onPause releases the background player, leaving it in END.
        screen.onPause();
        assertEquals(END, state(screen, screen.thebackground, R.raw.happykidstwo));
    }
}
