/*
 * Draws a white arc spinning through 270 degrees inside a fixed 30dp square, turned once per
 * second by a repeating ValueAnimator. The animator starts during construction, is torn down on
 * detach and rebuilt on re-attach. Each animation frame stores the start angle and invalidates the
 * view, and onDraw paints the arc from that angle.
 */
package com.talberel.jaltenia.widgets;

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

import util.DensityUtil;

public class DefaultButtonLoading extends View {

    private int arcStartAngle;      //起始角度

    /**
     * Built once in onMeasure; onDraw relies on a measure pass having happened first.
     */
    private RectF arcBounds;

    private ValueAnimator animator;

    private Paint arcPaint;

    public DefaultButtonLoading(Context context) {
        super(context);
        initPaint();
    }

    public DefaultButtonLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        arcPaint = new Paint();
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth(3f);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        // The animator therefore runs from construction onward, even before the view is attached.
        startAnimation();
    }

    private void updateAngle(ValueAnimator valueAnimator) {
        arcStartAngle = (int)valueAnimator.getAnimatedValue();
        invalidate();
    }

    public void startAnimation() {
        animator = ValueAnimator.ofInt(0, 360);
        animator.addUpdateListener(value -> DefaultButtonLoading.this.updateAngle(value));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator is null only after a detach, so re-attaching restarts it while the first
        // attach keeps the one started in the constructor.
        if (animator == null) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Dropping the listeners and the reference stops frames from invalidating a detached
            // view.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, arcStartAngle, 270f, false, arcPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a 30dp square regardless of the parent's measure specs.
        setMeasuredDimension(DensityUtil.dp2px(30), DensityUtil.dp2px(30));
        if (arcBounds == null) {
            // A square of side two thirds of the height, centred in the view; for a 90 px view
            // this gives left 15, top 15, right 75 and bottom 75.
            arcBounds =new RectF(getMeasuredWidth()/2f-getMeasuredHeight()/2f*2f/3f, getMeasuredHeight()/2f/3f, getMeasuredWidth()/2f+getMeasuredHeight()/2f*2f/3f, getMeasuredHeight()-getMeasuredHeight()/2f/3f);
        }
    }
}
