/*
 * Drives the real screens under Robolectric, which pauses the main looper, so timers fire only
 * when a test advances the clock with idleFor. The screens pass data through static AppUtils
 * fields, so reset puts those back before every test. offline() drops the active network. await
 * polls in real time for background tasks while draining the main queue. quiz builds a round from
 * generated questions, answer taps a right or wrong button, and assertOpened pops and checks the
 * next started screen.
 */
package com.rendanix.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rendanix.battle.utils.activity.MainActivity;
import com.rendanix.battle.utils.activity.MarketActivity;
import com.rendanix.battle.utils.activity.PrivacyPolicyActivity;
import com.rendanix.battle.utils.activity.ScoreActivity;
import com.rendanix.battle.utils.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppResponse;
import unnamed.AppUtils;
import unnamed.QuizData;

/** The app's jobs, run through its screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * A file URI, so URL.openStream in the splash screen reads the local feed without any network.
     */
    static final String FEED = new File("stubs/feed/apps.json").toURI().toString();
    /**
     * The order answer() scans the buttons in; a wrong answer taps the first non-matching one in
     * this order.
     */
    static final int[] ANSWERS = {R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d};
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Static fields outlive each test in the same process, so every test starts with empty lists,
     * a zero count and the local feed.
     */
    @Before
    public void reset() {
        AppUtils.jsonUrl = FEED;
        AppUtils.questions = new ArrayList<>();
        AppUtils.savedQuestions = new ArrayList<>();
        AppUtils.apps = new ArrayList<>();
        AppUtils.score = 0;
    }

    @Test
    public void termsAskForTheBoxThenOpenLoadingAndAreSkippedLater() {
        PrivacyPolicyActivity terms = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        terms.findViewById(R.id.start_one).performClick();
        assertTrue(shows(terms.getWindow().getDecorView(), "Please Accept terms of Service to Continue"));
        assertNull(shadowOf(terms).getNextStartedActivity());

        ((CheckBox) terms.findViewById(R.id.Ckeckbox)).setChecked(true);
        terms.findViewById(R.id.start_one).performClick();
        assertOpened(terms, SplashActivity.class);
        // getPreferences is the activity's own preferences file, separate from the "var_" file
        // checked next.
        assertTrue(terms.getPreferences(Context.MODE_PRIVATE).getBoolean("RanBefore", false));
        // "var_" plus the package name, opened with mode 0, which is MODE_PRIVATE.
        assertEquals("first", context.getSharedPreferences("var_" + context.getPackageName(), 0).getString("first", ""));

        // A second launch after acceptance must go straight to loading and finish itself.
        PrivacyPolicyActivity again = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertOpened(again, SplashActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePolicyOnlineAndToastsOffline() {
        PrivacyPolicyActivity terms = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        terms.findViewById(R.id.privacy).performClick();
        // getNextStartedActivity removes the intent it returns, so the null at the end shows the
        // offline tap started nothing new.
        Intent intent = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppUtils.privacyUrl, intent.getDataString());

        offline();
        terms.findViewById(R.id.privacy).performClick();
        assertEquals("Check Your Internet Connection And Try Again.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(terms).getNextStartedActivity());
    }

    @Test
    public void loadingFillsQuestionsAndStoresTheFeedThenOpensTheQuiz() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Loading runs on a background executor and posts its last step to the main looper, hence
        // the polling. peek leaves the intent in place for assertOpened to pop.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertOpened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // The bundled asset holds 10 questions and the local feed 9 apps; index 8 is the last app.
        assertEquals(10, AppUtils.questions.size());
        assertEquals(9, AppUtils.apps.size());
        assertEquals("Chess Steps", AppUtils.loadAppList(context, AppUtils.valuesKey).get(8).appName);
    }

    @Test
    public void loadingWithAnUnreadableFeedKeepsTheAppsAndStillOpensTheQuiz() {
        // This path does not exist, so opening it throws and the background step fails after the
        // questions were read.
        AppUtils.jsonUrl = "file:stubs/feed/missing.json";
        ArrayList<AppResponse.AppItem> apps = AppUtils.apps;
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertOpened(splash, MainActivity.class);
        assertEquals(10, AppUtils.questions.size());
        // Reference equality shows the list was neither replaced nor filled.
        assertTrue(AppUtils.apps == apps && apps.isEmpty());
    }

    @Test
    public void rightAnswerCountsAndAWrongOneShowsOnlyTheAnswerThenTheScore() {
        // Three questions; each answer is the option letter at i % 4, so a right tap never reads
        // as wrong.
        MainActivity quiz = quiz(3);
        answer(quiz, true);
        assertEquals("1", text(quiz, R.id.txt_check_right));
        assertFalse(text(quiz, R.id.txt_question).isEmpty());

        // After a wrong tap the tapped button is hidden and exactly one of the four stays visible.
        Button wrong = answer(quiz, false);
        assertEquals(View.INVISIBLE, wrong.getVisibility());
        int visible = 0;
        for (int id : ANSWERS) {
            visible += quiz.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, visible);
        assertTrue(shadowOf((Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // 1900 ms after the wrong tap nothing has opened; by 2100 ms the score screen has, so the
        // wait lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpened(quiz, ScoreActivity.class);
    }

    @Test
    public void theQuestionListRefillsWhenTheCountReachesItsEnd() {
        // With two questions, one right answer must replace AppUtils.savedQuestions with a new
        // list holding both questions again.
        MainActivity quiz = quiz(2);
        List<QuizData.Question> before = AppUtils.savedQuestions;
        answer(quiz, true);
        assertNotSame(before, AppUtils.savedQuestions);
        assertTrue(AppUtils.savedQuestions.size() == 2 && AppUtils.savedQuestions.containsAll(AppUtils.questions));
        assertEquals("2", text(quiz, R.id.txt_check_right));
    }

    @Test
    public void timeOutOpensTheScore() {
        MainActivity quiz = quiz(3);
        // Nothing opens at 29 s and the score opens by 31 s, so the round's limit lies in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpened(quiz, ScoreActivity.class);
    }

    @Test
    public void aRightAnswerAddsTwoSeconds() {
        MainActivity quiz = quiz(3);
        // Trace: 10 s pass, then a right answer, then 21.5 s more, 31.5 s in all, with no score
        // yet. By 33.5 s the score opens, matching a 30 s limit plus the 2 s bonus.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        answer(quiz, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(21500));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpened(quiz, ScoreActivity.class);
    }

    @Test
    public void pauseStopsTheClockPlayGoesOnAndRestartStartsAgainFromZero() {
        MainActivity quiz = quiz(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        answer(quiz, true);
        Dialog dialog = pause(quiz);
        // The lifecycle is called directly, as when the app leaves and returns, to show that
        // resuming under the dialog does not restart the clock; 60 s then pass with no score.
        quiz.onPause();
        quiz.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        dialog.findViewById(R.id.img_play).performClick();
        assertFalse(dialog.isShowing());
        // Before the pause 10 s had passed of 32, leaving 22. After play, 19 s give nothing and 22
        // s give the score.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpened(quiz, ScoreActivity.class);

        // Restart from the pause dialog must zero the shown count and give a full round again, 29
        // to 31 s.
        pause(quiz).findViewById(R.id.img_restart).performClick();
        assertEquals("0", text(quiz, R.id.txt_check_right));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpened(quiz, ScoreActivity.class);

        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void scoreStoresANewBestThatTheNextRoundShowsAndLeadsOn() {
        // The first score screen stores 5 as best. The second, with 3, shows 3 and keeps 5, and a
        // new quiz's txt_score shows that best.
        AppUtils.score = 5;
        Robolectric.setupActivity(ScoreActivity.class);
        AppUtils.score = 3;
        ScoreActivity score = Robolectric.setupActivity(ScoreActivity.class);
        assertTrue(text(score, R.id.txt_round_score).endsWith(" 3"));
        assertTrue(text(score, R.id.txt_best_score).endsWith(" 5"));
        assertEquals("5", text(quiz(3), R.id.txt_score));

        // The market tap leaves the score screen open, so the play-again tap that follows still
        // reaches it.
        score.findViewById(R.id.btn_more_apps).performClick();
        assertOpened(score, MarketActivity.class);
        score.findViewById(R.id.btn_play_again).performClick();
        assertOpened(score, MainActivity.class);
        assertEquals(0, AppUtils.score);
    }

    @Test
    public void marketShowsSixAppsInTheGridAndTheRestInTheListOnlineAndOffline() throws Exception {
        // Two passes over the same screen. The first runs online with the list in AppUtils.apps.
        // The second runs offline with that list empty and the feed stored under valuesKey. Both
        // must put items 0–5 in the top grid and 6–8 in the full list.
        AppUtils.apps = feed();
        for (boolean online : new boolean[] {true, false}) {
            MarketActivity market = Robolectric.setupActivity(MarketActivity.class);
            for (int i = 0; i < 9; i++) {
                View list = market.findViewById(i < 6 ? R.id.recycler_top6 : R.id.recyclerview_all);
                assertTrue(shows(list, AppUtils.apps.get(i).appName));
            }
            market.findViewById(R.id.img_ad).performClick();
            assertTrue(market.isFinishing());
            // These lines prepare the offline pass. On the second pass they run again but no later
            // check reads them.
            AppUtils.saveAppList(context, feed(), AppUtils.valuesKey);
            AppUtils.apps = new ArrayList<>();
            offline();
        }
    }

    @Test
    public void downloadOpensTheLinkOnlineAndToastsOfflineAndRowsShowIcons() throws Exception {
        AppUtils.apps = feed();
        MarketActivity market = Robolectric.setupActivity(MarketActivity.class);
        // findViewById on the full list returns its first img_download, which belongs to app index
        // 6, the first after the top six.
        View row = market.findViewById(R.id.recyclerview_all);
        row.findViewById(R.id.img_download).performClick();
        Intent intent = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppUtils.apps.get(6).appLink, intent.getDataString());
        ImageView icon = row.findViewById(R.id.img_thumb);
        // The icon is loaded off the main thread, so the test polls until a drawable is set; the
        // test expects its intrinsic width to be 48.
        await(() -> icon.getDrawable() != null);
        assertEquals(48, icon.getDrawable().getIntrinsicWidth());

        offline();
        row.findViewById(R.id.img_download).performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(market).getNextStartedActivity());
    }

    @Test
    public void storedAppsComeBackAndNothingStoredGivesNull() throws Exception {
        // Nothing stored gives null, not an empty list.
        assertNull(AppUtils.loadAppList(context, AppUtils.valuesKey));
        AppUtils.saveAppList(context, feed(), AppUtils.valuesKey);
        ArrayList<AppResponse.AppItem> apps = AppUtils.loadAppList(context, AppUtils.valuesKey);
        assertEquals(9, apps.size());
        assertEquals("Word Sprint", apps.get(0).appName);
        assertEquals("stubs/feed/icon1.png", apps.get(0).appIcon);
        assertEquals("http://www.appfeed.example/apps/word_sprint", apps.get(0).appLink);
    }

    /**
     * Reads the same file that FEED points to, so expected names and links come from the data the
     * app loads.
     */
    static ArrayList<AppResponse.AppItem> feed() throws Exception {
        try (FileReader reader = new FileReader("stubs/feed/apps.json")) {
            return new ArrayList<>(new Gson().fromJson(reader, AppResponse.class).data);
        }
    }

    /**
     * Appends to AppUtils.questions, which reset emptied, then creates, starts and resumes the
     * quiz. Each question i gets options A<i> to D<i> and the answer at "ABCD".charAt(i % 4): 0
     * gives "A0", 1 gives "B1" and 2 gives "C2".
     */
    static MainActivity quiz(int count) {
        for (int i = 0; i < count; i++) {
            QuizData.Question question = new QuizData.Question();
            question.questionName = "Question " + i;
            question.optionA = "A" + i;
            question.optionB = "B" + i;
            question.optionC = "C" + i;
            question.optionD = "D" + i;
            question.answer = "ABCD".charAt(i % 4) + "" + i;
            AppUtils.questions.add(question);
        }
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Taps the right answer, or a wrong one, of the question on screen, and gives its button. */
    static Button answer(MainActivity quiz, boolean right) {
        String shown = text(quiz, R.id.txt_question);
        for (QuizData.Question question : AppUtils.questions) {
            for (int id : ANSWERS) {
                Button button = quiz.findViewById(id);
                // The question is found by the text on screen, and a button qualifies when the
                // result of comparing its text with the answer equals right. For question 1 with
                // right true, only the button reading "B1" matches.
                if (question.questionName.equals(shown) && button.getText().toString().equals(question.answer) == right) {
                    button.performClick();
                    return button;
                }
            }
        }
        // Reached when the shown text names no known question, or no button fits.
        throw new AssertionError("no answer for " + shown);
    }

    static Dialog pause(MainActivity quiz) {
        // relative_paush is the quiz's pause control. ShadowDialog gives the last dialog shown,
        // which must be the pause dialog it opened.
        quiz.findViewById(R.id.relative_paush).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // For a TextView this matches when its text contains the searched text, ignoring case, so
        // callers can pass part of a label.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static void assertOpened(Activity from, Class<?> screen) {
        // Popping means each started screen is checked once, in the order the screens were
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network in the shadow lasts for the rest of the test; Robolectric resets
        // shadows between tests.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Waits for background work, running what it posts to the main thread. */
    static void await(BooleanSupplier done) {
        // Up to 250 rounds of 20 ms, about 5 s. Each round drains the main looper so posted
        // continuations run, and the final assert fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
