/*
 * Draws and drives an on-screen joystick for pan-tilt control: a ring bitmap, a rotating direction
 * pointer and a draggable thumb, all sized from one radius attribute. The constructor reads the
 * orientation and radius, loads the bitmaps and derives the thumb radius. onSizeChanged then
 * centres the thumb and calls updateScale, which sets the drag and hit-test limits from bitmap
 * widths and screen density. onTouchEvent sorts each press by its distance from the centre into a
 * thumb drag or a ring tap, maps the touch angle to one of eight directions and reports them
 * through RudderListener. onDraw renders from the shared center, thumbPos, angle and active
 * fields, and a delayed Runnable turns a held ring tap into a long-press callback.
 */
package com.mm.android.chb.playmodule.views.rudder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.MathUtils;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.io.IOException;
import java.io.InputStream;

import ids.DrawableIds;
import app.ids.StyleableIds;

@SuppressLint("DrawAllocation")
public class RudderNew extends View {
    private Context                 context;
    /**
     * Starts at (100, 100) and is reset to the view's middle in onSizeChanged; drawing,
     * hit-testing and direction angles are all measured from it.
     */
    private Point                   center              = new Point(100, 100);
    /**
     * Current thumb centre in view pixels; it is moved during a thumb drag and put back at center
     * on release and on resize.
     */
    private Point                   thumbPos;

    /**
     * 0 idle, 1 dragging the thumb (press inside handleRadius), 2 ring tap (press between
     * innerRadius and outerLimit), 3 press outside the ring, which move and release handling
     * ignore.
     */
    private int                     touchMode;
    /**
     * Press position minus center, kept so the thumb keeps the same offset from the finger instead
     * of snapping its centre under it.
     */
    private int                     offsetX;
    private int                     offsetY;
    private int                     lastX;
    private int                     lastY;
    private int                     touchStartX;
    private int                     touchStartY;
    /**
     * Half the side length: onMeasure makes the view a 2 * radius square, and the ring is drawn at
     * that size.
     */
    private int                     radius              = 100;                 // 控件所占的像素
    private float                   outerLimit          = radius;              // 移动小圆的最大半径
    private float                   pointerOffset       = 0;                   // 方向指针向圆心偏移的像素
    private float                   pointerScale        = 0;                   // 指针原比例
    /**
     * Overwritten in the constructor with radius * 17 / 40, e.g. 42.5 for radius 100.
     */
    private float                   handleRadius        = 60;                  // 可移动小圆半径
    private float                   handleInset         = 0;                   // 小圆内切半径
    private float                   handleScale         = 0;                   // 小圆原比例
    /**
     * Set in updateScale; a thumb drag must move at least this far before directions are reported,
     * and outerLimit minus this value caps how far the thumb travels.
     */
    private float                   innerRadius;                                // 控制圈半径
    private int                     left;
    private int                     top;
    private int                     width;
    private int                     height;

    private Bitmap                  ringBitmap;
    private Bitmap                  pointerBitmap;
    private Bitmap                  highlightPointerBitmap;
    private Bitmap                  normalPointerBitmap;
    private Bitmap                  thumbBitmap;
    /**
     * Pointer rotation in degrees, set by getDirectionByDegree: 0 is up and each 45-degree step
     * turns clockwise, because the pointer is drawn above the centre before the canvas rotates.
     */
    private float                   angle;
    /**
     * When true, onDraw draws the pointer; moves set it and release clears it.
     */
    private boolean                 active;

    private RudderListener          listener            = null;
    private long                    touchDownTime;

    private boolean                 enabled             = true;

    /**
     * Direction of the current ring tap; scheduleLongPress clears it and longPressRunnable reports
     * it again.
     */
    private PTZDispatcher.PtzOperationType lastOperation;
    private Runnable         longPressRunnable;
    /**
     * Milliseconds; used both as the runnable delay and as the hold time that makes longPressed
     * true when a ring tap is released.
     */
    private final long              longPressDelay      = 200;
    /**
     * Compared with "port", ignoring case; portrait uses larger insets in updateScale.
     */
    private String                  orientation;

