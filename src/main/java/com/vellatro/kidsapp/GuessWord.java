/*
 * Runs a picture quiz for one level. Each round names a word and shows four image cards: one holds
 * the matching picture and three hold random others, and the player taps the card they think
 * matches. onCreate reads the level id and question total from the Intent, wires the views and
 * calls showQuestion(). showQuestion() builds the round and hands the four images to fillCards in
 * a shuffled order. Each card's click handler compares its slot with num1, updates the score and,
 * after a short delay, calls showQuestion() again; once questionCount equals total, the next tap
 * calls checkdata(), which shows the score and, on a pass, stores the level in SharedPreferences.
 */
package com.vellatro.kidsapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * All quiz state lives in fields shared by the click handlers and showQuestion(). The handlers and
 * the delayed callbacks all run on the main thread, so the fields are read and written without
 * synchronization.
 */
public class GuessWord extends AppCompatActivity {

    /**
     * Words of the current level, in question order. showQuestion() fills it from id and clears it
     * again before returning, so it is empty between rounds.
     */
    ArrayList<String> objectname=new ArrayList<>();
    /**
     * The 41 drawable ids, in the same order as the word list in showQuestion(), so a word's index
     * there is also its picture's index here. It is refilled and cleared on every round.
     */
    ArrayList<Integer> objectimages=new ArrayList<>();
    /**
     * Per-round scratch list: index 0 holds the word, 1 the answer image, and 2 to 4 the three
     * distractor images. It is cleared at the end of showQuestion().
     */
    ArrayList<Object> dataarray =new ArrayList<>();
    /**
     * doneimg leaves the results view. btnplay and btnstop form a two-state toggle in which only
     * one is visible at a time.
     */
    ImageView image1,image2,image3,image4,doneimg,btnplay,btnstop;
    TextView namee,conmessagetxt,levelunlocktxt;
    /**
     * Index of the current word in valuearray, and of its image in the full image list. Set on
     * each showQuestion() call.
     */
    int position=-1;
    /**
     * The level id that checkdata() writes to preferences on a pass and that is sent to
     * LevelsScreen. It stays 0 until checkdata() finds a pass.
     */
    int msg=0;
    /**
     * Card slots 1 to 4 for the current round, always a permutation of them. num1 is the slot
     * holding the answer image; num2 to num4 hold the distractors from dataarray indices 2 to 4.
     */
    int num1,num2,num3,num4;
    TextView totalscortxt,correcttxt,wrongtxt;
    public  static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;
    LottieAnimationView lottieAnimationView;
    MediaPlayer wrongsound,correctsound;
    public MediaPlayer happy;
    CardView resultcard,c1,c2,c3,c4;
    /**
     * questionCount and questionIndex both rise by one per answer and stay equal. They reset only
     * when the activity is created again.
     */
    int correctannswers=0,wronganswers=0,questionCount=0;
    /**
     * anserimage is the drawable of the current answer. randomimage only keeps the last distractor
     * drawn.
     */
    int randomimage,anserimage;

