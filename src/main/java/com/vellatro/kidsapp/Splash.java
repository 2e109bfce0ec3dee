/*
 * Shows a full-screen splash with a tappable link, waits five seconds on a background thread, then
 * opens MainActivity with the extra "code" set to 1 and closes itself.
 */
package com.vellatro.kidsapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    /**
     * Global switch that learning.onResume reads to decide whether background music plays; starts
     * true.
     */
    public static boolean thesound = true;

    TextView developby;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        developby = findViewById(R.id.linkdevelop);
        // LinkMovementMethod lets links in this text respond to taps.
        developby.setMovementMethod(LinkMovementMethod.getInstance());





        // The wait runs off the UI thread, so the splash keeps drawing while it sleeps.
        Thread mythread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(5000);
                    // Back during the wait has already closed the splash, and the app stays closed.
                    if (isFinishing()) {
                        return;
                    }

                    Intent intent = new Intent(Splash.this.getBaseContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("code", 1);
                    startActivity(intent);
                    // Finishing removes the splash, so back from MainActivity does not return to
                    // it; an exception such as an interrupted sleep skips the navigation.
                    finish();
                } catch (Exception e) {
                }
            }
        };
        mythread.start();


    }


}
