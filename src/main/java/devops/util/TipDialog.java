/*
 * Shows an alert dialog on the current activity a limited number of times per distinct title and
 * message, with the count kept in FilePreference. Public entry points post to the main thread,
 * where showTipIfNeeded checks a static showing flag, reads and increments the count, and builds
 * the dialog; dismissal clears the flag. Once the limit is reached, or after "不再提示" is tapped,
 * later calls skip the dialog and call the listener's onConfirm straight away.
 */
package devops.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.selnovel.sdk.devops.log.data.FilePreference;
import com.selnovel.sdk.devops.log.display.QcImageActivity;

import core.AppContext;
import logging.AppLogger;

public class TipDialog {

    /**
     * Allows one tip at a time: set before the dialog is built, and cleared by the dismiss
     * listener or when showing throws.
     */
    private static boolean showing;
    /**
     * All showing work is posted to this main-thread handler, so the flag and the preference
     * counts are touched only on the main thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private static void onDismissed(DialogInterface dialog) {
        showing = false;
    }

    private static void onConfirmClicked(TipListener listener, DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private static void onNeverAgainClicked(String sp_key, int maxTimes, TipListener listener, DialogInterface dialog, int which) {
        // Writing maxTimes as the count makes every later call for this tip skip the dialog; the
        // listener still gets onConfirm for this click.
        FilePreference.getInstance().getPreferences().edit().putInt(sp_key, maxTimes).apply();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private static void showTipIfNeeded(final String title, final String message,
                                        int maxTimes, TipListener listener) {
        try {
            if (showing)
                return;

            // The counter key comes from the hash of the title followed by the message, so the
            // same text shares one count across calls with different limits.
            String sp_key = "tips-" + (title + message).hashCode();
            int showed = FilePreference.getInstance().getPreferences().getInt(sp_key, 0);
            if (showed < maxTimes) {
                // With no current activity nothing is shown, the count is not incremented and the
                // listener is not called.
                final Activity activityOfPageClass = AppContext.getCurrentActivity();
                if (activityOfPageClass != null) {
                    showing = true;
                    SharedPreferences.Editor editor = FilePreference.getInstance().getPreferences().edit();
                    // The count rises before the dialog appears, so a tip counts as shown even if
                    // the user never taps a button.
                    editor.putInt(sp_key, ++showed).apply();

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activityOfPageClass)
                            .setOnDismissListener(dialog -> onDismissed(dialog))
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton("知道了", (dialog, which) -> {
                                onConfirmClicked(listener, dialog, which);
                            });
                    // Uses the incremented count: with maxTimes 3, the first and second showings
                    // (counts 1 and 2) get the never-again button, while the third (count 3) has
                    // only the confirm button.
                    if (showed < maxTimes) {
                        dialogBuilder.setNegativeButton("不再提示", (dialog, which) -> {
                            onNeverAgainClicked(sp_key, maxTimes, listener, dialog, which);
                        });
                    }
                    dialogBuilder.show();
                }
            } else if (listener != null) {
                listener.onConfirm();
            }
        } catch (Exception e) {
            showing = false;
            AppLogger.logError("DLOG", TipDialog.class.getSimpleName(), e);
        }
    }

    public static void show(String title, String content) {
        showTimes(1, title, content);
    }

    public static void showTimes(int showingTimes, String title, String content) {
        showTimesWithListener(showingTimes, title, content, null);
    }

    public static void showTimesWithListener(int showingTimes, String title, String content, TipListener listener) {
        // While QcImageActivity.launchDisabled is set, calls return without showing anything or
        // calling the listener.
        if (QcImageActivity.launchDisabled) {
            return;
        }

        handler.post(() -> {
            showTipIfNeeded(title, content, showingTimes, listener);
        });
    }

    /**
     * With Integer.MAX_VALUE as the limit, the stored count in practice never reaches it.
     */
    public static void showForever(String title, String content) {
        showTimes(Integer.MAX_VALUE, title, content);
    }

    public static void showForeverWithListener(String title, String content, TipListener listener) {
        showTimesWithListener(Integer.MAX_VALUE, title, content, listener);
    }

    public static void showThreeTimes(String title, String content) {
        showTimes(3, title, content);
    }

    public interface TipListener {
        void onConfirm();
    }
}
