package android.support.design.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the support library's Snackbar: a(view, text) makes one for the screen that holds
 * view, and b() shows the text in a bar at the bottom of that screen.
 */
public final class Snackbar {
    private final ViewGroup parent;
    private final TextView bar;

    private Snackbar(ViewGroup parent, TextView bar) {
        this.parent = parent;
        this.bar = bar;
    }

    public static Snackbar a(View view, CharSequence text) {
        TextView bar = new TextView(view.getContext());
        bar.setText(text);
        bar.setBackgroundColor(0xFF323232);
        bar.setTextColor(0xFFFFFFFF);
        bar.setPadding(24, 24, 24, 24);
        return new Snackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content), bar);
    }

    public void b() {
        parent.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
