/*
 * Runs a timed multiple-choice quiz screen: onCreate fills the shared AppUtils question list,
 * shows a question and wires the four answer buttons and the pause area to one onClick handler,
 * while onResume starts the RoundTimer. A right answer raises AppUtils.score, adds a 2000 ms bonus
 * to the time left and shows another question. When the index reaches the list size,
 * AppUtils.savedQuestions is refilled from AppUtils.questions. A wrong answer or an expired timer
 * leads to ScoreActivity. timerDuration is shared between the timer's ticks and the restart
 * methods, so resuming after a pause continues from the last tick; native ads fill the banner
 * areas and the pause dialog.
 */
package com.rendanix.battle.utils.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendanix.battle.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.StopDialog;

/**
 * The activity is also the click listener for its own buttons and for the pause dialog's play and
 * restart images, so one switch on view id handles all of them.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    TextView questionView, timerView, scoreView;
    private TextView rightCheckView;
    Button buttonA;
    private Button buttonB, buttonC, buttonD;
    private String questionString, correctAnswer, optionA, optionB, optionC, optionD;
    /**
     * Index into AppUtils.savedQuestions of the question to show. It starts at 1 and is set back
     * to 1 on each refill, and showQuestion reads the list at this index after shuffling it.
     */
    int questionIndex = 1;
    Context context;
    /**
     * Built anew on each pause tap and null before the first one, which onResume checks.
     */
    private StopDialog stopDialog;
    private Vibrator vibrator;
    RelativeLayout pauseLayout;
    LinearLayout adLayout;
    /**
     * timerDuration holds the milliseconds left and is overwritten on every tick. extraTime is a
     * bonus added whenever a timer is built; the literal 00000 is an octal zero, so the bonus
     * starts at 0.
     */
    long timerDuration = 30000, extraTime = 00000;
    /**
     * Null until startTimer first runs from onResume; restartTimer and the pause case call cancel
     * on it, so they rely on that having happened.
     */
    private RoundTimer roundTimer;
    RelativeLayout bannerAdLayout, smallBannerLayout;


    // Countdown for one round
    public final class RoundTimer extends CountDownTimer {

        /**
         * Counts down the given total with a tick every 1000 ms. The total already includes
         * extraTime, so 30000 + 2000 gives a 32 s round.
         */
        public RoundTimer(long totalTimeCountInMilli) {
            super(totalTimeCountInMilli, 1000);
        }


        @Override
        public final void onFinish() {

            Intent intent = new Intent(context, ScoreActivity.class);
            startActivity(intent);

        }

        @Override
        public final void onTick(long l) {
            // Storing the remaining time lets restartTimer and the play button continue from here.
            // Integer division shows whole seconds, so 14400 ms displays as 14.
            timerDuration = l;
            timerView.setText(timerDuration / 1000 + "");
        }
    }


    private void vibrate() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One 500 ms buzz at the default strength, used only when a wrong answer is chosen.
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            vibrator.vibrate(500);
        }

    }

    private void startTimer() {

        // Resets to a full 30000 ms, so any time left is dropped; with extraTime still at 2000
        // from a right answer, the new round lasts 32000 ms.
        timerDuration = 30000;
        roundTimer = new RoundTimer(timerDuration + extraTime);
        roundTimer.start();

    }

    private void restartTimer() {

        // Cancels the running timer before building a new one from the last ticked remaining time
        // plus extraTime. With 9800 ms left and the 2000 ms bonus, the new timer counts from
        // 11800.
        roundTimer.cancel();
        roundTimer = new RoundTimer(timerDuration + extraTime);
        roundTimer.start();


    }

    private void showQuestion() {

        // The whole list is shuffled before each read, so the question at questionIndex is drawn
        // at random and may repeat. Reading index 1 needs at least two questions in the list.
        Collections.shuffle(AppUtils.savedQuestions);

        questionString = AppUtils.savedQuestions.get(questionIndex).questionName;
        correctAnswer = AppUtils.savedQuestions.get(questionIndex).answer;
        optionA = AppUtils.savedQuestions.get(questionIndex).optionA;
        optionB = AppUtils.savedQuestions.get(questionIndex).optionB;
        optionC = AppUtils.savedQuestions.get(questionIndex).optionC;
        optionD = AppUtils.savedQuestions.get(questionIndex).optionD;

        // Display the current question
        //Display the correct answer and wrong answer
        questionView.setText(questionString);
        // The four options fill the buttons in a fixed order. onClick and highlightAnswer later
        // compare each button's text with correctAnswer, so the answer string has to equal one
        // option exactly.
        buttonA.setText(optionA);
        buttonB.setText(optionB);
        buttonC.setText(optionC);
        buttonD.setText(optionD);

    }

    // Leaves only the button with the correct answer visible
    private void highlightAnswer() {
        // Matching is by text. If correctAnswer equals none of the options, no branch runs and all
        // four buttons keep their visibility; if two options share that text, the first in A to D
        // order wins.
        if (correctAnswer.equals(buttonA.getText().toString())) {
            buttonD.setVisibility(View.INVISIBLE);
            buttonC.setVisibility(View.INVISIBLE);
            buttonA.setVisibility(View.VISIBLE);
            buttonB.setVisibility(View.INVISIBLE);

        } else if (correctAnswer.equals(buttonB.getText().toString())) {
            buttonD.setVisibility(View.INVISIBLE);
            buttonC.setVisibility(View.INVISIBLE);
            buttonA.setVisibility(View.INVISIBLE);
            buttonB.setVisibility(View.VISIBLE);

        } else if (correctAnswer.equals(buttonC.getText().toString())) {
            buttonD.setVisibility(View.INVISIBLE);
            buttonC.setVisibility(View.VISIBLE);
            buttonA.setVisibility(View.INVISIBLE);
            buttonB.setVisibility(View.INVISIBLE);

        } else if (correctAnswer.equals(buttonD.getText().toString())) {
            buttonD.setVisibility(View.VISIBLE);
            buttonC.setVisibility(View.INVISIBLE);
            buttonA.setVisibility(View.INVISIBLE);
            buttonB.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the same task. super is never
        // called, so on older versions back does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        }
    }


    @Override
    public void onClick(View v) {
        // The answer buttons, the pause area and the pause dialog's two images all arrive here,
        // told apart by view id.
        switch (v.getId()) {
            case R.id.btn_a:

                // A right answer adds the 2000 ms bonus to the remaining time and moves on; a
                // wrong one ends the round.
                if (buttonA.getText().toString().equals(correctAnswer)) {

                    extraTime = 2000; //Extra time for right answer
                    restartTimer();

                    // Trace with five questions: at index 3 a right answer scores +1 and moves to
                    // 4. At index 4 it scores +1 and reaches 5, equal to the size; the index
                    // resets to 1, the list is refilled and the score rises again, so that answer
                    // counts twice.
                    if (questionIndex != AppUtils.savedQuestions.size()) {

                        // The score goes up by one for each right answer and by one more when the
                        // list is refilled. rightCheckView always shows its current value.
                        AppUtils.score = AppUtils.score + 1;
                        rightCheckView.setText("" + AppUtils.score);
                        questionIndex = questionIndex + 1;

                        if (questionIndex == AppUtils.savedQuestions.size()) {
                            questionIndex = 1;
                            // A fresh list is built from AppUtils.questions rather than the old
                            // one being reused, so savedQuestions again holds every question.
                            AppUtils.savedQuestions = new ArrayList<>();
                            AppUtils.savedQuestions.addAll(AppUtils.questions);

                            AppUtils.score = AppUtils.score + 1;
                            rightCheckView.setText("" + AppUtils.score);
                            showQuestion();

                        } else {
                            showQuestion();

                        }

                    } else {
                        questionIndex = 1;
                        AppUtils.savedQuestions = new ArrayList<>();
                        AppUtils.savedQuestions.addAll(AppUtils.questions);
                        AppUtils.score = AppUtils.score + 1;
                        rightCheckView.setText("" + AppUtils.score);
                        showQuestion();

                    }


                } else {
                    // Stopping the timer first keeps onFinish from also opening ScoreActivity
                    // during the 2 s delay that leaves the right answer on show.
                    roundTimer.cancel();
                    vibrate();
                    highlightAnswer();
                    // The Handler is created on the main thread inside onClick, so the delayed
                    // Runnable also runs on it and can start activities and touch views.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {

                            Intent intent = new Intent(context, ScoreActivity.class);
                            startActivity(intent);

                            // If interstitialAd was never created, the resulting exception is
                            // caught, so ScoreActivity still opens, just without an ad.
                            try{
                                if (AppUtils.interstitialAd.isLoaded()) {
                                    AppUtils.interstitialAd.show();
                                }
                            }catch (Exception e){
                            }

                        }
                    }, 2000);
                }

                break;

            case R.id.btn_b:
                if (buttonB.getText().toString().equals(correctAnswer)) {

                    extraTime = 2000; //Extra time for right answer
                    restartTimer();

                    // Here the score is raised after showQuestion. On the refill path it is
                    // raised twice, the same as for button A.
                    if (questionIndex < AppUtils.savedQuestions.size()) {
                        questionIndex = questionIndex + 1;

                        // Trace with five questions: at index 4 the index becomes 5 and the list
                        // is refilled with index 1. The score rises here and again after
                        // showQuestion, +2 in all.
                        if (questionIndex == AppUtils.savedQuestions.size()) {
                            questionIndex = 1;
                            AppUtils.savedQuestions = new ArrayList<>();
                            AppUtils.savedQuestions.addAll(AppUtils.questions);

                            AppUtils.score = AppUtils.score + 1;
                            rightCheckView.setText("" + AppUtils.score);
                        }
                        showQuestion();
                        AppUtils.score = AppUtils.score + 1;
                        rightCheckView.setText("" + AppUtils.score);

                    } else {
                        questionIndex = 1;
                        AppUtils.savedQuestions = new ArrayList<>();
                        AppUtils.savedQuestions.addAll(AppUtils.questions);
                        AppUtils.score = AppUtils.score + 1;
                        rightCheckView.setText("" + AppUtils.score);

                        showQuestion();
                    }
                } else {
                    roundTimer.cancel();
                    vibrate();
                    highlightAnswer();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            Intent intent = new Intent(context, ScoreActivity.class);
                            startActivity(intent);

                            try{
                                if (AppUtils.interstitialAd.isLoaded()) {
                                    AppUtils.interstitialAd.show();
                                }
                            }catch (Exception e){
                            }
                        }
                    }, 2000);
                }

                break;

            case R.id.btn_c:
                if (buttonC.getText().toString().equals(correctAnswer)) {

                    extraTime = 2000; //Extra time for right answer
                    restartTimer();

                    // Here the score is raised before the refill check, matching button D.
                    if (questionIndex < AppUtils.savedQuestions.size()) {
                        // Trace with five questions: index 2 becomes 3 and scores +1; from index 4
                        // the index becomes 5, scores +1, then refills with index 1 and scores +1
                        // more.
                        questionIndex += 1;
                        AppUtils.score = AppUtils.score + 1;
                        rightCheckView.setText("" + AppUtils.score);
                        if (questionIndex == AppUtils.savedQuestions.size()) {
                            questionIndex = 1;
                            AppUtils.savedQuestions = new ArrayList<>();
                            AppUtils.savedQuestions.addAll(AppUtils.questions);

                            AppUtils.score = AppUtils.score + 1;
                            rightCheckView.setText("" + AppUtils.score);
                            showQuestion();

                        } else {
                            showQuestion();
                        }


                    } else {
                        // Reached when questionIndex is not below the list size. After the reset,
                        // the second check is true only for a one-question list, which is then
                        // refilled again and scores a further point, +2 in all.
                        questionIndex = 1;
                        AppUtils.savedQuestions = new ArrayList<>();
                        AppUtils.savedQuestions.addAll(AppUtils.questions);
                        AppUtils.score = AppUtils.score + 1;
                        rightCheckView.setText("" + AppUtils.score);

                        if (questionIndex == AppUtils.savedQuestions.size()) {
                            questionIndex = 1;
                            AppUtils.savedQuestions = new ArrayList<>();
                            AppUtils.savedQuestions.addAll(AppUtils.questions);

                            AppUtils.score = AppUtils.score + 1;
                            rightCheckView.setText("" + AppUtils.score);
                            showQuestion();

                        } else {
                            showQuestion();


                        }
                    }

                } else {
                    roundTimer.cancel();
                    vibrate();
                    highlightAnswer();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            Intent intent = new Intent(context, ScoreActivity.class);
                            startActivity(intent);

                            try{
                                if (AppUtils.interstitialAd.isLoaded()) {
                                    AppUtils.interstitialAd.show();
                                }
                            }catch (Exception e){
                            }
                        }
                    }, 2000);
                }

                break;

            case R.id.btn_d:
                if (buttonD.getText().toString().equals(correctAnswer)) {

                    extraTime = 2000; //Extra time for right answer
                    restartTimer();

                    // Uses the same less-than check as button C, but its else branch below refills
                    // once and scores once.
                    if (questionIndex < AppUtils.savedQuestions.size()) {

                        questionIndex++;
                        AppUtils.score = AppUtils.score + 1;
                        rightCheckView.setText("" + AppUtils.score);
                        if (questionIndex == AppUtils.savedQuestions.size()) {
                            questionIndex = 1;
                            AppUtils.savedQuestions = new ArrayList<>();
                            AppUtils.savedQuestions.addAll(AppUtils.questions);

                            AppUtils.score = AppUtils.score + 1;
                            rightCheckView.setText("" + AppUtils.score);
                            showQuestion();

                        } else {
                            showQuestion();
                        }


                    } else {

                        questionIndex = 1;
                        AppUtils.savedQuestions = new ArrayList<>();
                        AppUtils.savedQuestions.addAll(AppUtils.questions);
                        AppUtils.score = AppUtils.score + 1;
                        rightCheckView.setText("" + AppUtils.score);

                        showQuestion();


                    }

                } else {
                    roundTimer.cancel();
                    vibrate();
                    highlightAnswer();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            Intent intent = new Intent(context, ScoreActivity.class);
                            startActivity(intent);

                            try{
                                if (AppUtils.interstitialAd.isLoaded()) {
                                    AppUtils.interstitialAd.show();
                                }
                            }catch (Exception e){
                            }

                        }
                    }, 2000);
                }

                break;


            case R.id.relative_paush:
                //Pause the Timer
                roundTimer.cancel();

                //And then show the Pause Modal Dialog

                StopDialog.Builder builder = new StopDialog.Builder(context);
                // The dialog layout is inflated with no parent. Its ad container and its two
                // images are looked up before the view is handed to the builder.
                View dialogView = getLayoutInflater().inflate(R.layout.stop_dialog, null);
                adLayout = dialogView.findViewById(R.id.linear_google_ad);

                ImageView playImage = dialogView.findViewById(R.id.img_play);
                ImageView restartImage = dialogView.findViewById(R.id.img_restart);


                // Ad
                try {
                    // The request is asynchronous: the dialog is shown straight away and the ad
                    // fills adLayout later, if it loads. The listener writes into the adLayout
                    // field, which points at the latest dialog's container.
                    AdLoader.Builder adBuilder = new AdLoader.Builder(context, AppUtils.bannerAdUnitId);
                    adBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                            UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_small, null);


                            VideoController vc = unifiedNativeAd.getVideoController();


                            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                public final void onVideoEnd() {
                                    super.onVideoEnd();
                                }
                            });

                            MediaView mv = nativeAdView.findViewById(R.id.ad_media);
                            ImageView main_img = nativeAdView.findViewById(R.id.ad_image);

                            // Video ads use the media view and hide the still image. Other ads
                            // hide the media view and show their first image; an empty image list
                            // throws inside the inner try and leaves the image blank.
                            if (vc.hasVideoContent()) {
                                nativeAdView.setMediaView(mv);
                                main_img.setVisibility(View.GONE);


                            } else {
                                nativeAdView.setImageView(main_img);
                                mv.setVisibility(View.GONE);
                                List<NativeAd.Image> images = unifiedNativeAd.getImages();


                                try {

                                    main_img.setImageDrawable(images.get(0).getDrawable());

                                } catch (Exception e) {
                                }

                            }
                            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));

                            ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                            ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                            ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                            // A missing icon removes its view with GONE, while a missing price or
                            // store only hides its view with INVISIBLE, so the layout keeps that
                            // space.
                            if (unifiedNativeAd.getIcon() == null) {
                                nativeAdView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                                        unifiedNativeAd.getIcon().getDrawable());
                                nativeAdView.getIconView().setVisibility(View.VISIBLE);
                            }
                            if (unifiedNativeAd.getPrice() == null) {
                                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                            } else {
                                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                                ((TextView) nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                            }


                            if (unifiedNativeAd.getStore() == null) {
                                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                            } else {
                                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                                ((TextView) nativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                            }

                            // The ad is bound to its view only after every asset view is set.
                            // Clearing the container first keeps a single ad in it if a later load
                            // succeeds.
                            nativeAdView.setNativeAd(unifiedNativeAd);
                            // here we remove the child layout from parents layout
                            adLayout.removeAllViews();
                            // here we add child layout to parents layout
                            adLayout.addView(nativeAdView);
                        }
                    });

                    AdLoader adLoader = adBuilder.withAdListener(new AdListener() {
                        @Override
                        public final void onAdFailedToLoad(int i) {

                        }
                    }).build();

                    // An exception while building or starting the request is caught, so the pause
                    // dialog still opens without an ad.
                    adLoader.loadAd(new AdRequest.Builder().build());

                } catch (Exception e) {
                }




                playImage.setOnClickListener(this);
                restartImage.setOnClickListener(this);
                // Not cancelable, so back and outside taps cannot close it; only play or restart
                // dismiss it and start a timer again.
                builder.setCancelable(false);
                builder.setView(dialogView);
                stopDialog = builder.create();
                stopDialog.show();
                // Set after show, this makes the window's own background transparent so only the
                // dialog layout is visible.
                stopDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                break;
            case R.id.img_play:

                // Play drops the bonus and continues from the time stored at the last tick: paused
                // with 17000 ms left, the new timer counts 17000.
                extraTime = 0;
                stopDialog.cancel();
                restartTimer();

                break;
            case R.id.img_restart:
                // Restart resets the bonus and the score and starts a full 30 s timer.
                // questionIndex and the question on screen are kept.
                extraTime = 0;
                AppUtils.score = 0;
                rightCheckView.setText("" + AppUtils.score);
                stopDialog.cancel();
                startTimer();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // context holds this activity for the timer, the click handlers and the ad callbacks.
        context = this;

        try {
            // Loaded at start so it may be ready by the time a wrong answer needs it; a failure
            // here is caught and ignored.
            AppUtils.loadInterstitial(context, AppUtils.adUnitId);
        } catch (Exception e) {
        }


        questionView = findViewById(R.id.txt_question);
        smallBannerLayout = findViewById(R.id.relative_banner_ad_small);

        buttonA = findViewById(R.id.btn_a);
        buttonB = findViewById(R.id.btn_b);
        buttonC = findViewById(R.id.btn_c);
        buttonD = findViewById(R.id.btn_d);

        rightCheckView = findViewById(R.id.txt_check_right);
        timerView = findViewById(R.id.txt_timer);
        scoreView = findViewById(R.id.txt_score);
        pauseLayout = findViewById(R.id.relative_paush);


        bannerAdLayout = findViewById(R.id.relative_banner_ad);

        // Ad
        try {
            // Same native-ad flow as in the pause dialog, but with the larger layout and
            // bannerAdLayout as the target.
            AdLoader.Builder adBuilder = new AdLoader.Builder(context, AppUtils.bannerAdUnitId);
            adBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_small_200, null);


                    VideoController vc = unifiedNativeAd.getVideoController();

                    vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                        public final void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });

                    MediaView mv = nativeAdView.findViewById(R.id.ad_media);
                    ImageView main_img = nativeAdView.findViewById(R.id.ad_image);

                    if (vc.hasVideoContent()) {
                        nativeAdView.setMediaView(mv);
                        main_img.setVisibility(View.GONE);


                    } else {
                        nativeAdView.setImageView(main_img);
                        mv.setVisibility(View.GONE);
                        List<NativeAd.Image> images = unifiedNativeAd.getImages();


                        try {

                            main_img.setImageDrawable(images.get(0).getDrawable());

                        } catch (Exception e) {
                        }

                    }
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));

                    ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                    ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                    ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                    if (unifiedNativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                                unifiedNativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (unifiedNativeAd.getPrice() == null) {
                        nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                    }


                    if (unifiedNativeAd.getStore() == null) {
                        nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                    }

                    nativeAdView.setNativeAd(unifiedNativeAd);
                    // here we remove the child layout from parents layout
                    bannerAdLayout.removeAllViews();
                    // here we add child layout to parents layout
                    bannerAdLayout.addView(nativeAdView);
                }
            });

            AdLoader adLoader = adBuilder.withAdListener(new AdListener() {
                @Override
                public final void onAdFailedToLoad(int i) {

                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder()
                    .build());

        } catch (Exception e) {
        }


        // Ad

        try {
            // A second request, for the app-install format, fills smallBannerLayout. The ad image
            // is set only when the image list has at least one entry.
            AdLoader.Builder builder1 = new AdLoader.Builder(this, AppUtils.bannerAdUnitId);
            builder1.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public final void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.item_download_small_banner, null);
                    adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                    adView.setImageView(adView.findViewById(R.id.appinstall_image));
                    adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                    adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

                    ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
                    ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
                    ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

                    List<NativeAd.Image> images = appInstallAd.getImages();
                    if (images.size() > 0) {
                        ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                    }

                    adView.setNativeAd(appInstallAd);
                    smallBannerLayout.removeAllViews();
                    smallBannerLayout.addView(adView);

                }
            });

            builder1.withAdListener(new AdListener() {
                @Override
                public final void onAdFailedToLoad(int i) {

                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }

        // Appends to whatever AppUtils.savedQuestions already holds. It has to come before
        // showQuestion reads the list.
        AppUtils.savedQuestions.addAll(AppUtils.questions);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The best score comes from private SharedPreferences and is 0 when never saved. scoreView
        // shows it, while rightCheckView shows the current score.
        AppUtils.bestScore = getSharedPreferences(AppUtils.prefSaveKeyBackup, MODE_PRIVATE).getInt(AppUtils.answerKeyAlt, 0);

        scoreView.setText("" + AppUtils.bestScore);

        // The first question is shown before the listeners are attached; the timer itself starts
        // in onResume.
        showQuestion();

        buttonA.setOnClickListener(this);
        buttonB.setOnClickListener(this);
        buttonC.setOnClickListener(this);
        buttonD.setOnClickListener(this);
        pauseLayout.setOnClickListener(this);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops ticks while the screen is hidden. timerDuration keeps its last
        // value.
        roundTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen starts a fresh 30 s round plus extraTime, not the time left
        // before leaving. While the pause dialog is open, its play or restart starts the timer.
        if (stopDialog == null || !stopDialog.isShowing()) {
            startTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling again after onPause is harmless, because cancel on a stopped CountDownTimer
        // has no effect.
        roundTimer.cancel();
    }


}
