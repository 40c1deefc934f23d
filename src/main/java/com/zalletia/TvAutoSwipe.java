package com.zalletia;

/**
 * Runnable qui déclenche un swipe vertical automatique.
 */
public final class TvAutoSwipe implements Runnable {

    private final MainActivity activity;
    private final boolean forward;

    public TvAutoSwipe(MainActivity activity, boolean forward) {
        this.activity = activity;
        this.forward = forward;
    }

    @Override
    public void run() {
        // Runs on the thread it was posted to. Forward swipes upward.
        activity.tvAutoVerticalSwipe(forward);
    }
}
