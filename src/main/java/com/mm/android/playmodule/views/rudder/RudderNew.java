/*
 * Draws a joystick whose wheel is centred in a view sized at 2.5 times the wheel radius, with a
 * rotated highlight and a knob that follows the finger. onMeasure and onSizeChanged fix the size
 * and the center, and onDraw paints from center, knobPos, angle and showHighlight. onTouchEvent
 * picks a mode on press, either knob drag or ring press. It moves the knob or shows the highlight
 * in the direction pressed, and recentres everything on release. Each press also restarts a 200 ms
 * delayed resetTask, which release cancels.
 */
package com.mm.android.playmodule.views.rudder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mm.android.care.common.utils.MathUtils;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;

@SuppressLint("DrawAllocation")
public class RudderNew extends View {
    /**
     * Values of touchMode; each ACTION_UP or ACTION_CANCEL sets it back to 0.
     */
    private static final int H_WHEEL_LINK = 1;//转盘运动状态
    private static final int H_DRAG_LINK = 2;//拖动
    private static final int H_OUT = 3;//无效操作

    private Bitmap bigCircleBgH;
    private Bitmap bigCircleBg;
    private Bitmap knobBitmap;
    private Point center;
    private float knobRadius;
    private float angle;
    private int wheelRadius;

    private boolean showHighlight;

    private int touchMode;
    private Point knobPos;
    private boolean enabled;
    /**
     * Wall-clock time of the latest ACTION_DOWN.
     */
    private long pressTime;

    private int downX;
    private int downY;
    private int offsetX;
    private int offsetY;

    private int lastX;
    private int lastY;
    private PTZDispatcher.PtzOperationType operation;

    private Runnable resetTask;

    public RudderNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRudderListener(RudderNewListener listener) {
    }

    /**
     * Maps the angle to one of eight 45-degree sectors and sets the highlight rotation. For
     * example, 200 gives left and angle 270.
     */
    private PTZDispatcher.PtzOperationType angleToOperation(int accurateData) {
        PTZDispatcher.PtzOperationType operation = PTZDispatcher.PtzOperationType.left;
        if (accurateData <= 22.5f || accurateData > 337.5f) {
            operation = PTZDispatcher.PtzOperationType.right;
            angle = 90f;
        } else if (accurateData > 22.5f && accurateData <= 67.5f) {
            operation = PTZDispatcher.PtzOperationType.rightUp;
            angle = 45f;
        } else if (accurateData > 67.5f && accurateData <= 112.5f) {
            operation = PTZDispatcher.PtzOperationType.up;
            angle = 0f;
        } else if (accurateData > 112.5f && accurateData <= 157.5f) {
            operation = PTZDispatcher.PtzOperationType.leftUp;
            angle = 315f;
        } else if (accurateData > 157.5f && accurateData <= 202.5f) {
            operation = PTZDispatcher.PtzOperationType.left;
            angle = 270f;
        } else if (accurateData > 202.5f && accurateData <= 247.5f) {
            operation = PTZDispatcher.PtzOperationType.leftDown;
            angle = 225f;
        } else if (accurateData > 247.5f && accurateData <= 292.5f) {
            operation = PTZDispatcher.PtzOperationType.down;
            angle = 180f;
        } else if (accurateData > 292.5f && accurateData <= 337.5f) {
            operation = PTZDispatcher.PtzOperationType.rightDown;
            angle = 135f;
        }
        return operation;
    }

    /**
     * Rounds radians to degrees and mirrors the sign: -π/2 returns 90, π/2 returns 270, and 0
     * returns 360.
     */
    private int radianToAngle(float radian) {
        int angle = (int) Math.round(radian / Math.PI * 180d);
        if (angle < 0) {
            return -angle;
        } else {
            return 360 - angle;
        }
    }

    /**
     * Clears the stored operation and restarts a single 200 ms timer for resetTask; removing the
     * pending post first keeps quick presses from stacking runs.
     */
    private void scheduleReset() {
        this.operation = null;
        removeCallbacks(resetTask);
        postDelayed(resetTask, 200);
    }