    public RudderNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RudderNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs longPressDelay after a press and reports only if the press recorded a ring
        // direction, so thumb drags and outside presses never produce a long-press call.
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null && lastOperation != null) {
                    listener.onControl(2, lastOperation, true);
                }
            }
        };

        // 获取自定义属性
        TypedArray localTypedArray = context.obtainStyledAttributes(attrs, StyleableIds.rudderNew, 0, defStyleAttr);

        orientation = localTypedArray.getString(StyleableIds.rudderNewOrientation);

        // The dimension comes back in pixels, defaults to 100 and is truncated to int.
        radius = (int) localTypedArray.getDimension(StyleableIds.rudderNewRadius, 100);

        init(context);
        // Must follow the radius read: radius 100 gives a thumb radius of 42.5, from which
        // updateScale later derives innerRadius.
        handleRadius = (radius * 17 / 40f);
        localTypedArray.recycle();
    }

    /**
     * Scales the insets to the drawn size of each bitmap. Example: a ring 400 px wide with radius
     * 100 gives pointerScale 0.5, and portrait at density 2 gives pointerOffset 12 and outerLimit
     * 88; a thumb 170 px wide with handleRadius 42.5 gives handleScale 0.5, inset 20 and
     * innerRadius 22.5. If a bitmap is null, its limits keep their earlier values.
     */
    private void updateScale() {
        float f = this.getResources().getDisplayMetrics().density;

        if (ringBitmap != null) {
            pointerScale = (2 * radius) / (float) ringBitmap.getWidth();
            pointerOffset = (isPortrait() ? 12f : 0) * f * pointerScale;
            outerLimit = radius - pointerOffset;
        }

        if (thumbBitmap != null) {
            handleScale = (2 * handleRadius) / (float) thumbBitmap.getWidth();
            handleInset = (isPortrait() ? 20f : 10f) * f * handleScale;
            innerRadius = handleRadius - handleInset;
        }
    }

    private boolean isPortrait() {
        return "port".equalsIgnoreCase(orientation);
    }

    // 判断当前位置所属的区域
    private PTZDispatcher.PtzOperationType getDirectionByDegree(int degree) {
        PTZDispatcher.PtzOperationType tempDir = PTZDispatcher.PtzOperationType.left;
        if (degree <= 22.5 || degree > 337.5)
        {
            tempDir = PTZDispatcher.PtzOperationType.right;
            angle = 90f;
        }
        else if (degree > 22.5 && degree <= (22.5 + 45))
        {
            tempDir = PTZDispatcher.PtzOperationType.rightUp;
            angle = 45f;
        }
        else if (degree > 22.5 + 45 && degree <= 112.5)
        {
            tempDir = PTZDispatcher.PtzOperationType.up;
            angle = 0f;
        }
        else if (degree > 112.5 && degree <= 112.5 + 45)
        {
            tempDir = PTZDispatcher.PtzOperationType.leftUp;
            angle = 180+135f;
        }
        else if (degree > 112.5 + 45 && degree <= 202.5)
        {
            angle = 270f;
        }
        else if (degree > 202.5 && degree <= 202.5 + 45)
        {
            tempDir = PTZDispatcher.PtzOperationType.leftDown;
            angle = 225f;
        }
        else if (degree > 202.5 + 45 && degree <= 292.5)
        {
            tempDir = PTZDispatcher.PtzOperationType.down;
            angle = 180f;
        }
        else if (degree > 292.5 && degree <= 292.5 + 45)
        {
            tempDir = PTZDispatcher.PtzOperationType.rightDown;
            angle = 45f+90f;
        }
        return tempDir;
    }

    // 将弧度转换为角度
    private int radianToDegree(float radian) {
        int degree = (int) Math.round(radian / Math.PI * 180d);
        if (degree < 0)
            degree = -degree;
        else
            degree = 360 - degree;
        return degree;
    }

    /**
     * Opens the raw resource only to fill value with its density, then decodes with inScaled false
     * so the bitmap keeps its pixel size from the file and is not scaled to the screen density; a
     * failed close is only printed.
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap rtnBitmap = null;

        TypedValue value = new TypedValue();
        InputStream inputStream = context.getResources().openRawResource(resId, value);

        options.inTargetDensity = value.density;
        options.inScaled = false;
        rtnBitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        try
        {
            inputStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return rtnBitmap;
    }

    private void init(Context context) {
        this.context = context;

        // A transparent background, so only the bitmaps show.
        setBackgroundColor(0);
        setKeepScreenOn(true);
        enabled = true;
        thumbPos = new Point(center);
        setFocusable(true);
        setFocusableInTouchMode(true);
        if (this.height != 0) {
            this.layout(left, top, left + this.width, top + this.height);
        }

        // 初始化摇杆资源
        if (ringBitmap == null) {
            ringBitmap = loadBitmap(context, DrawableIds.rudderRing);
        }

        if (pointerBitmap == null) {
            pointerBitmap = loadBitmap(context, DrawableIds.rudderPointer);
        }

        if (thumbBitmap == null) {
            thumbBitmap = loadBitmap(context, DrawableIds.rudderThumb);
        }

        // Both pointer variants are kept so setBigCircleBgH can swap pointerBitmap without
        // decoding again.
        highlightPointerBitmap = loadBitmap(context, DrawableIds.rudderPointerHighlight);
        normalPointerBitmap = loadBitmap(context, DrawableIds.rudderPointer);
    }

    /**
     * Clears the old direction before posting again, so a press that is not a ring tap leaves
     * lastOperation null and the runnable stays silent; onTouchEvent fills lastOperation after
     * this call within the same press.
     */
    private void scheduleLongPress() {
        lastOperation = null;
        removeCallbacks(longPressRunnable);
        postDelayed(longPressRunnable, longPressDelay);
    }

    /**
     * Also stores the flag that onTouchEvent checks first; while it is false, every touch is
     * consumed and ignored.
     */
    public void setControlEnabled(boolean enabled) {
        UIUtils.setEnabled(enabled, this);

        this.enabled = enabled;
        this.invalidate();
    }

    /**
     * Recycles the ring, current pointer and thumb bitmaps; onDraw checks ringBitmap.isRecycled
     * before drawing.
     */
    @Override
    protected void finalize() throws Throwable {
        // 释放摇杆资源
        if (ringBitmap != null) {
            ringBitmap.recycle();
        }
        if (pointerBitmap != null) {
            pointerBitmap.recycle();
        }
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
        }

        super.finalize();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        if (ringBitmap != null && !ringBitmap.isRecycled()) {
            try {
                // 抗齿锯
                PaintFlagsDrawFilter mPiantFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                canvas.setDrawFilter(mPiantFlagsDrawFilter);

                Paint paint = new Paint();
                paint.setAntiAlias(true);

                Rect src = new Rect(0, 0, ringBitmap.getWidth(), ringBitmap.getHeight());
                // A 2 * radius square centred in the view, so the ring fills the measured size.
                RectF dst = new RectF((getWidth() - 2 * radius) / 2f, (getHeight() - 2 * radius) / 2f, (getWidth() - 2 * radius) / 2f + 2 * radius,
                                (getHeight() - 2 * radius) / 2f + 2 * radius);

                // 画圈
                canvas.drawBitmap(ringBitmap, src, dst, paint);

                // 画指针
                if (active) {
                    canvas.save();
                    // Rotating about the centre lets one upward-pointing image serve all eight
                    // directions.
                    canvas.translate(center.x, center.y);
                    canvas.rotate(angle);

                    float w = pointerScale * pointerBitmap.getWidth();
                    float h = pointerScale * pointerBitmap.getHeight();

                    Rect pSrc = new Rect(0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight());

                    // Places the pointer at the top of the ring, moved inward by pointerOffset and
                    // scaled by the same pointerScale as the ring.
                    RectF pDst = new RectF(-w / 2, -radius + pointerOffset, w / 2, -radius + h + pointerOffset);

                    canvas.drawBitmap(pointerBitmap, pSrc, pDst, paint);
                    canvas.restore();
                }

                Rect tSrc = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
                // The thumb is drawn 2 * handleRadius wide around thumbPos, and drawn last so it
                // covers the ring and the pointer.
                RectF tDst = new RectF(thumbPos.x - handleRadius, thumbPos.y - handleRadius, thumbPos.x + handleRadius, thumbPos.y + handleRadius);

                canvas.drawBitmap(thumbBitmap, tSrc, tDst, paint);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view is always a 2 * radius square.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center.set(getWidth() / 2, getHeight() / 2);
        thumbPos.set(getWidth() / 2, getHeight() / 2);
        // Runs after the bitmaps were loaded in the constructor, so the hit-test limits exist
        // before the first touch.
        updateScale();
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled)
        {
            return true;
        }
        // Distance from center, not from thumbPos, decides the press type.
        final int distanceToCenter = MathUtils.getLength(center.x, center.y, event.getX(), event.getY());
        PTZDispatcher.PtzOperationType tempDir;
        // The masked action: 0 down, 1 up, 2 move, 3 cancel.
        switch (event.getAction() & 255) {
            case 0:
                // Posted first; the ring branch below fills lastOperation for the runnable to
                // report.
                scheduleLongPress();
                touchDownTime = System.currentTimeMillis();
                getParent().requestDisallowInterceptTouchEvent(true);
                // Checked before the ring band, so with the example limits 30 px is a drag, 60 px
                // a ring tap and 95 px, past outerLimit 88, mode 3.
                if (distanceToCenter < handleRadius) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touchMode = 1;
                    touchStartX = (int) event.getX();
                    touchStartY = (int) event.getY();
                    offsetX = touchStartX - center.x;
                    offsetY = touchStartY - center.y;
                    lastX = touchStartX;
                    lastY = touchStartY;
                } else if (distanceToCenter > innerRadius && distanceToCenter <= outerLimit) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touchMode = 2;
                    touchStartX = (int) event.getX();
                    touchStartY = (int) event.getY();
                    offsetX = touchStartX - center.x;
                    offsetY = touchStartY - center.y;
                    tempDir = getDirectionByDegree(radianToDegree(MathUtils.getRadian(center,
                            new Point((int) event.getX(), (int) event.getY()))));
                    if (listener != null) {
                        LogHelper.i("ptzOpt","click: " + tempDir,null);
                        lastOperation = tempDir;
                        // The tap reports at once with longPressed false; holding past
                        // longPressDelay adds a second call with true from longPressRunnable.
                        listener.onControl(2, tempDir, false);
                    }
                } else if (distanceToCenter > outerLimit) {
                    touchMode = 3;
                }
                break;
            case 1:
            case 3:
                // Cancels a pending long press, so a quick tap never reports one.
                removeCallbacks(longPressRunnable);
                if (touchMode == 1) {
                    active = false;
                    thumbPos = new Point(center);
                    if (listener != null) {
                        listener.onControl(1, PTZDispatcher.PtzOperationType.unknow, true);
                    }
                } else if (touchMode == 2) {
                    // Uses the same 200 ms threshold; if the runnable already fired, this release
                    // call also carries longPressed true, with unknow as the direction.
                    final boolean longPressed = (System.currentTimeMillis() - touchDownTime) >= longPressDelay;
                    active = false;
                    thumbPos = new Point(center);
                    if (listener != null) {
                        listener.onControl(2, PTZDispatcher.PtzOperationType.unknow, longPressed);
                    }
                }

                touchStartX = 0;
                touchStartY = 0;
                lastX = 0;
                lastY = 0;
                // Back to mode 0, so later moves do nothing until the next press.
                touchMode = 0;
                invalidate();
                break;
            case 2:
                if (touchMode == 1) {
                    // 以按下点为起点计算拖动距离
                    final float distance = MathUtils.getLength(touchStartX, touchStartY, event.getX(), event.getY());
                    // Within outerLimit - innerRadius (65.5 px in the example) the thumb follows
                    // the finger; beyond it, getBorderPoint gets center, the shifted target and
                    // that length as its limit.
                    if (distance <= (outerLimit - innerRadius)) {
                        thumbPos.set((int) event.getX() - offsetX, (int) event.getY() - offsetY);
                    } else {
                        Point target = new Point((int) event.getX() - (touchStartX - center.x), (int) event.getY() - (touchStartY - center.y));
                        thumbPos = MathUtils.getBorderPoint(center, target, (int) (outerLimit - innerRadius));
                    }

                    // Directions start once the finger has moved innerRadius from the press point,
                    // come from the finger's angle about center and are sent again on each such
                    // move.
                    if (listener != null && distance >= innerRadius) {
                        active = true;
                        tempDir = getDirectionByDegree(radianToDegree(MathUtils.getRadian(center, new Point((int) event.getX(), (int) event.getY()))));
                        listener.onControl(1, tempDir, true);
                    }

                    lastX = (int) event.getX();
                    lastY = (int) event.getY();
                } else if (touchMode == 2) {
                    // A ring tap shows the pointer only once the finger moves; angle was already
                    // set by the direction lookup at press time.
                    active = true;
                }

                invalidate();
                break;
            default:
                break;
        }

        return true;
    }

    public void setBigCircleBgH(boolean isH) {
        // Takes effect on the next draw, since nothing here invalidates the view.
        pointerBitmap = isH ? highlightPointerBitmap : normalPointerBitmap;
    }

    public void setRudderListener(RudderListener listener) {
        this.listener = listener;
    }

    /**
     * This view calls onControl with type 1 for thumb drags and type 2 for ring taps, and each
     * release sends unknow as the direction.
     */
    public interface RudderListener {
        /**
         * 摇杆事件回调
         * 
         * @param type 触摸类型
         *            <ul>
         *            <li>1 移动</li>
         *            <li>2 转动</li>
         *            </ul>
         * @param direction
         *            <ul>
         *            <li>{@link PTZDispatcher.PtzOperationType#unknow} 未知方向||位置在中部</li>
         *            <li>{@link PTZDispatcher.PtzOperationType#up} 上</li>
         *            <li>{@link PTZDispatcher.PtzOperationType#down} 下</li>
         *            <li>{@link PTZDispatcher.PtzOperationType#left} 左</li>
         *            <li>{@link PTZDispatcher.PtzOperationType#right} 右</li>
         *            <li>{@link PTZDispatcher.PtzOperationType#leftUp} 左上</li>
         *            <li>{@link PTZDispatcher.PtzOperationType#leftDown} 左下</li>
         *            <li>{@link PTZDispatcher.PtzOperationType#rightUp} 右上</li>
         *            <li>{@link PTZDispatcher.PtzOperationType#rightDown} 右下</li>
         *            </ul>
         */
        void onControl(int type, PTZDispatcher.PtzOperationType direction, boolean longPressed);
    }
}
