/*
 * Shows one of eight nursery-rhyme pictures full-screen while its song loops, starting at the poem
 * chosen by the "id" extra. The two index-matched lists, poemslist for pictures and poemaudio for
 * songs, are read through the shared index i. The forward and back arrows move i within 0..7. Each
 * step frees the current player, swaps the background and makes a new player that starts only
 * while isplay is true. The stop and play buttons pause and resume that player. The close button
 * and the system back action release the players before leaving.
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

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

public class ShowPoem extends AppCompatActivity {

    ImageView maincontainer;
    ImageButton btnfarward;
    ImageButton btnback;
    ImageView btnstop;
    ImageView btnplay;
    ImageButton btncross;

    /**
     * Song player for the current poem; each arrow click releases it and creates a new one.
     */
    MediaPlayer audio;
    /**
     * Raw song per poem, in the same order as poemslist: entry k of each belongs together, so both
     * lists must change together.
     */
    ArrayList<Integer> poemaudio;
    MediaPlayer ring;

    LottieAnimationView lotie;
    LottieAnimationView bubbleLeft;
    LottieAnimationView bubbleRight;
    MediaPlayer ring2;
    MediaPlayer ring3;
    ArrayList<Integer> poemslist;
    MediaPlayer thebackground;
    /**
     * Poem index from the launching intent's "id" extra, 0 when absent; read only to choose the
     * starting poem.
     */
    int id;
    int value = 11;
    /**
     * Current poem index shared by both arrows, kept within 0..7 so it is valid for both lists.
     */
    int i;

    /**
     * True until stop is pressed; the arrows start a new song, and onResume resumes, only while it
     * is true.
     */
    public boolean isplay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_poem);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        id = getIntent().getIntExtra("id", 0);


        poemaudio = new ArrayList<>();
        poemaudio.add(R.raw.twinklen);
        poemaudio.add(R.raw.humpty3n);
        poemaudio.add(R.raw.johnyjohnyn);
        poemaudio.add(R.raw.baabaablackbheepn);
        poemaudio.add(R.raw.jackandjilln);
        poemaudio.add(R.raw.birdssn);
        poemaudio.add(R.raw.rainn);
        poemaudio.add(R.raw.bannasn);

        poemslist = new ArrayList<>();
        poemslist.add(R.drawable.twiklestar);
        poemslist.add(R.drawable.humptydumpty);
        poemslist.add(R.drawable.jhonyjhony);
        poemslist.add(R.drawable.babablackshhe);
        poemslist.add(R.drawable.jackandjill);
        poemslist.add(R.drawable.twobirds);
        poemslist.add(R.drawable.rainrain);
        poemslist.add(R.drawable.bananaaplle);


        lotie = findViewById(R.id.plotie);
        maincontainer = findViewById(R.id.maincontainer);
        btnfarward = findViewById(R.id.pfarward);
        btnback = findViewById(R.id.pback);
        btnstop = findViewById(R.id.pstop);
        btnplay = findViewById(R.id.pplay);
        btncross = findViewById(R.id.pcross);

        bubbleLeft = findViewById(R.id.pbubbleleft);
        bubbleRight = findViewById(R.id.pbubbleright);


        ring3 = MediaPlayer.create(this, R.raw.bubble2);
        ring2 = MediaPlayer.create(this, R.raw.bubble1);


        // Each branch sets the picture poemslist holds at that index and copies id into i. At 0
        // the back arrow and at 7 the forward arrow are disabled, so the first screen cannot step
        // past either end. An id outside 0..7 matches no branch and leaves i at 0, and
        // poemaudio.get(id) below then throws IndexOutOfBoundsException.
        if (id == 0) {
            maincontainer.setBackgroundResource(R.drawable.twiklestar);
            i = 0;
            btnback.setEnabled(false);
        } else if (id == 1) {
            maincontainer.setBackgroundResource(R.drawable.humptydumpty);
            i = 1;
        } else if (id == 2) {
            maincontainer.setBackgroundResource(R.drawable.jhonyjhony);
            i = 2;
        } else if (id == 3) {
            maincontainer.setBackgroundResource(R.drawable.babablackshhe);
            i = 3;
        } else if (id == 4) {
            maincontainer.setBackgroundResource(R.drawable.jackandjill);
            i = 4;
        } else if (id == 5) {
            maincontainer.setBackgroundResource(R.drawable.twobirds);
            i = 5;
        } else if (id == 6) {
            maincontainer.setBackgroundResource(R.drawable.rainrain);
            i = 6;
        } else if (id == 7) {
            maincontainer.setBackgroundResource(R.drawable.bananaaplle);
            i = 7;
            btnfarward.setEnabled(false);

        }

        // The first song is chosen by id rather than i; the two agree for every id the chain above
        // accepts.
        audio = MediaPlayer.create(this, poemaudio.get(id));
        audio.start();
        audio.setLooping(true);

        // Releases every player before leaving; none of them can be started again afterwards.
        // The click sound releases itself once it has played.
        btncross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ring3.start();
                audio.stop();
                audio.release();
                ring2.stop();
                ring2.release();
                ring3.setOnCompletionListener(MediaPlayer::release);
                // Calls the inherited back handling directly, so this class's onBackPressed, which
                // would release the players again, does not run.
                ShowPoem.super.onBackPressed();
            }
        });


        btnfarward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Animation sliddown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sliddown);

                maincontainer.startAnimation(sliddown);

                // A forward step shows the right bubble and hides the left; the back arrow does
                // the mirror image.
                bubbleRight.setVisibility(View.VISIBLE);
                bubbleRight.playAnimation();

                bubbleLeft.setVisibility(View.INVISIBLE);
                ring2.start();
                // The old player is freed before the new one is made, so two songs never play
                // together.
                if (audio != null) {
                    audio.release();
                    audio = null;
                }

                // At 7 the index stays put, so a forward click on the last poem reloads it.
                if (i < 7) {
                    i += 1;

                }

                maincontainer.setBackgroundResource(poemslist.get(i));

                // While stop is active the new player is only prepared; pressing play later starts
                // it and sets it to loop.
                audio = MediaPlayer.create(ShowPoem.this, poemaudio.get(i));
                if (isplay) {
                    audio.start();
                    audio.setLooping(true);
                    audio.setVolume(100.0f, 100.0f);

                }
                lotie.playAnimation();
                lotie.loop(true);


                // Example: from i = 6 a click makes i = 7 and disables forward; from i = 0 it
                // makes i = 1 and re-enables back.
                if (i == 7) {
                    btnfarward.setEnabled(false);
                } else if (i > 0 && i < 8) {
                    btnback.setEnabled(true);
                }
            }
        });


        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                maincontainer.startAnimation(bounce);

                bubbleLeft.setVisibility(View.VISIBLE);
                bubbleLeft.playAnimation();
                bubbleRight.setVisibility(View.INVISIBLE);

                if (audio != null) {
                    audio.release();
                    audio = null;
                }
                // At 0 the index stays put, so a back click on the first poem reloads it.
                if (i > 0) {
                    i -= 1;
                }

                maincontainer.setBackgroundResource(poemslist.get(i));

                audio = MediaPlayer.create(ShowPoem.this, poemaudio.get(i));
                if (isplay) {
                    audio.start();
                    audio.setLooping(true);
                    audio.setVolume(100.0f, 100.0f);

                }
                lotie.playAnimation();
                lotie.loop(true);

                // Example: from i = 1 a click makes i = 0 and disables back; from i = 7 it makes i
                // = 6 and re-enables forward.
                if (i == 0) {
                    btnback.setEnabled(false);
                } else if (i > 0 && i < 8) {
                    btnfarward.setEnabled(true);
                }


            }
        });


        btnstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag keeps the arrows' new players silent until play is pressed;
                // stop and play swap visibility so only one shows.
                isplay = false;
                v.startAnimation(new AlphaAnimation(1.0f, 0.2f));
                btnstop.setVisibility(View.INVISIBLE);
                btnplay.setVisibility(View.VISIBLE);
                // Pausing keeps the position, so play continues the song where it stopped.
                audio.pause();
                ring3.start();
            }
        });

        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the current player from where it was paused. A player made while paused
                // was never set to loop, so it is set here.
                isplay = true;
                v.startAnimation(new AlphaAnimation(1.0f, 0.2f));
                btnstop.setVisibility(View.VISIBLE);
                btnplay.setVisibility(View.INVISIBLE);
                audio.setLooping(true);
                audio.start();
                ring3.start();
            }
        });
    }

    /**
     * Runs the inherited back handling, then frees the song and both click players; the close
     * button does not pass through here.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        audio.release();
        ring2.release();
        ring3.release();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The poem is held while the screen is away. After close or back the player is already
        // released; the catch absorbs that.
        try {
            audio.pause();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks the poem up again, unless the stop button paused it.
        if (isplay) {
            audio.start();
        }
    }
}
