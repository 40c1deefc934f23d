/*
 * Keeps a progress fraction that a linear animator lowers from 1 to 0 over countdownTime seconds,
 * and each step redraws the arc and the seconds left from that fraction. startCountDown first
 * stops any countdown already running. stopCountDown or detaching from the window cancels the run,
 * and a cancelled run neither resets the ring nor calls the listener. When a run ends normally,
 * the ring is refilled if needResetAfterEnd is set, and then the listener is called.
 */
package com.mm.android.deviceaddbase.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that empties over the countdown time, with the seconds left in its middle. The listener
 * hears when the time has run out; a stopped countdown reports nothing.
 */
public class CircleCountDownView extends View {

    public interface CountDownListener {
        void countDownFinished();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Seconds in a full countdown, 60 until setCountdownTime is called. The animation length
     * changes on the next startCountDown, while the number shown changes at once.
     */
    private int countdownTime = 60;
    /**
     * 1 means a full ring. A stop leaves the value as it is, so a stopped ring stays where it was.
     */
    private float progress = 1f;
    private boolean needResetAfterEnd = true;
    private ValueAnimator animator;
    private CountDownListener listener;

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setCountdownTime(int seconds) {
        countdownTime = seconds;
        invalidate();
    }

    public void setNeedResetAfterEnd(boolean needResetAfterEnd) {
        this.needResetAfterEnd = needResetAfterEnd;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        stopCountDown();
        animator = ValueAnimator.ofFloat(1f, 0f);
        // The seconds are widened to long before the multiplication, so large values do not
        // overflow int.
        animator.setDuration(countdownTime * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each run has its own flag, because ValueAnimator calls onAnimationEnd after
            // onAnimationCancel as well. The end handler reads it to skip runs that were
            // cancelled.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (needResetAfterEnd) {
                    progress = 1f;
                    invalidate();
                }
                if (listener != null) {
                    listener.countDownFinished();
                }
            }
        });
        animator.start();
    }

    public void stopCountDown() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring inside a square of the shorter side. The arc
        // starts at the top (−90°) and sweeps clockwise in proportion to progress.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, -90f, 360f * progress, false, ringPaint);
        // Rounding up keeps 60s on screen until a full second has passed: with 60 seconds and
        // progress 0.99, 59.4 rounds up to 60. Only progress 0 shows 0s.
        int secondsLeft = (int) Math.ceil(countdownTime * progress);
        // Moving the baseline by half of descent plus ascent centres the text vertically in the
        // ring.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(secondsLeft + "s", bounds.centerX(), y, textPaint);
    }
}
