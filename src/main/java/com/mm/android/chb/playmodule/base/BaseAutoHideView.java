/*
 * Shows and hides a panel with animations, and hides it on its own after a fixed delay with no
 * touch. One handler and one hide runnable are shared by every method: each show, touch or restart
 * removes any pending hide before posting a new one, so at most one hide is queued at a time.
 * Touches anywhere inside the view keep restarting the timer, and toggling posts a play-module
 * event naming the new visibility.
 */
package com.mm.android.chb.playmodule.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;

import app.event3.ActionEvent;
import app.ids.AnimRes2;

/**
 * 可切换显示/隐藏（带动画）的view，触摸时取消待执行的隐藏任务
 */
public class BaseAutoHideView extends BaseView {
    /**
     * Created in init with no Looper argument, so posted hides run on the thread that built the
     * view.
     */
    protected Handler handler;
    private Animation hideAnimation;
    private Animation showAnimation;

    public BaseAutoHideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Fires once the delay passes with no touch; the view is already GONE when the hide animation
     * starts.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
            startAnimation(hideAnimation);
        }
    };

    private void init(Context context) {
        handler = new Handler();
        hideAnimation = AnimationUtils.loadAnimation(context, AnimRes2.hide_anim);
        showAnimation = AnimationUtils.loadAnimation(context, AnimRes2.show_anim);
    }

    /** At most one hide is pending: the old one is dropped and the view hides after the play module's delay. */
    private void resetAutoHide() {
        cancelAutoHide();
        handler.postDelayed(hideRunnable, PlayConstants.DELAY_MILLIS);
    }

    /** Restarts the hide timer (after the bar returns to its normal mode). */
    public void startAutoHide() {
        resetAutoHide();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking strips the pointer index bits, so multi-touch actions still compare by their
        // type.
        int action = (ev.getAction() & MotionEvent.ACTION_MASK);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
            resetAutoHide();
        }
        // The timer is reset before passing the event on, and super's result is returned
        // unchanged, so children still handle the touch.
        return super.dispatchTouchEvent(ev);
    }

    public void toggleVisibility() {
        // Cancelling first keeps a queued hide from firing just after the view has been toggled.
        cancelAutoHide();
        String event;
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            startAnimation(hideAnimation);
            event = ActionEvent.PLAY_BOTTOM_CONTROL_VIEW_GONE;
        } else {
            setVisibility(View.VISIBLE);
            startAnimation(showAnimation);
            resetAutoHide();
            event = ActionEvent.PLAY_BOTTOM_CONTROL_VIEW_VISIBILITY;
        }
        PlayHelper.postEvent(event);
    }

    public void cancelAutoHide() {
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * Hides with no animation and no event, and leaves no hide pending.
     */
    public void hideImmediately() {
        handler.removeCallbacks(hideRunnable);
        setVisibility(View.GONE);
    }

    public void showWithAnimation() {
        setVisibility(View.VISIBLE);
        startAnimation(showAnimation);
        resetAutoHide();
    }

    public void showImmediately() {
        setVisibility(View.VISIBLE);
        resetAutoHide();
    }

}
