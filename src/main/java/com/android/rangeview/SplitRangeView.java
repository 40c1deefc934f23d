/*
 * Draws a list of ranges side by side on one bar and lets the user drag the selected range, or the
 * thumbs at its start and end, horizontally. Each RangeItem keeps its start and width in view
 * pixels. onDraw paints every range's background and clipped label, then the two thumbs of the
 * last selected range. A touch down picks the selected range under the finger, widened by a
 * thumb-sized margin. Each move then resizes or shifts that range by the pixel delta: computeMove
 * clamps growth and shifts against the view edges and neighbouring ranges, and minimumSize limits
 * shrinking. Once a move has chosen a drag mode, that mode is kept until up or cancel.
 */
package com.android.rangeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget that draws ranges side by side and lets the selected one be
 * dragged or resized with its thumbs.
 */
public class SplitRangeView extends View {

    /**
     * The range picked on ACTION_DOWN and changed by the moves that follow. It is cleared,
     * together with its drag flags, on up or cancel.
     */
    private RangeItem activeRange;

    /**
     * One range on the bar, spanning start to start + width in pixels. The three dragging flags
     * record which kind of drag is in progress, so that later moves keep the same mode even after
     * the finger leaves the thumb.
     */
    public static class RangeItem {
         int start;
         int width;
         boolean selected;
        boolean startDragging;
        boolean endDragging;
        boolean rangeDragging;
        String label;

        /**
         * Returning true means the range has painted itself, so onDraw skips both the shared
         * drawable and the label for it. The default paints nothing.
         */
        protected boolean drawCustomBackground(Canvas canvas, RectF tempRect) {
            return false;
        }

        public int getEnd() {
            return start + width;
        }

        public void offsetStart(int offset) {
            start += offset;
        }

        /**
         * Moves the start edge while the end stays fixed, so width shrinks by the offset. For
         * example, start 10 and width 50 moved by 5 gives start 15 and width 45, with the end
         * still at 60.
         */
        void moveBy(int offset) {
            int oldStart = start;
            start += offset;
            width -= start - oldStart;
        }
    }

    int thumbSize;
    /**
     * Gap between a thumb and its edge when the thumb gravity is LEFT or RIGHT.
     */
    int thumbOffset;
     float topBound;
     float bottomBound;
     /**
      * Scratch rectangle reused each frame for the bounds of the range being drawn. It is passed
      * on to drawCustomBackground and drawLabel.
      */
     RectF tempRect;

    // state
     float lastTouchX;

    // metrics
    private Drawable rangeDrawable;

    private int infoPadding;
    private Paint textPaint;
    private Rect textBounds;
    private int textInset;
    /**
     * Width limit for thumb drags: dragStart caps its shrink at width minus this value, and
     * dragEnd never shrinks below it.
     */
    private int minimumSize;
    /**
     * When set, a move that hits neither thumb shifts the whole selected range.
     */
    private boolean canAddRange;
    private Drawable leftThumbDrawable;
    private Drawable rightThumbDrawable;
    private List<RangeItem> ranges;
    private GestureDetector gestureDetector;
    private int leftGravity;
    private int rightGravity;

