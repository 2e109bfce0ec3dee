/*
 * Drives the word game through Robolectric. The setup opens the word game's level picker from the
 * main menu, taps level 1, which is open without saved progress, and follows the started intent
 * into the game. Tests tap picture cards and let the posted one-second step run. They check the
 * word, the marks, the card locks, the result card and the progress saved under p1msg.
 */
package com.vellatro.kidsapp;

import static com.vellatro.kidsapp.Host.background;
import static com.vellatro.kidsapp.Host.image;
import static com.vellatro.kidsapp.Host.tapAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The word game, opened from level 1 of its level picker.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessWordTest {

    /**
     * Rebuilt before each test from the picker's intent, so each test starts at the first round of
     * level 1.
     */
    GuessWord game;
    /**
     * Picture cards in screen order; num1 (1 to 4) names the right one, at index num1-1.
     */
    ImageView[] cards;

    @Before
    public void openLevelOne() {
        Host.letMediaPlay();
        LevelsScreen levels = LevelsScreenTest.open(R.id.wordgame);
        levels.l1.performClick();
        game = Host.follow(levels, GuessWord.class);
        cards = new ImageView[]{game.image1, game.image2, game.image3, game.image4};
    }

    /** Answers the round: the card that holds the answer, or the one after it. */
    private void answer(boolean right) {
        // num1 % 4 differs from num1-1 for every num1 from 1 to 4. For example, num1 2 gives index
        // 2, the card after the answer, and num1 4 wraps to index 0.
        tapAndWait(cards[right ? game.num1 - 1 : game.num1 % 4]);
    }

    /**
     * Plays the right rounds first and then the wrong ones, ten in all for a full level. It then
     * taps the first card once more before the result card is checked.
     */
    private void play(int right, int wrong) {
        for (int k = 0; k < right + wrong; k++) {
            answer(k < right);
        }
        tapAndWait(cards[0]);
    }

    @Test
    public void roundShowsTheWordWithOneRightCardAndMarksTheAnswer() {
        // Level 1 opens on the word Water.
        assertEquals("Water", game.namee.getText().toString());
        assertEquals(R.drawable.water, image(cards[game.num1 - 1]));
        Set<Integer> shown = new HashSet<>();
        for (ImageView card : cards) {
            shown.add(image(card));
        }
        // Four distinct drawables mean no picture is shown twice in the round.
        assertEquals(4, shown.size());

        ImageView right = cards[game.num1 - 1];
        right.performClick();
        assertEquals(R.drawable.right, background(right));
        for (ImageView card : cards) {
            // Every card is disabled right after the tap. The word stays until the posted step
            // runs.
            assertFalse(card.isEnabled());
        }
        assertEquals(1, game.correctannswers);
        assertEquals("Water", game.namee.getText().toString());

        // After the posted second the next word, Yellow, is up, the mark is cleared and the cards
        // are enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Yellow", game.namee.getText().toString());
        assertNull(right.getBackground());
        assertTrue(cards[0].isEnabled());

        ImageView wrong = cards[game.num1 % 4];
        tapAndWait(wrong);
        assertEquals(1, game.wronganswers);
        // A wrong answer is counted and still advances, here to Ant.
        assertEquals("Ant", game.namee.getText().toString());
    }

    @Test
    public void eightRightUnlocksTheNextLevel() {
        // Eight right of ten passes level 1.
        play(8, 2);
        assertEquals(View.VISIBLE, game.resultcard.getVisibility());
        assertEquals(View.GONE, game.c1.getVisibility());
        assertEquals("10", game.totalscortxt.getText().toString());
        assertEquals("8", game.correcttxt.getText().toString());
        assertEquals("2", game.wrongtxt.getText().toString());
        assertEquals("Congratulations", game.conmessagetxt.getText().toString());
        assertEquals("Next level  UNLOCKED", game.levelunlocktxt.getText().toString());
        // Passing level 1 without saved progress stores 1 under p1msg.
        assertEquals(1, game.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("p1msg", 0));

        game.doneimg.performClick();
        Intent back = Host.started(game, LevelsScreen.class);
        // Done sends msg 1 and idd 1 back. The picker rebuilt from that intent shows level 2 open
        // and level 3 locked.
        assertEquals(1, back.getIntExtra("msg", 0));
        assertEquals(1, back.getIntExtra("idd", 0));
        LevelsScreen levels = Robolectric.buildActivity(LevelsScreen.class, back).setup().get();
        assertEquals(View.INVISIBLE, levels.lock2.getVisibility());
        assertEquals(View.VISIBLE, levels.lock3.getVisibility());
    }

    @Test
    public void sevenRightIsAGoodTryAndSavesNothing() {
        // Seven of ten falls short of the pass.
        play(7, 3);
        assertEquals("Good Try", game.conmessagetxt.getText().toString());
        assertEquals("7", game.correcttxt.getText().toString());
        // A failed level writes no progress key at all.
        assertFalse(game.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("p1msg"));

        // Back from the game starts the picker with msg 0. The default -1 shows that the extra is
        // present and set to 0.
        game.onBackPressed();
        assertEquals(0, Host.started(game, LevelsScreen.class).getIntExtra("msg", -1));
    }

    @Test
    public void replayingAnEarlierLevelKeepsTheSavedProgress() {
        // Saved progress 4 is above level 1, so the pass must leave it at 4.
        LevelsScreenTest.saveProgress("p1msg", 4);
        play(8, 2);
        assertEquals("Congratulations", game.conmessagetxt.getText().toString());
        assertEquals(4, game.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("p1msg", 0));
    }

    @Test
    public void musicIsReleasedWhenLeftAndMadeAnewOnReturn() {
        // The game's background player is the field happy.
        Host.assertMusicRenewedOnReturn(GuessWord.class, screen -> screen.happy);
    }

    @Test
    public void homeOpensTheMainMenu() {
        // The home button leaves the game for the main menu.
        game.homebtn.performClick();
        Host.started(game, MainActivity.class);
    }
}