    String questionName,name;
    ImageButton backbtn,homebtn;
    /**
     * total is the number of scored rounds, from the totalq extra. id picks the word list in
     * showQuestion() and is the level saved on a pass.
     */
    int total,id,questionIndex=0;
    LinearLayout layout;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Sent back unchanged to LevelsScreen as the idd extra, by both the done image and the back
     * button.
     */
    int idd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_word);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The unlock progress key p1msg is written under these preferences in checkdata().
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        idd =getIntent().getIntExtra("idd",1);
        // The interstitial starts loading here so that it may be ready by the time checkdata()
        // wants it; if it is not loaded by then, it is skipped.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        c1  =findViewById(R.id.card1);
        c2  =findViewById(R.id.card2);
        c3  =findViewById(R.id.card3);
        c4  =findViewById(R.id.card4);
        btnstop =findViewById(R.id.stop);
        btnplay =findViewById(R.id.play);
        constraintLayout =findViewById(R.id.cons);

        resultcard=findViewById(R.id.cardresult);
        totalscortxt=findViewById(R.id.totalscoretxt);
        correcttxt=findViewById(R.id.correcttxt);
        wrongtxt=findViewById(R.id.wrongtxt);
        doneimg=findViewById(R.id.donimg);
        conmessagetxt=findViewById(R.id.congmessagetxt);
        levelunlocktxt=findViewById(R.id.levelunlocktxt);


        // Defaults apply when the launching Intent omits the extra: 10 questions and level 1.
        total = getIntent().getIntExtra("totalq",10);
        id = getIntent().getIntExtra("id",1);


        layout = findViewById(R.id.linear);
        // The two answer sounds are created once and replayed with start() on every round.
        correctsound=MediaPlayer.create(GuessWord.this,R.raw.correct);
        wrongsound=MediaPlayer.create(GuessWord.this,R.raw.wrong);


        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        namee=findViewById(R.id.objectname);
        lottieAnimationView=findViewById(R.id.clap);

        // Goes from the results view to LevelsScreen with msg and idd. FLAG_ACTIVITY_CLEAR_TOP
        // closes any activities above an existing LevelsScreen in the task.
        doneimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuessWord.this, LevelsScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("msg",msg);
                intent.putExtra("idd",idd);
                startActivity(intent);
                GuessWord.this.finish();

            }
        });


        // One click sound shared by the stop and play buttons.
        MediaPlayer ring= MediaPlayer.create(GuessWord.this,R.raw.bubble1);

        // Each press plays the click sound and swaps which of the two buttons is visible. Neither
        // handler touches the happy music player.
        btnstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.2F));
                ring.start();
                btnstop.setVisibility(View.INVISIBLE);
                btnplay.setVisibility(View.VISIBLE);
            }
        });

        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.2F));
                ring.start();
                btnstop.setVisibility(View.VISIBLE);
                btnplay.setVisibility(View.INVISIBLE);
            }
        });

        homebtn =findViewById(R.id.hombtn);
        // Opens MainActivity without finishing this screen, so this activity stays in the back
        // stack with its score and round intact.
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.2F));
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
                homebtn.startAnimation(animation);
                Intent mainActivity = new Intent(GuessWord.this, MainActivity.class);
               startActivity(mainActivity);
            }
        });

        // Sets num1 before any tap can arrive. Until a round is shown num1 is 0, and no card would
        // match it.
        showQuestion();

        // Card 1 scores as correct only when the answer image was placed in slot 1, that is when
        // num1 is 1.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once questionCount reaches total, showQuestion() has already laid out one more
                // round, so the next card tap opens the results instead of scoring.
                if (questionCount== total){
                    checkdata();
                    }
                else {
                    view.startAnimation(new AlphaAnimation(1F, 0.2F));
                    // All four cards are disabled so that taps during the feedback delay cannot
                    // score the same round twice. showQuestion() enables them again.
                    image2.setEnabled(false);
                    image3.setEnabled(false);
                    image4.setEnabled(false);
                    image1.setEnabled(false);

                    ///1st check
                    if (num1 == 1) {
                        // Both counters advance before the delayed showQuestion(), which then
                        // reads the word at the new questionIndex.
                        questionCount=questionCount+1;questionIndex++;
                        correctannswers = correctannswers + 1;
                        correctsound.start();
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
                        animation.setRepeatCount(10);
                        image1.startAnimation(animation);
                        // The right or cross background stays on the card until showQuestion()
                        // resets every background to 0.
                        image1.setBackgroundResource(R.drawable.right);

                        // The Handler is created on the main thread, so showQuestion() runs on the
                        // UI thread after 700 ms, once the feedback animation has had time to play.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showQuestion();
                                    }
                                },700);
                            }
                        });
                    }
                    ///2nd check
                    else {
                        // A tap on any card other than the answer slot counts as wrong, and the
                        // correct card is not revealed.
                        questionCount=questionCount+1;questionIndex++;
                        wronganswers = wronganswers+1;
                        wrongsound.start();

                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
                        image1.startAnimation(animation);
                        image1.setBackgroundResource(R.drawable.cross);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showQuestion();

                                    }
                                },700);
                            }
                        });
                    }
                }
                    }

        });
        // Same flow as card 1 but for slot 2, except that a wrong answer waits 1000 ms instead of
        // 700 ms before the next round.
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (questionCount== total){
                    checkdata();
                }
                else {
                    image1.setEnabled(false);
                    image3.setEnabled(false);
                    image4.setEnabled(false);
                    image2.setEnabled(false);
                    view.startAnimation(new AlphaAnimation(1F, 0.2F));



                    ///1st check
                    if (num1 == 2) {
                        questionCount=questionCount+1;questionIndex++;
                        correctannswers = correctannswers + 1;
                        correctsound.start();
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                        image2.startAnimation(animation);
                        image2.setBackgroundResource(R.drawable.right);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showQuestion();

                                    }
                                },700);
                            }
                        });
                    }
                    ///2nd check
                    else {
                        questionCount=questionCount+1;questionIndex++;
                        wronganswers = wronganswers+1;
                        wrongsound.start();
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
                        image2.startAnimation(animation);
                        image2.setBackgroundResource(R.drawable.cross);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showQuestion();

                                    }
                                },1000);
                            }
                        });
                    }
                }


            }
        });
        // Slot 3 handler: it waits 700 ms after a correct answer and 1000 ms after a wrong one.
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (questionCount== total){
                    checkdata();
                }
                else {
                    image2.setEnabled(false);
                    image1.setEnabled(false);
                    image4.setEnabled(false);
                    image3.setEnabled(false);
                    view.startAnimation(new AlphaAnimation(1F, 0.2F));
                    ///1st check
                    if (num1 == 3) {
                        questionCount=questionCount+1;questionIndex++;
                        correctannswers = correctannswers + 1;
                        correctsound.start();
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
                        image3.startAnimation(animation);
                        image3.setBackgroundResource(R.drawable.right);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showQuestion();

                                    }
                                },700);
                            }
                        });
                    }
                    ///2nd check
                    else {
                        questionCount=questionCount+1;questionIndex++;
                        wronganswers = wronganswers+1;
                        wrongsound.start();
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
                        image3.startAnimation(animation);
                        image3.setBackgroundResource(R.drawable.cross);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showQuestion();

                                    }
                                },1000);
                            }
                        });
                    }
                }
            }
        });
        // Slot 4 handler: both outcomes wait 1000 ms before the next round.
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other three cards, this one starts its fade before the total check,
                // so it also fades when the tap opens the results.
                view.startAnimation(new AlphaAnimation(1F, 0.2F));
                if (questionCount== total){
                    checkdata();
                }
                else {
                    image2.setEnabled(false);
                    image3.setEnabled(false);
                    image1.setEnabled(false);
                    image4.setEnabled(false);
                    ///1st check
                    if (num1 == 4) {
                        questionCount=questionCount+1;questionIndex++;
                        correctannswers = correctannswers + 1;
                        correctsound.start();
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                        image4.startAnimation(animation);
                        image4.setBackgroundResource(R.drawable.right);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showQuestion();

                                    }
                                },1000);
                            }
                        });
                    }
                    ///2nd check
                    else {
                        questionCount=questionCount+1;questionIndex++;
                        wronganswers = wronganswers+1;
                        wrongsound.start();
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
                        image4.startAnimation(animation);
                        image4.setBackgroundResource(R.drawable.cross);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showQuestion();

                                    }
                                },1000);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Builds one round. It takes the current word from the level list, finds its picture by shared
     * index, draws three other pictures at random, shuffles the four into card slots and clears
     * its working lists for the next call.
     */
    public void showQuestion(){


        // Re-enables the cards that the tap handlers disabled.
        image1.setEnabled(true);
        image2.setEnabled(true);
        image3.setEnabled(true);
        image4.setEnabled(true);

        // The order of these 41 words must stay aligned with objectimages below, because
        // indexOf(name) on this list is used as the index into that one.
        ArrayList<String> valuearray = new ArrayList<>();
        valuearray.add("Apple");
        valuearray.add("Bat");
        valuearray.add("Cat");
        valuearray.add("Dog");
        valuearray.add("Elephant");
        valuearray.add("Fish");
        valuearray.add("Goat");
        valuearray.add("Hat");
        valuearray.add("Ink");
        valuearray.add("Juice");
        valuearray.add("Kite");
        valuearray.add("Leaf");
        valuearray.add("Man");
        valuearray.add("Nose");
        valuearray.add("Oar");
        valuearray.add("Parrot");
        valuearray.add("Quail");
        valuearray.add("Rat");
        valuearray.add("Sun");
        valuearray.add("Tap");
        valuearray.add("Umbrella");
        valuearray.add("Violet");
        valuearray.add("Water");
        valuearray.add("Fox");
        valuearray.add("Yellow");
        valuearray.add("Zebra");
        valuearray.add("Ant");
        valuearray.add("Cup");
        valuearray.add("Egg");
        valuearray.add("Fan");
        valuearray.add("Hen");
        valuearray.add("Icecream");
        valuearray.add("Jug");
        valuearray.add("Key");
        valuearray.add("Lion");
        valuearray.add("Moon");
        valuearray.add("Owl");
        valuearray.add("Peacock");
        valuearray.add("Queen");
        valuearray.add("Rose");
        valuearray.add("Van");

        // Each level uses a fixed list of 11 words, or 12 for id 5. Every word here must also
        // appear in valuearray, or indexOf returns -1 and objectimages.get(-1) throws.
        if (id==1){
            objectname.add("Water");
            objectname.add("Yellow");
            objectname.add("Ant");
            objectname.add("Egg");
            objectname.add("Hen");
            objectname.add("Jug");
            objectname.add("Lion");
            objectname.add("Owl");
            objectname.add("Queen");
            objectname.add("Rose");
            objectname.add("Van");
        }
        else if (id==2){
            objectname.add("Bat");
            objectname.add("Dog");
            objectname.add("Fish");
            objectname.add("Hat");
            objectname.add("Juice");
            objectname.add("Leaf");
            objectname.add("Nose");
            objectname.add("Parrot");
            objectname.add("Rat");
            objectname.add("Tap");
            objectname.add("Umbrella");
        }
        else if (id==3){
            objectname.add("Ant");
            objectname.add("Cup");
            objectname.add("Fan");
            objectname.add("Icecream");
            objectname.add("Key");
            objectname.add("Moon");
            objectname.add("Peacock");
            objectname.add("Rose");
            objectname.add("Van");
            objectname.add("Quail");
            objectname.add("Violet");

        }
        else if (id==4){
            objectname.add("Apple");
            objectname.add("Cat");
            objectname.add("Elephant");
            objectname.add("Goat");
            objectname.add("Ink");
            objectname.add("Kite");
            objectname.add("Man");
            objectname.add("Oar");
            objectname.add("Quail");
            objectname.add("Sun");
            objectname.add("Tap");

        }
        else if (id==5){
            objectname.add("Elephant");
            objectname.add("Key");
            objectname.add("Moon");
            objectname.add("Peacock");
            objectname.add("Quail");
            objectname.add("Sun");
            objectname.add("Kite");
            objectname.add("Hen");
            objectname.add("Jug");
            objectname.add("Lion");
            objectname.add("Yellow");
            objectname.add("Zebra");
        }

        // questionIndex counts answered rounds and indexes this level's word list. showQuestion()
        // runs once more after the last answer, with questionIndex equal to total, so total must be
        // below the list size: 11 words for ids 1 to 4, 12 for id 5. An id outside 1 to 5 leaves
        // the list empty, and get throws.
        questionName= objectname.get(questionIndex);
        // dataarray is empty at this point, so the word goes to index 0, and name is the same
        // string as questionName.
        dataarray.add(questionName);
        name=(String) dataarray.get(0);
        namee.setText(""+name);

        // Example: for id 1 and questionIndex 0 the word is Water, found at index 22, so the
        // answer is the water drawable at objectimages index 22.
        position= valuearray.indexOf(name);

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
        objectimages.add(R.drawable.ant);
        objectimages.add(R.drawable.cup);
        objectimages.add(R.drawable.egg);
        objectimages.add(R.drawable.fan);
        objectimages.add(R.drawable.hen);
        objectimages.add(R.drawable.icecream);
        objectimages.add(R.drawable.jug);
        objectimages.add(R.drawable.key);
        objectimages.add(R.drawable.lion);
        objectimages.add(R.drawable.moon);
        objectimages.add(R.drawable.owl);
        objectimages.add(R.drawable.peacock);
        objectimages.add(R.drawable.queen);
        objectimages.add(R.drawable.rose);
        objectimages.add(R.drawable.van);

        // Indexing by position works only because objectimages is empty when each call starts, so
        // the entries added above begin at index 0.
        anserimage=objectimages.get(position);
        dataarray.add(anserimage);

        // The answer image is removed before the distractors are drawn, so none of the three can
        // repeat it. The list then holds 40 images, and nextInt(40) draws indices 0 to 39 of them.
        objectimages.remove(position);

        Random ran = new Random();
        int x = ran.nextInt(40);
        // The first draw only seeds the set and is never shown.
        Set<Integer> set = new HashSet<Integer>();
        set.add(x);
        // One pass per distractor. The while loop redraws until x is not yet in the set, so the
        // three chosen indices differ from each other and from the seed.
        for (int i=0;i<=2;i++) {
            while (set.contains(x))
                x = ran.nextInt(40);
            set.add(x);
            randomimage = objectimages.get(x);
            dataarray.add(randomimage);
        }

        // nums holds the free slots 1 to 4, and posarray receives them in random order.
        ArrayList<Integer> nums = new ArrayList<>();
        ArrayList<Integer> posarray = new ArrayList<>();
        nums.add(1);
        nums.add(2);
        nums.add(3);
        nums.add(4);
        // Each pass takes one of the remaining slot numbers and removes it, so nums shrinks from 4
        // entries to 1 and no slot repeats. remove(indexOf(r)) removes by position, because
        // remove(r) with an int would also be read as a position. Example: draws 3, 1, 4, 2 put
        // the answer on card 3.
        for(int i=0;i<=3;i++){
            int r = nums.get(new Random().nextInt(nums.size()));
            posarray.add(r);
            nums.remove(nums.indexOf(r));
        }

         num1 = posarray.get(0);
         num2 = posarray.get(1);
         num3 = posarray.get(2);
         num4 = posarray.get(3);

        // The casts unbox the Integer drawable ids stored in the Object list.
        int imagecard2=(int) dataarray.get(2);
        int imagecard3=(int) dataarray.get(3);
        int imagecard4=(int) dataarray.get(4);

        fillCards(num1,anserimage,num2,imagecard2,num3,imagecard3,num4,imagecard4);

        // Clears the right or cross mark left on a card by the previous tap.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
        image3.setBackgroundResource(0);
        image4.setBackgroundResource(0);

        // objectimages and objectname are refilled on every call. Clearing them here keeps them
        // from growing and keeps position and questionIndex pointing at the right entries next
        // time.
        objectimages.clear();
        objectname.clear();
        nums.clear();
        posarray.clear();
        dataarray.clear();
    }

    /**
     * Places each image on the card named by its slot number. Because num1 to num4 are a
     * permutation of 1 to 4, every card gets exactly one image and none keeps the previous round's
     * picture. The parameters shadow the fields of the same names, and showQuestion() passes those
     * field values.
     */
    public void fillCards(int num1,int anserimage, final int num2, int imagecard2, final int num3, int imagecard3, final int num4, int imagecard4) {

        if (num1 == 1) {
            image1.setImageResource(anserimage);
        } else if (num1 == 2) {
            image2.setImageResource(anserimage);
        } else if (num1 == 3) {
            image3.setImageResource(anserimage);
        } else if (num1 == 4) {
            image4.setImageResource(anserimage);
        }
        if (num2 == 1) {
            image1.setImageResource(imagecard2);
        } else if (num2 == 2) {
            image2.setImageResource(imagecard2);
        } else if (num2 == 3) {
            image3.setImageResource(imagecard2);
        } else if (num2 == 4) {
            image4.setImageResource(imagecard2);
        }

        if (num3 == 1) {
            image1.setImageResource(imagecard3);
        } else if (num3 == 2) {
            image2.setImageResource(imagecard3);
        } else if (num3 == 3) {
            image3.setImageResource(imagecard3);
        } else if (num3 == 4) {
            image4.setImageResource(imagecard3);
        }
        if (num4 == 1) {
            image1.setImageResource(imagecard4);
        } else if (num4 == 2) {
            image2.setImageResource(imagecard4);
        } else if (num4 == 3) {
            image3.setImageResource(imagecard4);
        } else if (num4 == 4) {
            image4.setImageResource(imagecard4);
        }
        // The whole card area slides in on each new round.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.sliddown);
        constraintLayout.startAnimation(animation);
    }

    /**
     * Assigned in onCreate before the first showQuestion() call, which reaches fillCards and
     * animates it.
     */
    ConstraintLayout constraintLayout;
    /**
     * Switches to the results view: hides the cards and home button, shows the total, correct and
     * wrong counts, and decides pass or fail.
     */
    public void checkdata(){

        c1.setVisibility(View.GONE);
        c2.setVisibility(View.GONE);
        c3.setVisibility(View.GONE);
        c4.setVisibility(View.GONE);
        homebtn.setVisibility(View.GONE);

        resultcard.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
        resultcard.startAnimation(animation);
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
        doneimg.startAnimation(animation1);
        // The word label is reused as the result heading.
        namee.setText("Good Effort");
        totalscortxt.setText(""+total);
        correcttxt.setText(""+ correctannswers);
        wrongtxt.setText(""+wronganswers);

        // A pass allows at most two wrong answers, because correct and wrong add up to total. With
        // total 10, eight or more correct answers pass and seven fail.
        if (correctannswers >= total-2){

            // The interstitial is shown only on a pass and only if loading has finished; otherwise
            // only a log line is written.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            conmessagetxt.setText("Congratulations");
            levelunlocktxt.setText("Next level  UNLOCKED");


            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
            // A new player is created for each pass, and its completion listener releases it once
            // the fanfare ends.
            MediaPlayer victory=MediaPlayer.create(GuessWord.this,R.raw.victory);
            victory.setOnCompletionListener(MediaPlayer::release);
            victory.start();

            // msg takes the current id. An id outside 1 to 5 would leave msg unchanged, but such
            // an id has already failed in showQuestion().
            if (id == 2){
                msg =2;
            }
            else if (id == 1){
                msg =1;
            }
            else if (id == 3){
                msg =3;
            }
            else if (id == 4){
                msg =4;
            }
            else if (id == 5){
                msg =5;
            }

            // commit writes synchronously, so the value is stored before this method returns. A
            // replayed earlier level keeps the higher progress already saved.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("p1msg",Math.max(msg, sharedpreferences.getInt("p1msg", 0)));
            editor.commit();
        }
        else {
            // A failed run writes nothing to preferences and leaves msg at 0.
            conmessagetxt.setText("Good Try");
            levelunlocktxt.setText("No Level UNLOCKED");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity. LevelsScreen is then started with the same
        // extras as the done image sends, so back and done both lead there.
        super.onBackPressed();
        Intent intent = new Intent(GuessWord.this, LevelsScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("msg",msg);
        intent.putExtra("idd",idd);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new looping player is created on every resume while Splash.thesound is true, and
        // playback starts 30 ms into the track. onPause released the one before.
        if (Splash.thesound) {
            SoundPlayer(GuessWord.this,R.raw.happykids);
            happy.start();
            happy.seekTo(30);
        }
    }
    public void SoundPlayer(Context context, int resource)
    {
        // Creates the looping background player into the happy field, replacing any earlier
        // reference. The caller must start it.
        happy = MediaPlayer.create(context, resource);
        happy.setLooping(true);
        happy.setVolume(100, 100);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The catch absorbs the exception pause() throws when happy was never created, because
        // Splash.thesound was false, or was already released.
        try {
            happy.pause();
            // The player is freed on every pause, which is why onResume builds a new one.
            happy.release();
        }catch (Exception e) {}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The answer sounds serve every round of this screen, so they are freed only now.
        correctsound.release();
        wrongsound.release();
    }
}
