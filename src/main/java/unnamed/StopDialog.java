/*
 * The Builder makes the dialog in its own constructor and applies each setting to it at once.
 * create() therefore returns that same instance on every call, and calling it twice gives one
 * dialog, not two. The constructor is package-private, so other packages get a StopDialog only
 * through the Builder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The pause dialog: an AlertDialog that shows the view handed to its Builder.
 */
public final class StopDialog extends AlertDialog {

    StopDialog(Context context) {
        super(context);
    }

    public static final class Builder {
        private final StopDialog dialog;

        public Builder(Context context) {
            dialog = new StopDialog(context);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setView(View view) {
            dialog.setView(view);
            return this;
        }

        public StopDialog create() {
            return dialog;
        }
    }
}
