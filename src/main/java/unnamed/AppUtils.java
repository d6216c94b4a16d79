/*
 * Static helpers and shared app-wide state. One part loads a single interstitial ad and
 * re-requests it after any failed load. Another stores lists of AppItem entries as Gson JSON
 * strings in the default shared preferences and reads them back. A third checks network
 * connectivity before the click listeners open links. The public static fields such as questions,
 * apps, score and the key strings are shared by every caller in the process and are not
 * synchronized.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class AppUtils {

    /**
     * Holds the interstitial from the most recent loadInterstitial call; the failure listener
     * reloads whatever this field points to at that moment.
     */
    public static InterstitialAd interstitialAd;


    public static ArrayList<QuizData.Question> questions = new ArrayList<>();
    public static ArrayList<QuizData.Question> savedQuestions = new ArrayList<>();
    public static ArrayList<AppResponse.AppItem> apps = new ArrayList<>();

    public static String prefSaveKey = "PREFSAVE";
    /**
     * Same string as prefSaveKey, so both names address the same preferences entry.
     */
    public  static String prefSaveKeyBackup = "PREFSAVE";
    public static String savedKey;
    public static String answerKey = "ANSWARE";
    public static String answerKeyAlt = "ANSWA1RE";
    public static String jsonUrl = "http://www.appfeed.example/json_data";
    public static String privacyUrl = "http://www.appfeed.example/privacy_policy";

    public static String valuesKey = "VALUESSAVES";
    public static ArrayList<AppResponse.AppItem> appsCache = new ArrayList<>();
    public static int counter = 0;
    public static int score;
    public static int bestScore;
    public static String adUnitId = "YOUR_AD_UNIT_ID";
    public static String testAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";

   /**
    * Replaces interstitialAd with a new instance for adUnitId and starts a load before attaching
    * the listener, so the listener only affects later load results.
    */
   public static void loadInterstitial(Context context, String adUnitId)
   {
       interstitialAd = new InterstitialAd( context);
       interstitialAd.setAdUnitId( adUnitId);
       interstitialAd.loadAd(new AdRequest.Builder()
               .build());

           interstitialAd.setAdListener( new AdListener() {



               @Override
               public void onAdFailedToLoad(int errorCode) {

                   // Each failed load immediately issues another request on the current
                   // interstitialAd.
                   interstitialAd.loadAd( new AdRequest.Builder().build() );

               }

               @Override
                public void onAdClosed() {

               }

           } );

   }

    /**
     * Writes the string from Gson.toJson(list) under key in the default shared preferences; commit
     * blocks until it is written.
     */
    public  static void saveAppList(Context context, ArrayList<AppResponse.AppItem> list, String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so the result is true only for
     * an active network that reports itself connected.
     */
    public static boolean isOnline( Context context ) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * Inverse of saveAppList for the same key: returns null when nothing was stored under it,
     * otherwise a new list parsed from the saved JSON.
     */
    public static ArrayList<AppResponse.AppItem> loadAppList(Context context, String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPref.getString(key, null);
        // The anonymous TypeToken subclass keeps ArrayList<AppResponse.AppItem> as its type argument at
        // runtime; getType() is the Type handed to Gson.
        Type type = new TypeToken<ArrayList<AppResponse.AppItem>>(){}.getType();
       return  json != null ? gson.fromJson(new StringReader(json), type) : null;
    }
}
