/*
 * Draws an on-screen joystick made of a round wheel bitmap, an optional soft shadow, an optional
 * rotated highlight overlay and a knob bitmap that follows the finger. The constructor reads the
 * bitmaps, the shadow switch and the sizes from XML attributes. onSizeChanged then derives the
 * wheel radius, knob radius and center, and onDraw paints from those fields plus the enabled and
 * ptzLimit flags. onTouchEvent moves the knob and turns the finger's angle into one of eight
 * PTZDispatcher directions through radianToAngle and angleToOperation, reporting each move to the
 * RudderListener. Releasing recenters the knob and reports unknow.
 */
package com.mm.android.playmodule.views.rudder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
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

import androidx.annotation.Nullable;

import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.MathUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;

import java.io.IOException;
import java.io.InputStream;

import resources.Styleable;

@SuppressLint("DrawAllocation")
public class Rudder extends View {
    /**
     * Values of touchMode; 0 means no gesture is in progress, and each ACTION_UP or ACTION_CANCEL
     * sets it back to 0.
     */
    private static final int H_WHEEL_LINK = 1;//转盘运动状态
    private static final int H_DRAG_LINK = 2;//拖动
    private static final int H_OUT = 3;//无效操作

    private Bitmap bigCircleBgH;
    private Bitmap bigCircleBgHDisabled;
    private Bitmap bigCircleBg;
    private Bitmap bigCircleBgDisabled;
    private Bitmap knobBitmap;
    private Bitmap knobBitmapDisabled;
    private Paint paint;
    private Paint shadowPaint;
    /**
     * Clockwise canvas rotation, in degrees, for the highlight overlay; angleToOperation sets it,
     * with up as 0 and right as 90.
     */
    private float angle;
    /**
     * These defaults hold only until onSizeChanged recomputes center, knob radius and wheel radius
     * from the real view size.
     */
    private Point center = new Point(452, 452);
    private float knobRadius = 75;
    private int shadowRadius = 12;
    private int wheelRadius = 452;

    private boolean showHighlight;

    private RudderListener listener = null;
    /**
     * True when no disabled wheel bitmap was supplied, so the normal one is reused and onDraw dims
     * it with alpha 75 instead.
     */
    private boolean bgReused = false;
    private boolean knobReused = false;
    private int touchMode;
    private Point knobPos;
    private boolean enabled = true;
    /**
     * While true, the highlight uses its disabled variant; every touch release clears it.
     */
    private boolean ptzLimit = false;
    /**
     * Both come from XML; 0 means onSizeChanged falls back to the view size for the wheel and the
     * knob bitmap width for the knob.
     */
    private int wheelDiameter;
    private int knobDiameter;

    /**
     * 鼠标落点
     */
    private int downX;
    private int downY;
    private int offsetX;
    private int offsetY;

    /**
     * 鼠标上次的位置
     */
    private int lastX;
    private int lastY;

    /**
     * View宽度
     */
    private int width;

    /**
     * View高度
     */
    private int height;

    /**
     * 最大宽度
     */
    private int maxWidth;
    /**
     * 最大高度
     */
    private int maxHeight;

    /**
     * 保存的布局位置
     */
    private int savedX;
    private int savedY;

    public Rudder(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Rudder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
    }

