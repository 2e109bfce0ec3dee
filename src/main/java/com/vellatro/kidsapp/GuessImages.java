/*
 * Runs one picture quiz round: a picture from the level list chosen by the "id" extra is shown
 * with four name choices on cards c1 to c4, and exactly one name matches it. onCreate binds the
 * views, sounds, ads and card handlers, then calls showQuestion to fill the first question. Each
 * card handler scores the tap by comparing its slot number with num1, disables the cards and
 * schedules showQuestion after a short pause. Once questionCount reaches total, the next card tap
 * calls checkdata instead, which shows the result card and, on a pass, stores the level in shared
 * preferences under "p2msg". Leaving through doneimg or Back opens LevelsScreen with msg and idd,
 * while onResume and onPause start and release the looping background music.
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
 * The click handlers, showQuestion and checkdata share all quiz state through these fields. Every
 * access runs on the main thread, because clicks arrive there and the delayed calls are posted to
 * a main-thread Handler.
 */
public class GuessImages extends AppCompatActivity {
    /**
     * Names in the same order as the images list in showQuestion, so index i of each list means
     * the same item. It is refilled on each call and cleared at the end.
     */
    ArrayList<String> objectname = new ArrayList<String>();
    /**
     * Picture list of the current level, refilled from id on every showQuestion call and cleared
     * afterwards, so it never grows across questions.
     */
    ArrayList<Integer> objectimages = new ArrayList<Integer>();
    /**
     * Per-question buffer: slot 0 holds the picture resource, slot 1 the correct name and slots 2
     * to 4 the three wrong names. It is cleared at the end of showQuestion, which is why slot 0 is
     * always this question's picture.
     */
    ArrayList<Object> dataarray = new ArrayList<Object>();
    /**
     * Index of the shown picture in the full images list, used to pick its name from objectname.
     * It is -1 only before the first question.
     */
    int position =-1;
    ImageButton backbtn,homebtn;
    TextView text1,text2,text3,text4,correcttxt,wrongtxt,totalscortxt,conmessagetxt,levelunlocktxt;
    /**
     * questionIndex picks the picture from the level list and advances once per answer. msg is the
     * level number handed back to LevelsScreen; it stays 0 unless checkdata records a pass.
     */
    int questionIndex=0,msg=0;
    String randomtxt,ansertxt;
    CardView c1,c2,c3,c4,resultcard,crdd;
    ImageView c1img,c2img,c3img,c4img,btnplay,btnstop,image,doneimg;
    ConstraintLayout constraintLayout;
    /**
     * questionCount is compared with total to end the round. Every handler increments it together
     * with questionIndex, so the two stay equal.
     */
    int correctannswers=0,wronganswers=0,questionCount=0;
    /**
     * num1 to num4 are a random ordering of the card slots 1 to 4, and numK says which card shows
     * the K-th string of dataarray. num1 therefore marks the card with the correct name.
     */
    int num1,num2,num3,num4,questionImage;
    final ArrayList<Integer> ranarr = new ArrayList<>();
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Passed through unchanged to LevelsScreen when this screen is left; it defaults to 2 if the
     * intent lacks it.
     */
    int idd;
    MediaPlayer ring,correctsound,wrongsound,happy;
    int eimage;
    int rimg,total,id;
    LottieAnimationView lottieAnimationView;
    LinearLayout layout;
    /**
     * Name of the private preferences file that holds the highest unlocked level under the key
     * "p2msg".
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;


    /**
     * Order matters here: every view and both answer sounds must be bound before showQuestion runs
     * and before any card can be tapped, since both use these fields without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_images);
        // Keeps the display awake for the whole round so the screen does not dim while a child
        // thinks.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // The banner loads at once. The interstitial starts loading now so that checkdata can show
        // it at the end of the round if it has finished by then.
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Not used by the quiz itself; it is only forwarded when returning to LevelsScreen.
        idd =getIntent().getIntExtra("idd",2);

        btnstop = findViewById(R.id.stop);
        btnplay = findViewById(R.id.play);

        c1 = findViewById(R.id.card1);
        c2 = findViewById(R.id.card2);
        c3 = findViewById(R.id.card3);
        c4 = findViewById(R.id.card4);
        crdd =findViewById(R.id.crdd);

        c1img=findViewById(R.id.c1img);
        c2img=findViewById(R.id.c2img);
        c3img=findViewById(R.id.c3img);
        c4img=findViewById(R.id.c4img);

        constraintLayout = findViewById(R.id.cons);

        resultcard=findViewById(R.id.cardresult);
        totalscortxt=findViewById(R.id.totalscoretxt);
        correcttxt=findViewById(R.id.correcttxt);
        wrongtxt=findViewById(R.id.wrongtxt);

        doneimg =findViewById(R.id.donimg);

        conmessagetxt=findViewById(R.id.congmessagetxt);
        levelunlocktxt=findViewById(R.id.levelunlocktxt);


        // total is how many answers end the round. It defaults to 10 and must not exceed the level
        // list size minus one; see showQuestion().
        total = getIntent().getIntExtra("totalq",10);
        // id selects the picture list in showQuestion() and the unlocked level in checkdata(). It
        // defaults to 1.
        id = getIntent().getIntExtra("id",1);
        layout =findViewById(R.id.linear);

        // Local player shared by the play and stop buttons; each handler captures it, which is why
        // it is declared final.
        final MediaPlayer ring= MediaPlayer.create(GuessImages.this, R.raw.bubble1);

        // Stop and play swap visibility with each other, and both play the same short sound on
        // every tap.
        btnstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.2F));
                btnstop.setVisibility(View.INVISIBLE);
                btnplay.setVisibility(View.VISIBLE);
                ring.start();

            }
        });

        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.2F));
                btnstop.setVisibility(View.VISIBLE);
                btnplay.setVisibility(View.INVISIBLE);
                ring.start();
            }
        });



        correctsound = MediaPlayer.create(GuessImages.this, R.raw.correct);
        wrongsound = MediaPlayer.create(GuessImages.this, R.raw.wrong);


        text1 =findViewById(R.id.txt1);
        text2 =findViewById(R.id.txt2);
        text3 =findViewById(R.id.txt3);
        text4 =findViewById(R.id.txt4);

        image =findViewById(R.id.image);

        lottieAnimationView= findViewById(R.id.clap);

        // Shown on the result card. FLAG_ACTIVITY_CLEAR_TOP closes any activities that sit above
        // an existing LevelsScreen in the task, and finish() removes this screen too.
        doneimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent  i=new Intent(GuessImages.this, LevelsScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("msg",msg);
                i.putExtra("idd",idd);
                startActivity(i);
                finish();

            }
        });

        homebtn =findViewById(R.id.hombtn);
        // Opens MainActivity on top of this screen without finishing it, so the round is kept in
        // the back stack.
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.2F));
                Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
                homebtn.startAnimation(ani);

                Intent i =new Intent(GuessImages.this, MainActivity.class);
                startActivity(i);
            }
        });

        // Fills the first question before any card can be tapped, so num1 is set before the
        // handlers below first read it.
        showQuestion();
        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showQuestion re-enables the cards after the last answer, so the round ends on
                // the next tap rather than at the last answer. Example with total 10: the tenth
                // answer makes questionCount 10, the handler shows one more picture, and tapping
                // any card then opens the results without scoring that picture.
                if (questionCount == total){
                    checkdata();
                }
                else {
                    v.startAnimation(new AlphaAnimation(1F, 0.2F));

                    // All four cards stay disabled until the delayed showQuestion() enables them
                    // again. This keeps a second tap during the 700 or 1000 ms pause from scoring
                    // the same question twice.
                    c2.setEnabled(false);
                    c3.setEnabled(false);
                    c4.setEnabled(false);
                    c1.setEnabled(false);

                    // A card is correct only when its number equals num1, the slot showQuestion()
                    // gave the right answer.
                    if (num1 == 1) {
                        // Both counters rise by one per answer, keeping questionIndex equal to
                        // questionCount for the next showQuestion call.
                        questionCount++;
                        questionIndex++;
                        correctannswers++;
                        correctsound.start();
                        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                        // Repeats the bounce so that it lasts through most of the pause before the
                        // next question.
                        a.setRepeatCount(10);
                        c1.startAnimation(a);
                        c1img.setBackgroundResource(R.drawable.right);
                        // The click already runs on the main thread, so runOnUiThread runs this at
                        // once. The Handler binds to the main looper and calls showQuestion 700 ms
                        // later, which leaves time for the tick and the sound.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        showQuestion();
                                    }
                                }, 700);
                            }
                        });

                    } else {

                        questionCount++;
                        questionIndex++;
                        wronganswers++;
                        wrongsound.start();
                        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        c1.startAnimation(a);
                        // The cross stays on this card until the next showQuestion clears all four
                        // card backgrounds.
                        c1img.setBackgroundResource(R.drawable.cross);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        showQuestion();
                                    }
                                }, 700);
                            }
                        });
                    }
                }
            }
        });

        c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (questionCount == total){
                    checkdata();
                }
                else {
                    v.startAnimation(new AlphaAnimation(1F, 0.2F));

                    c1.setEnabled(false);
                    c3.setEnabled(false);
                    c4.setEnabled(false);
                    c2.setEnabled(false);

                    // Card 2 is correct only when the correct name was placed in slot 2. Example:
                    // if posarray came out as 2, 4, 1, 3, then num1 is 2 and this branch runs.
                    if (num1 == 2) {
                        questionCount++;
                        correctannswers++;
                        questionIndex++;
                        correctsound.start();
                        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                        c2.startAnimation(a);
                        c2img.setBackgroundResource(R.drawable.right);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        showQuestion();
                                    }
                                }, 700);
                            }
                        });

                    }

                    else {

                        questionCount++;
                        questionIndex++;
                        wronganswers++;
                        wrongsound.start();
                        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        c2.startAnimation(a);
                        c2img.setBackgroundResource(R.drawable.cross);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A wrong answer on this card waits 1000 ms instead of 700 ms
                                // before the next question.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        showQuestion();
                                    }
                                }, 1000);
                            }
                        });
                    }
                }
            }
        });

        c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (questionCount == total){
                    checkdata();
                }
                else {
                    v.startAnimation(new AlphaAnimation(1F, 0.2F));

                    c2.setEnabled(false);
                    c1.setEnabled(false);
                    c4.setEnabled(false);
                    c3.setEnabled(false);

                    // Same scoring as the other cards, with slot 3 as the correct one.
                    if (num1 == 3) {
                        questionCount++;
                        questionIndex++;
                        correctannswers++;
                        correctsound.start();
                        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                        c3.startAnimation(a);
                        c3img.setBackgroundResource(R.drawable.right);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        showQuestion();
                                    }
                                }, 700);
                            }
                        });

                    } else {
                        questionCount++;
                        wronganswers++;
                        questionIndex++;
                        wrongsound.start();
                        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        c3.startAnimation(a);
                        c3img.setBackgroundResource(R.drawable.cross);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        showQuestion();
                                    }
                                }, 1000);
                            }
                        });
                    }
                }
            }
        });

        c4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This card fades before the end-of-round check, so the fade also plays on the tap
                // that opens the results.
                v.startAnimation(new AlphaAnimation(1F, 0.2F));

                if (questionCount == total){
                    checkdata();
                }
                else {
                    c2.setEnabled(false);
                    c3.setEnabled(false);
                    c1.setEnabled(false);
                    c4.setEnabled(false);

                    // Card 4 waits 1000 ms after both right and wrong answers.
                    if (num1 == 4) {
                        questionCount++;
                        questionIndex++;
                        correctannswers++;
                        correctsound.start();
                        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                        c4.startAnimation(a);
                        c4img.setBackgroundResource(R.drawable.right);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        showQuestion();
                                    }
                                }, 1000);
                            }
                        });
                    } else {
                        questionCount++;
                        questionIndex++;
                        wronganswers++;
                        wrongsound.start();
                        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        c4.startAnimation(a);
                        c4img.setBackgroundResource(R.drawable.cross);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        showQuestion();
                                    }
                                }, 1000);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds one question from questionIndex: picks the picture from the level list, finds its
     * name through the parallel images and name lists, draws three other names, shuffles the four
     * names over the cards and clears the marks left by the last answer.
     */
    public void showQuestion(){

        // Undoes the disabling done by the card handler, so the new question, or the end-of-round
        // tap, can be answered.
        c1.setEnabled(true);
        c2.setEnabled(true);
        c3.setEnabled(true);
        c4.setEnabled(true);

        // The 41 picture resources in the same order as the 41 names added below. indexOf on this
        // list yields the index of the matching name.
        ArrayList<Integer> images = new ArrayList<Integer>();
        images.add(R.drawable.apple);
        images.add(R.drawable.bat);
        images.add(R.drawable.cat);
        images.add(R.drawable.dog);
        images.add(R.drawable.elephant);
        images.add(R.drawable.fish);
        images.add(R.drawable.goat);
        images.add(R.drawable.hat);
        images.add(R.drawable.ink);
        images.add(R.drawable.juice);
        images.add(R.drawable.kite);
        images.add(R.drawable.leaf);
        images.add(R.drawable.man);
        images.add(R.drawable.nose);
        images.add(R.drawable.oar);
        images.add(R.drawable.parrot);
        images.add(R.drawable.quail);
        images.add(R.drawable.rat);
        images.add(R.drawable.sun);
        images.add(R.drawable.tab);
        images.add(R.drawable.umbrella);
        images.add(R.drawable.violet);
        images.add(R.drawable.water);
        images.add(R.drawable.fox);
        images.add(R.drawable.yellow);
        images.add(R.drawable.zebra);
        images.add(R.drawable.ant);
        images.add(R.drawable.cup);
        images.add(R.drawable.egg);
        images.add(R.drawable.fan);
        images.add(R.drawable.hen);
        images.add(R.drawable.icecream);
        images.add(R.drawable.jug);
        images.add(R.drawable.key);
        images.add(R.drawable.lion);
        images.add(R.drawable.moon);
        images.add(R.drawable.owl);
        images.add(R.drawable.peacock);
        images.add(R.drawable.queen);
        images.add(R.drawable.rose);
        images.add(R.drawable.van);

        // Each level from 1 to 5 holds 11 pictures, and the level list is read by questionIndex in
        // this order, so the question order within a level is fixed.
        if(id == 1){
            objectimages.add(R.drawable.apple);
            objectimages.add(R.drawable.cat);
            objectimages.add(R.drawable.elephant);
            objectimages.add(R.drawable.goat);
            objectimages.add(R.drawable.ink);
            objectimages.add(R.drawable.kite);
            objectimages.add(R.drawable.man);
            objectimages.add(R.drawable.oar);
            objectimages.add(R.drawable.quail);
            objectimages.add(R.drawable.sun);
            objectimages.add(R.drawable.tab);
        }

        else if(id ==2){
            objectimages.add(R.drawable.violet);
            objectimages.add(R.drawable.fox);
            objectimages.add(R.drawable.zebra);
            objectimages.add(R.drawable.cup);
            objectimages.add(R.drawable.fan);
            objectimages.add(R.drawable.icecream);
            objectimages.add(R.drawable.key);
            objectimages.add(R.drawable.moon);
            objectimages.add(R.drawable.peacock);
            objectimages.add(R.drawable.rose);
            objectimages.add(R.drawable.van);
        }

        else if(id ==3){
            objectimages.add(R.drawable.bat);
            objectimages.add(R.drawable.dog);
            objectimages.add(R.drawable.fish);
            objectimages.add(R.drawable.hat);
            objectimages.add(R.drawable.juice);
            objectimages.add(R.drawable.leaf);
            objectimages.add(R.drawable.nose);
            objectimages.add(R.drawable.parrot);
            objectimages.add(R.drawable.rat);
            objectimages.add(R.drawable.tab);
            objectimages.add(R.drawable.umbrella);
        }

        else if(id ==4) {
            objectimages.add(R.drawable.water);
            objectimages.add(R.drawable.yellow);
            objectimages.add(R.drawable.ant);

            objectimages.add(R.drawable.egg);
            objectimages.add(R.drawable.hen);
            objectimages.add(R.drawable.jug);

            objectimages.add(R.drawable.lion);
            objectimages.add(R.drawable.owl);
            objectimages.add(R.drawable.queen);

            objectimages.add(R.drawable.rose);
            objectimages.add(R.drawable.van);
        }

        else if(id ==5) {
            objectimages.add(R.drawable.owl);
            objectimages.add(R.drawable.queen);
            objectimages.add(R.drawable.egg);

            objectimages.add(R.drawable.leaf);
            objectimages.add(R.drawable.nose);
            objectimages.add(R.drawable.kite);

            objectimages.add(R.drawable.man);
            objectimages.add(R.drawable.oar);
            objectimages.add(R.drawable.ink);
            objectimages.add(R.drawable.juice);
            objectimages.add(R.drawable.zebra);
        }

        // showQuestion() runs once more after the last answer, because the handlers schedule it
        // before checkdata() is reached. With the default total of 10 it reads index 10, so each
        // level list needs at least total + 1 entries. Its 11 entries allow total up to 10. An id
        // outside 1 to 5 leaves the list empty and this get throws.
        questionImage = objectimages.get(questionIndex);

            // dataarray was cleared at the end of the last call, so this add lands in slot 0.
            dataarray.add(questionImage);
            eimage = (int) dataarray.get(0);
            image.setImageResource(eimage);

            // Every picture in the five level lists also appears in images, so the lookup finds it
            // for any of those levels.
            position = images.indexOf(eimage);

            // Rebuilt on every call because the answer name is removed from it below. The clear at
            // the end stops these 41 adds from stacking.
            objectname.add("Apple");
            objectname.add("Bat");
            objectname.add("Cat");
            objectname.add("Dog");
            objectname.add("Elephant");
            objectname.add("Fish");
            objectname.add("Goat");
            objectname.add("Hat");
            objectname.add("Ink");
            objectname.add("Juice");
            objectname.add("Kite");
            objectname.add("Leaf");
            objectname.add("Man");
            objectname.add("Nose");
            objectname.add("Oar");
            objectname.add("Parrot");
            objectname.add("Quail");
            objectname.add("Rat");
            objectname.add("Sun");
            objectname.add("Tap");
            objectname.add("Umbrella");
            objectname.add("Violet");
            objectname.add("Water");
            objectname.add("Fox");
            objectname.add("Yellow");
            objectname.add("Zebra");
            objectname.add("Ant");
            objectname.add("Cup");
            objectname.add("Egg");
            objectname.add("Fan");
            objectname.add("Hen");
            objectname.add("Icecream");
            objectname.add("Jug");
            objectname.add("Key");
            objectname.add("Lion");
            objectname.add("Moon");
            objectname.add("Owl");
            objectname.add("Peacock");
            objectname.add("Queen");
            objectname.add("Rose");
            objectname.add("Van");

            // Example: for the cat picture, position is 2 and the answer is "Cat". Removing it
            // shifts "Dog" to index 2 and leaves 40 names, so none of the three wrong names can
            // repeat the answer.
            ansertxt = objectname.get(position);
            dataarray.add(ansertxt);
            objectname.remove(position);

            Random rand = new Random();
            // nextInt(40) yields indexes 0 to 39 into the 40 names left after the removal. This
            // first draw only seeds the set, so the loop below always replaces it before anything
            // is added.
            int xx = rand.nextInt(40);

            Set<Integer> uniqueNumbers = new HashSet<Integer>();
            uniqueNumbers.add(xx);


            // Draws three wrong names from distinct indexes. The while loop draws again until it
            // finds an index that is not yet in the set, so no two wrong names repeat, and the
            // seed index is never used either.
            for (int i = 0; i <= 2; i++) {
                while (uniqueNumbers.contains(xx)) {
                    xx = rand.nextInt(40);
                }
                uniqueNumbers.add(xx);
                randomtxt = objectname.get(xx);
                dataarray.add(randomtxt);
            }

            // shuffle the four answer slots

            ArrayList<Integer>nums = new ArrayList<Integer>();
            // nums holds the card slots still free and posarray the order in which they were
            // drawn.
            ArrayList<Integer>posarray = new ArrayList<Integer>();

            nums.add(1);
            nums.add(2);
            nums.add(3);
            nums.add(4);

            // Draws without replacement from 1 to 4, giving a random ordering. Example: draws 3,
            // 1, 4, 2 give num1 = 3, so the correct name goes to card 3 and the first wrong name
            // goes to card 1.
            for (int i = 0; i <= 3; i++) {
                int r = nums.get(new Random().nextInt(nums.size()));
                posarray.add(r);
                nums.remove(nums.indexOf(r));
            }

            num1 = posarray.get(0);
            num2 = posarray.get(1);
            num3 = posarray.get(2);
            num4 = posarray.get(3);


            // Slots 1 to 4 of dataarray hold Strings, the answer and then the wrong names, so
            // these casts match what was added above.
            String t1 = (String) dataarray.get(1);
            String t2 = (String) dataarray.get(2);
            String t3 = (String) dataarray.get(3);
            String t4 = (String) dataarray.get(4);

            fillCards(num1, t1, num2, t2, num3, t3, num4, t4);
            // Removes the right or cross mark that the last handler set on its card.
            c1img.setBackgroundResource(0);
            c2img.setBackgroundResource(0);
            c3img.setBackgroundResource(0);
            c4img.setBackgroundResource(0);

        // These lists are filled again on the next call, and objectname and dataarray depend on
        // starting empty there.
        objectname.clear();
        objectimages.clear();
        nums.clear();
        posarray.clear();
        dataarray.clear();
    }