    public SplitRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ranges = new ArrayList<RangeItem>();
        tempRect = new RectF();
        textPaint = new Paint();
        textBounds = new Rect();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    /**
     * Builds a thumbSize box for an edge x passed as originalY. Vertical gravity picks the top,
     * centre or bottom of the view. Horizontal gravity puts the box left of x by thumbSize +
     * thumbOffset, centres it on x, or puts it right of x by thumbOffset. Start thumbs use
     * leftGravity and end thumbs use rightGravity. For example, with x=200, thumbSize=30 and
     * thumbOffset=2, LEFT gives 168..198, CENTER gives 185..215 and RIGHT gives 202..232.
     */
    private Rect computeThumbRect(int originalY, int gravity) {
        int size = thumbSize;

        final Rect bounds = new Rect();

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
            case Gravity.TOP:
                bounds.top = 0;
                bounds.bottom = size;
                break;
            case Gravity.CENTER_VERTICAL:
                bounds.top = (getHeight() - size) / 2;
                bounds.bottom = (getHeight() + size) / 2;
                break;
            case Gravity.BOTTOM:
                bounds.top = getHeight() - size;
                bounds.bottom = getHeight();
                break;
        }

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            default:
            case Gravity.LEFT:
                bounds.left = originalY - thumbSize - thumbOffset;
                break;
            case Gravity.CENTER_HORIZONTAL:
                bounds.left = originalY - thumbSize / 2;
                break;
            case Gravity.RIGHT:
                bounds.left = originalY + thumbOffset;
                break;
        }
        bounds.right = bounds.left + thumbSize;

        return bounds;
    }

    /**
     * Limits a shift of range skip by delta so the range stays within 0..getWidth() and stops at
     * other ranges. It first clamps delta against the view edges. It then looks for the first
     * other range, in list order, that lies in the swept span, and shortens delta so skip just
     * touches it. Example: skip at 100..150, a neighbour starting at 170 and delta 40: 190 passes
     * the edge check, but 170 < 190, so delta becomes 20. Moving left from 100 with delta -30 past
     * a neighbour ending at 80 gives -20.
     */
    private int computeMove(RangeItem skip, int delta) {
        boolean canMove = true;
        if (delta > 0) {
            if (skip.getEnd() + delta >= getWidth()) {
                delta = getWidth() - skip.getEnd();
            }
        } else {
            if (skip.start + delta <= 0) {
                delta = -skip.start;
            }
        }
        if (!canMove) {
            if (delta > 0) {
                delta = getWidth() - skip.getEnd();
            } else {
                delta = -skip.start;
            }
        } else {
            for (RangeItem range : ranges) {
                if (range == skip) {
                    continue;
                }
                if (delta > 0) {
                    if (range.start > skip.start && range.start < skip.getEnd() + delta) {
                        canMove = false;
                    }
                } else {
                    if (range.getEnd() <= skip.start && range.getEnd() > skip.start + delta) {
                        canMove = false;
                    }
                }

                if (!canMove) {
                    if (delta > 0) {
                        delta = range.start - skip.getEnd();
                    } else {
                        delta = range.getEnd() - skip.start;
                    }
                    break;
                }
            }
        }
        return delta;
    }


    /**
     * Draws the range label starting labelX pixels into tempRect. When the text is wider than the
     * rect minus infoPadding on both sides, only a proportional number of leading characters is
     * kept. For example, a 100 px rect, 10 px padding and 200 px of text over 20 characters gives
     * n = 20*80/200 = 8. When n <= 0, an empty string is drawn.
     */
    private void drawLabel(Canvas canvas, RangeItem range, int labelX, RectF tempRect) {
        String label = range.label;
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        if (tempRect.width() - infoPadding * 2 < textBounds.width()) {
            int n = (int)((float)label.length() * (tempRect.width() - infoPadding * 2) / (float)textBounds.width());

            if (n <= 0) {
                label = "";
            } else if (n < label.length()) {
                label = label.substring(0, n);
            }
        }

        // The baseline is the rect bottom minus half of (height - textInset). With height 40 and
        // inset 12, it sits 14 px above the bottom.
        canvas.drawText(label, tempRect.left + labelX, tempRect.bottom - (tempRect.height() - textInset) / 2f, textPaint);
    }

    /**
     * How far the start thumb reaches outside the range, based on leftGravity: thumbSize for LEFT,
     * half of it for CENTER_HORIZONTAL, and 0 for RIGHT or any other value. findRangeAt widens its
     * hit area by this amount on both sides.
     */
    private int getThumbInset() {
        int gravity = leftGravity;
        int inset = 0;

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                inset = thumbSize;
                break;
            case Gravity.CENTER_HORIZONTAL:
                inset = thumbSize/2;
                break;
            case Gravity.RIGHT:
                break;
        }
        return inset;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // Ranges are drawn in list order, so later ones paint over earlier ones. If several ranges
        // are selected, the last one in the list gets the thumbs.
        RangeItem selectedRange = null;
        for (RangeItem range : ranges) {
            tempRect.set(range.start, topBound, range.getEnd(), bottomBound);
            if (!range.drawCustomBackground(canvas, tempRect)) {
                if (rangeDrawable != null) {
                    rangeDrawable.setBounds((int) tempRect.left, (int) tempRect.top, (int) tempRect.right,
                            (int) tempRect.bottom);
                    // The state set lets a stateful drawable show the selected range differently
                    // from the others.
                    rangeDrawable.setState(range.selected ? SELECTED_STATE_SET : EMPTY_STATE_SET);
                    rangeDrawable.draw(canvas);
                }
                if (!TextUtils.isEmpty(range.label)) {
                    // With RIGHT start-thumb gravity, the thumb sits inside the range, so the
                    // label starts after thumbSize + thumbOffset. Otherwise it starts at
                    // infoPadding.
                    drawLabel(canvas, range, ((leftGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) ?
                            thumbSize + thumbOffset : infoPadding, tempRect);
                }
            }
            if (range.selected) {
                selectedRange = range;
            }
        }
        // draw thumb
        if (selectedRange != null && leftThumbDrawable != null) {
            Rect leftBounds = computeThumbRect(selectedRange.start, leftGravity);
            Rect rightBounds = computeThumbRect(selectedRange.getEnd(), rightGravity);

            // Thumbs are left out when the start thumb box would reach the end thumb box. For
            // example, two CENTER_HORIZONTAL thumbs of 30 px on a 20 px range overlap, so neither
            // is drawn.
            if (leftBounds.right < rightBounds.left) {
                leftThumbDrawable.setBounds(leftBounds);
                leftThumbDrawable.draw(canvas);

                rightThumbDrawable.setBounds(rightBounds);
                rightThumbDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the height is not fixed exactly, the view takes the offered width and a height of
        // thumbSize plus vertical padding.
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
        // Only the vertical bounds follow the new size. Range positions are absolute pixels and
        // are not rescaled here.
        topBound = getPaddingTop();
        bottomBound = h - getPaddingBottom();
    }

    /**
     * Returns the first selected range whose span, widened by the thumb inset on each side,
     * strictly contains touchX; otherwise returns null. For example, a range at 100..200 with
     * inset 30 accepts any x strictly between 70 and 230.
     */
    private RangeItem findRangeAt(float touchX) {
        int inset = getThumbInset();
        for (RangeItem range : ranges) {
            if (range.selected) {
                if ((range.start - inset) < touchX && touchX < (range.getEnd() + inset)) {
                    return range;
                }
            }
        }
        return null;
    }

    /**
     * Moves the start edge by delta while the end stays fixed. Leftward moves go through
     * computeMove, so the start stops at 0 or at a neighbour's end. Rightward moves are capped at
     * width - minimumSize; for example, width 60, minimumSize 20 and delta 50 becomes 40.
     */
    private void dragStart(RangeItem range, int delta) {
        if (delta < 0) {
            delta = computeMove(range, delta);
            if (delta == 0) {
                return;
            }
        } else {
            delta = Math.min(delta, range.width - minimumSize);
        }

        range.moveBy(delta);
    }

    /**
     * Moves the end edge with the start fixed. Growth is clamped by computeMove against the right
     * edge and the next range. Shrinking stops at minimumSize; for example, width 50, minimumSize
     * 20 and delta -40 leaves width 20.
     */
    private void dragEnd(RangeItem range, int delta) {
        if (delta > 0) {
            delta = computeMove(range, delta);
            if (delta != 0) {
                range.width += delta;
            }
        } else {
            range.width = Math.max(range.width + delta, minimumSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        gestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                // Only a selected range can become active. A touch outside all of them leaves
                // activeRange null, so the moves that follow change nothing.
                activeRange = findRangeAt(lastTouchX);
                return true;

            case MotionEvent.ACTION_MOVE:
                float touchX = ev.getX(0);
                float touchY = ev.getY(0);
                // Delta is measured from the previous event, not from the down position. It is
                // truncated toward zero when applied, so a 0.8 px step moves nothing.
                float delta = touchX - lastTouchX;
                lastTouchX = touchX;

                // An existing drag mode is reused. Otherwise the touch point decides: the start
                // thumb, the end thumb, or, when canAddRange allows it, anywhere else to move the
                // whole range. The mode flag is set after the first step.
                if (activeRange != null && activeRange.selected) {
                    if (activeRange.startDragging) {
                        dragStart(activeRange, (int)delta);
                    } else if (activeRange.endDragging) {
                        dragEnd(activeRange, (int)delta);
                    } else if (activeRange.rangeDragging) {
                        // A whole-range shift is clamped so the range neither leaves the view nor
                        // overlaps another. When nothing is left to move, the event is passed on
                        // without a redraw.
                        delta = computeMove(activeRange, (int)delta);
                        if (delta == 0) {
                            return super.onTouchEvent(ev);
                        }
                        activeRange.offsetStart((int)delta);
                    } else {
                        RangeItem range = activeRange;
                        Rect leftRect = computeThumbRect(range.start, leftGravity);
                        Rect rightRect = computeThumbRect(range.getEnd(), rightGravity);
                        boolean isStartDrag = leftRect.contains((int)touchX, (int)touchY);
                        boolean isEndDrag = rightRect.contains((int)touchX, (int)touchY);

                        if (isStartDrag) {
                            dragStart(activeRange, (int)delta);
                            activeRange.startDragging = true;
                        } else if (isEndDrag) {
                            dragEnd(activeRange, (int)delta);
                            activeRange.endDragging = true;
                        } else if (canAddRange) {
                            delta = computeMove(activeRange, (int)delta);
                            if (delta == 0) {
                                return super.onTouchEvent(ev);
                            }
                            activeRange.rangeDragging = true;
                            activeRange.offsetStart((int)delta);
                        }
                    }
                    invalidate();
                    // Stops parent views from taking over the gesture while this range is being
                    // edited.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_CANCEL:
            // Clearing all three flags on up or cancel makes the next gesture pick its drag mode
            // afresh.
            case MotionEvent.ACTION_UP:
                if (activeRange != null) {
                    activeRange.startDragging = activeRange.endDragging =
                            activeRange.rangeDragging = false;
                    activeRange = null;
                }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Horizontal padding used both to place labels and to decide when to shorten them.
     */
    public void setInfoPadding(int infoPadding) {
        this.infoPadding = infoPadding;
    }

    public void setMinimumSize(int minimumSize) {
        this.minimumSize = minimumSize;
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

    /**
     * Text size and colour go to the paint shared by all labels, and are used the next time the
     * view is drawn.
     */
    public void setTextSize(float fontSize) {
        textPaint.setTextSize(fontSize);
    }
}
