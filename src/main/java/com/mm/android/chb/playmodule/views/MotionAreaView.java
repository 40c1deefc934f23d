package com.mm.android.chb.playmodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The motion detection grid laid over the play window: rows x columns of cells, each 1 (detected)
 * or 0. Mode 1 marks the cells a finger passes over, mode 0 clears them, mode 2 leaves the touches
 * to the scroll views around it.
 */
public class MotionAreaView extends View {
    public static final int MODE_CLEAR = 0;
    public static final int MODE_MARK = 1;
    public static final int MODE_SCROLL = 2;

    protected byte[][] areas = new byte[0][0];
    protected int mode = MODE_CLEAR;
    private CustomScrollView verticalScrollView;
    private CustomHScrollView horizontalScrollView;
    private View playView;
    private final Paint gridPaint = new Paint();
    private final Paint cellPaint = new Paint();

    public MotionAreaView(Context context) {
        this(context, null);
    }

    public MotionAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.argb(160, 255, 255, 255));
        gridPaint.setStrokeWidth(1);
        cellPaint.setColor(Color.argb(110, 230, 40, 40));
    }

    /** The scroll views around the grid and the play window under it, as the screen lays them out. */
    public void setScrollViews(CustomScrollView verticalScrollView, CustomHScrollView horizontalScrollView) {
        this.verticalScrollView = verticalScrollView;
        this.horizontalScrollView = horizontalScrollView;
    }

    public void setPlayView(View playView) {
        this.playView = playView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setGridSize(int rows, int cols) {
        areas = new byte[Math.max(rows, 0)][Math.max(cols, 0)];
        invalidate();
    }

    /** Copies the cells that fit the grid; the rest of the grid stays as it is. */
    public void setAreas(byte[][] src) {
        if (src != null) {
            for (int r = 0; r < areas.length && r < src.length; r++) {
                for (int c = 0; c < areas[r].length && src[r] != null && c < src[r].length; c++) {
                    areas[r][c] = src[r][c];
                }
            }
        }
        invalidate();
    }

    public byte[][] getAreas() {
        byte[][] copy = new byte[areas.length][];
        for (int r = 0; r < areas.length; r++) {
            copy[r] = areas[r].clone();
        }
        return copy;
    }

    protected int getColumnCount() {
        return areas.length == 0 ? 0 : areas[0].length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = areas.length;
        int cols = getColumnCount();
        if (rows == 0 || cols == 0) {
            return;
        }
        float cellW = getWidth() / (float) cols;
        float cellH = getHeight() / (float) rows;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (areas[r][c] != 0) {
                    canvas.drawRect(c * cellW, r * cellH, (c + 1) * cellW, (r + 1) * cellH, cellPaint);
                }
            }
        }
        for (int r = 0; r <= rows; r++) {
            canvas.drawLine(0, r * cellH, getWidth(), r * cellH, gridPaint);
        }
        for (int c = 0; c <= cols; c++) {
            canvas.drawLine(c * cellW, 0, c * cellW, getHeight(), gridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rows = areas.length;
        int cols = getColumnCount();
        if (mode == MODE_SCROLL || rows == 0 || cols == 0 || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int c = (int) (event.getX() * cols / getWidth());
        int r = (int) (event.getY() * rows / getHeight());
        if (r >= 0 && r < rows && c >= 0 && c < cols) {
            areas[r][c] = (byte) (mode == MODE_MARK ? 1 : 0);
        }
        onTouchAt(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onAreasEdited();
        }
        invalidate();
        return true;
    }

    /** Hook for the touch point while the grid is edited. */
    protected void onTouchAt(MotionEvent event) {
    }

    /** Called when a finger lifts after editing the grid. */
    protected void onAreasEdited() {
    }
}