    /**
     * Splits the circle into eight 45-degree sectors centred on multiples of 45 and also sets the
     * highlight rotation. For example, 100 falls in (67.5, 112.5], giving up and angle 0. Both 10
     * and 350 give right and angle 90. The initial left is only a default; every int from 0 upward
     * matches one branch.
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
     * Converts radians to whole degrees and flips the sign convention. For example, -π/2 rounds to
     * -90 and returns 90, while π/2 gives 90 and returns 270. An input of 0 returns 360, which
     * angleToOperation treats as right.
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
     * Decodes a resource at its own stored density: inTargetDensity is set to the resource's
     * density and inScaled is false, so the bitmap keeps its file pixel size on any screen.
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        TypedValue typedValue = new TypedValue();
        // The stream is opened only so the TypedValue is filled with the resource density; it is
        // closed right after decoding.
        InputStream inputStream = context.getResources().openRawResource(resId, typedValue);
        options.inTargetDensity = typedValue.density;
        options.inScaled = false;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void initView(Context context) {
        this.setBackgroundColor(0);
        this.setKeepScreenOn(true);
        this.enabled = true;
        // The knob starts at the default center and is recentred once onSizeChanged knows the real
        // size.
        this.knobPos = new Point(this.center);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        if (height != 0) {
            layout(savedX, savedY, (savedX + width), (savedY + height));
        }
    }

    /**
     * A resource id of 0 means the attribute is absent, so the matching bitmap stays null.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.Rudder);
        int resid;
        resid = typedArray.getResourceId(Styleable.Rudder_bigCircleBg, 0);
        if (resid > 0) {
            this.bigCircleBg = loadBitmap(context, resid);
        }

        resid = typedArray.getResourceId(Styleable.Rudder_bigCircleBgDisabled, 0);
        if (resid > 0) {
            this.bigCircleBgDisabled = loadBitmap(context, resid);
        }

        // A missing disabled wheel image falls back to the normal one and is flagged so onDraw
        // draws it dimmed.
        if (bigCircleBgDisabled == null) {
            bigCircleBgDisabled = bigCircleBg;
            bgReused = true;
        }

        resid = typedArray.getResourceId(Styleable.Rudder_bigCircleBgH, 0);
        if (resid > 0) {
            this.bigCircleBgH = loadBitmap(context, resid);
        }

        resid = typedArray.getResourceId(Styleable.Rudder_bigCircleBgHDisabled, 0);
        if (resid > 0) {
            this.bigCircleBgHDisabled = loadBitmap(context, resid);
        }

        // The highlight falls back without a reuse flag, so with ptzLimit set it is drawn at full
        // alpha.
        if (bigCircleBgHDisabled == null) {
            bigCircleBgHDisabled = bigCircleBgH;
        }

        resid = typedArray.getResourceId(Styleable.Rudder_knobBitmap, 0);
        if (resid > 0) {
            this.knobBitmap = loadBitmap(context, resid);
        }

        resid = typedArray.getResourceId(Styleable.Rudder_knobBitmapDisabled, 0);
        if (resid > 0) {
            this.knobBitmapDisabled = loadBitmap(context, resid);
        }

        if (knobBitmapDisabled == null) {
            this.knobBitmapDisabled = this.knobBitmap;
            knobReused = true;
        }

        // Shadow defaults to on; its 12-pixel radius is also the margin that onSizeChanged and
        // onDraw keep around the wheel.
        boolean hasShadow = typedArray.getBoolean(Styleable.Rudder_shadow, true);
        shadowRadius = hasShadow ? 12 : 0;

        this.wheelDiameter = typedArray.getDimensionPixelSize(Styleable.Rudder_wheelDiameter, 0);
        this.knobDiameter = typedArray.getDimensionPixelSize(Styleable.Rudder_knobDiameter, 0);
        typedArray.recycle();
    }

    private Bitmap getBigCircleBgBitmap() {
        return enabled ? bigCircleBg : bigCircleBgDisabled;
    }

    private Bitmap getBigCircleBgHBitmap() {
        return ptzLimit ? bigCircleBgHDisabled : bigCircleBgH;
    }

    private Bitmap getSmallCircleBitmap() {
        return enabled ? knobBitmap : knobBitmapDisabled;
    }

    /**
     * Besides the view's own enabled state, this flag makes onTouchEvent ignore touches and picks
     * the disabled bitmaps. It does not invalidate, so the new look shows on the next redraw.
     */
    public void setRudderEnabled(boolean enable) {
        UIUtils.setEnabled(enable, this);
        this.enabled = enable;
    }

