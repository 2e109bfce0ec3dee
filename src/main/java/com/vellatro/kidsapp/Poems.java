/*
 * Lists nursery rhymes in a RecyclerView, each a title and banner image held in Poem_Model and
 * bound by Poems_Adapter. A row tap plays a bubble and opens ShowPoem with the row's position as
 * "id". The play and stop buttons only swap which of the two is visible and play a click; they do
 * not touch the background music. That music follows the same lifecycle as the level screen: happy
 * is created in onResume when Splash.thesound is set and released in onPause.
 */
package com.vellatro.kidsapp;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chootdev.recycleclick.RecycleClick;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Poems extends AppCompatActivity {

    ImageView btnback, btnplay, btnstop;
    private RecyclerView recyclerView;
    private Poems_Adapter adapter;
    /**
     * Shared with the adapter by reference, so rows added below are the ones displayed.
     */
    private List<Poem_Model> poemlist = new ArrayList<>();
    String check;
    int idd;
    int value;
    int code = 3;

    public MediaPlayer happy;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poems);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Read from the launching intent with a default of 0, as is idd on the next line.
        value = getIntent().getIntExtra("value", 0);
        idd = getIntent().getIntExtra("idd", 0);

        btnplay = findViewById(R.id.pplay);
        btnstop = findViewById(R.id.pstop);
        mAdView = findViewById(R.id.adView);

        btnback = findViewById(R.id.back);

        // The back arrow goes through this class's own onBackPressed.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        mAdView.loadAd(new AdRequest.Builder().build());

        final MediaPlayer backSound1 = MediaPlayer.create(this, R.raw.bubble1);
        // Stop hides itself and shows play, and play does the reverse, so exactly one of the two
        // is visible after any tap.
        btnstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.2F));
                backSound1.start();
                btnstop.setVisibility(View.INVISIBLE);
                btnplay.setVisibility(View.VISIBLE);
            }
        });


        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.2F));
                backSound1.start();
                btnstop.setVisibility(View.VISIBLE);
                btnplay.setVisibility(View.INVISIBLE);
            }
        });

        recyclerView = findViewById(R.id.poemrecycler);
        // The list is still empty here. It is filled later in onCreate, before the first layout,
        // so the rows appear without a notify call.
        adapter = new Poems_Adapter(poemlist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());


        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        recyclerView.setAdapter(adapter);

        // Order here sets the id ShowPoem receives: 0 for this first rhyme, 7 for the last.
        poemlist.add(new Poem_Model("Twinkle Twinkle Little Star", R.drawable.bannertwincle));

        poemlist.add(new Poem_Model("Humpty Dumpty", R.drawable.humptybanner));

        poemlist.add(new Poem_Model("Johny Johny Yes Papa", R.drawable.jhonnybanner));

        poemlist.add(new Poem_Model("Baba Baba Black Sheep", R.drawable.babablacksheepbanner));

        poemlist.add(new Poem_Model("Jack And Jill", R.drawable.jackjillbanner));

        poemlist.add(new Poem_Model("Two Little Dicky Birds", R.drawable.birdsbanner));

        poemlist.add(new Poem_Model("Rain Rain Go Away", R.drawable.rainrainbanner));

        poemlist.add(new Poem_Model("Apple and Bananas", R.drawable.bananaapplebanner));


        RecycleClick.addTo(recyclerView).setOnItemClickListener(new RecycleClick.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // A new player is created on every tap and started before the activity launch. It
                // releases itself once the sound has played.
                MediaPlayer backSound = MediaPlayer.create(Poems.this, R.raw.bubble1);
                backSound.setOnCompletionListener(MediaPlayer::release);

                Intent intent = new Intent(Poems.this, ShowPoem.class);

                // The zero-based adapter position serves directly as the poem id.
                intent.putExtra("id", position);
                backSound.start();

                startActivity(intent);
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Only defers to the default back behaviour, which closes this screen.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and replaces happy, released by onPause, with a fresh looping
        // player started 30 ms in.
        if (Splash.thesound) {
            SoundPlayer(this, R.raw.happykids);
            happy.start();
            happy.seekTo(30);

        }

    }


    public void SoundPlayer(Context context, int audioname) {
        // set up MediaPlayer
        happy = MediaPlayer.create(context, audioname);
        happy.setLooping(true);
        happy.setVolume(100, 100);


    }

    @Override
    protected void onPause() {
        super.onPause();

        // The catch covers the case where happy is null because Splash.thesound was off at resume.
        try {
            happy.pause();
            happy.release();
        } catch (Exception e) {
        }
    }

}
