/*
 * Shows a privacy-policy acceptance screen on the first launch and sends the user on to
 * SplashActivity. Acceptance is recorded as a RanBefore flag in this activity's own preferences
 * file, so later launches skip the screen. Every launch also writes a "first" marker into a
 * package-named preferences file used through ActivityPreferences.
 */
package com.rendanix.battle.utils.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendanix.battle.R;

import unnamed.ActivityPreferences;
import unnamed.AppUtils;

public class PrivacyPolicyActivity extends Activity {



    private SharedPreferences prefs;

    Context appContext;

    private TextView privacyText;
    private CheckBox termsCheckBox;

    private ConstraintLayout mainLayout;

    private Snackbar snackbar;
    private ImageView startButton;
    private ActivityPreferences preferenceHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
       preferenceHelper = new ActivityPreferences(appContext);

        // getPreferences uses a file private to this activity, so RanBefore reads as false until
        // the start button has been accepted once.
        prefs = getPreferences(MODE_PRIVATE);
        boolean ranBefore = prefs.getBoolean("RanBefore", false);
        // Store the "first" marker in the package-specific preferences
        // The marker is written on every launch, before the RanBefore check, into the
        // package-named file read through ActivityPreferences.
        try {
            preferenceHelper.preferences = preferenceHelper.context.getSharedPreferences("var_" + preferenceHelper.context.getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor firstEditor = preferenceHelper.preferences.edit();
            firstEditor.putString("first", "first");
            firstEditor.commit();
        } catch (Exception e) {}

        // On first run the policy layout is shown; otherwise the screen is skipped.
        if (!ranBefore)
        {
            setContentView(R.layout.activity_privacy_policy);
            privacyText = findViewById(R.id.privacy);
            mainLayout = findViewById(R.id.mainlay);
            termsCheckBox = findViewById(R.id.Ckeckbox);
            startButton = findViewById(R.id.start_one);
            privacyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The policy link opens in an external viewer only when online; offline, a
                    // toast is shown instead.
                    if(AppUtils.isOnline(appContext))
                    {
                        Uri uri = Uri.parse(AppUtils.privacyUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    else{
                        Toast.makeText(appContext,"Check Your Internet Connection And Try Again.",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The unchecked box blocks progress and shows a snackbar, so RanBefore stays
                    // false.
                    if (termsCheckBox.isChecked()) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("RanBefore", true);
                        // commit writes synchronously, so the flag is stored before the next
                        // activity starts.
                        editor.commit();
                        Intent i;
                        if(preferenceHelper.getPreference("first").equals("first"))
                        {
                            i = new Intent(getApplicationContext(), SplashActivity.class);

                        }
                        else {
                            i = new Intent(getApplicationContext(), SplashActivity.class);
                        }
                        startActivity(i);
                        // Finishing removes this screen from the back stack, so back from the
                        // splash does not return here.
                        finish();
                    } else {
                        snackbar = Snackbar.make(mainLayout, "Please Accept terms of Service to Continue", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
            });

        }
        else
        {
            Intent intent = new Intent(appContext, SplashActivity.class);
            startActivity(intent);
            // Finishing here keeps this blank activity out of the back stack.
            finish();
        }

    }

}
