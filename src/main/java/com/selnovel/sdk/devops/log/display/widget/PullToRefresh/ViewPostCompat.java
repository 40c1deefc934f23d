/*
 * Schedules a runnable for the view's next animation frame through View.postOnAnimation; the
 * nested class keeps that API 16 call behind its target annotation.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.annotation.TargetApi;
import android.view.View;

public class ViewPostCompat {
    public static void postOnAnimation(final View view, final Runnable runnable) {
        Api16Compat.postOnAnimation(view, runnable);
    }

    @TargetApi(16)
    static class Api16Compat {
        public static void postOnAnimation(final View view, final Runnable runnable) {
            view.postOnAnimation(runnable);
        }
    }
}
