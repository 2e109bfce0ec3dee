/*
 * Opens the poem list from the main menu and checks its eight rows and the intent each row starts
 * for the poem player. It also checks the play and stop icon swap and the back arrow. The poem
 * player's tests use open and tapRow to reach a poem as a user would.
 */
package com.vellatro.kidsapp;

import static com.vellatro.kidsapp.Host.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The poem list, opened from the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PoemsTest {

    /**
     * Built before each test with sounds playable.
     */
    Poems screen;

    @Before
    public void openFromMainMenu() {
        Host.letMediaPlay();
        screen = open();
    }

    static Poems open() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.poems).performClick();
        return Host.follow(menu, Poems.class);
    }

    /** Checks the row's title and banner, then taps it: the poem player must be started for it. */
    static Intent tapRow(Poems screen, int position, String title, int banner) {
        // Scrolling and then idling the main looper lets the list lay out the row.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        RecyclerView list = screen.findViewById(R.id.poemrecycler);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(title, ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(banner, image(row.findViewById(R.id.image)));
        row.performClick();
        Intent started = Host.started(screen, ShowPoem.class);
        // id is the row's position. The default -1 keeps row 0 apart from a missing extra.
        assertEquals(position, started.getIntExtra("id", -1));
        return started;
    }

    @Test
    public void eightRowsInOrderEachOpeningItsPoem() {
        assertEquals(8, ((RecyclerView) screen.findViewById(R.id.poemrecycler)).getAdapter().getItemCount());
        // Rows 0, 3 and 7 cover the first, a middle and the last of the eight.
        tapRow(screen, 0, "Twinkle Twinkle Little Star", R.drawable.bannertwincle);
        tapRow(screen, 3, "Baba Baba Black Sheep", R.drawable.babablacksheepbanner);
        tapRow(screen, 7, "Apple and Bananas", R.drawable.bananaapplebanner);
    }

    @Test
    public void iconsSwapAndBackArrowLeaves() {
        // Stop and play only swap which of the two icons is visible.
        screen.btnstop.performClick();
        assertEquals(View.VISIBLE, screen.btnplay.getVisibility());
        assertEquals(View.INVISIBLE, screen.btnstop.getVisibility());
        screen.btnplay.performClick();
        assertEquals(View.VISIBLE, screen.btnstop.getVisibility());
        assertEquals(View.INVISIBLE, screen.btnplay.getVisibility());

        // The back arrow finishes the list.
        screen.btnback.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void musicIsReleasedWhenLeftAndMadeAnewOnReturn() {
        // The list's background player is the field happy.
        Host.assertMusicRenewedOnReturn(Poems.class, poems -> poems.happy);
    }
}
