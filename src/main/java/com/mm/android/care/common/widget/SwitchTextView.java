/*
 * Draws a two-option toggle: a filled rounded track, a circle that sits at the left or right end,
 * and one label placed in the space the circle leaves. A click animates the circle across the
 * track. Only when the animation ends does the boolean state flip and the listener hear the new
 * value. Drawing reads both the circle offset and the state, so the label keeps its old side until
 * the slide finishes.
 */
package com.mm.android.care.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.mm.android.care.common.R;

/**
 * 两个选项框默认两个状态：
 * 1、圆形位于左边状态：
 * ---左边显示选中状态，右边显示非选中状态，状态选中时，圆形位于矩形左边，默认位于矩形的左边
 * 2、圆形位于右边状态：
 * ---这个状态下选中右边，需要显示选中右边的状态
 */
public class SwitchTextView extends View implements View.OnClickListener {
    private ValueAnimator mValueAnimator;
    private float mTextStart;
    private float mTextEnd;
    /**
     * Used as the paint's text size in pixels, not as a width.
     */
    private float mDefaultTextWidth;
    @ColorInt
    private int mDefaultTextColor;
    @ColorInt
    private int mDefaultCircleColor;
    @ColorInt
    private int mDefaultRectFColor;

    private Paint mCirclePaint;
    private Paint mTextPaint;
    private Paint mRectFPaint;

    private RectF mRoundRectF;
    private float mTextOffset;
    /**
     * Horizontal shift of the circle from the track's left edge: 0 on the left, width minus height
     * on the right.
     */
    private float mCircleOffset;

    //圆角区域选择状态，初始在左边，为true
    private boolean mIsAreaStatus = true;
    private OnSelectedStatusListener mOnSelectedStatusListener;

    public interface OnSelectedStatusListener {
        void onSelectedStatus(boolean selectedStatus);
    }

    public SwitchTextView(Context context) {
        this(context, null);
    }

    public SwitchTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
        initPaint();
        bindEvent();
    }

    private void bindEvent(){
        setOnClickListener(this);
    }

    private void initDefault(){
        mCircleOffset = 0;
        // Label text size is 12sp and the label's gap, mTextOffset, is 13dp, both converted to
        // pixels here.
        mDefaultTextWidth = sp2px(12);
        mDefaultTextColor = getResources().getColor(R.color.color_common_button_text);
        mDefaultCircleColor = getResources().getColor(R.color.color_common_button_text);
        mDefaultRectFColor = getResources().getColor(R.color.color_common_default_main_bg);
        mTextOffset = dp2px(13);
    }

    private void initPaint(){
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(mDefaultCircleColor);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mDefaultTextWidth);
        mTextPaint.setColor(mDefaultTextColor);

        mRectFPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectFPaint.setStyle(Paint.Style.FILL);
        mRectFPaint.setColor(mDefaultRectFColor);
    }

    @Override
    public void onClick(View v) {
        changeStatusWidthAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec, true);
        int height = measure(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int desiredWidth = getWidth();
        int desiredHeight = getHeight();

        mRoundRectF = new RectF(0, 0, desiredWidth, desiredHeight);
        // A corner radius of half the height gives the track fully round ends.
        canvas.drawRoundRect(mRoundRectF, desiredHeight >> 1, desiredHeight >> 1, mRectFPaint);

        float circleRadius = desiredHeight / 2.0f;
        // The circle is inset 2dp from the track, and its centre moves with mCircleOffset; with
        // height 40 and offset 0 its centre is at x 20.
        canvas.drawCircle(mCircleOffset + circleRadius, desiredHeight >> 1, circleRadius - dp2px(2), mCirclePaint);

        String drawText = getDrawText(mIsAreaStatus);
        float textWidth = mTextPaint.measureText(drawText);
        // In the left state the text starts after the circle (height plus gap); in the right state
        // it starts at the gap, leaving room for the circle at the far end.
        mTextStart = mIsAreaStatus ? getTextStart() : mTextOffset;
        // This baseline centres the text vertically: with height 40, ascent -14 and descent 4, it
        // is 20 + 5 = 25.
        mTextEnd = circleRadius - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        canvas.drawText(drawText, mTextStart, mTextEnd, mTextPaint);
    }

    /**
     * 动画改变状态
     */
    private void changeStatusWidthAnimation() {
        // Clicks during a slide are ignored, and no listener fires for them.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            return;
        }
        if (mIsAreaStatus) {
            // Each toggle builds a fresh animator, so listeners never pile up on one instance;
            // before layout, width and height are 0 and the slide runs from 0 to 0.
            mValueAnimator = ValueAnimator.ofFloat(0, getWidth() - getHeight());
            mValueAnimator.setDuration(300);
            mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mValueAnimator.addUpdateListener(animation -> {
                mCircleOffset = (float) animation.getAnimatedValue();
                invalidate();
            });
        } else {
            mValueAnimator = ValueAnimator.ofFloat(getWidth() - getHeight(), 0);
            mValueAnimator.setDuration(300);
            mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mValueAnimator.addUpdateListener(animation -> {
                mCircleOffset = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAreaStatus = !mIsAreaStatus;
                if (mOnSelectedStatusListener != null) {
                    mOnSelectedStatusListener.onSelectedStatus(mIsAreaStatus);
                }

            }
        });
        mValueAnimator.start();
    }

    private float getTextStart() {
        return getHeight() + mTextOffset;
    }

    /**
     *
     * @param isLeft 是否是左边
     * @return
     */
    public String getDrawText(boolean isLeft) {
        return isLeft ? getContext().getResources().getString(R.string.allocation_area) : getContext().getResources().getString(R.string.gate_detector);
    }

    /**
     * @param isAreaStatus true:左边，false：右边
     */
    public void setAreaStatus(boolean isAreaStatus) {
        // The flag is inverted first because the animation's end flips it back:
        // setAreaStatus(false) sets true, slides the circle from 0 to the right end, then ends
        // with false and tells the listener false.
        this.mIsAreaStatus = !isAreaStatus;
        changeStatusWidthAnimation();
    }

    public boolean isAreaStatus() {
        return mIsAreaStatus;
    }

    public void setOnSelectedStatusListener(OnSelectedStatusListener onSelectedStatusListener) {
        mOnSelectedStatusListener = onSelectedStatusListener;
    }

    /**
     * 测量宽度和高度
     *
     * @param measureSpec
     * @return
     */
    private int measure(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        // EXACTLY uses the given size; otherwise the minimum size plus padding is the base, and
        // UNSPECIFIED keeps it.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getMinimumWidth() + padding : getMinimumHeight() + padding;
            if (mode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the width grows to the whole available size while the height is
                // capped by it; with wrap_content in a 300px parent and minimum width 0, the width
                // becomes 300.
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    public float dp2px(float dpVal) {
        // The 0.5 is added even though the result stays a float, so 2dp at density 3 gives 6.5.
        return dpVal * getResources().getDisplayMetrics().density + 0.5f;
    }

    public float sp2px(float spVal) {
        // Uses scaledDensity so the text size follows the user's font scale setting.
        return spVal * getResources().getDisplayMetrics().scaledDensity;
    }
}
