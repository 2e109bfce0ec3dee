package com.vellatro.kidsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash, and the app's start on its host (README: the start command runs this class). Robolectric
 * plays the device: the host lets every sound play, launches the manifest's launcher activity,
 * lets the splash's five seconds pass and follows the intent it starts into the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void letMediaPlay() {
        Host.letMediaPlay();
    }

    @Test
    public void splashOpensMainMenuAfterFiveSecondsAndFinishes() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(Splash.class, splash.getClass());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The splash's thread starts the menu and then finishes; wait for both.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 15000) {
            Thread.sleep(50);
        }
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("code", 0));

        Activity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen up: " + menu.getClass().getSimpleName());
        ViewGroup entries = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            System.out.println("  entry: " + ((TextView) entry).getText());
        }
        assertEquals(4, entries.getChildCount());
    }
}
