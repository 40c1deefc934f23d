/*
 * Keeps a list of editable polygon areas in view pixels and draws them over the picture, with the
 * selected one filled and its corners marked. Touches choose an area or drag one of its corners. A
 * drag mutates the stored Point in place, and the end of a gesture that moved anything reports
 * through the change listener. Areas added from points are also kept as copies, so resetAreas can
 * restore them and drags never touch those copies. getConfigPointList scales the current areas
 * into the 0..8191 device range.
 */
package com.mm.android.chb.playmodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mm.android.mobilecommon.entity.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI motion areas over the play window: each area is a polygon in view coordinates, inset by
 * the screen's 25 dp padding. A tap selects an area, a drag moves the selected area's nearest
 * corner. getConfigPointList gives the areas back in the device's 0..8191 coordinates, the inverse
 * of the screen's parsing.
 */
public class ChooseAreaFrameLayout extends FrameLayout {

    public interface OnAreaSelectedListener {
        void onWindowIndexChanged(int index);
    }

    public interface OnAreaChangedListener {
        void onSaveAvailable();
    }

    /**
     * Upper bound of the device coordinate range. Config points are clamped to 0..DEVICE_MAX.
     */
    private static final float DEVICE_MAX = 8191.0F;
    private final List<List<Point>> areas = new ArrayList<>();
    /**
     * Snapshots of the areas added with explicit points. They are copied in and out so that
     * in-place corner drags on areas leave them unchanged.
     */
    private final List<List<Point>> loadedAreas = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;
    private final float touchSlop;
    /**
     * -1 means no area is selected. Corner dragging only looks at the area at this index.
     */
    private int selectedIndex = -1;
    private Point draggedPoint;
    private boolean moved;
    private OnAreaSelectedListener selectedListener;
    private OnAreaChangedListener changedListener;

    public ChooseAreaFrameLayout(Context context) {
        this(context, null);
    }

