/*
 * Static helpers that build a toast and return it without showing it, so the caller must call
 * show(). A warning gets the same plain toast.
 */
package toastutil;

import android.content.Context;
import android.widget.Toast;

/** Short messages on a toast: plain ones and warnings. */
public final class ToastUtil2 {
    /**
     * Only statics are used, so there are no instances.
     */
    private ToastUtil2() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeWarningText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
