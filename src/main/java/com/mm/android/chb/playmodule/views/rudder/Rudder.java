/*
 * A joystick view that draws a background ring, an optional rotated direction arrow and a movable
 * knob, and turns knob drags into one of eight PTZ directions for a RudderListener. onSizeChanged
 * derives the center and the wheel and knob radii from the view's smaller side. onDraw reads
 * knobPosition, angle and showDirection, which onTouchEvent updates. touchState drives the
 * gesture: 1 drags the knob, 2 moves the whole view, 3 ignores the press, and 0 is idle. When a
 * knob drag ends, the knob snaps back to the center and the listener receives the unknow
 * direction.
 */
package com.mm.android.chb.playmodule.views.rudder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.MathUtils;

import java.io.IOException;
import java.io.InputStream;

import res.R;

/**
 * 摇杆
 */
@SuppressLint("DrawAllocation")
public class Rudder extends View {
    // 背景
    private Bitmap backgroundBitmap;
    /**
     * Drawn only while showDirection is true, rotated by angle around the center.
     */
    private Bitmap directionBitmap;
    /**
     * Half of this bitmap's height becomes bitmapRadius, the margin used for sizing and drawing.
     */
    private Bitmap knobBitmap;
    private Paint paint;

    private Point center = new Point(100, 100);         // 控件中心
    private float bitmapRadius = 60;                    // 图片半径(原图按原比例缩放)
    private float knobRadius = 60;                      // 摇杆半径
    private int wheelRadius = 100;                      // 外圈半径
    private Point knobPosition;                         // 摇杆中心
    private RudderListener listener = null;             // 监听者
    private float angle;                                // 方向图旋转角度
    private long lastTouchTime;                         // 上次点击时间
    private boolean showDirection;                      // 是否显示方向

    private int downX, downY;                           // 按下坐标
    private int offsetX, offsetY;                       // 按下坐标到控件中点的偏移

    /**
     * Placement reused by layout() in init when savedHeight is non-zero, and rewritten when a
     * whole-view move ends.
     */
    private int savedLeft, savedTop, savedWidth, savedHeight;

    /**
     * When false, onTouchEvent consumes every event without acting on it.
     */
    private boolean enabled = true;

    // 拥有的最大屏幕
    private int maxRight = 0;
    /**
     * Screen bounds for whole-view moves. They are applied only when maxBottom is positive.
     */
    private int maxBottom = 0;
    /**
     * These hold view-local coordinates during a knob drag and raw screen coordinates during a
     * whole-view move.
     */
    private int lastRawX = 0;
    private int lastRawY = 0;
    // 当前触屏状态
    private int touchState = 0;

    /**
     * 新建一个摇杆控件
     *
     * @param context 上下文
     */
    public Rudder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 将摇杆角度转化ptz的方向
     */
    private PTZDispatcher.PtzOperationType toPtzOperation(int alpha) {

        // Maps a counter-clockwise degree value, with 0 pointing right, onto 45-degree sectors
        // centered on each direction. For example, 100 falls in 67.5 to 112.5 and gives up. It
        // also sets angle, the clockwise arrow rotation with 0 pointing up.
        PTZDispatcher.PtzOperationType ptz = PTZDispatcher.PtzOperationType.left;
        if (alpha <= 22.5 || alpha > 337.5) {
            ptz = PTZDispatcher.PtzOperationType.right;
            this.angle = 90;
        } else if (alpha > 22.5 && alpha <= 67.5) {
            ptz = PTZDispatcher.PtzOperationType.rightUp;
            this.angle = 45;
        } else if (alpha > 67.5 && alpha <= 112.5) {
            ptz = PTZDispatcher.PtzOperationType.up;
            this.angle = 0;
        } else if (alpha > 112.5 && alpha <= 157.5) {
            ptz = PTZDispatcher.PtzOperationType.leftUp;
            this.angle = 315;
        } else if (alpha > 157.5 && alpha <= 202.5) {
            ptz = PTZDispatcher.PtzOperationType.left;
            this.angle = 270;
        } else if (alpha > 202.5 && alpha <= 247.5) {
            ptz = PTZDispatcher.PtzOperationType.leftDown;
            this.angle = 225;
        } else if (alpha > 247.5 && alpha <= 292.5) {
            ptz = PTZDispatcher.PtzOperationType.down;
            this.angle = 180;
        } else if (alpha > 292.5 && alpha <= 337.5) {
            ptz = PTZDispatcher.PtzOperationType.rightDown;
            this.angle = 135;
        }
        return ptz;
    }

