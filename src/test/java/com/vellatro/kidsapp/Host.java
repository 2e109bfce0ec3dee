package com.vellatro.kidsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part in the tests: media that plays, screens opened from the intents the app starts,
 * and what a player or an image view holds.
 */
final class Host {

    private Host() {
    }

    /** Tells Robolectric's MediaPlayer that every data source is a short playable clip. */
    static void letMediaPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The intent that the activity started last, checked to open the expected screen. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the activity started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Taps the view, then lets the main looper run what the app posted for the next second. */
    static void tapAndWait(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The player's state, checked to be playing the given raw resource. */
    static ShadowMediaPlayer.State state(Context context, MediaPlayer player, int raw) {
        assertEquals(shadowOf(MediaPlayer.create(context, raw)).getDataSource(), shadowOf(player).getDataSource());
        return shadowOf(player).getState();
    }

    /**
     * Leaves the screen and comes back, as the home button does: the music player of the first
     * visit must be released, and a new one playing.
     */
    static <T extends Activity> void assertMusicRenewedOnReturn(Class<T> screen, Function<T, MediaPlayer> music) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        MediaPlayer first = music.apply(controller.get());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        controller.pause().stop().restart().start().resume();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music.apply(controller.get())).getState());
    }

    /** The drawable resource that the image view shows. */
    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The drawable resource that the view has for background. */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
