/*
 * The wheel keeps one value, totalScrollY. onDraw, getCurrentItem and the overscroll clamp all
 * measure it in rows from initPosition. Only one scroll task runs at a time, because each
 * scheduling first goes through cancelFuture. The timer tasks move the wheel only through the
 * public getters and setters, and the listener is reached through onItemSelected. The executor is
 * shut down when the view is detached and recreated when it is attached again, so scrolling works
 * again after reattachment.
 */
package com.galtedex.core.ui.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import adapter.WheelAdapter;
import app.wheelscroll.FlingTask;
import app.wheelscroll.ScrollHandler;
import app.wheelscroll.SnapTask;

/**
 * The picker's wheel. totalScrollY is the scroll in pixels from the item at initPosition; a
 * drag moves it directly, a fling runs a FlingTask and a release runs a SnapTask that settles it
 * on the nearest item. Both tasks run on a timer thread and reach the view through ScrollHandler
 * (1000 redraw, 2000 settle after a fling, 3000 settled).
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** Items drawn above and below the selected one. */
    private static final int HALF_VISIBLE = 3;

    private final Handler handler = new ScrollHandler(this);
    /**
     * Not final, because onAttachedToWindow replaces it after a detach has shut it down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final GestureDetector gestureDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A fixed 40dp row. The drawing, the snap distance and the selected index all divide by it.
     */
    private final float itemHeight;
    private ScheduledFuture<?> future;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean loop;
    /**
     * The item that sits in the middle when totalScrollY is 0.
     */
    private int initPosition;
    private float totalScrollY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A new fling replaces any running snap or fling. The task is rerun every 5 ms
                // with the detector's vertical velocity.
                cancelFuture();
                future = executor.scheduleWithFixedDelay(new FlingTask(WheelView.this, velocityY), 0, 5,
                        TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter always starts at item 0 with no scroll.
        setCurrentItem(0);
    }

    public void setCyclic(boolean loop) {
        this.loop = loop;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        cancelFuture();
        // A direct jump: the scroll is reset so that the item becomes the base position, and no
        // listener is called.
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    /** The item at the middle: a loop wraps round, a plain wheel stops at its ends. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // For example, with rows of 100 px, initPosition 2 and a scroll of 260, the index is 2 + 3
        // = 5. With 4 items a loop gives 1 and a plain wheel gives 3. The double modulo also wraps
        // negatives, so -1 becomes 3.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return loop ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
    }

    @Override
    public Handler getHandler() {
        // Returns the ScrollHandler instead of the view's own handler.
        return handler;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) may interrupt a task that is running.
            future.cancel(true);
            future = null;
        }
    }

    /** Settles on the nearest item: the part of an item scrolled past half goes on, the rest back. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        // After a detach the executor is shut down and would refuse new tasks, so the wheel is
        // simply left where it is.
        if (executor.isShutdown()) {
            return;
        }
        // The positive remainder within the current row. With rows of 100, a scroll of -130 gives
        // 70, so the distance is +30 and the wheel ends at -100. A scroll of 230 gives a remainder
        // of 30, so the distance is -30 and the wheel ends at 200.
        float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int distance = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        future = executor.scheduleWithFixedDelay(new SnapTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void onItemSelected() {
        if (listener != null) {
            // post queues the call on the UI thread's message queue, whatever thread calls this
            // method.
            post(() -> listener.onItemSelected(getCurrentItem()));
        }
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows tall: three above, the selected one, and three below.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * (HALF_VISIBLE * 2 + 1)), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            // The detector returns true only on a fling. The release then skips the snap below,
            // because the fling task has taken over.
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                // Raw screen coordinates keep the drag steady even while the view itself moves.
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases the scroll, which brings later items towards the
                // middle.
                totalScrollY += lastY - event.getRawY();
                lastY = event.getRawY();
                if (!loop) {
                    // A quarter item of overscroll at either end, as the tasks allow.
                    float top = (-initPosition - 0.25f) * itemHeight;
                    // For example, with 5 items and initPosition 0, the scroll may run from -0.25
                    // to 4.25 rows.
                    float bottom = (getItemsCount() - 1 - initPosition + 0.25f) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                smoothScroll(ACTION.DAGGLE);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The two lines frame the middle row, which is the selection.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // The scroll is split into whole rows and a fraction from 0 up to one row. floor keeps
        // negatives right: -130 with rows of 100 gives -2 rows and 70 px.
        int first = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - first * itemHeight;
        // One row beyond the three on each side is drawn, so rows that are partly visible at the
        // edges appear while scrolling.
        for (int i = -HALF_VISIBLE - 1; i <= HALF_VISIBLE + 1; i++) {
            int index = initPosition + first + i;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            Object item = adapter.getItem(index);
            // A null item is drawn as empty text.
            canvas.drawText(item == null ? "" : String.valueOf(item), centerX,
                    y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching after a detach needs a live executor again, or smoothScroll would do
        // nothing.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdown();
        super.onDetachedFromWindow();
    }
}
