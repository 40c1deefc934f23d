/*
 * Draws a white 270-degree arc that spins as a loading indicator. Attaching to a window calls
 * show, which builds a ValueAnimator that steps mStartAngle from 0 to 360 once per second,
 * repeating forever, and invalidates on every step so onDraw redraws the arc from the new start
 * angle. Detaching calls release, which drops the listeners and cancels that animator. The view
 * always measures itself as a fixed 30 dp square, and the arc bounds are computed on the first
 * measure only.
 */
package com.mm.android.care.common.widget.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.mm.android.care.common.utils.DisplayUtil;

public class DefaultButtonLoading extends View {

    /**
     * Stroke-only, anti-aliased white paint with a 3 pixel line width, set up once in init.
     */
    private Paint mLoadingPaint;
    /**
     * Arc bounds, created on the first onMeasure and kept afterwards, so later size changes do not
     * move the arc.
     */
    private RectF mLoadingRect;

    private static final int defaultLoadingColor = Color.WHITE;
    /**
     * Start angle in degrees, 0 to 360, written by the animator on each frame and read by onDraw.
     */
    private int mStartAngle;

    private ValueAnimator mLoadingAnimator;

    public DefaultButtonLoading(Context context) {
        super(context);

        init();
    }

    public DefaultButtonLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DefaultButtonLoading(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mLoadingPaint = new Paint();
        mLoadingPaint.setColor(defaultLoadingColor);
        mLoadingPaint.setStrokeWidth(3);
        mLoadingPaint.setStyle(Paint.Style.STROKE);
        mLoadingPaint.setAntiAlias(true);
    }

    /**
     * Works when no animator exists; listeners are removed before cancel so no update or end
     * callback runs after it, and nulling the field lets show build a fresh one.
     */
    private void release() {
        if (mLoadingAnimator != null) {
            mLoadingAnimator.removeAllUpdateListeners();
            mLoadingAnimator.removeAllListeners();
            mLoadingAnimator.cancel();
        }
        mLoadingAnimator = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endlessly repeating animator so it no longer invalidates a view that has left
        // the window.
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 270-degree sweep leaves a 90-degree gap, and the changing start angle makes that gap
        // rotate.
        canvas.drawArc(mLoadingRect, mStartAngle, 270, false, mLoadingPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces whatever super measured, so the measure specs from the parent are ignored.
        setMeasuredDimension(DisplayUtil.getDp(getContext(), 30), DisplayUtil.getDp(getContext(), 30));

        if (mLoadingRect == null){
            // Example: for a 90 by 90 pixel measure, H/2*2/3 is 30 and H/2/3 is 15, giving left
            // 15, top 15, right 75, bottom 75, a 60 pixel square centred in the view.
            mLoadingRect = new RectF(getMeasuredWidth() / 2.0f - getMeasuredHeight() / 2.0f * 2 / 3, getMeasuredHeight() / 2.0f / 3, getMeasuredWidth() / 2.0f + getMeasuredHeight() / 2.0f * 2 / 3, getMeasuredHeight() - getMeasuredHeight() / 2.0f / 3);
        }
    }

    public void show() {
        // Releasing first keeps repeated calls, such as a manual show followed by
        // onAttachedToWindow, from leaving a second animator running.
        release();
        mLoadingAnimator = ValueAnimator.ofInt(0, 360);
        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so the cast unboxes the current angle.
                mStartAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.setDuration(1000);
        mLoadingAnimator.start();
    }
}
