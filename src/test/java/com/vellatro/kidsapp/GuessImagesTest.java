/*
 * Drives the picture game through Robolectric as a player would. The setup saves level 1 of the
 * picture game as passed, opens its level picker from the main menu, taps level 2 and follows the
 * started intent into the game. Each test then taps answer cards and lets the posted one-second
 * step run. It checks the marks, the counters, the result card and the progress saved under p2msg.
 */
package com.vellatro.kidsapp;

import static com.vellatro.kidsapp.Host.background;
import static com.vellatro.kidsapp.Host.image;
import static com.vellatro.kidsapp.Host.tapAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The picture game, opened from level 2 of its level picker once level 1 is passed.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessImagesTest {

    /**
     * Built afresh before each test from the intent the level picker starts, so every test begins
     * at the first round of level 2.
     */
    GuessImages game;
    /**
     * Answer cards in screen order, parallel to the name views; num1 (1 to 4) names the right
     * card, at index num1-1.
     */
    View[] cards;

    @Before
    public void openLevelTwo() {
        Host.letMediaPlay();
        // Progress 1 under p2msg makes level 2 open. Without it the picker starts nothing, and
        // follow would find no started intent.
        LevelsScreenTest.saveProgress("p2msg", 1);
        LevelsScreen levels = LevelsScreenTest.open(R.id.picturegame);
        levels.l2.performClick();
        game = Host.follow(levels, GuessImages.class);
        cards = new View[]{game.c1, game.c2, game.c3, game.c4};
    }

    /**
     * Plays right+wrong rounds. The first right taps hit the card at num1-1 and the rest hit num1
     * % 4, the card after it, wrapping from the fourth to the first (num1 2 gives index 2, num1 4
     * gives index 0). Each tap waits a second so the next round is dealt. One more tap on the
     * first card follows before the result is checked.
     */
    private void play(int right, int wrong) {
        for (int k = 0; k < right + wrong; k++) {
            tapAndWait(cards[k < right ? game.num1 - 1 : game.num1 % 4]);
        }
        tapAndWait(cards[0]);
    }

    @Test
    public void roundShowsThePictureWithOneRightNameAndMarksTheAnswer() {
        // The first round of level 2 shows the violet picture.
        assertEquals(R.drawable.violet, image(game.image));
        TextView[] names = {game.text1, game.text2, game.text3, game.text4};
        assertEquals("Violet", names[game.num1 - 1].getText().toString());
        Set<String> shown = new HashSet<>();
        for (TextView name : names) {
            shown.add(name.getText().toString());
        }
        // Four distinct names mean this round repeats neither the answer nor any distractor.
        assertEquals(4, shown.size());

        ImageView[] marks = {game.c1img, game.c2img, game.c3img, game.c4img};
        // num1 % 4 differs from num1-1 for every num1 from 1 to 4, so this card is always a wrong
        // answer.
        int wrong = game.num1 % 4;
        cards[wrong].performClick();
        assertEquals(R.drawable.cross, background(marks[wrong]));
        assertEquals(1, game.wronganswers);

        // A wrong answer also moves on. After the posted second the fox round is up and the cross
        // is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(R.drawable.fox, image(game.image));
        assertNull(marks[wrong].getBackground());
        // num1 is read again because the new round may place its answer on another card.
        int right = game.num1 - 1;
        cards[right].performClick();
        assertEquals(R.drawable.right, background(marks[right]));
        assertEquals(1, game.correctannswers);
    }

    @Test
    public void eightRightUnlocksTheNextLevel() {
        // Ten rounds with eight right, enough to pass the level.
        play(8, 2);
        assertEquals(View.VISIBLE, game.resultcard.getVisibility());
        assertEquals(View.GONE, game.crdd.getVisibility());
        assertEquals("10", game.totalscortxt.getText().toString());
        assertEquals("8", game.correcttxt.getText().toString());
        assertEquals("2", game.wrongtxt.getText().toString());
        assertEquals("Congratulations", game.conmessagetxt.getText().toString());
        assertEquals("Next level  UNLOCKED", game.levelunlocktxt.getText().toString());
        // Passing level 2 with saved progress 1 stores 2.
        assertEquals(2, game.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("p2msg", 0));

        game.doneimg.performClick();
        // Done hands the picker msg 2 and idd 2, so the picker rebuilt from that intent shows the
        // picture game with level 3 open.
        Intent back = Host.started(game, LevelsScreen.class);
        assertEquals(2, back.getIntExtra("msg", 0));
        assertEquals(2, back.getIntExtra("idd", 0));
        LevelsScreen levels = Robolectric.buildActivity(LevelsScreen.class, back).setup().get();
        // Progress 2 uncovers level 3 only; level 4 stays locked.
        assertEquals(View.INVISIBLE, levels.lock3.getVisibility());
        assertEquals(View.VISIBLE, levels.lock4.getVisibility());
    }

    @Test
    public void sevenRightIsAGoodTryAndSavesNothingNew() {
        // Seven right of ten falls short of a pass.
        play(7, 3);
        assertEquals("Good Try", game.conmessagetxt.getText().toString());
        assertEquals(1, game.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("p2msg", 0));
        // The picture game leaves the word game's key p1msg untouched.
        assertFalse(game.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("p1msg"));
    }

    @Test
    public void replayingAnEarlierLevelKeepsTheSavedProgress() {
        // Saved progress 5 is above the level played (2), so the pass must not lower it.
        LevelsScreenTest.saveProgress("p2msg", 5);
        play(8, 2);
        assertEquals("Congratulations", game.conmessagetxt.getText().toString());
        assertEquals(5, game.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("p2msg", 0));
    }

    @Test
    public void musicIsReleasedWhenLeftAndMadeAnewOnReturn() {
        // The game's background player is the field happy.
        Host.assertMusicRenewedOnReturn(GuessImages.class, screen -> screen.happy);
    }

    @Test
    public void homeOpensTheMainMenu() {
        // The home button leaves the game for the main menu.
        game.homebtn.performClick();
        Host.started(game, MainActivity.class);
    }
}
