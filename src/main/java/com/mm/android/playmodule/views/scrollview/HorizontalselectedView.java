/*
 * Keeps its own copy of the labels and an index into it, and turns a horizontal drag into steps of
 * that index. onTouchEvent adds up the dragged pixels in scrollOffset, moves selectedIndex by one
 * for each whole slot width, and keeps only the remainder. onDraw places labels around the centre,
 * shifted by that offset. Lifting or cancelling the drag snaps the offset back to zero, so the
 * selection stays wherever the drag left it. setData resets both the index and the offset.
 */
package com.mm.android.playmodule.views.scrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of labels that the user drags sideways; the label in the middle is the
 * selected one (the duration picker of the preview's rain brush popup).
 */
public class HorizontalselectedView extends View {
    /** Labels drawn on each side of the selected one. */
    private static final int SIDE_COUNT = 2;

    /**
     * Shared by every label in onDraw, which sets colour and alpha again before each one is drawn.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> data = new ArrayList<>();
    private int selectedIndex;
    /**
     * Pixels dragged since the last step; positive means dragged right. The step logic keeps it
     * below one slot width.
     */
    private float scrollOffset;
    private float lastX;

    public HorizontalselectedView(Context context) {
        this(context, null);
    }

    public HorizontalselectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 16sp converted to pixels for the screen's density.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public void setData(List<String> labels) {
        data.clear();
        if (labels != null) {
            data.addAll(labels);
        }
        // Restarting at 0 keeps the index inside the new list; on an empty list getSelectedString
        // guards the lookup.
        selectedIndex = 0;
        scrollOffset = 0;
        invalidate();
    }

    /** The label in the middle, or "" while there is no data. */
    public String getSelectedString() {
        return data.isEmpty() ? "" : data.get(selectedIndex);
    }

    private float itemWidth() {
        // The width is split into five equal slots, one in the middle and two on each side; a
        // 500px view gives 100px per label.
        return getWidth() / (float) (2 * SIDE_COUNT + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = itemWidth();
        // Before layout the width is 0, and this guard keeps the step division from using it.
        if (data.isEmpty() || width <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getX() - lastX;
                lastX = event.getX();
                // Each whole label dragged past the middle moves the selection by one, within the list.
                int steps = (int) (scrollOffset / width);
                if (steps != 0) {
                    int target = Math.max(0, Math.min(data.size() - 1, selectedIndex - steps));
                    // Subtracts only the steps actually taken, so a clamped move at either end
                    // does not carry over the extra distance.
                    scrollOffset -= (selectedIndex - target) * width;
                    selectedIndex = target;
                    // At either end the offset is zeroed, so the strip cannot be dragged past the
                    // first or last label.
                    if (target == 0 || target == data.size() - 1) {
                        scrollOffset = 0;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = itemWidth();
        float centerX = getWidth() / 2f;
        // Ascent is negative, so this puts the middle of the text on the view's vertical centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // Three slots each side: the outermost labels are off-screen at rest and slide in while
        // the strip is dragged.
        for (int i = -SIDE_COUNT - 1; i <= SIDE_COUNT + 1; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float x = centerX + i * width + scrollOffset;
            // Distance from the centre in slots; anything under half a slot counts as the middle
            // label and is drawn black.
            float distance = Math.abs(x - centerX) / width;
            textPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            // Opacity falls from 255 at the centre to a floor of 51. At one slot away it is 1 -
            // 1/3 of 255, which is 170.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (SIDE_COUNT + 1))));
            canvas.drawText(data.get(index), x, baseline, textPaint);
        }
    }
}
