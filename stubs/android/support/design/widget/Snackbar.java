package android.support.design.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the support library's Snackbar: make(view, text, duration) makes one for the screen
 * that holds view, and show() shows the text in a bar at the bottom of that screen until it goes.
 */
public final class Snackbar {
    /** How long a bar stays, in milliseconds. */
    public static final int LENGTH_LONG = 2750;
    private final ViewGroup parent;
    private final TextView bar;
    private final int duration;

    private Snackbar(ViewGroup parent, TextView bar, int duration) {
        this.parent = parent;
        this.bar = bar;
        this.duration = duration;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        TextView bar = new TextView(view.getContext());
        bar.setText(text);
        bar.setBackgroundColor(0xFF323232);
        bar.setTextColor(0xFFFFFFFF);
        bar.setPadding(24, 24, 24, 24);
        return new Snackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content), bar, duration);
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Duration is taken as milliseconds here, while the library's LENGTH_LONG is a flag mapped
        // to a time. Bars also stack rather than queue one at a time.
        bar.postDelayed(() -> parent.removeView(bar), duration);
    }
}