    /**
     * 弧度转角度
     */
    private int radianToAngle(float radian) {
        // Rounds to whole degrees and flips the sign convention. For example, a negative result
        // such as -90 becomes 90 (up in toPtzOperation), and 45 becomes 315.
        int value = (int) Math.round(radian / Math.PI * 180);
        if (value < 0) {
            return -value;
        } else {
            return 360 - value;
        }
    }

    /**
     * 加载位图
     */
    public static Bitmap loadBitmap(Context context, int id) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        // The stream is opened only to fill value with the resource's density, and it is closed
        // afterwards.
        InputStream is = context.getResources().openRawResource(id, value);
        opts.inTargetDensity = value.density;
        // Because inScaled is false, the bitmap decodes at the file's own pixel size with no
        // density scaling.
        opts.inScaled = false;
        bitmap = BitmapFactory.decodeResource(context.getResources(), id, opts);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        setKeepScreenOn(true);
        this.enabled = true;
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);
        knobPosition = new Point(center);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // A saved placement is restored only when one was recorded, that is, when savedHeight is
        // non-zero.
        if (savedHeight != 0) {
            layout(savedLeft, savedTop, savedLeft + savedWidth, savedTop + savedHeight);
        }
        if (backgroundBitmap == null) {
            backgroundBitmap = loadBitmap(context, R.drawable.rudder_background);
        }
        if (directionBitmap == null) {
            directionBitmap = loadBitmap(context, R.drawable.rudder_direction);
        }
        if (knobBitmap == null) {
            knobBitmap = loadBitmap(context, R.drawable.rudder_knob);
        }
        // Integer height divided by 2.0 keeps the half pixel. For example, 81 gives 40.5.
        bitmapRadius = (float) (knobBitmap.getHeight() / 2.0);
    }

    @Override
    protected void finalize() throws Throwable {
        if (backgroundBitmap != null) backgroundBitmap.recycle();
        if (directionBitmap != null) directionBitmap.recycle();
        if (knobBitmap != null) knobBitmap.recycle();
        super.finalize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the background bitmap is loaded and still usable.
        if (backgroundBitmap == null || backgroundBitmap.isRecycled())
            return;
        try {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // 画外圆背景
            Rect rect;
            RectF des;
            rect = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            // The ring is a square of side 2 * wheelRadius, inset by bitmapRadius / 2. For
            // example, w = h = 300 with bitmapRadius 40 gives 20..280, which is centered on the
            // center point (150, 150).
            des = new RectF(bitmapRadius / 2, bitmapRadius / 2, wheelRadius * 2 + bitmapRadius / 2, wheelRadius * 2 + bitmapRadius / 2);
            canvas.drawBitmap(backgroundBitmap, rect, des, paint);

            if (showDirection) {
                // 画方向圆背景
                canvas.save();
                // Translating to the center before rotating makes the arrow turn about the middle
                // of the view. The arrow fills the wheelRadius square.
                canvas.translate(center.x, center.y);
                canvas.rotate(angle);
                rect = new Rect(0, 0, directionBitmap.getWidth(), directionBitmap.getHeight());
                int widgetRadius = wheelRadius;
                des = new RectF(-widgetRadius, -widgetRadius, widgetRadius, widgetRadius);
                canvas.drawBitmap(directionBitmap, rect, des, paint);
                canvas.restore();
            }

            // 摇杆显示
            rect = new Rect(0, 0, knobBitmap.getWidth(), knobBitmap.getHeight());
            des = new RectF(knobPosition.x - knobRadius, knobPosition.y - knobRadius,
                    knobPosition.x + knobRadius, knobPosition.y + knobRadius);
            canvas.drawBitmap(knobBitmap, rect, des, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both coordinates come from the smaller side, so the circle fits a non-square view. For
        // example, 300 gives center 150, wheelRadius 150 - 20 = 130 and knobRadius 130 * 17 / 40 =
        // 55 with integer division.
        int centerX = Math.min(w, h) / 2;
        int centerY = Math.min(w, h) / 2;
        wheelRadius = (int) (centerX - bitmapRadius / 2);
        knobRadius = wheelRadius * 17 / 40;
        center.set(centerX, centerY);
        // A resize also recenters the knob.
        knobPosition.set(centerX, centerY);
        LogHelper.d("rudder", "mWheelRadius:" + wheelRadius, null);
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.enabled) {
            return true;
        }
        int action = event.getAction();
        // Distance from the control's center to the touch point, used to classify the press.
        int length = MathUtils.getLength(center.x, center.y, event.getX(), event.getY());
        float moveDistance;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 如果按下位置在摇杆上
                if (length < knobRadius) {
                    touchState = 1;
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    offsetX = downX - center.x;
                    offsetY = downY - center.y;
                    lastRawX = downX;
                    lastRawY = downY;
                    // 如果按下位置在摇杆和控件边沿之间
                } else if (length > knobRadius + 5 && length <= wheelRadius || length > wheelRadius) {
                    touchState = 3;//事件不处理
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending a knob drag hides the arrow, recenters the knob and sends unknow, so the
                // listener sees the stop.
                if (touchState == 1) {
                    lastTouchTime = System.currentTimeMillis();
                    showDirection = false;
                    knobPosition = new Point(center);
                    if (null != listener) {
                        listener.onOperation(1, PTZDispatcher.PtzOperationType.unknow);
                    }
                } else if (touchState == 2) {
                    int offsetX = (int) (event.getRawX() - lastRawX);
                    int offsetY = (int) (event.getRawY() - lastRawY);

                    int newLeft = getLeft() + offsetX;
                    int newTop = getTop() + offsetY;

                    // The new position is shifted by half of a 10% growth on each axis. For
                    // example, savedWidth 200 gives (220 - 200) / 2 = 10 pixels right.
                    int offsetW = (int) ((savedWidth * 1.1 - savedWidth) / 2.0);
                    newLeft += offsetW;

                    int offsetH = (int) ((savedHeight * 1.1 - savedHeight) / 2.0);
                    newTop += offsetH;

                    savedLeft = newLeft;
                    savedTop = newTop;

                    layout(savedLeft, savedTop, savedLeft + savedWidth, savedTop + savedHeight);
                }
                // Everything resets so the next press starts from idle.
                downX = 0;
                downY = 0;
                lastRawX = 0;
                lastRawY = 0;
                touchState = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果按下位置在摇杆上
                if (touchState == 1) {
                    // Measured from the press point, not from the center.
                    moveDistance = MathUtils.getLength(downX, downY, event.getX(), event.getY());
                    // Within wheelRadius - knobRadius / 2 (for example 130 - 27.5 = 102.5), the
                    // knob follows the finger less the press offset. Beyond that, getBorderPoint
                    // computes it from the offset finger point with that limit cast to int.
                    if (moveDistance <= wheelRadius - knobRadius / 2) {
                        knobPosition.set((int) event.getX() - offsetX, (int) event.getY()
                                - offsetY);
                    } else {
                        knobPosition = MathUtils.getBorderPoint(
                                center,
                                new Point((int) event.getX() - (downX - center.x),
                                        (int) event.getY() - (downY - center.y)),
                                (int) (wheelRadius - knobRadius / 2));
                    }

                    // 是否需要提交操作
                    if (null != listener) {
                        // A direction is sent only after the finger has moved at least knobRadius
                        // from the press point. The sector comes from the center-to-finger angle,
                        // not the knob position, and it repeats on every qualifying move.
                        if (moveDistance >= knobRadius) {
                            showDirection = true;
                            PTZDispatcher.PtzOperationType eventCode = toPtzOperation(radianToAngle(MathUtils.getRadian(center,
                                    new Point((int) event.getX(), (int) event.getY()))));
                            listener.onOperation(1, eventCode);
                        }
                    }
                    lastRawX = (int) event.getX();
                    lastRawY = (int) event.getY();
                } else if (touchState == 2) {
                    // A whole-view move shifts every edge by the raw delta, pins left and top at
                    // 0, and, when maxBottom is set, pins right and bottom at maxRight and
                    // maxBottom while keeping the current size.
                    int offsetX = (int) (event.getRawX() - lastRawX);
                    int offsetY = (int) (event.getRawY() - lastRawY);
                    int newLeft = getLeft() + offsetX;
                    int newBottom = getBottom() + offsetY;
                    int newRight = getRight() + offsetX;
                    int newTop = getTop() + offsetY;
                    // 检查是否超过当前
                    if (newLeft < 0) {
                        newLeft = 0;
                        newRight = getWidth();
                    }
                    if (newTop < 0) {
                        newTop = 0;
                        newBottom = getHeight();
                    }

                    // 检查是否超过最大屏宽
                    if (maxBottom > 0) {
                        if (newRight > maxRight) {
                            newRight = maxRight;
                            newLeft = maxRight - getWidth();
                        }

                        if (newBottom > maxBottom) {
                            newBottom = maxBottom;
                            newTop = maxBottom - getHeight();
                        }
                    }
                    layout(newLeft, newTop, newRight, newBottom);
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                }
                invalidate();
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setRudderListener(RudderListener listener) {
        this.listener = listener;
    }

    /**
     * Every shown call passes type 1. The release call passes unknow as the direction.
     */
    public interface RudderListener {
        /**
         * 摇杆操作接口
         *
         * @param type     操作类型
         * @param ptzType 云台方向
         */
        void onOperation(int type, PTZDispatcher.PtzOperationType ptzType);
    }
}
