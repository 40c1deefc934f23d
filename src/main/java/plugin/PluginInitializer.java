/*
 * Shows short toasts from any thread. Every public show method ends in showText, and the ones that
 * take a string resource id first turn it into text through showRes. The layout and gravity are
 * static and hold for all later toasts until set again, so set them before the toasts they are
 * meant for.
 */
package plugin;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toasts: init keeps the application, setView and setGravity give every later toast its
 * layout (its first TextView shows the text) and place. Toasts are shown on the main thread.
 */
public class PluginInitializer {
    /**
     * Null until init; while it is null, every show call returns without showing a toast.
     */
    private static Application application;
    /**
     * Zero means no custom layout, because Android never assigns resource id 0.
     */
    private static int layoutId;
    /**
     * -1 keeps the system's default position; passing -1 to setGravity restores that default.
     */
    private static int gravity = -1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        application = app;
    }

    public static void setView(int layout) {
        layoutId = layout;
    }

    public static void setGravity(int toastGravity) {
        gravity = toastGravity;
    }

    public static void showToast(int resId) {
        showRes(resId);
    }

    public static void toast(int resId) {
        showRes(resId);
    }

    public static void showMessage(int resId) {
        showRes(resId);
    }

    public static void showToast(CharSequence message) {
        showText(message);
    }

    public static void showErrorTip(CharSequence message) {
        showText(message);
    }

    public static void showRes(int resId) {
        if (application != null) showText(application.getString(resId));
    }

    public static void showErrorMessage(CharSequence message) {
        showText(message);
    }

    public static void showTip(CharSequence message) {
        showText(message);
    }

    public static void showText(CharSequence message) {
        if (application == null || message == null || message.length() == 0) return;
        // Off the main thread, the call is posted to MAIN and run again there, so every check is
        // repeated on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> showText(message));
            return;
        }
        Toast toast = Toast.makeText(application, message, Toast.LENGTH_SHORT);
        if (layoutId != 0) {
            View view = LayoutInflater.from(application).inflate(layoutId, null);
            TextView text = findText(view);
            // A layout with no TextView anywhere is ignored, and the plain makeText view is shown
            // instead.
            if (text != null) {
                text.setText(message);
                toast.setView(view);
            }
        }
        if (gravity != -1) toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * Searches depth-first in child order: for a LinearLayout holding an ImageView and then a
     * TextView it returns the TextView; a Button also matches, because it is a TextView subclass.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
