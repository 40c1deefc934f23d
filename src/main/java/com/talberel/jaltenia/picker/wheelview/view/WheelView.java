/*
 * Draws a vertical wheel of adapter items and turns it as the user drags. Touch moves build up
 * scrollOffset; onTouchEvent shifts currentItem each time the offset passes a whole itemHeight,
 * and on release rounds the leftover to the nearest item, clamps through setCurrentItem and
 * reports the index. onDraw reads currentItem and scrollOffset to place each item and fade it by
 * its distance from the middle.
 */
package com.talberel.jaltenia.picker.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import adapter.WheelAdapter;

/**
 * A wheel of items: the selected one sits in the middle between two lines, with a few items above
 * and below it. Dragging turns the wheel and it settles on the item nearest the middle.
 */
public class WheelView extends View {
    /** Items shown above and below the selected one. */
    private static final int HALF_VISIBLE = 3;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Pixels the wheel is dragged away from resting on currentItem, positive when dragged down;
     * setCurrentItem resets it to 0.
     */
    private float scrollOffset;
    private float lastY;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Kept within the adapter's items once an adapter is set. */
    public void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        // With no items, only negatives are lifted to 0; with 5 items, a request for 9 becomes 4
        // and -2 becomes 0.
        this.currentItem = count == 0 ? Math.max(0, currentItem) : Math.max(0, Math.min(currentItem, count - 1));
        scrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven item rows tall: at density 2, itemHeight is 80 px and the wanted height 560 px,
        // which resolveSize may shrink to fit the parent.
        int height = (int) (itemHeight * (HALF_VISIBLE * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag; returning true
                // keeps the rest of the gesture coming here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items dragged past the middle move the selection.
                int steps = (int) (scrollOffset / itemHeight);
                if (steps != 0) {
                    // Dragging down (positive offset) moves to earlier items. With itemHeight 80
                    // and offset 170, steps is 2, currentItem drops by 2 and 10 px remains.
                    int target = currentItem - steps;
                    int count = getItemsCount();
                    if (target < 0 || target >= count) {
                        // At either end the leftover drag is dropped, so the wheel cannot turn
                        // past the first or last item.
                        scrollOffset = 0;
                    } else {
                        currentItem = target;
                        scrollOffset -= steps * itemHeight;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the leftover to the nearest item: offset 50 with itemHeight 80 is 0.625,
                // which rounds to 1 and selects the previous item; setCurrentItem then zeroes the
                // offset.
                int settle = Math.round(scrollOffset / itemHeight);
                setCurrentItem(currentItem - settle);
                // Fires on every release or cancel, even when the selection did not change.
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = getItemsCount();
        // One extra item on each side, so rows sliding in at the edges are drawn while partly
        // visible; with no adapter the count is 0 and every index is skipped.
        for (int i = -HALF_VISIBLE - 1; i <= HALF_VISIBLE + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            // Fades with distance in items: at 2 items the alpha is 255 * (1 - 2/4) = 127; from
            // 3.2 items out it stays at the floor of 51.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (HALF_VISIBLE + 1))));
            Object item = adapter.getItem(index);
            // Subtracting half of descent plus ascent (ascent is negative) puts the text's
            // vertical middle on y.
            canvas.drawText(item == null ? "" : String.valueOf(item), centerX,
                    y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
