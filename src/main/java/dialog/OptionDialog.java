/*
 * Builder collects the layout id and the cancelable flag (true unless set), and build makes the
 * dialog, whose constructor applies both. setText and setOnClickListener then look views up by id
 * in that layout.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog built from a given layout; callers fill its text views and hook its buttons by view id
 * (deviceaddphone p_detector/AddDetectorStep2GateSelectFragment: continue / switch again / exit).
 */
public class OptionDialog extends Dialog {

    private OptionDialog(Context context, int layoutId, boolean cancelable) {
        super(context);
        setContentView(layoutId);
        setCancelable(cancelable);
    }

    /**
     * Does nothing if the id is missing or names a view that is not a TextView.
     */
    public void setText(int viewId, String text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * A missing id is ignored, with no error.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values.
         */
        public OptionDialog build() {
            return new OptionDialog(context, layoutId, cancelable);
        }
    }
}
