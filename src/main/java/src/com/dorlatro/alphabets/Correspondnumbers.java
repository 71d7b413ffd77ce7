/*
 * Runs a number-sequence quiz screen. Three consecutive numbers from 1 to 15 are shown with one
 * replaced by "--", and three buttons offer the missing number and two other numbers. onCreate
 * loads the layout, sound, animation and banner ad, then calls findAlphabet to build a round. A
 * correct tap shows the next arrow, and tapping that arrow resets the buttons and calls
 * findAlphabet again. Shared fields carry each round's values and hidden-slot flags to the click
 * listener, and the lifecycle methods pass pause, resume and destroy on to the banner.
 */
package com.dorlatro.alphabets;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Correspondnumbers extends AppCompatActivity {
    public static final String TAG = "QuizAlphabet3Fragment";
    /**
     * alpha is the pool of number strings a round draws from; _alpha collects the three button
     * labels, with the right answer added first and then shuffled.
     */
    List<String> alpha, _alpha;
    Random random;
    /**
     * The current round's three consecutive values in ascending order; the click listener compares
     * button text against these fields when a tap happens.
     */
    String choix1, choix2, choix3;
    Button choi1, choi2, choi3, next;
    SoundClass sou;
    ImageView backArrow,info,lettreviewnext, image_fouter;
    TextView aa, bb, cc;
    /**
     * Each flag marks one slot as the hidden one; a tap counts as correct only when its text
     * equals that slot's value and the slot's flag is true.
     */
    boolean hidden1 = false, hidden2 = false, hidden3 = false;
    Animation shake, bounce;
    int conteur, index;
    private boolean isTestMode;
    private AdView mAdMobAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call here, including the ad container lookup inside
        // initAdmob.
        setContentView(R.layout.activity_alpha_number);

        sou = new SoundClass(this);

        // Loaded once and shared by every round; the next arrow's handler cancels it before a new
        // round starts.
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);

        lettreviewnext=findViewById(R.id.lettreviewnext);

        // Also assigns mAdMobAdView, which the pause, resume and destroy handlers check before
        // use.
        initAdmob();
        aa = findViewById(R.id.aa);
        bb = findViewById(R.id.bb);
        cc = findViewById(R.id.cc);
        backArrow = findViewById(R.id.array);