    public ChooseAreaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the areas would never be painted.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        padding = 25 * density;
        // Half-size of the square hit box around a corner. One third of it is the radius of the
        // corner dots.
        touchSlop = 30 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.rgb(255, 200, 0));
        fillPaint.setColor(Color.argb(90, 255, 200, 0));
        cornerPaint.setColor(Color.WHITE);
    }

    public void setSelectedListener(OnAreaSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setMotionAreaChangedListener(OnAreaChangedListener listener) {
        this.changedListener = listener;
    }

    public int getAreaWidth() {
        // Clamped at 0 so a view narrower than both paddings, or not yet laid out, gives 0 rather
        // than a negative size.
        return (int) Math.max(0, getWidth() - 2 * padding);
    }

    public int getAreaHeight() {
        return (int) Math.max(0, getHeight() - 2 * padding);
    }

    /** Adds an area from its points; null adds a rectangle over the middle half of the picture. */
    public void addArea(List<Point> points) {
        List<Point> area = new ArrayList<>();
        if (points == null) {
            // With a 500 px inner width and 50 px padding, left is 50 + 125 = 175 and right is 50
            // + 375 = 425. Unlike the device conversion, this uses the current view size, so an
            // early call before layout puts all corners at the padding.
            float left = padding + getAreaWidth() / 4f, top = padding + getAreaHeight() / 4f;
            float right = padding + getAreaWidth() * 3 / 4f, bottom = padding + getAreaHeight() * 3 / 4f;
            area.add(new Point(left, top));
            area.add(new Point(right, top));
            area.add(new Point(right, bottom));
            area.add(new Point(left, bottom));
        } else {
            for (Point p : points) {
                // Points are stored as given, so onDraw and getConfigPointList treat them as view
                // pixels.
                area.add(new Point(p.x, p.y));
            }
            loadedAreas.add(copy(area));
        }
        areas.add(area);
        invalidate();
    }

    public void removeArea(int index) {
        if (index >= 0 && index < areas.size()) {
            areas.remove(index);
            selectedIndex = -1;
            invalidate();
        }
    }

    public void removeAllAreas() {
        areas.clear();
        loadedAreas.clear();
        selectedIndex = -1;
        invalidate();
    }

    /** The areas go back to those last added from the device. */
    public void resetAreas() {
        areas.clear();
        for (List<Point> area : loadedAreas) {
            areas.add(copy(area));
        }
        selectedIndex = -1;
        invalidate();
    }

    public int getShowingViewSize() {
        return areas.size();
    }

    public List<List<Point>> getConfigPointList() {
        List<List<Point>> result = new ArrayList<>();
        // Max with 1 prevents division by zero when the inner area has no size.
        float w = Math.max(1, getAreaWidth()), h = Math.max(1, getAreaHeight());
        for (List<Point> area : areas) {
            List<Point> config = new ArrayList<>();
            for (Point p : area) {
                // With padding 50 and an inner width of 500, x = 300 maps to 250 / 500 * 8191 =
                // 4095.5. x = 40 lies in the padding, goes negative and is clamped to 0.
                float x = Math.min(DEVICE_MAX, Math.max(0, (p.x - padding) / w * DEVICE_MAX));
                float y = Math.min(DEVICE_MAX, Math.max(0, (p.y - padding) / h * DEVICE_MAX));
                config.add(new Point(x, y));
            }
            result.add(config);
        }
        return result;
    }

    private static List<Point> copy(List<Point> area) {
        List<Point> copy = new ArrayList<>();
        for (Point p : area) {
            copy.add(new Point(p.x, p.y));
        }
        return copy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < areas.size(); i++) {
            List<Point> area = areas.get(i);
            if (area.isEmpty()) {
                // An empty polygon has no first point for moveTo.
                continue;
            }
            Path path = new Path();
            path.moveTo(area.get(0).x, area.get(0).y);
            for (int k = 1; k < area.size(); k++) {
                path.lineTo(area.get(k).x, area.get(k).y);
            }
            path.close();
            if (i == selectedIndex) {
                // The fill and corner dots are drawn before the outline, so the stroke stays
                // visible on top of them.
                canvas.drawPath(path, fillPaint);
                for (Point p : area) {
                    canvas.drawCircle(p.x, p.y, touchSlop / 3, cornerPaint);
                }
            }
            canvas.drawPath(path, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A corner grab is tried first, and only on the already selected area. Otherwise
                // the tap reselects, so picking an area and dragging its corner takes two
                // gestures.
                draggedPoint = nearestCorner(x, y);
                if (draggedPoint == null) {
                    selectAreaAt(x, y);
                }
                // Returning true for DOWN keeps the MOVE and UP events of the gesture coming to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedPoint != null) {
                    // Keeps the dragged corner inside the padded picture, so its config value
                    // stays within 0..8191.
                    draggedPoint.x = Math.min(padding + getAreaWidth(), Math.max(padding, x));
                    draggedPoint.y = Math.min(padding + getAreaHeight(), Math.max(padding, y));
                    moved = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedPoint = null;
                // A tap without movement does not report a change. moved is cleared afterwards so
                // the next gesture starts fresh.
                if (moved && changedListener != null) {
                    changedListener.onSaveAvailable();
                }
                moved = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private Point nearestCorner(float x, float y) {
        if (selectedIndex < 0 || selectedIndex >= areas.size()) {
            return null;
        }
        Point nearest = null;
        float best = Float.MAX_VALUE;
        for (Point p : areas.get(selectedIndex)) {
            // A cheap box test filters corners farther than touchSlop on either axis. Among the
            // rest, the smallest squared distance wins.
            if (Math.abs(p.x - x) <= touchSlop && Math.abs(p.y - y) <= touchSlop) {
                float d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
                if (d < best) {
                    best = d;
                    nearest = p;
                }
            }
        }
        return nearest;
    }

    private void selectAreaAt(float x, float y) {
        int found = -1;
        // Scanning from the last area matches the drawing order, so where areas overlap, the one
        // painted on top is chosen.
        for (int i = areas.size() - 1; i >= 0 && found < 0; i--) {
            // Starts as an inverted box that each point widens. Hits are tested against this
            // bounding box, not the polygon itself.
            RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            for (Point p : areas.get(i)) {
                bounds.left = Math.min(bounds.left, p.x);
                bounds.top = Math.min(bounds.top, p.y);
                bounds.right = Math.max(bounds.right, p.x);
                bounds.bottom = Math.max(bounds.bottom, p.y);
            }
            if (bounds.contains(x, y)) {
                found = i;
            }
        }
        // A tap outside every area sets -1 and tells the listener -1, which clears the selection.
        selectedIndex = found;
        invalidate();
        if (selectedListener != null) {
            selectedListener.onWindowIndexChanged(found);
        }
    }
}
