/*
 * Shows short or long toasts with a custom centred layout, keeping one shared Toast so each new
 * message cancels the previous one. showToast hops to the main looper when called from another
 * thread, passing the application context, then inflates the layout and shows it.
 * showStandaloneToast builds its own Toast each time and so does not replace the shared one. Null
 * or empty text shows nothing.
 */
package com.galtedex.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.ralrevel.common.LayoutIds;
import com.ralrevel.common.ViewIds;

public class ToastUtils {
    /**
     * Shared across calls and only touched on the main thread, because showToast re-posts itself
     * there before using it.
     */
    private static Toast toast = null;

/** A result code of the player or a request, shown as it is. */
public static void toastResult(int code) {
    // Shows the number as decimal text in a short toast, taking the context from AppContext rather
    // than AppGlobals.
    showShortToast(AppContext.getContext(), String.valueOf(code));
}

public static void showStandaloneToast(Context context, String str) {
    if (TextUtils.isEmpty(str)) {
        return;
    }
    // A separate Toast per call, with no thread switch, so this must run on a thread with a
    // Looper, normally the main one.
    Toast mToast = new Toast(context);
    View layout = LayoutInflater.from(context).inflate(LayoutIds.customToast, null);
    TextView text = layout.findViewById(ViewIds.toastText);
    mToast.setView(layout);
    mToast.setGravity(Gravity.CENTER, 0, 0);
    mToast.setDuration(Toast.LENGTH_SHORT);
    text.setText(str);
    mToast.show();
}


public static void showLongToast(Context context, String str) {

    showToast(context, str, Toast.LENGTH_LONG);
}
public static void showShortToast(Context context, @StringRes int resid) {
    showToast(context, context.getString(resid), Toast.LENGTH_SHORT);
}

public static void showShortToast(Context context, String str) {
    showToast(context, str, Toast.LENGTH_SHORT);
}

public static void showToast(Context context, String str, int time) {
    if (TextUtils.isEmpty(str)) {
        return;
    }
    if (Looper.myLooper() != Looper.getMainLooper()) {
        final Context appContext = context.getApplicationContext();
        // The application context is captured so the posted call does not hold on to the caller's
        // activity.
        new Handler(Looper.getMainLooper()).post(() -> showToast(appContext, str, time));
        return;
    }
    if (toast == null) {
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }
    else {
        // Cancelling first hides the previous message at once, and a fresh Toast is made rather
        // than the old one being reused.
        toast.cancel();
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        context = context.getApplicationContext();
    }
    LayoutInflater inflater = (LayoutInflater)
                                      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(LayoutIds.customToast, null);
    TextView text = layout.findViewById(ViewIds.toastText);
    toast.setView(layout);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(time);
    text.setText(str);
    
    if (Looper.myLooper() == Looper.getMainLooper()) {
        toast.show();
    }
    else {
        new Handler(Looper.getMainLooper()).post(() -> {
            showCurrentToast();
        });
    }
}

private static void showCurrentToast() {
    toast.show();
}
}