    /**
     * Recycles the three bitmaps when the view is collected.
     */
    @Override
    protected void finalize() throws Throwable {
        if (bigCircleBg != null) {
            bigCircleBg.recycle();
        }
        if (bigCircleBgH != null) {
            bigCircleBgH.recycle();
        }
        if (knobBitmap != null) {
            knobBitmap.recycle();
        }
        super.finalize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No drawing happens until the wheel bitmap exists and has not been recycled.
        if (bigCircleBg == null || bigCircleBg.isRecycled()) {
            return;
        }
        try {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            Rect bigCircleSrc = new Rect(0, 0, bigCircleBg.getWidth(), bigCircleBg.getHeight());
            // Centers a square of side 2 × wheelRadius in the view. For example, a width of 250
            // and wheelRadius of 100 give left 25 and right 225.
            RectF bigCircleDest = new RectF(
                    (getWidth() - wheelRadius * 2) / 2,
                    (getHeight() - wheelRadius * 2) / 2,
                    (getWidth() - wheelRadius * 2) / 2 + wheelRadius * 2,
                    (getHeight() - wheelRadius * 2) / 2 + wheelRadius * 2);
            canvas.drawBitmap(bigCircleBg, bigCircleSrc, bigCircleDest, paint);

            // The highlight is rotated about center by angle and drawn inside a square of side 2 ×
            // wheelRadius.
            if (showHighlight) {
                canvas.save();
                canvas.translate(center.x, center.y);
                canvas.rotate(angle);

                Rect bigCircleSrcH = new Rect(0, 0, bigCircleBgH.getWidth(), bigCircleBgH.getHeight());
                RectF bigCircleDestH = new RectF(-wheelRadius, -wheelRadius, wheelRadius, wheelRadius);
                canvas.drawBitmap(bigCircleBgH, bigCircleSrcH, bigCircleDestH, paint);
                canvas.restore();
            }
            Rect smallCircleSrc = new Rect(0, 0, knobBitmap.getWidth(), knobBitmap.getHeight());
            RectF smallCircleDest = new RectF(
                    knobPos.x - knobRadius,
                    knobPos.y - knobRadius,
                    knobPos.x + knobRadius,
                    knobPos.y + knobRadius);
            canvas.drawBitmap(knobBitmap, smallCircleSrc, smallCircleDest, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the parent's measure specs and asks for 2.5 × wheelRadius on each side. For example,
     * a radius of 100 gives 250×250, which leaves a margin of a quarter radius around the wheel.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = wheelRadius,
                height = wheelRadius;
        setMeasuredDimension((int) (width * 2.5), (int) (height * 2.5));//重新设置大小
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Both the rotation center and the knob rest point are the middle of the view.
        this.center.set(getWidth()/2, getHeight()/2);
        this.knobPos.set(getWidth()/2, getHeight()/2);
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A disabled view swallows touches without acting on them.
        if (!enabled) {
            return true;
        }
        int distance = MathUtils.getLength(center.x, center.y, ev.getX(), ev.getY());
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Every press restarts the reset timer; release cancels it, so resetTask runs only
                // if the press lasts at least 200 ms.
                scheduleReset();
                pressTime = System.currentTimeMillis();
                // Stops a parent from intercepting later events, such as a scrolling container
                // taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A press inside the knob lets the knob be dragged, with the finger's offset from
                // the center kept. A press on the ring enters H_DRAG_LINK and only fixes the
                // highlight direction. Presses outside the wheel become H_OUT, and the 5-pixel
                // band around the knob leaves the mode unchanged.
                if (distance < knobRadius) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.touchMode = H_WHEEL_LINK;
                    this.downX = (int) ev.getX();
                    this.downY = (int) ev.getY();
                    this.offsetX = this.downX - center.x;
                    this.offsetY = this.downY - center.y;
                    this.lastX = this.downX;
                    this.lastY = this.downY;
                } else if (distance > knobRadius + 5 && distance <= wheelRadius) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.touchMode = H_DRAG_LINK;
                    this.downX = (int) ev.getX();
                    this.downY = (int) ev.getY();
                    this.offsetX = this.downX - center.x;
                    this.offsetY = this.downY - center.y;
                    // 更新高亮方向角度
                    angleToOperation(radianToAngle(MathUtils.getRadian(center, new Point((int) ev.getX(), (int) ev.getY()))));
                } else if (distance > wheelRadius) {
                    this.touchMode = H_OUT;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The pending reset is cancelled before the knob is recentred.
                removeCallbacks(resetTask);
                if (this.touchMode == H_WHEEL_LINK) {
                    showHighlight = false;
                    knobPos = new Point(center);
                } else if (this.touchMode == H_DRAG_LINK) {
                    System.currentTimeMillis();
                    showHighlight = false;
                    knobPos = new Point(center);
                }
                this.downX = 0;
                this.downY = 0;
                this.lastX = 0;
                this.lastY = 0;
                this.touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == H_WHEEL_LINK) {
                    float clickLength = MathUtils.getLength(this.downX, downY, ev.getX(), ev.getY());
                    // Within wheelRadius − knobRadius/2 of the press point, the knob follows the
                    // finger. Beyond it, MathUtils.getBorderPoint gives the knob position at that
                    // radius.
                    if (clickLength <= (wheelRadius - knobRadius / 2)) {
                        knobPos.set((int) ev.getX() - this.offsetX, (int) ev.getY() - this.offsetY);
                    } else {
                        Point realPoint = new Point((int) ev.getX() - (this.downX - center.x),
                                (int) ev.getY() - (this.downY - center.y));
                        Point accurateData = MathUtils.getBorderPoint(center, realPoint,
                                (int) (wheelRadius - knobRadius / 2));
                        this.knobPos = accurateData;
                    }
                    this.lastX = (int) ev.getX();
                    this.lastY = (int) ev.getY();
                } else if (this.touchMode == H_DRAG_LINK) {
                    showHighlight = true;
                }
                break;
            default:
                return true;
        }
        // Only UP, CANCEL and MOVE reach this redraw.
        invalidate();
        return true;
    }

    public interface RudderNewListener {
    }
}
