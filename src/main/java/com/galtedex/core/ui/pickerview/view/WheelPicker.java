/*
 * The wheel's state is one scroll offset in pixels, which every drawing, drag and settle reads or
 * writes. A drag moves the offset directly. On release, the Scroller predicts where a fling would
 * stop, and that point is snapped to a whole row. The Scroller then animates the offset there, one
 * frame per computeScroll. When the animation ends with settling set, settle() turns the offset
 * into the selected position and tells the listener. A smooth setCurrentPosition goes through the
 * same animate-then-settle path. Any change to text size or row space recomputes the row height
 * and moves the offset so the same position stays centred.
 */
package com.galtedex.core.ui.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of items: it draws the items around the selected one, follows the finger,
 * flings, and comes to rest on a position; a cyclic wheel wraps from the last item to the first.
 */
public class WheelPicker<T> extends View {

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    /** The alpha (0..1) of an item that lies the given number of rows from the selected one. */
    public interface ItemAlphaChanger {
        float changeAlpha(int position);
    }

    /** The text size of an item that lies the given number of rows from the selected one. */
    public interface ItemTextSizeChanger {
        int changeTextSize(int position, int textSize);
    }

    /** Items shown at once: the selected one in the middle and two above and below it. */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private List<T> dataList = new ArrayList<>();
    private boolean cyclic;
    private int currentPosition;
    /** Scroll offset in pixels: position p lies at the middle when the offset is p * itemHeight. */
    private int offset;
    private float lastY;
    private boolean settling;
    private OnWheelChangeListener<T> listener;
    private int textSize;
    private int selectedItemTextSize;
    private int textColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    /** Whether the items fade towards the edges. */
    private boolean textGradual = true;
    /** Space added to a row beside its text, in pixels. */
    private int itemHeightSpace;
    private float textHeight;
    private ItemAlphaChanger alphaChanger;
    private ItemTextSizeChanger textSizeChanger;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        // Both sizes start at 18sp scaled by the display's font scale, so the larger-size row
        // height starts from that one size.
        textSize = selectedItemTextSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
        updateTextHeight();
        // The default space is one line of text, so a default row is two line heights tall. This
        // runs after updateTextHeight, which used a space of 0; that is harmless because the
        // position is still 0.
        itemHeightSpace = (int) textHeight;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTextHeight();
    }

    public void setSelectedItemTextSize(int selectedItemTextSize) {
        this.selectedItemTextSize = selectedItemTextSize;
        updateTextHeight();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setSelectedItemTextColor(int selectedItemTextColor) {
        this.selectedItemTextColor = selectedItemTextColor;
        invalidate();
    }

    public void setTextGradual(boolean textGradual) {
        this.textGradual = textGradual;
        invalidate();
    }

    public void setItemHeightSpace(int itemHeightSpace) {
        this.itemHeightSpace = itemHeightSpace;
        // The row height has changed, so the offset is recomputed as position times the new
        // height. The same item stays in the middle, and because the move is not smooth the
        // listener is not called.
        setCurrentPosition(currentPosition, false);
        requestLayout();
    }

    public void setAlphaChanger(ItemAlphaChanger alphaChanger) {
        this.alphaChanger = alphaChanger;
        invalidate();
    }

    public void setTextSizeChanger(ItemTextSizeChanger textSizeChanger) {
        this.textSizeChanger = textSizeChanger;
        invalidate();
    }

    /** The line height of the larger of the two text sizes: a row holds it and the space. */
    private void updateTextHeight() {
        paint.setTextSize(Math.max(textSize, selectedItemTextSize));
        textHeight = paint.getFontSpacing();
        // Without this the old offset would point between rows of the new height, and the middle
        // item would drift.
        setCurrentPosition(currentPosition, false);
        requestLayout();
    }

    public void setDataList(List<T> dataList) {
        // The list is copied, so later changes to the caller's list do not reach the wheel until
        // it is set again. Null becomes an empty list.
        this.dataList = dataList == null ? new ArrayList<>() : new ArrayList<>(dataList);
        scroller.forceFinished(true);
        // The old position is clamped into the new list without a callback. For example, position
        // 7 with a new list of 5 items becomes 4. An empty list is handled by the empty branch of
        // setCurrentPosition.
        setCurrentPosition(Math.min(currentPosition, Math.max(this.dataList.size() - 1, 0)), false);
        requestLayout();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, true);
    }

    /** Moves to the position, scrolling there when smooth; only a smooth move tells the listener. */
    public void setCurrentPosition(int position, boolean smooth) {
        // With no items there is nothing to select, so the position and offset return to 0.
        if (dataList.isEmpty()) {
            currentPosition = 0;
            offset = 0;
            invalidate();
            return;
        }
        // Out-of-range positions are clamped rather than rejected. For example, -3 becomes 0, and
        // 10 with 5 items becomes 4.
        position = Math.max(0, Math.min(position, dataList.size() - 1));
        scroller.forceFinished(true);
        // A smooth move needs a non-zero row height. It only starts the Scroller from the current
        // offset to the target row. currentPosition and the listener change later, in settle(),
        // once computeScroll sees the animation end.
        if (smooth && getItemHeight() > 0) {
            settling = true;
            scroller.startScroll(0, offset, 0, position * getItemHeight() - offset);
        } else {
            currentPosition = position;
            offset = position * getItemHeight();
        }
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.listener = listener;
    }

    public int getItemHeightSpace() {
        return itemHeightSpace;
    }

    /** The height of one row, in pixels. */
    private int getItemHeight() {
        return (int) textHeight + itemHeightSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        paint.setTextSize(Math.max(textSize, selectedItemTextSize));
        for (T item : dataList) {
            width = Math.max(width, (int) paint.measureText(String.valueOf(item)));
        }
        // One row height is added to the widest item's text as side margin.
        width += getPaddingLeft() + getPaddingRight() + getItemHeight();
        // Five rows plus padding. For example, a 100 px row gives 500 px, which resolveSize then
        // fits to the parent's spec.
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = dataList.size();
        int itemHeight = getItemHeight();
        if (size == 0 || itemHeight == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // floorDiv keeps a negative cyclic offset on the right row: -50 with rows of 100 gives -1,
        // not 0. Starting three rows above the middle and drawing eight indexes covers the rows
        // that are partly visible at both edges while scrolling.
        int first = Math.floorDiv(offset, itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int index = first; index <= first + VISIBLE_ITEMS + 2; index++) {
            // A cyclic wheel wraps each index onto the list, so -1 with 5 items draws item 4. A
            // plain wheel just skips indexes beyond its ends.
            int position = cyclic ? Math.floorMod(index, size) : index;
            if (position < 0 || position >= size) {
                continue;
            }
            float distance = index * itemHeight - offset;
            // Closeness falls linearly from 1 at the middle to 0 two and a half rows away, at the
            // view's edge. One row away gives 1 - 1/2.5 = 0.6.
            float closeness = Math.max(0f, 1f - Math.abs(distance) / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f)));
            int rows = Math.round(Math.abs(distance) / itemHeight);
            // The item at the middle has the selected style; the others fade towards the edges.
            boolean selected = rows == 0;
            int itemTextSize = selected ? selectedItemTextSize : textSize;
            paint.setTextSize(textSizeChanger != null ? textSizeChanger.changeTextSize(rows, itemTextSize) : itemTextSize);
            paint.setColor(selected ? selectedItemTextColor : textColor);
            // With no alpha changer, the fade uses closeness but never goes below 0.2. Two rows
            // away gives 0.2, which is paint alpha 51.
            float alpha = !textGradual ? 1f : alphaChanger != null ? alphaChanger.changeAlpha(rows) : Math.max(0.2f, closeness);
            paint.setAlpha((int) (255 * alpha));
            // ascent is negative, so this half-sum moves the baseline so that the glyphs, not the
            // baseline, sit centred on the row's line.
            float textMiddle = (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(dataList.get(position)), centerX, centerY + distance - textMiddle, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            // Returning false on an empty list leaves the touch to the views behind it.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                // A finger that catches the wheel in mid-settle cancels the settle. Otherwise
                // computeScroll would pick a position under the finger.
                settling = false;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases the offset, which brings later items towards the
                // middle. A plain wheel is clamped to its ends.
                offset = clampOffset(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int itemHeight = getItemHeight();
                int target = offset;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The fling is run only to read where it would stop, then stopped at once. The
                    // negated velocity makes an upward flick increase the offset. The half-range
                    // bounds keep the predicted value from overflowing.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    target = scroller.getFinalY();
                    scroller.forceFinished(true);
                }
                // The target is rounded to the nearest whole row, then clamped. For example, 260
                // with rows of 100 becomes 300. A plain wheel of 5 items caps this at 400.
                target = clampOffset(Math.round((float) target / itemHeight) * itemHeight);
                settling = true;
                // The real motion is this 400 ms scroll to the snapped row. The settling flag
                // makes computeScroll call settle() when it ends.
                scroller.startScroll(0, offset, 0, target - offset, 400);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private int clampOffset(int value) {
        return cyclic ? value : Math.max(0, Math.min(value, (dataList.size() - 1) * getItemHeight()));
    }

    @Override
    public void computeScroll() {
        // Each frame of the animation copies the Scroller's value into the offset. The flag is
        // cleared before settle() so that settle() runs once per animation.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        } else if (settling) {
            settling = false;
            settle();
        }
    }

    /** Takes the position nearest the middle as the selection and tells the listener of a change. */
    private void settle() {
        int itemHeight = getItemHeight();
        if (dataList.isEmpty() || itemHeight == 0) {
            return;
        }
        // floorMod brings a cyclic offset back into the list. For example, offset -100 with rows
        // of 100 and 5 items rounds to -1, which becomes position 4, and the offset is reset to
        // 400. A plain wheel's offset is already in range, so nothing changes there.
        int position = Math.floorMod(Math.round((float) offset / itemHeight), dataList.size());
        offset = position * itemHeight;
        invalidate();
        // The listener hears only a real change of position, not a settle back onto the same item.
        if (position != currentPosition) {
            currentPosition = position;
            if (listener != null) {
                listener.onWheelSelected(dataList.get(position), position);
            }
        }
    }
}
