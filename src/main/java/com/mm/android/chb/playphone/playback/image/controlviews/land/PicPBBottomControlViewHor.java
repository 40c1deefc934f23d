package com.mm.android.chb.playphone.playback.image.controlviews.land;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.android.chb.playphone.playback.image.controlviews.PicPBBottomControlView;

/**
 * The picture playback's landscape bar: the portrait bar's controls, hidden a few seconds after
 * it is shown or used, until the next tap on the screen shows it again.
 */
public class PicPBBottomControlViewHor extends PicPBBottomControlView {
    private static final long HIDE_DELAY_MILLIS = 5000L;
    private final Runnable hideRunnable = () -> setVisibility(GONE);
    private boolean landscape;

    public PicPBBottomControlViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onLandscape() {
        landscape = true;
        resetHideDelay();
    }

    public void onPortrait() {
        landscape = false;
        removeCallbacks(hideRunnable);
    }

    /** Shows the bar and hides it again after the delay (landscape only). */
    public void resetHideDelay() {
        removeCallbacks(hideRunnable);
        if (landscape) {
            setVisibility(VISIBLE);
            postDelayed(hideRunnable, HIDE_DELAY_MILLIS);
        }
    }

    @Override
    protected void onControlUsed() {
        resetHideDelay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }
}