    /**
     * Writes each string to the card whose slot number goes with it. Since the four numbers are a
     * permutation of 1 to 4, each text view gets exactly one string and none is left from the last
     * question.
     */
    public void fillCards(int num11,String text1,int num22,String text2,int num33,String text3,int num44,String text4){

        if(num11 ==1) {
            this.text1.setText(""+text1);
        }
        else if(num11 ==2) {
            this.text2.setText(""+text1);
        }
        else if(num11 ==3) {
            this.text3.setText(""+text1);
        }
        else if(num11 ==4) {
            this.text4.setText(""+text1);
        }

        if(num22 ==1) {
            this.text1.setText(""+text2);
        }
        else if(num22 ==2) {
            this.text2.setText(""+text2);
        }
        else if(num22 ==3) {
            this.text3.setText(""+text2);
        }
        else if(num22 ==4) {
            this.text4.setText(""+text2);
        }

        if(num33 ==1 ) {
            this.text1.setText(""+text3);
        }
        else if(num33 ==2) {
            this.text2.setText(""+text3);
        }
        else if(num33 ==3) {
            this.text3.setText(""+text3);
        }
        else if(num33 ==4) {
            this.text4.setText(""+text3);
        }

        if(num44 ==1) {
            this.text1.setText(""+text4);
        }
        else if(num44 ==2) {
            this.text2.setText(""+text4);
        }
        else if(num44 ==3) {
            this.text3.setText(""+text4);
        }
        else if(num44 ==4) {
            this.text4.setText(""+text4);
        }

        // The slide-down plays on the whole quiz layout each time new answers are shown.
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sliddown);
        constraintLayout.startAnimation(a);
    }

    /**
     * Ends the round: hides the cards and controls, shows the counts and decides the pass. It runs
     * on the tap that follows the last answer, and again on any further card tap, since the cards
     * are hidden but questionCount still equals total.
     */
    public void checkdata(){

        c1.setVisibility(View.GONE);
        c2.setVisibility(View.GONE);
        c3.setVisibility(View.GONE);
        c4.setVisibility(View.GONE);
        crdd.setVisibility(View.GONE);
        homebtn.setVisibility(View.GONE);
        resultcard.setVisibility(View.VISIBLE);

        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        resultcard.startAnimation(a);

        Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        doneimg.startAnimation(blink);
        image.setImageResource(R.drawable.ic_beenhere_black_24dp);
        // total is the planned number of answers; the correct and wrong counts add up to it,
        // because each answer raises exactly one of them.
        totalscortxt.setText(""+total);
        correcttxt.setText(""+correctannswers);
        wrongtxt.setText(""+wronganswers);

        // A pass allows at most two wrong answers. With total 10, 8 correct passes and 7 correct
        // does not.
        if (correctannswers >= total-2){
            // The interstitial is shown only if its load started in onCreate has completed;
            // otherwise the result screen just logs the miss and goes on.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            conmessagetxt.setText("Congratulations");
            levelunlocktxt.setText("Next level  UNLOCKED");
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
            final MediaPlayer victory= MediaPlayer.create(GuessImages.this, R.raw.victory);
            // The victory player releases itself when playback completes, so nothing else holds or
            // frees it.
            victory.setOnCompletionListener(MediaPlayer::release);
            victory.start();

            // For levels 1 to 5 msg takes the level number, which is both stored below and sent
            // back to LevelsScreen.
            if (id == 2)
            {
                msg = 2;
            }

            else if (id == 1)
            {
                msg = 1;
            }

            else if (id == 3)
            {
                msg = 3;
            }

            else if (id == 4)
            {
                msg = 4;
            }

            else if (id == 5)
            {
                msg = 5;
            }

            // commit() writes synchronously, so the unlocked level is stored before the player can
            // leave this screen. A replayed earlier level keeps the higher progress already saved.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("p2msg",Math.max(msg, sharedpreferences.getInt("p2msg", 0)));
            editor.commit();
        }

        else {
            conmessagetxt.setText("Good Try");
            levelunlocktxt.setText("No Level UNLOCKED");
        }
    }

    /**
     * The default back handling runs first; LevelsScreen is then opened with the same extras as
     * the done button, so msg reports a pass only if checkdata set it.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        Intent i=new Intent(GuessImages.this, LevelsScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("msg",msg);
        i.putExtra("idd",idd);
        startActivity(i);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background music is created only while Splash.thesound is set. Otherwise happy
        // remains unassigned. onPause released the player of the last resume.
        if (Splash.thesound){
            SoundPlayer(GuessImages.this, R.raw.happykids);
            happy.start();
            this.happy.seekTo(30);
        }
    }

    /**
     * Replaces happy with a new looping player for the given resource. The caller starts it, and
     * onPause releases it.
     */
    public void SoundPlayer(Context context, int audioResourceID) {
        happy = MediaPlayer.create(context,audioResourceID);
        happy.setLooping(true);
        happy.setVolume(100, 100);
    }

    /**
     * The catch absorbs the exception thrown when happy was never assigned, as when
     * Splash.thesound is off. Releasing here means each onResume creates a fresh player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try
        {
            happy.pause();
            happy.release();
        }
        catch (Exception e){}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The answer sounds serve every round of this screen, so they are freed only now.
        correctsound.release();
        wrongsound.release();
    }
}
