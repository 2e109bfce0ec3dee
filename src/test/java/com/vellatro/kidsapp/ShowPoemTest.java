/*
 * Checks the poem player, reached by tapping a row of the poem list and building the screen from
 * the intent that row starts. Each poem pairs a background picture with a looping recording. The
 * arrows step through the eight poems, with the arrow at each end disabled. A stop carries over to
 * the next poem until play, and leaving and returning follows the stop state. Close releases the
 * players.
 */
package com.vellatro.kidsapp;

import static com.vellatro.kidsapp.Host.background;
import static com.vellatro.kidsapp.Host.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PREPARED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The poem player, opened from a row of the poem list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPoemTest {

    @Before
    public void letMediaPlay() {
        Host.letMediaPlay();
    }

    /**
     * Goes through the menu and the list so the player gets the same id extra a user's tap would
     * send.
     */
    private static ShowPoem openRow(int position, String title, int banner) {
        Intent started = PoemsTest.tapRow(PoemsTest.open(), position, title, banner);
        return Robolectric.buildActivity(ShowPoem.class, started).setup().get();
    }

    /**
     * A poem is shown when the container's background is its picture and audio is playing its
     * recording on loop.
     */
    private static void assertPoem(ShowPoem screen, int picture, int recording) {
        assertEquals(picture, background(screen.maincontainer));
        assertEquals(STARTED, state(screen, screen.audio, recording));
        assertTrue(screen.audio.isLooping());
    }

    @Test
    public void stepsThroughTheEightPoemsWithEndButtonsDisabled() {
        ShowPoem screen = openRow(0, "Twinkle Twinkle Little Star", R.drawable.bannertwincle);
        assertPoem(screen, R.drawable.twiklestar, R.raw.twinklen);
        // Back is disabled on poem 0.
        assertFalse(screen.btnback.isEnabled());

        screen.btnfarward.performClick();
        assertPoem(screen, R.drawable.humptydumpty, R.raw.humpty3n);
        assertTrue(screen.btnback.isEnabled());
        // Six more taps take poem 1 to poem 7, the last.
        for (int poem = 2; poem < 8; poem++) {
            screen.btnfarward.performClick();
        }
        assertPoem(screen, R.drawable.bananaaplle, R.raw.bannasn);
        assertFalse(screen.btnfarward.isEnabled());
        // Forward at the last poem changes nothing.
        screen.btnfarward.performClick();
        assertPoem(screen, R.drawable.bananaaplle, R.raw.bannasn);

        screen.btnback.performClick();
        // Back from poem 7 lands on poem 6, the rain poem.
        assertPoem(screen, R.drawable.rainrain, R.raw.rainn);
        assertTrue(screen.btnfarward.isEnabled());
    }

    @Test
    public void lastPoemOpensWithForwardDisabled() {
        // Opening straight at position 7 disables forward, not only stepping there.
        ShowPoem screen = openRow(7, "Apple and Bananas", R.drawable.bananaapplebanner);
        assertPoem(screen, R.drawable.bananaaplle, R.raw.bannasn);
        assertFalse(screen.btnfarward.isEnabled());
    }

    @Test
    public void pausedStateCarriesToTheNextPoemUntilPlay() {
        ShowPoem screen = openRow(3, "Baba Baba Black Sheep", R.drawable.babablacksheepbanner);
        assertPoem(screen, R.drawable.babablackshhe, R.raw.baabaablackbheepn);

        screen.btnstop.performClick();
        assertEquals(PAUSED, state(screen, screen.audio, R.raw.baabaablackbheepn));
        // Back from poem 3 loads poem 2's recording but does not start it while stopped.
        screen.btnback.performClick();
        assertEquals(PREPARED, state(screen, screen.audio, R.raw.johnyjohnyn));
        // Play starts the loaded recording.
        screen.btnplay.performClick();
        assertEquals(STARTED, state(screen, screen.audio, R.raw.johnyjohnyn));
    }

    @Test
    public void leavingHoldsThePoemAndReturningPlaysItUnlessStopped() {
        Intent started = PoemsTest.tapRow(PoemsTest.open(), 2, "Johny Johny Yes Papa", R.drawable.jhonnybanner);
        ActivityController<ShowPoem> controller = Robolectric.buildActivity(ShowPoem.class, started).setup();
        ShowPoem screen = controller.get();
        // Pausing the screen pauses the recording, and resuming starts it again.
        controller.pause();
        assertEquals(PAUSED, state(screen, screen.audio, R.raw.johnyjohnyn));
        controller.resume();
        assertEquals(STARTED, state(screen, screen.audio, R.raw.johnyjohnyn));

        // After a stop, a pause and a resume leave the recording paused.
        screen.btnstop.performClick();
        controller.pause().resume();
        assertEquals(PAUSED, state(screen, screen.audio, R.raw.johnyjohnyn));
    }

    @Test
    public void closeReleasesThePlayersAndLeaves() {
        ShowPoem screen = openRow(0, "Twinkle Twinkle Little Star", R.drawable.bannertwincle);
        // Close releases audio and ring2 at once and starts ring3 while the screen finishes.
        screen.btncross.performClick();
        assertEquals(END, shadowOf(screen.audio).getState());
        assertEquals(END, shadowOf(screen.ring2).getState());
        assertEquals(STARTED, shadowOf(screen.ring3).getState());
        assertTrue(screen.isFinishing());
        // Two seconds later ring3 has been released too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(END, shadowOf(screen.ring3).getState());
    }
}
