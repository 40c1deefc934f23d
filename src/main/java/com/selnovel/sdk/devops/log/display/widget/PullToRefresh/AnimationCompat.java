/*
 * Runs a Runnable on a view's next animation frame by forwarding to a nested helper.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.annotation.TargetApi;
import android.os.Build.VERSION_CODES;
import android.view.View;

public class AnimationCompat {

    public static void postOnAnimation(View view, Runnable r) {
        Api16Impl.postOnAnimation(view, r);
    }

    /**
     * Targets API 16, where View.postOnAnimation first exists.
     */
    @TargetApi(VERSION_CODES.JELLY_BEAN)
    static class Api16Impl {
        public static void postOnAnimation(View view, Runnable r) {
            view.postOnAnimation(r);
        }
    }
}
