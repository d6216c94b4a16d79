/*
 * Reads string values from a private preferences file named after the activity's package, and
 * returns an empty string when the key is absent or the read fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class ActivityPreferences {
    private static String TAG= "SFun";
    public SharedPreferences
            preferences;
    public Context context;
    public Activity activity;

    public ActivityPreferences(Context c) {
        context=  c;
        // The constructor throws ClassCastException unless c is an Activity.
        this.activity = (Activity)c;
    }


    public String getPreference(String key) {
        String tmp = "";
        try {
            preferences = context.getSharedPreferences("var_"+activity.getPackageName(), Context.MODE_PRIVATE);
            tmp = preferences.getString(key, "");
            return tmp;
        } catch (Exception ex) {
            return tmp;
        }
    }
}
