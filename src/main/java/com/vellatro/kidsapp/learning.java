/*
 * Teaches the alphabet one letter per screen, with a letter image, an object picture and a spoken
 * phrase, beginning at A with the phrase played once. Three lists share the index i, which the
 * forward and back arrows move within 0..25: alpha holds the sounds, and Alphabetsimages and
 * objectimages hold the pictures. Each step frees the current phrase, swaps both images and makes
 * a new player that starts only while isplay is true. Stop and play pause and resume that player.
 * Background music is built in onResume when Splash.thesound is set and released in onPause, and a
 * banner ad is requested once at creation.
 */
package com.vellatro.kidsapp;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class learning extends AppCompatActivity {

    /**
     * Large letter image; imagviewsmall shows the object that goes with it.
     */
    ImageView imageView;
    ImageView btnstop;
    ImageView btnplay;
    private AdView mAdView;
    ImageView imagviewsmall;
    LottieAnimationView lotie;
    ArrayList<Integer> Alphabetsimages;
    ImageButton btnfarward;
    ImageButton btnback;
    ImageButton btncross;
    /**
     * Current letter index shared by both arrows, kept within 0..25 so it is valid for all three
     * lists.
     */
    int i = 0;

    MaterialCardView materialCardView;
    LinearLayout linearLayout;

    ArrayList<Integer> objectimages;
    MediaPlayer ring2;
    MediaPlayer ring3;
    LottieAnimationView bubbleLeft;
    LottieAnimationView bubbleRight;
    /**
     * Spoken phrase for the current letter; it plays once, and each arrow click releases it and
     * makes the next.
     */
    MediaPlayer alphasound;
    int code = 2;
    /**
     * Raw sound per letter, A at 0 to Z at 25; objectimages and Alphabetsimages must keep the same
     * order and length, since one index reads all three.
     */
    ArrayList<Integer> alpha = new ArrayList<>();

    /**
     * Looping background music, made in onResume and released in onPause.
     */
    MediaPlayer thebackground;

    /**
     * True until stop is pressed; a new phrase starts at once only while it is true.
     */
    public boolean isplay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
        // Start loading the ad in the background.
        mAdView.loadAd(new AdRequest.Builder().build());

        lotie = findViewById(R.id.lotie);
        linearLayout = findViewById(R.id.linears);
        materialCardView = findViewById(R.id.crd1);


        ring3 = MediaPlayer.create(this, R.raw.bubble2);
        ring2 = MediaPlayer.create(this, R.raw.bubble1);

        imagviewsmall = findViewById(R.id.imagviewsmall);
        imageView = findViewById(R.id.imageview);
        btnfarward = findViewById(R.id.farward);
        btnback = findViewById(R.id.back);
        btncross = findViewById(R.id.cross);

        bubbleLeft = findViewById(R.id.bubbleleft);
        bubbleRight = findViewById(R.id.bubbleright);
        btnstop = findViewById(R.id.pstop);
        btnplay = findViewById(R.id.pplay);


        // Plays the click, frees the phrase, then calls the inherited back handling directly, so
        // this class's onBackPressed does not run on this path; the click players stay until
        // onDestroy.
        btncross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ring3.start();
                if (alphasound != null)
                    alphasound.release();

                learning.super.onBackPressed();
            }
        });


        // A third bubble player, local and final so the stop and play listeners can capture it.
        final MediaPlayer ring = MediaPlayer.create(this, R.raw.bubble1);



        alpha.add(R.raw.aforapple);
        alpha.add(R.raw.bforbat);
        alpha.add(R.raw.cforcat);
        alpha.add(R.raw.dfordog);
        alpha.add(R.raw.eforelephant);
        alpha.add(R.raw.fforfish);
        alpha.add(R.raw.gforgoat);
        alpha.add(R.raw.hforhat);
        alpha.add(R.raw.iforink);
        alpha.add(R.raw.jforjuice);
        alpha.add(R.raw.kforkite);
        alpha.add(R.raw.lforleaf);
        alpha.add(R.raw.mforman);
        alpha.add(R.raw.nfornose);
        alpha.add(R.raw.oforoar);
        alpha.add(R.raw.pforparrot);
        alpha.add(R.raw.qforquail);
        alpha.add(R.raw.rforrat);
        alpha.add(R.raw.sforsun);
        alpha.add(R.raw.tfortab);
        alpha.add(R.raw.uforumbrella);
        alpha.add(R.raw.vforviolet);
        alpha.add(R.raw.wforwater);
        alpha.add(R.raw.xforfox);
        alpha.add(R.raw.yforyellow);
        alpha.add(R.raw.zforzebra);


        objectimages = new ArrayList<>();
        objectimages.add(R.drawable.apple);
        objectimages.add(R.drawable.bat);
        objectimages.add(R.drawable.cat);
        objectimages.add(R.drawable.dog);
        objectimages.add(R.drawable.elephant);
        objectimages.add(R.drawable.fish);
        objectimages.add(R.drawable.goat);
        objectimages.add(R.drawable.hat);
        objectimages.add(R.drawable.ink);
        objectimages.add(R.drawable.juice);
        objectimages.add(R.drawable.kite);
        objectimages.add(R.drawable.leaf);
        objectimages.add(R.drawable.man);
        objectimages.add(R.drawable.nose);
        objectimages.add(R.drawable.oar);
        objectimages.add(R.drawable.parrot);
        objectimages.add(R.drawable.quail);
        objectimages.add(R.drawable.rat);
        objectimages.add(R.drawable.sun);
        objectimages.add(R.drawable.tab);
        objectimages.add(R.drawable.umbrella);
        objectimages.add(R.drawable.violet);
        objectimages.add(R.drawable.water);
        objectimages.add(R.drawable.fox);
        objectimages.add(R.drawable.yellow);
        objectimages.add(R.drawable.zebra);

        Alphabetsimages = new ArrayList<>();

        Alphabetsimages.add(R.drawable.aa);
        Alphabetsimages.add(R.drawable.bb);
        Alphabetsimages.add(R.drawable.cc);
        Alphabetsimages.add(R.drawable.dd);
        Alphabetsimages.add(R.drawable.ee);
        Alphabetsimages.add(R.drawable.ff);
        Alphabetsimages.add(R.drawable.gg);
        Alphabetsimages.add(R.drawable.hh);
        Alphabetsimages.add(R.drawable.ii);
        Alphabetsimages.add(R.drawable.jj);
        Alphabetsimages.add(R.drawable.kk);
        Alphabetsimages.add(R.drawable.ll);
        Alphabetsimages.add(R.drawable.mm);
        Alphabetsimages.add(R.drawable.nn);
        Alphabetsimages.add(R.drawable.oo);
        Alphabetsimages.add(R.drawable.pp);
        Alphabetsimages.add(R.drawable.qq);
        Alphabetsimages.add(R.drawable.rr);
        Alphabetsimages.add(R.drawable.ss);
        Alphabetsimages.add(R.drawable.tt);
        Alphabetsimages.add(R.drawable.uu);
        Alphabetsimages.add(R.drawable.vv);
        Alphabetsimages.add(R.drawable.ww);
        Alphabetsimages.add(R.drawable.xx);
        Alphabetsimages.add(R.drawable.yy);
        Alphabetsimages.add(R.drawable.zz);




        // The screen always opens at A because i starts at 0; looping is off, so the phrase plays
        // once.
        alphasound = MediaPlayer.create(learning.this, alpha.get(i));
        alphasound.start();
        alphasound.setLooping(false);

        btnfarward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Forward slides the card with up_to_down and the row with left_to_right; back
                // uses bounce and down_to_up instead.
                Animation up_to_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_to_down);
                Animation left_to_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right);
                materialCardView.startAnimation(up_to_down);
                linearLayout.startAnimation(left_to_right);

                bubbleRight.setVisibility(View.VISIBLE);
                bubbleRight.playAnimation();
                bubbleLeft.setVisibility(View.INVISIBLE);
                ring2.start();

                // The old phrase is freed before the next player exists, so two phrases never
                // overlap.
                if (alphasound != null) {
                    alphasound.release();
                    alphasound = null;
                }

                // At 25 the index stays put, so a forward click on Z replays Z.
                if (i < 25) {
                    i += 1;
                }
                // Both images read the same index, so the letter and its object always change
                // together.
                imageView.setImageResource(Alphabetsimages.get(i));
                imagviewsmall.setImageResource(objectimages.get(i));


                // While stop is active the new player is only prepared; play then starts it from
                // the beginning.
                alphasound = MediaPlayer.create(learning.this, alpha.get(i));
                if (isplay) {
                    alphasound.start();
                    alphasound.setLooping(false);
                    alphasound.setVolume(100.0f, 100.0f);
                }
                lotie.playAnimation();


                // Example: from i = 24 a click makes i = 25 and disables forward; from i = 0 it
                // makes i = 1 and enables back.
                if (i == 25) {
                    btnfarward.setEnabled(false);
                } else if (i > 0 && i < 26) {
                    btnback.setEnabled(true);
                }

            }
        });


        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation down_to_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down_to_up);
                linearLayout.startAnimation(down_to_up);
                Animation bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                materialCardView.startAnimation(bounce);

                bubbleLeft.setVisibility(View.VISIBLE);
                bubbleLeft.playAnimation();
                bubbleRight.setVisibility(View.INVISIBLE);
                ring2.start();
                if (alphasound != null) {
                    alphasound.release();
                    alphasound = null;
                }

                // At 0 the index stays put, so a back click on A replays A.
                if (i > 0) {
                    i -= 1;
                }

                imageView.setImageResource(Alphabetsimages.get(i));
                imagviewsmall.setImageResource(objectimages.get(i));

                alphasound = MediaPlayer.create(learning.this, alpha.get(i));
                if (isplay) {
                    alphasound.start();
                    alphasound.setLooping(false);
                    alphasound.setVolume(100.0f, 100.0f);
                }
                lotie.playAnimation();
                // Example: from i = 1 a click makes i = 0 and disables back; from i = 25 it makes
                // i = 24 and re-enables forward.
                if (i == 0) {
                    btnback.setEnabled(false);
                } else if (i > 0 && i < 26) {
                    btnfarward.setEnabled(true);
                }

            }
        });


        btnstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag keeps the arrows' new players silent until play is pressed;
                // only one of stop and play is visible at a time.
                isplay = false;
                v.startAnimation(new AlphaAnimation(1.0f, 0.2f));
                ring.start();
                btnstop.setVisibility(View.INVISIBLE);
                btnplay.setVisibility(View.VISIBLE);
                // Pause keeps the position within the phrase.
                alphasound.pause();
            }
        });

        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isplay = true;
                v.startAnimation(new AlphaAnimation(1.0f, 0.2f));
                ring.start();
                btnstop.setVisibility(View.VISIBLE);
                btnplay.setVisibility(View.INVISIBLE);
                // start continues a paused phrase; a phrase that had already finished starts over,
                // and one made while stopped plays from its beginning.
                alphasound.start();
            }
        });
    }


    /**
     * Frees the phrase after the inherited back handling; the system back action reaches this, the
     * close button does not.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (alphasound != null)
            alphasound.release();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Any failure is absorbed by the catch, for example when Splash.thesound is off and no
        // music player was ever made. Because the player is released here, onResume must build a
        // fresh one.
        try {
            thebackground.pause();
            thebackground.release();

        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Music runs only while the splash flag is on. A new player is created on every resume,
        // starts looping and is moved 30 ms in. onPause released the one before.
        if (Splash.thesound) {

            thebackground = MediaPlayer.create(this, R.raw.happykidstwo);
            thebackground.start();
            thebackground.setLooping(true);
            thebackground.seekTo(30);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The click sounds serve the whole visit, so they are freed only now.
        ring2.release();
        ring3.release();
    }
}
