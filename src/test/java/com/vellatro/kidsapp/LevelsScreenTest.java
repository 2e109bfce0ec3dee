/*
 * Checks the level picker of both games. Progress saved in MyPrefs, under p1msg for the word game
 * or p2msg for the picture game, uncovers levels 2 to 5. A tap on an open level starts its game
 * with the level number and ten questions, while a tap on a locked one only animates its lock. The
 * game tests also use saveProgress and open to set up and reach a level.
 */
package com.vellatro.kidsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The level picker, opened from the main menu, uncovers levels by the saved progress.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsScreenTest {

    @Before
    public void letMediaPlay() {
        Host.letMediaPlay();
    }

    /**
     * Saved progress n opens levels up to n+1, so 2 opens levels 2 and 3. commit writes
     * synchronously, so the value is stored before the picker is built.
     */
    static void saveProgress(String key, int level) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putInt(key, level).commit();
    }

    /** Opens the level picker of the word game (entry wordgame) or of the picture game (picturegame). */
    static LevelsScreen open(int entry) {
        // Goes through the main menu so the picker gets the menu's idd extra.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(entry).performClick();
        return Host.follow(menu, LevelsScreen.class);
    }

    /**
     * Visibilities are given for levels 2 to 5 in order; VISIBLE means the level is locked.
     */
    private static void assertLocks(LevelsScreen screen, int... visibilities) {
        View[] locks = {screen.lock2, screen.lock3, screen.lock4, screen.lock5};
        for (int k = 0; k < locks.length; k++) {
            assertEquals("lock of level " + (k + 2), visibilities[k], locks[k].getVisibility());
        }
    }

    /** Taps the level card: the game must be started on that level with ten questions. */
    private static Intent assertOpensLevel(LevelsScreen screen, View card, Class<? extends Activity> game, int level) {
        card.performClick();
        Intent started = Host.started(screen, game);
        // id carries the level number. Its default 0 makes an absent extra fail.
        assertEquals(level, started.getIntExtra("id", 0));
        assertEquals(10, started.getIntExtra("totalq", 0));
        return started;
    }

    @Test
    public void withoutProgressOnlyLevelOneOpens() {
        LevelsScreen screen = open(R.id.wordgame);
        assertLocks(screen, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);

        screen.l2.performClick();
        // A locked tap starts an animation on the lock and no activity.
        assertNotNull(screen.lock2.getAnimation());
        assertNull(shadowOf(screen).getNextStartedActivity());

        assertEquals(1, assertOpensLevel(screen, screen.l1, GuessWord.class, 1).getIntExtra("idd", 0));
        // Opening a level also finishes the picker.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savedWordProgressUncoversLevels() {
        saveProgress("p1msg", 2);
        LevelsScreen screen = open(R.id.wordgame);
        // Progress 2 uncovers levels 2 and 3.
        assertLocks(screen, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);

        assertOpensLevel(screen, screen.l3, GuessWord.class, 3);

        screen.l4.performClick();
        // Level 4 is still locked, so nothing starts.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pictureGameReadsItsOwnProgress() {
        // p1msg 4 plays no part here; the picture game's p2msg 2 alone sets the locks.
        saveProgress("p1msg", 4);
        saveProgress("p2msg", 2);
        LevelsScreen screen = open(R.id.picturegame);
        assertLocks(screen, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);

        assertOpensLevel(screen, screen.l3, GuessImages.class, 3);
    }

    @Test
    public void finishedGameKeepsEveryLevelOpen() {
        // Progress 5 means every lock is hidden.
        saveProgress("p1msg", 5);
        LevelsScreen screen = open(R.id.wordgame);
        assertLocks(screen, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);

        assertOpensLevel(screen, screen.l2, GuessWord.class, 2);
        assertOpensLevel(screen, screen.l5, GuessWord.class, 5);
    }

    @Test
    public void musicIsReleasedWhenLeftAndMadeAnewOnReturn() {
        // The picker's background player is the field happy.
        Host.assertMusicRenewedOnReturn(LevelsScreen.class, screen -> screen.happy);
    }

    @Test
    public void closeLeaves() {
        LevelsScreen screen = open(R.id.picturegame);
        // The close button finishes the picker.
        screen.btncross.performClick();
        assertTrue(screen.isFinishing());
    }
}
