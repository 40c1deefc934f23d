/*
 * Runnable wrapper that calls applyTvWideMode on the MainActivity it was given.
 */
package com.zalletia;

final public class TvWideMode implements Runnable {
    private final MainActivity act;

    public TvWideMode(MainActivity activity) {
        act = activity;
    }

    @Override
    public void run() {
        act.applyTvWideMode();
    }
}
