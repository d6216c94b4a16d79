package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ConstraintLayout, used only as a layout root: its children
 * are laid out as in a FrameLayout.
 */
public class ConstraintLayout extends FrameLayout {
    /**
     * Only the inflation constructor exists; the library also offers ConstraintLayout(Context).
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
