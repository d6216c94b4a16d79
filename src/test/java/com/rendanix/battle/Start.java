/*
 * Points the feed at the local file, then creates, starts and resumes the terms screen. Its view
 * tree is walked depth first from the decor view. A hidden view ends the walk for its whole
 * subtree. A TextView prints its text, and any other view prints its resource entry name in
 * brackets only when its id belongs to the app's own resources.
 */
package com.rendanix.battle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendanix.battle.utils.activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.AppUtils;

/**
 * The start: runs the app's launcher in its host, Robolectric, with the feed at stubs/feed, and
 * prints the texts its screen shows. Run only by -Dtest=Start (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        AppUtils.jsonUrl = new File("stubs/feed/apps.json").toURI().toString();
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view.getId() != View.NO_ID && view.getId() >> 24 == 0x7f) {
            System.out.println("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
