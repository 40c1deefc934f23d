// Stand-in for the open SDK class com.open.opensdk.media.MainThreadScheduler (outside code, not served): runs a task on
// the main thread.
package com.open.opensdk.media;

import android.os.Handler;
import android.os.Looper;

public class MainThreadScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }
}
