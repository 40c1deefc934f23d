/*
 * A seek bar that draws its current value as text above or below the thumb and reserves room for a
 * bubble through padding. The constructor reads the styled attributes, sizes the bubble, builds
 * the paint and sets the padding, in that order, because each step uses fields set by the step
 * before it. setMinMax fixes the range and an offset. setProgressWithOffset and
 * getProgressWithOffset convert between user values and raw progress, and in step mode they map
 * each step to a block of raw progress.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.mm.android.mobilecommon.R;

public class BubbleSeekBar extends AppCompatSeekBar {

    private String numTextFormat = "%";
    private int numTextSize = 20;
    private String numText;
    private int numTextColor;
    private float numTextWidth;
    /**
     * Gravity.TOP or Gravity.BOTTOM puts the text above or below the bar; 0 reserves no vertical
     * room, and onDraw then draws no text.
     */
    private int type = Gravity.TOP;
    /**
     * Fraction of the bubble height by which the text baseline is pushed away from the bar.
     */
    private double numScale = 0.16;
    private float bmp_width, bmp_height;
    private int paddingWidth;
    private Bitmap bubbleBitmap;
    private int numbackground;
    private int offset = 0;
    private boolean showNum = true;

    /**
     * 0 means continuous progress; any other value turns on step mode, where mMax / mLen raw units
     * make one step.
     */
    private int mSlideType = 0;
    private int mMax = 100;
    private int mLen = 100;

    private Rect rect_seek;
    private Rect rect_thum;
    Paint bmPaint;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initBubbleBackground();
        initPaint();
        setPadding();
    }

    /**
     * Rounds raw progress to the nearest step index. Example: setMinMax(0, 4) gives mMax 100 and
     * mLen 4, so a step is 25 units; progress 38 leaves a remainder of 13, which is above 12, and
     * yields 2, while 37 leaves 12 and yields 1. With a range of 10 or more, a step is one unit
     * and progress passes through unchanged.
     */
    private int getSlideTypeProgress() {
        int slidLen = mMax / mLen;
        if (getProgress() % slidLen > slidLen / 2) {
            return getProgress() / slidLen + 1;
        } else {
            return getProgress() / slidLen;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        numTextFormat = typedArray.getString(R.styleable.BubbleSeekBar_numTextFormat);
        numbackground = typedArray.getResourceId(R.styleable.BubbleSeekBar_numbackground, -1);
        numTextSize = typedArray.getDimensionPixelSize(R.styleable.BubbleSeekBar_numTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        numTextSize = typedArray.getDimensionPixelSize(R.styleable.BubbleSeekBar_numTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        numTextColor = typedArray.getColor(R.styleable.BubbleSeekBar_numTextColor, Color.WHITE);
        type = typedArray.getInt(R.styleable.BubbleSeekBar_numType, Gravity.TOP);
        // numScale comes in as a string attribute and is parsed; when the attribute is absent, the
        // 0.16 default is kept.
        numScale = Double.parseDouble(typedArray.getString(R.styleable.BubbleSeekBar_numScale) == null ? numScale + "" : typedArray.getString(R.styleable.BubbleSeekBar_numScale));
        // A missing format attribute gives an empty suffix, which replaces the "%" field default.
        if (numTextFormat == null)
            numTextFormat = "";
        paddingWidth = typedArray.getDimensionPixelSize(R.styleable.BubbleSeekBar_numTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        mSlideType = typedArray.getInt(R.styleable.BubbleSeekBar_slideType, 0);
        typedArray.recycle();

    }

    private void initBubbleBackground() {
        // When decoding yields null, the bubble becomes a square of text size plus paddingWidth.
        // The bitmap is used only for its dimensions.
        bubbleBitmap = BitmapFactory.decodeResource(getResources(), numbackground);
        if (bubbleBitmap != null) {
            bmp_width = bubbleBitmap.getWidth();
            bmp_height = bubbleBitmap.getHeight();
        } else {
            bmp_width = numTextSize + paddingWidth;
            bmp_height = numTextSize + paddingWidth;
        }
    }

    private void initPaint() {
        bmPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bmPaint.setTypeface(Typeface.DEFAULT);
        bmPaint.setTextSize(numTextSize);
        bmPaint.setColor(numTextColor);
        bmPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Left and right padding of half the bubble width leave room for the centered text at both
     * ends of the track, and the bubble height goes on the side chosen by type. Any other type
     * value leaves the padding unchanged.
     */
    private void setPadding() {
        switch (type) {
            case Gravity.TOP:
                setPadding((int) Math.ceil(bmp_width) / 2, (int) Math.ceil(bmp_height), (int) Math.ceil(bmp_width) / 2, 0);
                break;
            case Gravity.BOTTOM:
                setPadding((int) Math.ceil(bmp_width) / 2, 0, (int) Math.ceil(bmp_width) / 2, (int) Math.ceil(bmp_height));
                break;
            case 0:
                setPadding((int) Math.ceil(bmp_width) / 2, 0, (int) Math.ceil(bmp_width) / 2, 0);
                break;
        }
    }

    /**
     * Inverse of getSlideTypeProgress: with a step size of 25, step 2 sets progress 50.
     */
    private void setSlideTypeProgress(int progress) {
        setProgress(progress * (mMax / mLen));
    }

    public String getNumText() {
        return numText;
    }

    public int getNumTextColor() {
        return numTextColor;
    }

    public int getNumTextSize() {
        return numTextSize;
    }

    public int getNumbackground() {
        return numbackground;
    }

    /**
     * Example: range 2..5 in step mode has mMax 99 and a step size of 33, so raw progress 66
     * reports 2 + 2 = 4.
     */
    public int getProgressWithOffset() {
        return (mSlideType == 0 ? getProgress() : getSlideTypeProgress()) + offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            Paint.FontMetrics fm = bmPaint.getFontMetrics();
            // Uses the step index in step mode, not raw progress.
            numText = String.valueOf(getProgressWithOffset());
            numText = numText + numTextFormat;
            numTextWidth = bmPaint.measureText(numText);
            rect_seek = getProgressDrawable().getBounds();
            rect_thum = getThumb().getBounds();
            float bm_height = rect_thum.height();
            // Thumb distance along the track: a track 400 wide at progress 30 of 100 gives 120,
            // and the next line centers the text at bmp_width / 2 + 120, which matches the
            // half-bubble left padding.
            int bm_width_now = rect_seek.width() * getProgress() / getMax();
            float diff = (((bmp_width - numTextWidth) / 2) + bm_width_now);
            if (getProgress() == getMax())
                diff -= numTextWidth / 4;
            // The middle term puts the text's vertical center at the middle of the bubble band.
            // numScale then lifts it for TOP; for BOTTOM, the band starts below the thumb height
            // and the shift goes downward.
            if (type == Gravity.TOP) {
                canvas.drawText(numText, diff, (float) (bmp_height / 2 - (fm.descent - (fm.descent - fm.ascent) / 2) - bmp_height * numScale / 2), bmPaint);

            } else if (type == Gravity.BOTTOM)
                canvas.drawText(numText, diff, (float) (bm_height + (bmp_height / 2 - (fm.descent - (fm.descent - fm.ascent) / 2) + bmp_height * numScale / 2)), bmPaint);
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Redraws on every touch so the value text follows the thumb while it is dragged.
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * Makes progress 0 stand for min. In step mode, a range under 10 is stretched to the largest
     * multiple of len not above 100, so each step spans many raw units; for example, min 2 and max
     * 5 give len 3 and a max of 99.
     */
    public void setMinMax(int min, int max) {
        int len = max - min;
        if (mSlideType != 0) {
            mLen = len;
            if (len < 10) {
                mMax = (100 / len) * len;
                setMax(mMax);

            } else {
                mMax = len;
                setMax(mMax);
            }

        } else {
            setMax(len);

        }

        offset = min;
    }

    public void setNumText(String numText) {
        this.numText = numText;
        invalidate();
    }

    public void setNumTextColor(int numTextColor) {
        this.numTextColor = numTextColor;
        bmPaint.setColor(numTextColor);
        invalidate();
    }

    public void setNumTextSize(int numTextSize) {
        this.numTextSize = numTextSize;
        bmPaint.setTextSize(numTextSize);
        invalidate();
    }

    public void setNumbackground(int numbackground) {
        this.numbackground = numbackground;
    }

    /**
     * Subtracts min first; in step mode the result is taken as a step index and scaled by the step
     * size.
     */
    public void setProgressWithOffset(int progress) {
        if (mSlideType == 0) {
            setProgress(progress - offset);
        } else {

            setSlideTypeProgress(progress - offset);
        }

    }
}
