/*
 * Starts from an already finished task and chains two continuations. The first runs on
 * Task.BACKGROUND_EXECUTOR and fills the shared AppUtils fields from the asset and, if online,
 * from AppUtils.jsonUrl. The second is added with continueWith and no executor, so it runs on the
 * UI thread's queue once the first ends. It ignores the task it gets, so an error from loading is
 * dropped and the quiz opens either way.
 */
package com.rendanix.battle.utils.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rendanix.battle.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;

import unnamed.AppResponse;
import unnamed.AppUtils;
import unnamed.QuizData;
import unnamed.Task;
import unnamed.Continuation;

/**
 * Loading screen: fills the questions from the bundled data and, when online, the apps from the
 * feed, off the UI thread; then opens the quiz. A feed that can't be read leaves the apps as they
 * are.
 */
public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Task.forResult(null).continueWithTask(new Continuation<Object, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Object> task) throws Exception {
                Gson gson = new Gson();
                // Any failure opening or parsing the asset ends this continuation here, before the
                // feed is tried. The quiz still opens, with AppUtils.questions unchanged.
                try (Reader reader = new InputStreamReader(getAssets().open("questions.json"), "UTF-8")) {
                    // The TypeToken keeps the list's element type, which erasure would otherwise
                    // lose, so Gson builds Question objects rather than generic maps.
                    AppUtils.questions = gson.fromJson(reader, new TypeToken<ArrayList<QuizData.Question>>(){}.getType());
                }
                if (AppUtils.isOnline(SplashActivity.this)) {
                    AppResponse response;
                    // A feed that cannot be opened or read throws here, before AppUtils.apps is
                    // touched. The shared list keeps its identity and contents.
                    try (Reader reader = new InputStreamReader(new URL(AppUtils.jsonUrl).openStream(), "UTF-8")) {
                        response = gson.fromJson(reader, AppResponse.class);
                    }
                    // The feed's items go into a new list, and that list is stored under
                    // AppUtils.valuesKey, where loadAppList finds it later.
                    AppUtils.apps = new ArrayList<>(response.data);
                    AppUtils.saveAppList(SplashActivity.this, AppUtils.apps, AppUtils.valuesKey);
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                // This runs on the UI thread after the background work, so starting the activity
                // and finishing here is done on the main thread.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
                return null;
            }
        });
    }
}
