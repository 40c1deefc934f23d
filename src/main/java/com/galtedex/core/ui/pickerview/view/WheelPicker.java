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
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : new ArrayList<>(dataList);
        scroller.forceFinished(true);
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
        if (dataList.isEmpty()) {
            currentPosition = 0;
            offset = 0;
            invalidate();
            return;
        }
        position = Math.max(0, Math.min(position, dataList.size() - 1));
        scroller.forceFinished(true);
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

    /** The height of one row, in pixels. */
    public int getItemHeightSpace() {
        return getItemHeight();
    }

    private int getItemHeight() {
        return (int) (paint.getFontSpacing() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (T item : dataList) {
            width = Math.max(width, (int) paint.measureText(String.valueOf(item)));
        }
        width += getPaddingLeft() + getPaddingRight() + getItemHeight();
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
        float textMiddle = (paint.descent() + paint.ascent()) / 2;
        int first = Math.floorDiv(offset, itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int index = first; index <= first + VISIBLE_ITEMS + 2; index++) {
            int position = cyclic ? Math.floorMod(index, size) : index;
            if (position < 0 || position >= size) {
                continue;
            }
            float distance = index * itemHeight - offset;
            float closeness = Math.max(0f, 1f - Math.abs(distance) / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f)));
            // The item at the middle is dark; the others fade towards the edges.
            paint.setColor(Math.abs(distance) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * Math.max(0.2f, closeness)));
            canvas.drawText(String.valueOf(dataList.get(position)), centerX, centerY + distance - textMiddle, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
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
                    scroller.fling(0, offset, 0, -velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    target = scroller.getFinalY();
                    scroller.forceFinished(true);
                }
                target = clampOffset(Math.round((float) target / itemHeight) * itemHeight);
                settling = true;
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
        int position = Math.floorMod(Math.round((float) offset / itemHeight), dataList.size());
        offset = position * itemHeight;
        invalidate();
        if (position != currentPosition) {
            currentPosition = position;
            if (listener != null) {
                listener.onWheelSelected(dataList.get(position), position);
            }
        }
    }
}
