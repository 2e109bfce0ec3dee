/*
 * Shows five level cards for one of two games and opens the cards that saved progress allows. The
 * "idd" extra picks the game: 1 (also the default) launches GuessWord, 2 launches GuessImages.
 * onCreate reads the progress count once into msg from SharedPreferences, under "p1msg" or "p2msg"
 * for that game, and hides the matching lock overlays. It then wires each card: an open card plays
 * a bubble, fades and starts the game with its level number as "id"; a locked card bounces its
 * overlay. Background music lives in happy, which onResume creates when Splash.thesound is set and
 * onPause pauses and releases.
 */
package com.vellatro.kidsapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LevelsScreen extends AppCompatActivity {

    /**
     * Level cards 1 to 5, looked up after the overlays are set; level 1 has no overlay and is open
     * at any progress.
     */
    CardView l1,l2,l3,l4,l5;

    /**
     * Lock overlays drawn over cards 2 to 5; hiding one shows the card beneath as open.
     */
    LinearLayout lock2, lock3, lock4, lock5;
    ImageView btncross, btnplay, btnstop;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    public MediaPlayer happy;

    /**
     * Progress for the chosen game, read once in onCreate. It stays 0 when the key is absent, so
     * only level 1 opens and every other card bounces.
     */
    int msg;
    /**
     * Game selector, also used by every card to choose which activity to launch.
     */
    int idd;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The interstitial is requested once here; the card taps show it only if isLoaded()
        // reports it ready, otherwise they just log.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        btncross = findViewById(R.id.cross);
        lock2 = findViewById(R.id.lock2);
        lock3 = findViewById(R.id.lock3);
        lock4 = findViewById(R.id.lock4);
        lock5 = findViewById(R.id.lock5);

        // A missing extra gives 1, so this screen falls back to the word game.
        idd = getIntent().getIntExtra("idd", 1);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        sharedpreferences.edit();
        // Any idd other than 1 or 2 reads no key and leaves msg at 0.
        if (idd == 1) {
            if (sharedpreferences.contains("p1msg")) {
                msg = sharedpreferences.getInt("p1msg", 0);
            }
        } else if (idd == 2) {
            if (sharedpreferences.contains("p2msg")) {
                msg = sharedpreferences.getInt("p2msg", 0);
            }
        }
        btnplay = findViewById(R.id.pplay);
        btnstop = findViewById(R.id.pstop);


        // Separate player for the cross button, so its sound does not compete with the card
        // player.
        final MediaPlayer backSound = MediaPlayer.create(this, R.raw.bubble1);

        // lock2 to lock5 are the overlays on levels 2 to 5. A progress of N hides the first N
        // of them, e.g. msg 3 uncovers levels 2, 3 and 4.
        if (msg == 1) {

            lock2.setVisibility(View.INVISIBLE);
        } else if (msg == 2) {
            lock3.setVisibility(View.INVISIBLE);
            lock2.setVisibility(View.INVISIBLE);

        } else if (msg == 3) {
            lock3.setVisibility(View.INVISIBLE);
            lock2.setVisibility(View.INVISIBLE);
            lock4.setVisibility(View.INVISIBLE);
        } else if (msg == 4) {
            lock3.setVisibility(View.INVISIBLE);
            lock2.setVisibility(View.INVISIBLE);
            lock4.setVisibility(View.INVISIBLE);
            lock5.setVisibility(View.INVISIBLE);
        } else if (msg == 5) {
            lock3.setVisibility(View.INVISIBLE);
            lock2.setVisibility(View.INVISIBLE);
            lock4.setVisibility(View.INVISIBLE);
            lock5.setVisibility(View.INVISIBLE);
        }


        l1 = findViewById(R.id.level1);
        l2 = findViewById(R.id.level2);
        l3 = findViewById(R.id.level3);
        l4 = findViewById(R.id.level4);
        l5 = findViewById(R.id.level5);



        // One player shared by all five card listeners.
        final MediaPlayer levelSound = MediaPlayer.create(this, R.raw.bubble1);


        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelSound.start();
                // Tap feedback: fades the card from full opacity to 20%.
                v.startAnimation(new AlphaAnimation(1F, 0.2F));

                if (idd == 1) {
                    // CLEAR_TOP together with finish() below takes this screen off the back stack.
                    // Level 1 also forwards idd, which the other cards do not pass.
                    Intent intent = new Intent(LevelsScreen.this, GuessWord.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", 1);
                    intent.putExtra("idd", idd);
                    // Each level is sent with "totalq" 10.
                    intent.putExtra("totalq", 10);
                    startActivity(intent);
                    finish();
                } else if (idd == 2) {
                    Intent intent = new Intent(LevelsScreen.this, GuessImages.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", 1);
                    intent.putExtra("idd", idd);
                    intent.putExtra("totalq", 10);
                    startActivity(intent);
                    finish();
                }

                // Runs after the launch on every level-1 tap, so the ad can appear as the game
                // opens.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }


            }
        });

        // Opens only for msg 1 to 5. Any other value, including 0, bounces the level-2
        // overlay instead. Without finish() this screen stays under the game.
        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg == 1 || msg == 2 || msg == 3 || msg == 4 || msg == 5) {
                    lock2.setVisibility(View.INVISIBLE);
                    levelSound.start();
                    v.startAnimation(new AlphaAnimation(1F, 0.2F));
                    if (idd == 1) {
                        Intent intent = new Intent(LevelsScreen.this, GuessWord.class);
                        // Only the level and question count are passed here; unlike level 1, idd
                        // is not forwarded.
                        intent.putExtra("id", 2);
                        intent.putExtra("totalq", 10);


                        startActivity(intent);

                    } else if (idd == 2) {
                        Intent intent = new Intent(LevelsScreen.this, GuessImages.class);
                        intent.putExtra("id", 2);

                        intent.putExtra("totalq", 10);
                        startActivity(intent);

                    }
                } else {
                    // The bounce is loaded fresh from resources on each locked tap.
                    Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    lock2.startAnimation(myAnim);
                    lock2.setVisibility(View.VISIBLE);
                }

                // Sits outside the msg check, so a tap on a locked card can also bring up the
                // interstitial.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }


            }
        });

        // Needs msg 2 to 5; otherwise the level-3 overlay bounces and is made visible.
        l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg == 2 || msg == 3 || msg == 4 || msg == 5) {
                    lock3.setVisibility(View.INVISIBLE);
                    lock2.setVisibility(View.INVISIBLE);
                    levelSound.start();
                    v.startAnimation(new AlphaAnimation(1F, 0.2F));
                    if (idd == 1) {
                        Intent intent = new Intent(LevelsScreen.this, GuessWord.class);
                        intent.putExtra("id", 3);
                        intent.putExtra("totalq", 10);


                        startActivity(intent);

                    } else if (idd == 2) {
                        Intent intent = new Intent(LevelsScreen.this, GuessImages.class);
                        intent.putExtra("id", 3);
                        intent.putExtra("totalq", 10);


                        startActivity(intent);

                    }
                } else {
                    Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    lock3.startAnimation(myAnim);
                    lock3.setVisibility(View.VISIBLE);
                    // Keeps level 2 consistent with progress while level 3 bounces. With msg 1,
                    // level 2 stays uncovered; with msg 0, both overlays show.
                    lock2.setVisibility(msg == 1 ? View.INVISIBLE : View.VISIBLE);
                }

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }


            }
        });

        // Needs msg 3 to 5; otherwise the level-4 overlay bounces.
        l4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same check pattern as levels 2 and 3, with the threshold raised to 3.
                if (msg == 3 || msg == 4 || msg == 5) {
                    lock4.setVisibility(View.INVISIBLE);
                    // Also re-hides overlays 2 and 3, since any progress that opens level 4 opens
                    // them too.
                    lock2.setVisibility(View.INVISIBLE);
                    lock3.setVisibility(View.INVISIBLE);
                    levelSound.start();
                    v.startAnimation(new AlphaAnimation(1F, 0.2F));
                    if (idd == 1) {
                        Intent intent = new Intent(LevelsScreen.this, GuessWord.class);
                        intent.putExtra("id", 4);
                        intent.putExtra("totalq", 10);

                        startActivity(intent);

                    } else if (idd == 2) {
                        Intent intent = new Intent(LevelsScreen.this, GuessImages.class);
                        intent.putExtra("id", 4);
                        intent.putExtra("totalq", 10);


                        startActivity(intent);

                    }
                } else {

                    Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    // Only the level-4 overlay is touched; lower overlays keep the state onCreate
                    // gave them.
                    lock4.startAnimation(myAnim);
                    lock4.setVisibility(View.VISIBLE);
                }

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }


            }
        });

        // Needs msg 4 or 5. This card clears the top like level 1 but does not finish this
        // screen.
        l5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg == 4 || msg == 5) {
                    lock5.setVisibility(View.INVISIBLE);
                    levelSound.start();
                    v.startAnimation(new AlphaAnimation(1F, 0.2F));
                    if (idd == 1) {
                        Intent intent = new Intent(LevelsScreen.this, GuessWord.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("id", 5);
                        intent.putExtra("totalq", 10);

                        startActivity(intent);

                    } else if (idd == 2) {
                        Intent intent = new Intent(LevelsScreen.this, GuessImages.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("id", 5);
                        intent.putExtra("totalq", 10);

                        startActivity(intent);

                    }
                } else {
                    Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    lock5.startAnimation(myAnim);
                    lock5.setVisibility(View.VISIBLE);
                }

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }


            }
        });


        // Plays the bubble, then goes back.
        btncross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backSound.start();
                // Calls the superclass directly, skipping this class's onBackPressed, so happy is
                // released by onPause on this path.
                LevelsScreen.super.onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // the music player only exists when sound is enabled
        if (happy != null) {
            // Frees the music before the activity leaves. onPause then finds happy already
            // released, and its try/catch absorbs the resulting exception.
            happy.release();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume creates a new player and assigns it to happy; onPause released the last one.
        // seekTo takes milliseconds, so playback continues from 30 ms into the track.
        if(Splash.thesound)
        {
            // Replaces happy with a new looping player for this resume.
            SoundPlayer(this, R.raw.happykids);
            happy.start();
            // Seeks only after start, on a player that is already running.
            happy.seekTo(30);

        }

    }


    public void SoundPlayer(Context context, int audioname) {
        // set up MediaPlayer
        happy = MediaPlayer.create(context, audioname);
        // Looping keeps the music going until onPause stops it.
        happy.setLooping(true);
        happy.setVolume(100,100);


    }

    @Override
    protected void onPause() {
        super.onPause();

        // The catch absorbs the exception thrown when happy is null (sound off) or already
        // released by onBackPressed.
        try
        {
            happy.pause();
            happy.release();
        }
        catch(Exception e){ }
    }






}
