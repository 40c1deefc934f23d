/*
 * Displays and edits a rectangular region stored as four corner points, drawn as a black fill with
 * an optional outline and corner grid marks. setRegion loads the corners. Each touch is first
 * clamped into the view minus a one-dp margin. Where the touch goes down decides what a move does:
 * near a corner it drags that corner, near a side it moves that side, and inside the shape it
 * drags the whole rectangle. Shrinking is refused once a side reaches 44 dp. When editing is off,
 * presses inside still report selection, but moves only raise a toast.
 */
package com.ralrevel.play.ui.video.occlusion.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galtedex.core.utils.StatusBarUtils2;
import com.galtedex.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import res.StringRes2;
import region.ClipRect;

public class ChooseArea extends View {
    /**
     * Paints are static and shared by every instance. onDraw sets the outline colour just before
     * each use, so one view's state does not leak into another's drawing.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint outlinePaint;
    private static final Paint gridPaint;
    private int viewWidth;
    private int viewHeight;
    /**
     * One dp in pixels, for example 3 px at density 3. Touches and drags are kept at least this
     * far from the left and top edges.
     */
    private final float margin = dpToPx(1f);

    private boolean isShowPanel = false;
    /**
     * Index of the corner grabbed on touch-down, or -1. It is reset on up, cancel and any second
     * finger.
     */
    private int pointIndex = -1;
    private int areaIndex = -1;

    /**
     * Corners in the order top-left, bottom-left, bottom-right, top-right, as the edge, grid and
     * corner code reads them. Point 1 shares point 0's x and lies below it, and point 3 shares
     * point 0's y and lies to its right.
     */
    private final List<Point2> points = new ArrayList<>();
    /**
     * One entry per polygon side, built by setRegion from wrap-around index pairs.
     */
    private final List<ClipRect> segments = new ArrayList<>();

    private boolean canEdit = true;
    private OnAreaChangedListener areaChangedListener;
    private OnAreaSelectedListener motionAreaSelectedListener;

    /**
     * Touch position from the last down event or the last whole-area drag step. Move deltas are
     * measured from it.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Set once the read-only toast has shown in the current gesture so it is not repeated; cleared
     * on up or cancel.
     */
    private boolean isExceeded;


    static {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(10);
        fillPaint.setColor(Color.BLACK);

        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(8);
        gridPaint.setColor(Color.WHITE);
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(int areaIndex);
    }

    public interface OnAreaChangedListener {
        void onAreaChanged();
    }


    public ChooseArea(Context context) {
        this(context, null);
    }

