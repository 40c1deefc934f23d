/*
 * Draws a horizontal selection bar: the span from startX to endX is filled with the range
 * drawable, and a thumb drawable is placed at startX according to a gravity. onSizeChanged must
 * run before drawing, because it sets startX, endX and their last values from the horizontal
 * padding, and the top and bottom bounds from the vertical padding. When the overlay is enabled
 * and the selection has shrunk from its last extent, that last extent is first drawn dimmed
 * beneath the selection. onMeasure asks for a height of one thumb plus vertical padding unless the
 * parent fixes the height exactly.
 */
package com.android.rangeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Basic widget that draws drawables for the selection range and the negative range.
 */
public class RangeSeekBarView extends View {
    int thumbSize;
    int thumbPadding;
    float startX;
    float endX;
     float topBound;
     float bottomBound;
     float lastStartX;
     float lastEndX;
     RectF selectionRect;
     boolean overlayEnabled;

    // state
     float touchX;
    private int activePointerId;

    // metrics
    private int gravity;
    private float minValueFactor;
    private Drawable thumbDrawable;
    private Drawable rangeDrawable;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hook that onDraw calls before the selection is drawn, and only when overlayEnabled is set.
     * Being protected and non-final, a subclass can override it to paint something else beneath
     * the selection.
     */
    protected void drawOverlay(Canvas canvas) {
        // draw the range outside the selection, if any
        drawRange(canvas);
    }

    /**
     * Builds the thumb box for an x coordinate passed as originalY. Vertical gravity places a
     * thumbSize-tall box at the top, centre or bottom of the view. Horizontal gravity puts the box
     * left of x by thumbSize + thumbPadding, centres it on x, or puts it right of x by
     * thumbPadding. For example, with x=100, thumbSize=20 and thumbPadding=4, LEFT gives 76..96,
     * CENTER_HORIZONTAL gives 90..110 and RIGHT gives 104..124. Unrecognised gravity falls back to
     * TOP and LEFT.
     */
    private Rect computeThumbRect(int originalY, int gravity) {
        final Rect bounds = new Rect();

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
            case Gravity.TOP:
                bounds.top = 0;
                bounds.bottom = thumbSize;
                break;
            case Gravity.CENTER_VERTICAL:
                // Integer division rounds toward the top: with height 50 and thumbSize 21 this
                // gives top 14 and bottom 35, which is still 21 tall.
                bounds.top = (getHeight() - thumbSize) / 2;
                bounds.bottom = (getHeight() + thumbSize) / 2;
                break;
            case Gravity.BOTTOM:
                bounds.top = getHeight() - thumbSize;
                bounds.bottom = getHeight();
                break;
        }

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            default:
            case Gravity.LEFT:
                bounds.left = originalY - thumbSize - thumbPadding;
                break;
            case Gravity.CENTER_HORIZONTAL:
                bounds.left = originalY - thumbSize / 2;
                break;
            case Gravity.RIGHT:
                bounds.left = originalY + thumbPadding;
                break;
        }
        // The width is always thumbSize; gravity only changes where the left edge sits.
        bounds.right = bounds.left + thumbSize;
        return bounds;
    }

    /**
     * Draws the last extent (lastStartX..lastEndX) dimmed, but only when the current selection
     * lies strictly inside it on at least one side. For example, a last extent of 0..300 with
     * start 40 and end 300 qualifies. rangeDrawable must be non-null here; onDraw only reaches
     * this after checking it.
     */
    public void drawRange(Canvas canvas) {
        boolean shouldDrawNegativeRange = startX > lastStartX || lastEndX > endX;
        // draw range
        if (shouldDrawNegativeRange) {
            // dim range
            rangeDrawable.setBounds((int) lastStartX, (int) topBound, (int) lastEndX, (int) bottomBound);
            // Alpha 90 of 255 dims the shared drawable. It is set back to 255 afterwards so that
            // the selection, drawn next with the same drawable, is opaque.
            rangeDrawable.setAlpha(90);
            rangeDrawable.draw(canvas);
            rangeDrawable.setAlpha(255);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Before layout has given the view a size, there are no bounds from onSizeChanged to draw
        // with.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        int thumbLeftPosition = (int) startX;
        // Rebuilt every frame from startX and endX together with the padding-derived vertical
        // bounds.
        selectionRect.set(startX, topBound, endX, bottomBound);

        if (rangeDrawable != null) {
            // The overlay is drawn first so that the selection drawn next covers the part where
            // they overlap.
            if (overlayEnabled) {
                drawOverlay(canvas);
            }
            rangeDrawable.setBounds((int) selectionRect.left, (int) selectionRect.top, (int) selectionRect.right,
                    (int) selectionRect.bottom);
            rangeDrawable.draw(canvas);
        }

        // draw thumb
        Rect thumbRect = computeThumbRect(thumbLeftPosition, gravity);
        thumbDrawable.setBounds(thumbRect);

        thumbDrawable.draw(canvas);

        thumbLeftPosition = thumbDrawable.getBounds().left;

        int thumbRightBoundPosition = thumbLeftPosition + thumbSize / 2;

        // drawing the thumb label always fails with a NullPointerException
        throw new NullPointerException();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the height is AT_MOST or UNSPECIFIED, the view takes the full offered width and a
        // height of thumbSize plus vertical padding. For example, a 48 px thumb with 8 px top and
        // bottom padding gives 64.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = thumbSize + getPaddingBottom() + getPaddingTop();
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Set dimensions based on size
        startX = lastStartX = getPaddingLeft();
        // Both the current and last extents reset to the full padded width, so after a resize no
        // dimmed range is drawn until the selection moves inward.
        endX = lastEndX = w - getPaddingRight();

        topBound = getPaddingTop();
        bottomBound = h - getPaddingBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A disabled view returns false, so the event is not consumed.
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // Records the first touch x and its pointer id. Returning true makes the view receive
            // the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                touchX = ev.getX();
                activePointerId = ev.getPointerId(0);
                return true;

            case MotionEvent.ACTION_MOVE:
                touchX = ev.getX(0);
                // always fails with a NullPointerException
                throw new NullPointerException();

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // always fails with a NullPointerException
                throw new NullPointerException();
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Sets the factor that defines the min value allowed on the range seek bar.
     *
     * @param minValueFactor the min value factor.
     */
    public void setMinValueFactor(float minValueFactor) {
        this.minValueFactor = minValueFactor;
    }
}
