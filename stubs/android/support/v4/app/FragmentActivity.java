package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity, which Glide's with() overloads name; no
 * screen here extends it.
 */
public class FragmentActivity extends Activity {
}
