package com.mm.android.playmodule.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.wheel.WheelAdapter;

/**
 * A vertical wheel of text rows. The bit rate and frame rate wheels of the stream popups set how
 * many rows a wheel shows and the colour of its values; the PTZ step panel (app.ui.wheel.WheelPanel)
 * fills three cyclic 0-9 wheels from an adapter and reads the digit under the centre line. A drag
 * moves the rows; each row height dragged selects the next or previous item.
 */
public class WheelView extends View {
    /** The plain item mode: every row is one adapter item drawn as text. */
    public static final int O = 0;

    private int visibleItems = 5;
    private int valuePaintColor = Color.BLACK;
    private int itemPaintColor = Color.GRAY;
    private int itemMode = O;
    private WheelAdapter adapter;
    private boolean cyclic;
    private int textSize = 24;
    private int currentItem;
    /** How far the rows are dragged from the current item, in pixels. */
    private float dragOffset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setValuePaintColor(int valuePaintColor) {
        this.valuePaintColor = valuePaintColor;
        invalidate();
    }

    public void setItemPaintColor(int itemPaintColor) {
        this.itemPaintColor = itemPaintColor;
        invalidate();
    }

    public void setItemMode(int itemMode) {
        this.itemMode = itemMode;
        invalidate();
    }

    /** A drawable resource behind the rows; -1 (or 0) takes the background away. */
    public void setBgRes(int bgRes) {
        if (bgRes > 0) {
            setBackgroundResource(bgRes);
        } else {
            setBackground(null);
        }
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        dragOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** The rows' text size in pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        invalidate();
    }

    private float rowHeight() {
        return getHeight() / (float) Math.max(1, visibleItems);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        float row = rowHeight();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            paint.setColor(i == 0 ? valuePaintColor : itemPaintColor);
            canvas.drawText(text, getWidth() / 2f, centerY + i * row + dragOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging down brings the previous item to the centre, dragging up the next.
                while (row > 0 && dragOffset > row / 2) {
                    if (!cyclic && currentItem == 0) {
                        dragOffset = Math.min(dragOffset, row / 2);
                        break;
                    }
                    setCurrentItem(currentItem - 1);
                    dragOffset -= row;
                }
                while (row > 0 && dragOffset < -row / 2) {
                    if (!cyclic && currentItem == adapter.getItemsCount() - 1) {
                        dragOffset = Math.max(dragOffset, -row / 2);
                        break;
                    }
                    setCurrentItem(currentItem + 1);
                    dragOffset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
