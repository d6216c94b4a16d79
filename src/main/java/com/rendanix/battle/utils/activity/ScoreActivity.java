/*
 * Reads the round's count from the shared AppUtils.score and the stored best from private
 * preferences under AppUtils.answerKeyAlt, writing the count back first when it is higher, so both
 * labels and later readers see the same best. The play-again button zeroes the shared count before
 * reopening the quiz and closes this screen. Any other tap opens the market and keeps this screen
 * open, so play again still works on return.
 */
package com.rendanix.battle.utils.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rendanix.battle.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;

/**
 * Shows this round's count and the best one, storing a new best where MainActivity reads it; from
 * here the player plays again or opens the market.
 */
public class ScoreActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        SharedPreferences prefs = getSharedPreferences(AppUtils.prefSaveKey, MODE_PRIVATE);
        int best = prefs.getInt(AppUtils.answerKeyAlt, 0);
        // The check is strictly greater, so a tie writes nothing. For example, a stored best of 5
        // and a round of 3 leave best at 5, and the labels read "…: 3" and "…: 5".
        if (AppUtils.score > best) {
            best = AppUtils.score;
            // commit() writes before it returns, so a quiz started right after this reads the new
            // best.
            prefs.edit().putInt(AppUtils.answerKeyAlt, best).commit();
        }

        ((TextView) findViewById(R.id.txt_round_score)).setText(getString(R.string.score) + ": " + AppUtils.score);
        ((TextView) findViewById(R.id.txt_best_score)).setText(getString(R.string.best) + ": " + best);
        findViewById(R.id.btn_play_again).setOnClickListener(this);
        findViewById(R.id.btn_more_apps).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every other registered view, here only btn_more_apps, falls to the else branch.
        if (v.getId() == R.id.btn_play_again) {
            // The count is zeroed before the launch so the next round starts from 0, not from this
            // round's total.
            AppUtils.score = 0;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MarketActivity.class));
        }
    }
}