info= findViewById(R.id.info);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findAlphabet();


    }

    /**
     * Builds one round. The pool is rebuilt on each call, so every round draws from all fifteen
     * values again. The buttons' labels and listeners are reassigned each time, replacing those of
     * the previous round.
     */
    public void findAlphabet() {
        alpha = new ArrayList<String>();
        _alpha = new ArrayList<String>();
        alpha.add("1");
        alpha.add("2");
        alpha.add("3");
        alpha.add("4");
        alpha.add("5");
        alpha.add("6");
        alpha.add("7");
        alpha.add("8");
        alpha.add("9");
        alpha.add("10");
        alpha.add("11");
        alpha.add("12");
        alpha.add("13");
        alpha.add("14");
        alpha.add("15");

        random = new Random();
        Random x = new Random();
        // nextInt gives 0 to 14; 0 and 1 are raised to 2 so that index i-2 exists, which makes 1,
        // 2, 3 the most likely sequence (3 chances in 15).
        int i = random.nextInt(alpha.size());
        int q = x.nextInt(3);
        if (i < 2) {
            i = 2;
        }
        // Take three consecutive numbers; one of them is hidden and must be guessed
        choix3 = alpha.remove(i);
        i = i - 1;
        choix2 = alpha.remove(i);
        choix1 = alpha.remove(i - 1);
        conteur = 3;
        index = alpha.size() - conteur;

        conteur = conteur + 3;
        // q picks the hidden slot. Flag hidden1, hidden2 or hidden3 marks which choice the click
        // handler accepts, and that value is the only one put in _alpha as the right answer.
        switch (q) {
            case 0:
                aa.setText("--");
                bb.setText(choix2);
                hidden1 = true;
                cc.setText(choix3);
                _alpha.add(choix1);
                break;
            case 1:
                aa.setText(choix1);
                bb.setText("--");
                cc.setText(choix3);
                hidden2 = true;
                _alpha.add(choix2);
                break;
            case 2:
                aa.setText(choix1);
                bb.setText(choix2);
                cc.setText("--");
                hidden3 = true;
                _alpha.add(choix3);
                break;
        }

        // The listener reads choix1 to choix3 and the flags from fields at click time, so it
        // always sees the round set up by the latest findAlphabet call.
        View.OnClickListener choiceListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b=(Button) v ;

                // Correct answer: fill the "--" slot, mark the button, play the sound and offer
                // the next arrow.
                if (b.getText().toString().equals(choix1) && hidden1) {
                    aa.setText(choix1);
                    b.setBackgroundResource(R.drawable.orangin_juste);
                    b.startAnimation(shake);
                    sou.playSound(R.raw.sound_correct);
                    lettreviewnext.setVisibility(View.VISIBLE);
                    // The arrow's listener is replaced on each correct tap, and the arrow becomes
                    // visible only after a correct answer.
                    lettreviewnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every button is restored to the default background and its animation
                            // cleared before findAlphabet relabels them, so no mark from this
                            // round carries over.
                            for(Button b:new Button[]{choi1,choi2, choi3}){
                                b.clearAnimation();
                                shake.cancel();
                                b.setBackgroundResource(R.drawable.orangin2);
                                lettreviewnext.setVisibility(View.GONE);

                            }
                            findAlphabet();


                        }
                    });

                } else if (b.getText().toString().equals(choix2) && hidden2 ) {
                    bb.setText(choix2);
                    b.setBackgroundResource(R.drawable.orangin_juste);
                    b.startAnimation(shake);
                    sou.playSound(R.raw.sound_correct);
                    lettreviewnext.setVisibility(View.VISIBLE);
                    lettreviewnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for(Button b:new Button[]{choi1,choi2, choi3}){
                                b.clearAnimation();
                                shake.cancel();
                                b.setBackgroundResource(R.drawable.orangin2);
                                lettreviewnext.setVisibility(View.GONE);

                            }
                            findAlphabet();


                        }
                    });

                } else if (b.getText().toString().equals(choix3) && hidden3 ) {
                    cc.setText(choix3);
                    b.setBackgroundResource(R.drawable.orangin_juste);
                    b.startAnimation(shake);
                    sou.playSound(R.raw.sound_correct);
                    lettreviewnext.setVisibility(View.VISIBLE);
                    lettreviewnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for(Button b:new Button[]{choi1,choi2, choi3}){
                                b.clearAnimation();
                                shake.cancel();
                                b.setBackgroundResource(R.drawable.orangin2);
                                lettreviewnext.setVisibility(View.GONE);

                            }
                            findAlphabet();


                        }
                    });

                } else {
                    // Wrong answer: only this button changes and no flag is touched, so the player
                    // can keep trying the other buttons.
                    b.setBackgroundResource(R.drawable.orangin_faill);
                    sou.playSound(R.raw.sound_incorect);
                }
            }
        };
        // The same views are fetched again on each round; setting the shared listener replaces the
        // one from the previous round.
        choi1 = findViewById(R.id.choix1);
        choi2 = findViewById(R.id.choix2);
        choi3 = findViewById(R.id.choix3);


        choi1.setOnClickListener(choiceListener);
        choi2.setOnClickListener(choiceListener);
        choi3.setOnClickListener(choiceListener);

        // Add two distractors next to the right answer
        _alpha.add(alpha.remove(random.nextInt(alpha.size())));
        _alpha.add(alpha.get(random.nextInt(alpha.size())));

        // Without the shuffle the right answer would always sit on the first button.
        Collections.shuffle(_alpha);

        choi1.setText(_alpha.get(0));
        choi2.setText(_alpha.get(1));
        choi3.setText(_alpha.get(2));
    }


    @Override
    public void onPause() {
        super.onPause();
        // mAdMobAdView is set only in initAdmob, hence the null guards in all three lifecycle
        // handlers.
        if (mAdMobAdView != null)
            mAdMobAdView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdMobAdView != null)
            mAdMobAdView.resume();

        // Set in onResume so that full-screen mode with hidden navigation is applied again each
        // time the activity returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdMobAdView != null)
            mAdMobAdView.destroy();
    }

    /**
     * Starts the ads SDK, adds a banner sized to the screen width into the layout's ad container,
     * and loads it in either test or live mode.
     */
    private void initAdmob() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Container that holds the banner.
        LinearLayout miniad = findViewById(R.id.container_ads);

        AdView adView = new AdView(this);
        mAdMobAdView = adView;
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(getString(R.string.admob_banner));
        miniad.addView(adView);

        // Start loading the ad in the background.
        if (getResources().getBoolean(R.bool.istestmode)) {
            System.out.println("Testing.... app");
            adView.loadAd(new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("490341D416E8AB595E2C4573D742A550")

                    .build());
        } else {
            System.out.println("Live Apps");
            adView.loadAd((new AdRequest.Builder()).build());
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels: a 1080 px wide screen at density 3.0
        // gives a 360 dp ad width.
        int adWidth = (int) (widthPixels / density);

        // Return an anchored adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
