/*
 * A control panel that hides itself after a period with no touches. A down, move, up or cancel
 * touch reaching the view restarts a single delayed hide task on its Handler. The show methods
 * make the panel visible and start that timer, while toggling cancels the timer before flipping
 * visibility. A force-hide flag hides the panel and blocks every show path and timer restart until
 * it is cleared.
 */
package com.mm.android.playmodule.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.mm.android.playmodule.helper.PlayConstants;

import resources5.AttrIds;

public class BaseAutoHideView extends BaseView {

    /**
     * While true, no show method makes the panel visible and resetAutoHideTimer posts nothing.
     */
    private boolean forceHide = false;
    private Animation hideAnimation;
    private Animation showAnimation;
    /**
     * Created in init without a Looper argument, so it belongs to the constructing thread's Looper
     * and the hide task runs on that thread.
     */
    protected Handler hideHandler;

    public BaseAutoHideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The same instance is always posted, so removeCallbacks on it clears any pending hide, and at
     * most one hide is queued after each reset.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
            startAnimation(hideAnimation);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Masking strips the pointer-index bits, so only these four plain actions restart the
        // timer. Every event is still passed on to super.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                resetAutoHideTimer();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void init(Context context) {
        hideHandler = new Handler();
        hideAnimation = AnimationUtils.loadAnimation(context, AttrIds.hideAnim);
        showAnimation = AnimationUtils.loadAnimation(context, AttrIds.showAnim);
    }

    public void toggleControlView() {
        cancelAutoHide();
        // A visible panel hides at once with no timer. A hidden panel shows only when not forced,
        // and then arms the timer.
        if (getVisibility() == VISIBLE) {
            setVisibility(View.GONE);
            startAnimation(hideAnimation);
        } else if (!forceHide) {
            setVisibility(View.VISIBLE);
            startAnimation(showAnimation);
            resetAutoHideTimer();
        }
    }

    public void cancelAutoHide() {
        hideHandler.removeCallbacks(hideRunnable);
    }

    public void hideNow() {
        // Drops any pending timer and hides without the hide animation.
        hideHandler.removeCallbacks(hideRunnable);
        setVisibility(View.GONE);
    }

    public void showControlView() {
        if (!forceHide) {
            setVisibility(View.VISIBLE);
            startAnimation(showAnimation);
            resetAutoHideTimer();
        }
    }

    public void showControlViewWithoutAnimation() {
        if (!forceHide) {
            setVisibility(View.VISIBLE);
            resetAutoHideTimer();
        }
    }

    public void resetAutoHideTimer() {
        // Cancelling first keeps at most one hide pending.
        cancelAutoHide();
        if (!forceHide) {
            hideHandler.postDelayed(hideRunnable, PlayConstants.timeoutMillis);
        }
    }

    public void setForceHideControlView(boolean hide) {
        // Clearing the flag does not show the panel again; a later show call is needed.
        forceHide = hide;
        if (forceHide) {
            cancelAutoHide();
            setVisibility(View.GONE);
        }
    }
}