    public ChooseArea(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves the event itself into [margin, viewWidth] by [margin, viewHeight], so every later getX
     * and getY in onTouchEvent sees clamped values. Example with margin 3 and width 997: x = -10
     * becomes 3, and x = 1200 becomes 997.
     */
    private void clampEvent(MotionEvent event, int viewWidth, int viewHeight) {
        float x = event.getX();
        float y = event.getY();

        if (x < margin) {
            x = margin;
        } else if (x > viewWidth) {
            x = viewWidth;
        }

        if (y < margin) {
            y = margin;
        } else if (y > viewHeight) {
            y = viewHeight;
        }

        event.setLocation(x, y);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public List<Point2> getPointList() {
        return points;
    }

    /**
     * Toggles the outline and, while editable, the grid marks. postInvalidate may be called from
     * any thread.
     */
    public void setShowOutline(boolean isShowPanel) {
        this.isShowPanel = isShowPanel;
        requestLayout();
        postInvalidate();
    }

    /**
     * Draws dashed bracket marks just inside each side. Horizontally, three dashes of 3/25 width
     * with two gaps of 8/25 cover 3·3/25 + 2·8/25 = 25/25 of the width. For a 250 px width, the
     * dashes start at 0, 110 and 220 and are 30 px long. Vertically, three dashes of height/5 at
     * steps of 2/5 start at 0, 2/5 and 4/5 and end at the bottom edge. The 4 px inset is half the
     * 8 px stroke, which keeps each dash inside the rectangle.
     */
    private void drawGrid(Canvas canvas) {
        Path gridPath = new Path();

        float width = points.get(3).x - points.get(0).x;   //横轴长度
        float height = points.get(2).y - points.get(0).y;  //纵轴长度
        float gridSingle = width * 3 / 25;                 //一个网格长度
        float gridBlank = width * 8 / 25;                  //网格间空白

        for (int i = 0; i < 3; i++) {
            gridPath.moveTo(points.get(0).x + i * (gridSingle + gridBlank), points.get(0).y + 4);
            gridPath.lineTo(points.get(0).x + i * (gridSingle + gridBlank) + gridSingle, points.get(0).y + 4);
        }

        for (int i = 0; i < 3; i++) {
            gridPath.moveTo(points.get(0).x + i * (gridSingle + gridBlank), points.get(1).y - 4);
            gridPath.lineTo(points.get(0).x + i * (gridSingle + gridBlank) + gridSingle, points.get(1).y - 4);
        }

        gridSingle = height * 1 / 5;

        for (int i = 0; i < 3; i++) {
            gridPath.moveTo(points.get(0).x + 4, points.get(0).y + i * (gridSingle + gridSingle));
            gridPath.lineTo(points.get(0).x + 4, points.get(0).y + i * (gridSingle + gridSingle) + gridSingle);
        }

        for (int i = 0; i < 3; i++) {
            gridPath.moveTo(points.get(3).x - 4, points.get(0).y + i * (gridSingle + gridSingle));
            gridPath.lineTo(points.get(3).x - 4, points.get(0).y + i * (gridSingle + gridSingle) + gridSingle);
        }

        canvas.drawPath(gridPath, gridPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shape is always filled black; the outline and grid are extra layers drawn on top.
        Path fillPath = buildPath(points);
        canvas.drawPath(fillPath, fillPaint);

        if (isShowPanel) {
            outlinePaint.setPathEffect(new DashPathEffect(new float[]{0, 0}, 0));

            // A white outline with grid marks an editable area; a blue outline alone marks a
            // read-only one.
            if (isCanEdit()) {
                outlinePaint.setColor(Color.WHITE);
                canvas.drawPath(fillPath, outlinePaint);

                drawGrid(canvas);
            } else {
                outlinePaint.setColor(Color.rgb(37, 144, 255));
                canvas.drawPath(fillPath, outlinePaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The usable extent stops one margin short of the right and bottom edges, matching the
        // margin kept at the left and top.
        viewWidth = (int) (w - margin * 1);
        viewHeight = (int) (h - margin * 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping first means a finger dragged past the view moves corners and sides only as far
        // as the bounds.
        clampEvent(event, viewWidth, viewHeight);

        int eventAction = event.getAction();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();

                // Corners are hit within an 80 px radius and sides within a 40 px band. Both
                // results are stored, and on move a corner takes precedence over a side.
                int pIndex = findPointAt(event.getX(), event.getY());
                int eIndex = findEdgeAt(event.getX(), event.getY());

                if (pIndex != -1 || eIndex != -1) {
                    this.pointIndex = pIndex;
                    this.edgeIndex = eIndex;

                    return true;
                } else {
                    // A touch that lands on no handle and falls outside the shape returns false,
                    // so the event can reach views underneath. A touch inside reports this view's
                    // areaIndex as selected.
                    boolean isInsideAOI = PointUtils.isInsidePolygon(new Point2(event.getX(), event.getY()), points);

                    if (motionAreaSelectedListener != null && isInsideAOI) {
                        motionAreaSelectedListener.onAreaSelected(areaIndex);
                    }

                    return isInsideAOI;
                }
            case MotionEvent.ACTION_MOVE:
                // Read-only areas take no moves. A drag of more than 10 px on either axis from
                // touch-down shows one toast per gesture.
                if (!canEdit) {
                    if (!isExceeded) {
                        float touchX = event.getX();
                        float touchY = event.getY();

                        float deltaX = touchX - lastTouchX;
                        float deltaY = touchY - lastTouchY;

                        if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                            String content = getContext().getString(StringRes2.area_not_editable);
                            ToastUtils.showShortToast(getContext(), content);

                            isExceeded = true;
                        }
                    }

                    return false;
                }

                boolean isInsideAOI = PointUtils.isInsidePolygon(new Point2(event.getX(), event.getY()), points);

                // Fires on every editable move, before any size check, so it is also called for
                // moves that are then refused.
                if (areaChangedListener != null) {
                    areaChangedListener.onAreaChanged();
                }

                float touchX = event.getX();
                float touchY = event.getY();

                // Corner and side drags do not advance lastTouch, so for them these deltas give
                // the direction from touch-down, not from the previous move.
                float deltaX = touchX - lastTouchX;
                float deltaY = touchY - lastTouchY;

                if (pointIndex != -1) {
                    int prev, next;

                    // Neighbours wrap around the list. For corner 0 they are the last point and
                    // point 1; for the last corner they are the previous point and point 0.
                    if (pointIndex == 0) {
                        prev = points.size() - 1;
                        next = pointIndex + 1;
                    } else if (pointIndex == points.size() - 1) {
                        prev = pointIndex - 1;
                        next = 0;
                    } else {
                        prev = pointIndex - 1;
                        next = pointIndex + 1;
                    }

                    if (prev < 0 || next < 0 || pointIndex < 0) {
                        return false;
                    }

                    // Minimum side length of 44 dp. A move that does not enlarge the area is
                    // refused while the grabbed corner is closer than this to either neighbour.
                    float minDistance = StatusBarUtils2.dpToPx(getContext(), 44);

                    // Moving a corner outwards enlarges the area, so the minimum-size check is skipped
                    if (pointIndex == 0) {
                        // For the top-left corner, moving left and up is outward.
                        if (deltaX < 0 && deltaY < 0) {

                        } else {
                            if (PointUtils.distance(points.get(pointIndex), points.get(prev)) < minDistance ||
                                    PointUtils.distance(points.get(pointIndex), points.get(next)) < minDistance) {
                                return false;
                            }
                        }
                    } else if (pointIndex == 1) {
                        // For the bottom-left corner, moving left and not up is outward.
                        if (deltaX < 0 && deltaY >= 0) {

                        } else {
                            if (PointUtils.distance(points.get(pointIndex), points.get(prev)) < minDistance ||
                                    PointUtils.distance(points.get(pointIndex), points.get(next)) < minDistance) {
                                return false;
                            }
                        }
                    } else if (pointIndex == 2) {
                        // For the bottom-right corner, moving right and not up is outward.
                        if (deltaX >= 0 && deltaY >= 0) {

                        } else {
                            if (PointUtils.distance(points.get(pointIndex), points.get(prev)) < minDistance ||
                                    PointUtils.distance(points.get(pointIndex), points.get(next)) < minDistance) {
                                return false;
                            }
                        }
                    } else if (pointIndex == 3) {
                        // For the top-right corner, moving right and up is outward.
                        if (deltaX >= 0 && deltaY < 0) {

                        } else {
                            if (PointUtils.distance(points.get(pointIndex), points.get(prev)) < minDistance ||
                                    PointUtils.distance(points.get(pointIndex), points.get(next)) < minDistance) {
                                return false;
                            }
                        }
                    }

                    // Coordinates are rounded to two decimals before being stored.
                    points.get(pointIndex).x = PointUtils.roundToTwoDecimals(event.getX());
                    points.get(pointIndex).y = PointUtils.roundToTwoDecimals(event.getY());

                    // Each adjacent corner takes one coordinate from the moved corner, so the
                    // shape stays an axis-aligned rectangle. Example: dragging corner 0 to (50,
                    // 60) sets point 3's y to 60 and point 1's x to 50.
                    if (pointIndex == 0) {
                        points.get(3).y = points.get(pointIndex).y;
                        points.get(1).x = points.get(pointIndex).x;
                    } else if (pointIndex == 1) {
                        points.get(0).x = points.get(pointIndex).x;
                        points.get(2).y = points.get(pointIndex).y;
                    } else if (pointIndex == 2) {
                        points.get(1).y = points.get(pointIndex).y;
                        points.get(3).x = points.get(pointIndex).x;
                    } else if (pointIndex == 3) {
                        points.get(0).y = points.get(pointIndex).y;
                        points.get(2).x = points.get(pointIndex).x;
                    }
                } else if (edgeIndex != -1) {
                    // Sides are 0 left, 1 bottom, 2 right and 3 top. A side may always move
                    // outward; moving it inward is allowed only while the width or height still
                    // exceeds 44 dp.
                    boolean left = deltaX < 0;
                    boolean up = deltaY < 0;

                    float newX = PointUtils.roundToTwoDecimals(event.getX());
                    float newY = PointUtils.roundToTwoDecimals(event.getY());

                    float minDistance = StatusBarUtils2.dpToPx(getContext(), 44);

                    if (edgeIndex == 0) {
                        if (left || points.get(3).x - points.get(0).x > minDistance) {
                            points.get(0).x = newX;
                            points.get(1).x = newX;
                        } else {
                            return false;
                        }
                    } else if (edgeIndex == 1) {
                        if (!up || points.get(1).y - points.get(0).y > minDistance) {
                            points.get(1).y = newY;
                            points.get(2).y = newY;
                        } else {
                            return false;
                        }
                    } else if (edgeIndex == 2) {
                        if (!left || points.get(3).x - points.get(0).x > minDistance) {
                            points.get(3).x = newX;
                            points.get(2).x = newX;
                        } else {
                            return false;
                        }
                    } else if (edgeIndex == 3) {
                        if (up || points.get(1).y - points.get(0).y > minDistance) {
                            points.get(0).y = newY;
                            points.get(3).y = newY;
                        } else {
                            return false;
                        }
                    }
                } else if (pointIndex == -1 && edgeIndex == -1 && isInsideAOI) {
                    // Shifts of 5 px or less are ignored without advancing lastTouch, so small
                    // moves add up until one passes the threshold.
                    if (Math.abs(deltaX) <= 5 && Math.abs(deltaY) <= 5) {
                        return false;
                    }

                    List<Point2> newList = new ArrayList<>();

                    // If any corner would cross a bound on an axis, the whole shift on that axis
                    // is dropped. The rectangle then keeps its size and slides only along the
                    // other axis.
                    for (Point2 point : points) {
                        float checkX = point.getX() + deltaX;

                        if (checkX < margin || checkX > viewWidth) {
                            deltaX = 0;
                            break;
                        }
                    }

                    for (Point2 point : points) {
                        float checkY = point.getY() + deltaY;

                        if (checkY < margin || checkY > viewHeight) {
                            deltaY = 0;
                            break;
                        }
                    }

                    // Each point is still clamped after the axis checks.
                    for (Point2 point : points) {
                        float newX = point.getX() + deltaX;
                        float newY = point.getY() + deltaY;

                        if (newX < margin) {
                            newX = margin;
                        } else if (newX > viewWidth) {
                            newX = viewWidth;
                        }

                        if (newY < margin) {
                            newY = margin;
                        } else if (newY > viewHeight) {
                            newY = viewHeight;
                        }

                        // New Point2 objects replace the old ones. References to single points
                        // taken earlier from getPointList therefore stop following the region,
                        // even though the list object stays the same.
                        Point2 newPoint = new Point2(newX, newY);
                        newList.add(newPoint);
                    }

                    points.clear();
                    points.addAll(newList);

                    invalidate();

                    lastTouchX = event.getX();
                    lastTouchY = event.getY();

                    return false;
                } else {
                    return true;
                }

                // Reached only after a corner or side change that passed its size check.
                invalidate();

                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger cancels any corner or side grab, so later moves fall through to
                // the whole-area branch or are ignored.
                pointIndex = -1;
                edgeIndex = -1;

                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends the gesture: clears the grabbed handle and re-arms the read-only toast.
                pointIndex = -1;
                edgeIndex = -1;

                isExceeded = false;

                return true;
        }

        return false;
    }

    /**
     * Joins the points in list order and closes back to the first. An empty list gives an empty
     * path, so nothing is filled before setRegion.
     */
    private Path buildPath(List<Point2> pathPoints) {
        Path path = new Path();

        if (!pathPoints.isEmpty()) {
            path.moveTo(pathPoints.get(0).x, pathPoints.get(0).y);

            for (int i = 1; i < pathPoints.size(); i++) {
                path.lineTo(pathPoints.get(i).x, pathPoints.get(i).y);
            }

            path.close();
        }

        return path;
    }

    /**
     * Returns the first corner, in list order, within 80 px of (x, y). When the radii overlap on a
     * small shape, the lower index wins.
     */
    private int findPointAt(float x, float y) {
        if (points.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < points.size(); i++) {
            double distance = Math.sqrt((points.get(i).x - x) * (points.get(i).x - x) + (points.get(i).y - y) * (points.get(i).y - y));
            double margin = distance - 80;

            if (margin <= 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each side has a band 40 px either side of its line, trimmed by 40 px at both ends so the
     * corner areas stay with findPointAt. Points 0 to 3 are read directly, so four corners are
     * expected.
     */
    private int findEdgeAt(float x, float y) {
        if (x >= points.get(0).x - 40 && (x < points.get(0).x + 40) && y >= points.get(0).y + 40 && (y < points.get(1).y - 40)) {
            return 0;
        } else if (x >= points.get(1).x + 40 && x < points.get(2).x - 40 && y >= points.get(1).y - 40 && (y < points.get(1).y + 40)) {
            return 1;
        } else if (x >= points.get(3).x - 40 && (x < points.get(3).x + 40) && y >= points.get(3).y + 40 && (y < points.get(2).y - 40)) {
            return 2;
        } else if (x >= points.get(0).x + 40 && (x < points.get(3).x - 40) && y >= points.get(0).y - 40 && (y < points.get(0).y + 40)) {
            return 3;
        }

        return -1;
    }

    /**
     * Side grabbed on touch-down (0 left, 1 bottom, 2 right, 3 top), or -1.
     */
    private int edgeIndex = -1;

    public void setMotionAreaChangedListener(OnAreaChangedListener listener) {
        this.areaChangedListener = listener;
    }

    public void setMotionAreaSelectedListener(OnAreaSelectedListener listener) {
        this.motionAreaSelectedListener = listener;
    }

    /**
     * This view uses the value only to report it through onAreaSelected.
     */
    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    /**
     * When false, moves only show the toast and the outline is drawn blue.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * Coordinates are copied into new Point2 objects, so later edits do not change the caller's
     * list. A null list is ignored and the current region is kept.
     */
    public void setRegion(List<Point2> pointList) {
        if (pointList == null) return;

        points.clear();

        for (int i = 0; i < pointList.size(); i++) {
            Point2 point = new Point2();
            point.setX(pointList.get(i).getX());
            point.setY(pointList.get(i).getY());

            points.add(point);
        }

        segments.clear();

        // Side i runs from point i to point i+1, and the last side runs back to point 0. For four
        // points that gives 0–1, 1–2, 2–3 and 3–0.
        for (int i = 0; i < points.size(); i++) {
            ClipRect segment = new ClipRect();
            int first, second;

            if (i == points.size() - 1) {
                first = points.size() - 1;
                second = 0;
            } else {
                first = i;
                second = i + 1;
            }

            segment.setIndex(i);
            segment.setStartIndex(first);
            segment.setEndIndex(second);

            segments.add(segment);
        }

        invalidate();
    }
}
