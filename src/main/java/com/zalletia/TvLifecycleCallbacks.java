/*
 * Only onActivityCreated does any work; the other callbacks are empty. Every new activity gets
 * TvDensity applied. For every activity except MainActivity, the window callback is wrapped so key
 * events reach TvRemoteController first.
 */
package com.zalletia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

/**
 * TV support for every activity: the larger TV density, and the remote's keys through
 * TvRemoteController. MainActivity routes its keys itself.
 */
final class TvLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        TvDensity.apply(activity);
        // This return comes after the density step, so MainActivity still gets the TV density but
        // keeps its own window callback.
        if (activity instanceof MainActivity) return;
        Window window = activity.getWindow();
        // The existing callback is wrapped, not replaced, so touch, menu and other window events
        // still reach the activity.
        window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // If the controller handles the key and returns true, the activity never sees it;
                // otherwise the key goes on to the wrapped callback as usual.
                return TvRemoteController.dispatch(activity, event) || super.dispatchKeyEvent(event);
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