    /**
     * Recycles every bitmap when the view is collected. When a disabled bitmap is the reused
     * normal one, the same bitmap is reached through two fields.
     */
    @Override
    protected void finalize() throws Throwable {
        if (bigCircleBg != null) {
            bigCircleBg.recycle();
        }
        if (bigCircleBgH != null) {
            bigCircleBgH.recycle();
        }
        if (bigCircleBgHDisabled != null) {
            bigCircleBgHDisabled.recycle();
        }
        if (bigCircleBgDisabled != null) {
            bigCircleBgDisabled.recycle();
        }
        if (knobBitmap != null) {
            knobBitmap.recycle();
        }
        if (knobBitmapDisabled != null) {
            knobBitmapDisabled.recycle();
        }
        super.finalize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing at all is drawn until a wheel bitmap for the current state exists and is still
        // usable.
        if (getBigCircleBgBitmap() != null && !getBigCircleBgBitmap().isRecycled()) {
            try {
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                if ((shadowRadius > 0) && enabled) {
                    shadowPaint.setColor(Color.parseColor("#1A000000"));

                    shadowPaint.setShadowLayer(shadowRadius, 0, 0, Color.parseColor("#1A000000"));

                    // The shadow circle shares the wheel's center, which is inset by shadowRadius,
                    // so the blur has room inside the view.
                    canvas.drawCircle(shadowRadius + wheelRadius, shadowRadius + wheelRadius, wheelRadius, shadowPaint);

                }

                Rect bigCircleSrc = new Rect(0, 0, getBigCircleBgBitmap().getWidth(), getBigCircleBgBitmap().getHeight());
                // The wheel is scaled into a square of side 2 × wheelRadius, offset by
                // shadowRadius. With wheelRadius 138 and shadow 12 it spans 12 to 288.
                RectF bigCircleDest = new RectF(shadowRadius, shadowRadius, shadowRadius + wheelRadius * 2, shadowRadius + wheelRadius * 2);
                if (bgReused) {
                    paint.setAlpha(enabled ? 255 : 75);
                }
                canvas.drawBitmap(getBigCircleBgBitmap(), bigCircleSrc, bigCircleDest, paint);
                // The paint is shared, so alpha goes back to 255 after each dimmed draw; otherwise
                // the highlight and knob would inherit it.
                paint.setAlpha(255);
                if (showHighlight && getBigCircleBgHBitmap() != null) {
                    // save and restore confine the translate and rotate to the highlight, so the
                    // knob is drawn in plain view coordinates.
                    canvas.save();
                    canvas.translate(center.x, center.y);
                    canvas.rotate(angle);

                    Rect bigCircleSrcH = new Rect(0, 0, getBigCircleBgHBitmap().getWidth(), getBigCircleBgHBitmap().getHeight());
                    RectF bigCircleDestH = new RectF(-wheelRadius, -wheelRadius, wheelRadius, wheelRadius);
                    canvas.drawBitmap(getBigCircleBgHBitmap(), bigCircleSrcH, bigCircleDestH, paint);
                    canvas.restore();
                }
                Rect smallCircleSrc = new Rect(0, 0, getSmallCircleBitmap().getWidth(), getSmallCircleBitmap().getHeight());
                RectF smallCircleDest = new RectF(
                        knobPos.x - knobRadius,
                        knobPos.y - knobRadius,
                        knobPos.x + knobRadius,
                        knobPos.y + knobRadius);
                if (knobReused) {
                    paint.setAlpha(enabled ? 255 : 75);
                }
                canvas.drawBitmap(getSmallCircleBitmap(), smallCircleSrc, smallCircleDest, paint);
                paint.setAlpha(255);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lays out the wheel from the new size. For example, a 300×300 view with no diameter attribute
     * and the 12-pixel shadow gives radius 150, wheelRadius 138 and a center at (150, 150). The
     * knob radius uses the attribute, or else half the width of the knob bitmap for the current
     * enabled state.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int radius = Math.min(w, h) / 2;
        this.wheelRadius = (wheelDiameter > 0 ? wheelDiameter / 2 : radius) - shadowRadius;
        this.knobRadius = knobDiameter > 0 ? knobDiameter / 2f : getSmallCircleBitmap().getWidth() / 2f;
        this.center.set(wheelRadius + shadowRadius, wheelRadius + shadowRadius);
        this.knobPos.set(wheelRadius + shadowRadius, wheelRadius + shadowRadius);

        LogHelper.d("rudder", "mWheelRadius:" + wheelRadius, null);
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A disabled rudder still consumes the touch, so views below it do not get it either.
        if (!enabled) {
            return true;
        }
        int distance = MathUtils.getLength(center.x, center.y, ev.getX(), ev.getY());
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A press on the knob starts wheel mode, and the finger's offset from the center
                // is stored so the knob does not jump under the finger. Presses farther than
                // knobRadius + 5 become H_OUT. A press in the 5-pixel band just outside the knob
                // leaves touchMode unchanged.
                if (distance < knobRadius) {
                    this.touchMode = H_WHEEL_LINK;
                    this.downX = (int) ev.getX();
                    this.downY = (int) ev.getY();
                    this.offsetX = this.downX - center.x;
                    this.offsetY = this.downY - center.y;
                    this.lastX = this.downX;
                    this.lastY = this.downY;
                } else if (distance > knobRadius + 5 && distance <= wheelRadius
                        || distance > wheelRadius) {
                    this.touchMode = H_OUT;
                }
                // Returning true on down is what makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending a wheel gesture recentres the knob and sends status 1 with unknow,
                // telling the listener to stop.
                if (this.touchMode == H_WHEEL_LINK) {
                    showHighlight = false;
                    knobPos = new Point(center);
                    if (listener != null) {
                        listener.onOperation(1, PTZDispatcher.PtzOperationType.unknow);
                    }
                } else if (this.touchMode == H_DRAG_LINK) {
                    int l = getLeft() + (int) (ev.getRawX() - this.lastX);
                    int t = getTop() + (int) (ev.getRawY() - this.lastY);
                    // Adds half of a 10% size growth, so for a width of 200 the left edge moves 10
                    // pixels right.
                    l += (int) ((width * 1.1 - width) / 2.0);
                    t += (int) ((height * 1.1 - height) / 2.0);
                    this.savedX = l;
                    this.savedY = t;
                    this.layout(l, t, l + width, t + height);
                }
                this.downX = 0;
                this.downY = 0;
                this.lastX = 0;
                this.lastY = 0;
                this.touchMode = 0;
                // Clearing ptzLimit on every release means a limit set during a gesture lasts only
                // until the finger lifts.
                ptzLimit = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == H_WHEEL_LINK) {
                    float clickLength = MathUtils.getLength(this.downX, downY, ev.getX(), ev.getY());
                    // Distance is measured from the press point. Within wheelRadius − knobRadius/2
                    // the knob follows the finger minus the stored offset; for example, 138 − 40/2
                    // = 118 pixels.
                    if (clickLength <= (wheelRadius - knobRadius / 2)) {
                        knobPos.set((int) ev.getX() - this.offsetX, (int) ev.getY() - this.offsetY);
                    } else {
                        // Beyond that limit, the offset-corrected finger point, the center and the
                        // limit radius go to MathUtils.getBorderPoint, and its result becomes the
                        // knob position.
                        Point realPoint = new Point((int) ev.getX() - (this.downX - center.x),
                                (int) ev.getY() - (this.downY - center.y));
                        Point accurateData = MathUtils.getBorderPoint(center, realPoint,
                                (int) (wheelRadius - knobRadius / 2));
                        this.knobPos = accurateData;
                    }
                    PTZDispatcher.PtzOperationType operation;
                    if (listener != null) {
                        // Once the finger has moved at least one knob radius, the direction is
                        // taken from the center to the raw finger point. It is sent on every move
                        // event, so the listener receives repeats. showHighlight changes only when
                        // a listener is set.
                        if (clickLength >= knobRadius) {
                            showHighlight = true;
                            operation = angleToOperation(radianToAngle(MathUtils.getRadian(this.center, new Point((int) ev.getX(), (int) ev.getY()))));
                            listener.onOperation(1, operation);
                        } else {
                            showHighlight = false;
                            operation = PTZDispatcher.PtzOperationType.unknow;
                            listener.onOperation(1, operation);
                        }
                    }
                    this.lastX = (int) ev.getX();
                    this.lastY = (int) ev.getY();
                } else if (this.touchMode == H_DRAG_LINK) {
                    // Drag mode shifts all four edges by the raw-screen movement since the last
                    // event, then clamps them to the left and top edges.
                    int l = getLeft() + (int) (ev.getRawX() - this.lastX);
                    int b = getBottom() + (int) (ev.getRawY() - this.lastY);
                    int r = getRight() + (int) (ev.getRawX() - this.lastX);
                    int t = getTop() + (int) (ev.getRawY() - this.lastY);

                    if (l < 0) {
                        l = 0;
                        r = getWidth();
                    }

                    if (t < 0) {
                        t = 0;
                        b = getHeight();
                    }

                    // The right and bottom clamps apply only when maxHeight is positive, and
                    // maxWidth is checked under that same condition.
                    if (this.maxHeight > 0) {

                        if (r > this.maxWidth) {
                            r = this.maxWidth;
                            l = r - getWidth();
                        }

                        if (b > this.maxHeight) {
                            b = this.maxHeight;
                            t = b - getHeight();
                        }
                    }

                    this.layout(l, t, r, b);
                    this.lastX = (int) ev.getRawX();
                    this.lastY = (int) ev.getRawY();
                }
                break;
            default:
                return true;
        }
        // Reached only after UP, CANCEL or MOVE; DOWN and other actions return earlier without a
        // redraw.
        invalidate();
        return true;
    }

    /**
     * Switches the highlight to its disabled variant and redraws at once.
     */
    public void setPtzLimit(boolean limit) {
        this.ptzLimit = limit;
        invalidate();
    }

    public void setRudderListener(RudderListener listener) {
        this.listener = listener;
    }

    /**
     * In the shown calls, status is always 1; unknow means the knob is back at or near the center.
     */
    public interface RudderListener {
        void onOperation(int status, PTZDispatcher.PtzOperationType operation);
    }
}
