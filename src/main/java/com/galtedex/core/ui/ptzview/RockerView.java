/*
 * Draws a round joystick control and moves its knob with the finger, keeping the knob inside the
 * circle. The constructor reads styled attributes into a kind code plus a bitmap or color for the
 * area, the knob and each of eight directions. onMeasure picks one square side, and onDraw paints
 * the area, the knob, the direction icons and the pressed arrows. onTouchEvent and the
 * GestureDetector callbacks both pass each touch through getRockerPositionPoint, which clamps it
 * to the circle, then store it and redraw, and on release the knob returns to the center.
 * centerPoint and centerRadius are rewritten on every draw and read by touch handling, so touches
 * before the first draw see the initial (0,0) center and a zero radius unless setRockerSize ran.
 */
package com.galtedex.core.ui.ptzview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrevel.common.StringIds;
import com.ralrevel.common.StyleableAttrs;
import com.galtedex.core.utils.AppGlobals;
import com.galtedex.core.utils.ScreenUtils2;
import com.galtedex.core.utils.ToastUtils;
import logger2.TraceLogger;

/**
 * Receives its own GestureDetector callbacks (onDown, onLongPress and the rest) alongside the raw
 * events handled in onTouchEvent.
 */
public class RockerView extends View implements GestureDetector.OnGestureListener {
    /**
     * Computed once during class initialization, so the global context from AppGlobals must
     * already be set when this class first loads; onMeasure uses it as the cap for non-exact
     * measure specs.
     */
    public static final int DEFAULT_SIZE = ScreenUtils2.dpToPx(AppGlobals.getContext(), 194.0F);
    private static final int DEFAULT_SIZE_UNIT = DEFAULT_SIZE / 8;
    private final GestureDetector gestureDetector;
    /**
     * Center of the drawn area in view pixels; onDraw resets it to half the measured width and
     * height on every frame.
     */
    private Point centerPoint = new Point();
    /**
     * Knob center in view pixels; onDraw treats a zero on either axis as unset and moves it to
     * centerPoint.
     */
    private Point rockerPosition = new Point(0, 0);
    /**
     * Side of the square view; taken from the autoMeasureSize attribute or DEFAULT_SIZE, and
     * onMeasure only ever lowers it, so a shrink persists across later measure passes.
     */
    public int autoMeasureSize;
    /**
     * When true, onTouchEvent consumes every event without moving the knob and shows a tip on each
     * ACTION_UP.
     */
    boolean touchLocked;
    /**
     * Only DIRECTION_CENTER is assigned here (by resetDirection and clearDirection);
     * drawPressedArrows compares against the other values.
     */
    public enum Direction {
        DIRECTION_UP,
        DIRECTION_DOWN,
        DIRECTION_LEFT,
        DIRECTION_RIGHT,
        DIRECTION_UP_LEFT,
        DIRECTION_UP_RIGHT,
        DIRECTION_DOWN_LEFT,
        DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public enum DirectionMode {
        /**
         * 只有左右触发
         */
        DIRECTION_2_HORIZONTAL,
        /**
         * 只有上下触发
         */
        DIRECTION_2_VERTICAL,
        /**
         * 上下左右触发
         */
        DIRECTION_4_ROTATE_0,
        /**
         * 左上、左下、右上、右下 触发
         */
        DIRECTION_4_ROTATE_45,
        /**
         * 上下左右、左上、左下、右上、右下 触发
         */
        DIRECTION_8
    }

    public enum CallBackMode {
        CALL_BACK_MODE_MOVE,
        CALL_BACK_MODE_STATE_CHANGE
    }
    /**
     * Stored by setCallBackMode; nothing in this view reads it back.
     */
    private CallBackMode callBackMode;
    /**
     * Radius of the area circle and the limit passed to getRockerPositionPoint; onDraw sets it to
     * half the smaller of width and height.
     */
    private int centerRadius;
    /**
     * Knob radius, derived as side / scaleRatio in onMeasure and setRockerSize; with a 500 px side
     * and the default ratio 2.5 it is 200.
     */
    private int rockerRadius;
    /**
     * Divisor from side length to knob radius, read from the scaleRatio attribute with 2.5 as the
     * default; a larger value gives a smaller knob.
     */
    public double scaleRatio;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; onDraw uses it to pick the pressed
     * knob drawable, and drawPressedArrows requires it.
     */
    private boolean pressed;
    // 是否触发了长按
    private boolean longPressTriggered;
    /**
     * Wall-clock time of the last ACTION_DOWN, compared with longPressTimeout during ACTION_MOVE.
     */
    private long touchDownTime;
    // 自定义的长按时间阈值（毫秒）
    private long longPressTimeout;

    private int rockerColor;
    private Bitmap rockerBitmap;
    private Bitmap areaBitmap;
    private Drawable areaDrawable;//区域 背景，用于存储它的值，是背景的抽象类
    private Drawable normalRockerDrawable;
    private Drawable pressedRockerDrawable;
    private Paint rockerPaint;
    private Paint areaPaint;
    private Paint directionPaint;
    private Paint arrowPaint;
    /**
     * One of the ROCKER_TYPE_* codes, picked in the constructor from the class of
     * normalRockerDrawable.
     */
    private int rockerType;
    /**
     * One of the POSITION_* codes, set by updateAreaBackground and chosen on in onDraw.
     */
    private int areaType;
    private int areaColor;
    private int topLeftState;//左上角的方向状态
    private int topLeftColor;//左上角的背景颜色
    private Bitmap topLeftBitmap;//左上角的背景图片

    /**
     * Like the other *State fields this holds a POSITION_* code; the four edge directions (top,
     * right, bottom, left) also keep a press bitmap, drawn by drawPressedArrows.
     */
    private int topState;
    private int topColor;
    private Bitmap topBitmap;
    private Bitmap topPressBitmap;

    private int topRightState;
    private int topRightColor;
    private Bitmap topRightBitmap;

    private int rightState;
    private int rightColor;
    private Bitmap rightBitmap;
    private Bitmap rightPressBitmap;

    private int bottomRightState;
    private int bottomRightColor;
    private Bitmap bottomRightBitmap;

    private int bottomState;
    private int bottomColor;
    private Bitmap bottomBitmap;
    private Bitmap bottomPressBitmap;

    private int bottomLeftState;
    private int bottomLeftColor;
    private Bitmap bottomLeftBitmap;

    private int leftState;
    private int leftColor;
    private Bitmap leftBitmap;
    private Bitmap leftPressBitmap;
    /**
     * Starts null and is set to DIRECTION_CENTER at the first ACTION_DOWN.
     */
    private Direction direction;

    // 边缘临界阈值
    private float edgeThreshold;

    /**
     * Creates the gesture detector and paints before reading attributes, because
     * updateAreaBackground and setRectBackGround fill fields that onDraw later reads.
     */
    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
        rockerPaint = new Paint();
        areaPaint = new Paint();
        directionPaint = new Paint();
        arrowPaint = new Paint();
        // All attribute reads stay inside the try so the TypedArray is recycled even if a cast or
        // bitmap conversion throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.RockerView);
        try {
            // getDimension returns a float already converted to pixels; the cast truncates it, so
            // 193.7 px becomes 193.
            autoMeasureSize = (int) ta.getDimension(StyleableAttrs.RockerView_autoMeasureSize, DEFAULT_SIZE);
            scaleRatio = ta.getFloat(StyleableAttrs.RockerView_scaleRatio, 2.5f);
            //区域背景
            areaDrawable = ta.getDrawable(StyleableAttrs.RockerView_areaBackground);
            // Must follow the areaDrawable read, since it classifies whatever drawable was just
            // stored.
            updateAreaBackground();

            // 控制杆
            normalRockerDrawable = ta.getDrawable(StyleableAttrs.RockerView_normalRockerDrawable);
            pressedRockerDrawable = ta.getDrawable(StyleableAttrs.RockerView_pressedRockerDrawable);
            // A BitmapDrawable knob is drawn as a scaled bitmap and a ColorDrawable as a filled
            // circle; any other class or a missing attribute falls to ROCKER_TYPE_INVALID, which
            // onDraw paints as a red circle.
            if (normalRockerDrawable instanceof BitmapDrawable) {
                rockerType = ROCKER_TYPE_BITMAP;
            } else if (normalRockerDrawable instanceof ColorDrawable) {
                rockerType = ROCKER_TYPE_DYNAMIC_COLOR;
            } else {
                rockerType = ROCKER_TYPE_INVALID;
            }

            //点击方向按钮态
            setRectBackGround(ta);
        } finally {
            // Returns the TypedArray to the framework pool; it must not be read after this point.
            ta.recycle();
        }
    }

    /**
     * Handles each of the eight directions the same way: BitmapDrawable keeps its bitmap,
     * GradientDrawable is rasterized through drawableToBitmap, ColorDrawable keeps its color, and
     * anything else or a missing attribute gives POSITION_COLOR_DEFAULT.
     */
    private void setRectBackGround(TypedArray ta) {
        Drawable topLeftSelectDrawable = ta.getDrawable(StyleableAttrs.RockerView_topLeft);
        if (topLeftSelectDrawable != null) {
            if (topLeftSelectDrawable instanceof BitmapDrawable) {
                topLeftBitmap = ((BitmapDrawable) topLeftSelectDrawable).getBitmap();
                topLeftState = POSITION_BITMAP;
            } else if (topLeftSelectDrawable instanceof GradientDrawable) {
                topLeftBitmap = drawableToBitmap(topLeftSelectDrawable);
                topLeftState = POSITION_GRADIENT;
            } else if (topLeftSelectDrawable instanceof ColorDrawable) {
                topLeftColor = ((ColorDrawable) topLeftSelectDrawable).getColor();
                topLeftState = POSITION_COLOR;
            } else {
                topLeftState = POSITION_COLOR_DEFAULT;
            }
        } else {
            topLeftState = POSITION_COLOR_DEFAULT;
        }

        // For the four edge directions the press attribute is handled in the same branch as the
        // normal one, so when the normal drawable is a bitmap or gradient the press drawable must
        // be present and of the same kind, or the cast or conversion fails while the view is being
        // inflated.
        Drawable topSelectDrawable = ta.getDrawable(StyleableAttrs.RockerView_top);
        Drawable topPressDrawable = ta.getDrawable(StyleableAttrs.RockerView_pressTop);
        if (topSelectDrawable != null) {
            if (topSelectDrawable instanceof BitmapDrawable) {
                topBitmap = ((BitmapDrawable) topSelectDrawable).getBitmap();
                topPressBitmap = ((BitmapDrawable) topPressDrawable).getBitmap();
                topState = POSITION_BITMAP;
            } else if (topSelectDrawable instanceof GradientDrawable) {
                topBitmap = drawableToBitmap(topSelectDrawable);
                topPressBitmap = drawableToBitmap(topPressDrawable);
                topState = POSITION_GRADIENT;
            } else if (topSelectDrawable instanceof ColorDrawable) {
                topColor = ((ColorDrawable) topSelectDrawable).getColor();
                topState = POSITION_COLOR;
            } else {
                topState = POSITION_COLOR_DEFAULT;
            }
        } else {
            topState = POSITION_COLOR_DEFAULT;
        }

        Drawable topRightSelectDrawable = ta.getDrawable(StyleableAttrs.RockerView_topRight);
        if (topRightSelectDrawable != null) {
            if (topRightSelectDrawable instanceof BitmapDrawable) {
                topRightBitmap = ((BitmapDrawable) topRightSelectDrawable).getBitmap();
                topRightState = POSITION_BITMAP;
            } else if (topRightSelectDrawable instanceof GradientDrawable) {
                topRightBitmap = drawableToBitmap(topRightSelectDrawable);
                topRightState = POSITION_GRADIENT;
            } else if (topRightSelectDrawable instanceof ColorDrawable) {
                topRightColor = ((ColorDrawable) topRightSelectDrawable).getColor();
                topRightState = POSITION_COLOR;
            } else {
                topRightState = POSITION_COLOR_DEFAULT;
            }
        } else {
            topRightState = POSITION_COLOR_DEFAULT;
        }

        Drawable rightSelectDrawable = ta.getDrawable(StyleableAttrs.RockerView_right);
        Drawable rightPressDrawable = ta.getDrawable(StyleableAttrs.RockerView_pressRight);
        if (rightSelectDrawable != null) {
            if (rightSelectDrawable instanceof BitmapDrawable) {
                rightBitmap = ((BitmapDrawable) rightSelectDrawable).getBitmap();
                rightPressBitmap = ((BitmapDrawable) rightPressDrawable).getBitmap();
                rightState = POSITION_BITMAP;
            } else if (rightSelectDrawable instanceof GradientDrawable) {
                rightBitmap = drawableToBitmap(rightSelectDrawable);
                rightPressBitmap = drawableToBitmap(rightPressDrawable);
                rightState = POSITION_GRADIENT;
            } else if (rightSelectDrawable instanceof ColorDrawable) {
                rightColor = ((ColorDrawable) rightSelectDrawable).getColor();
                rightState = POSITION_COLOR;
            } else {
                rightState = POSITION_COLOR_DEFAULT;
            }
        } else {
            rightState = POSITION_COLOR_DEFAULT;
        }

        Drawable bottomRightSelectDrawable = ta.getDrawable(StyleableAttrs.RockerView_bottomRight);
        if (bottomRightSelectDrawable != null) {
            if (bottomRightSelectDrawable instanceof BitmapDrawable) {
                bottomRightBitmap = ((BitmapDrawable) bottomRightSelectDrawable).getBitmap();
                bottomRightState = POSITION_BITMAP;
            } else if (bottomRightSelectDrawable instanceof GradientDrawable) {
                bottomRightBitmap = drawableToBitmap(bottomRightSelectDrawable);
                bottomRightState = POSITION_GRADIENT;
            } else if (bottomRightSelectDrawable instanceof ColorDrawable) {
                bottomRightColor = ((ColorDrawable) bottomRightSelectDrawable).getColor();
                bottomRightState = POSITION_COLOR;
            } else {
                bottomRightState = POSITION_COLOR_DEFAULT;
            }
        } else {
            bottomRightState = POSITION_COLOR_DEFAULT;
        }
        Drawable bottomSelectDrawable = ta.getDrawable(StyleableAttrs.RockerView_bottom);
        Drawable bottomPressDrawable = ta.getDrawable(StyleableAttrs.RockerView_pressBottom);
        if (bottomSelectDrawable != null) {
            if (bottomSelectDrawable instanceof BitmapDrawable) {
                bottomBitmap = ((BitmapDrawable) bottomSelectDrawable).getBitmap();
                bottomPressBitmap = ((BitmapDrawable) bottomPressDrawable).getBitmap();
                bottomState = POSITION_BITMAP;
            } else if (bottomSelectDrawable instanceof GradientDrawable) {
                bottomBitmap = drawableToBitmap(bottomSelectDrawable);
                bottomPressBitmap = drawableToBitmap(bottomPressDrawable);
                bottomState = POSITION_GRADIENT;
            } else if (bottomSelectDrawable instanceof ColorDrawable) {
                bottomColor = ((ColorDrawable) bottomSelectDrawable).getColor();
                bottomState = POSITION_COLOR;
            } else {
                bottomState = POSITION_COLOR_DEFAULT;
            }
        } else {
            bottomState = POSITION_COLOR_DEFAULT;
        }

        Drawable bottomLeftSelectDrawable = ta.getDrawable(StyleableAttrs.RockerView_bottomLeft);
        if (bottomLeftSelectDrawable != null) {
            if (bottomLeftSelectDrawable instanceof BitmapDrawable) {
                bottomLeftBitmap = ((BitmapDrawable) bottomLeftSelectDrawable).getBitmap();
                bottomLeftState = POSITION_BITMAP;
            } else if (bottomLeftSelectDrawable instanceof GradientDrawable) {
                bottomLeftBitmap = drawableToBitmap(bottomLeftSelectDrawable);
                bottomLeftState = POSITION_GRADIENT;
            } else if (bottomLeftSelectDrawable instanceof ColorDrawable) {
                bottomLeftColor = ((ColorDrawable) bottomLeftSelectDrawable).getColor();
                bottomLeftState = POSITION_COLOR;
            } else {
                bottomLeftState = POSITION_COLOR_DEFAULT;
            }
        } else {
            bottomLeftState = POSITION_COLOR_DEFAULT;
        }
        Drawable leftSelectDrawable = ta.getDrawable(StyleableAttrs.RockerView_left);
        Drawable leftPressDrawable = ta.getDrawable(StyleableAttrs.RockerView_pressLeft);
        if (leftSelectDrawable != null) {
            if (leftSelectDrawable instanceof BitmapDrawable) {
                leftBitmap = ((BitmapDrawable) leftSelectDrawable).getBitmap();
                leftPressBitmap = ((BitmapDrawable) leftPressDrawable).getBitmap();
                leftState = POSITION_BITMAP;
            } else if (leftSelectDrawable instanceof GradientDrawable) {
                leftBitmap = drawableToBitmap(leftSelectDrawable);
                leftPressBitmap = drawableToBitmap(leftPressDrawable);
                leftState = POSITION_GRADIENT;
            } else if (leftSelectDrawable instanceof ColorDrawable) {
                leftColor = ((ColorDrawable) leftSelectDrawable).getColor();
                leftState = POSITION_COLOR;
            } else {
                leftState = POSITION_COLOR_DEFAULT;
            }
        } else {
            leftState = POSITION_COLOR_DEFAULT;
        }
    }


    public interface OnAngleChangeListener {
    }

    /**
     * Codes for rockerType; ROCKER_TYPE_DRAWABLE_CUSTOM is tested in onDraw but never assigned
     * here.
     */
    private static final int ROCKER_TYPE_BITMAP = 4;
    private static final int ROCKER_TYPE_DYNAMIC_COLOR = 5;
    private static final int ROCKER_TYPE_DRAWABLE_CUSTOM = 6;
    private static final int ROCKER_TYPE_INVALID = 7;

    /**
     * Codes shared by areaType and every *State field; onDraw, drawDirectionIcons and
     * drawPressedArrows also compare against the bare literals 1 and 2, so these values must not
     * be renumbered.
     */
    private static final int POSITION_BITMAP = 0;
    private static final int POSITION_COLOR = 1;
    private static final int POSITION_GRADIENT = 2;
    private static final int POSITION_COLOR_DEFAULT = 3;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks every ancestor not to intercept, so a scrolling parent cannot take over a drag that
        // starts on the joystick.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 事件点击类型
     */
    public enum ClickType {
        PRESS_LONG,
        PRESS_SHORT
    }

    /**
     * 动态修改控制杆大小
     *
     * @param rockerSize 新的尺寸大小
     */
    public void setRockerSize(int rockerSize) {
        // Example: size 300 with ratio 2.5 gives knob radius 120, center (150,150) and area radius
        // 150; the next onDraw recomputes center and area radius from the measured size, while the
        // knob radius lasts until the next onMeasure.
        rockerRadius = (int) (rockerSize / scaleRatio);
        int centerPointXY = rockerSize / 2;
        centerPoint.set(centerPointXY, centerPointXY);
        centerRadius = centerPointXY;
        rockerPosition.set(centerPoint.x, centerPoint.y);
        invalidate();
    }

    /**
     * Goes through the same classification as the constructor; postInvalidate lets this be called
     * from a thread other than the UI thread.
     */
    public void setAreaBackground(Drawable areaBackground) {
        areaDrawable = areaBackground;
        updateAreaBackground();
        postInvalidate();
    }

    /**
     * Only stores the mode.
     */
    public void setCallBackMode(CallBackMode mode) {
        this.callBackMode = mode;
    }

    public void setOnAngleChangeListener(OnAngleChangeListener listener) {
    }

    /**
     * The argument must be a BitmapDrawable or the cast throws; the same holds for the right,
     * bottom and left setters below.
     */
    public void setTopPressBitmap(Drawable topPressBitmap) {
        this.topPressBitmap = ((BitmapDrawable)topPressBitmap).getBitmap();
        postInvalidate();
    }

    public void setRightPressBitmap(Drawable rightPressBitmap) {
        this.rightPressBitmap = ((BitmapDrawable)rightPressBitmap).getBitmap();
        postInvalidate();
    }

    public void setBottomPressBitmap(Drawable bottomPressBitmap) {
        this.bottomPressBitmap = ((BitmapDrawable)bottomPressBitmap).getBitmap();
        postInvalidate();
    }

    public void setLeftPressBitmap(Drawable leftPressBitmap) {
        this.leftPressBitmap = ((BitmapDrawable)leftPressBitmap).getBitmap();
        postInvalidate();
    }

    /**
     * 更新摇杆的背景， 也就是控制边界线 背景
     */
    private void updateAreaBackground() {
        // A GradientDrawable is rasterized once here, so later size changes do not re-render it;
        // onDraw scales the stored bitmap instead.
        if (areaDrawable != null) {
            if (areaDrawable instanceof BitmapDrawable) {
                areaBitmap = ((BitmapDrawable) areaDrawable).getBitmap();
                areaType = POSITION_BITMAP;
            } else if (areaDrawable instanceof GradientDrawable) {
                areaBitmap = drawableToBitmap(areaDrawable);
                areaType = POSITION_GRADIENT;
            } else if (areaDrawable instanceof ColorDrawable) {
                areaColor = ((ColorDrawable) areaDrawable).getColor();
                areaType = POSITION_COLOR;
            } else {
                areaType = POSITION_COLOR_DEFAULT;
            }
        } else {
            areaType = POSITION_COLOR_DEFAULT;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Produces a square side: sizes that are not EXACTLY are capped at DEFAULT_SIZE, then
        // autoMeasureSize is lowered to fit both.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        //判断xml布局是否 给 view设置了固定的宽高,如果没有设置，那么就使用默认 194dp 和测量值中较小的一个
        //autoMeasureSize 不超过得到的宽高
        if (widthMode != MeasureSpec.EXACTLY) {
            // Example: an AT_MOST spec of 300 with DEFAULT_SIZE 500 gives 300; an EXACTLY spec
            // keeps its size even when larger than DEFAULT_SIZE.
            measureWidth = measureWidth < DEFAULT_SIZE ? measureWidth : DEFAULT_SIZE;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            measureHeight = measureHeight < DEFAULT_SIZE ? measureHeight : DEFAULT_SIZE;
        }

        // Lowers the field itself instead of a local copy, so a tight pass leaves the view smaller
        // even if a later pass offers more room.
        if(autoMeasureSize > measureWidth){
            autoMeasureSize = measureWidth;
        }
        if(autoMeasureSize > measureHeight){
            autoMeasureSize = measureHeight;
        }

        // Recomputed on every measure pass, which overrides any radius set earlier through
        // setRockerSize.
        rockerRadius = (int) (autoMeasureSize / scaleRatio);

        TraceLogger.INSTANCE.debug("RockerView", "onMeasure: --------------------------------------");
        TraceLogger.INSTANCE.debug("RockerView", "onMeasure: widthMeasureSpec = " + widthMeasureSpec + " heightMeasureSpec = " + heightMeasureSpec);
        TraceLogger.INSTANCE.debug("RockerView", "onMeasure: widthMode = " + widthMode + "  measureWidth = " + MeasureSpec.getSize(widthMeasureSpec));
        TraceLogger.INSTANCE.debug("RockerView", "onMeasure: heightMode = " + heightMode + "  measureHeight = " + MeasureSpec.getSize(heightMeasureSpec));
        TraceLogger.INSTANCE.debug("RockerView", "onMeasure: measureWidth = " + measureWidth + " measureHeight = " + measureHeight);
        TraceLogger.INSTANCE.debug("RockerView", "onMeasure: autoMeasureSize = " + autoMeasureSize);

        // Width and height are always equal here, so the area circle fills the view.
        setMeasuredDimension(autoMeasureSize, autoMeasureSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas,
        // including scaled bitmaps whose Paint lacks those flags.
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);

        //获取宽高 获取中心点坐标
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int actualCenterPointX = width / 2;
        int actualCenterPointY = height / 2;
        // The area radius below is half the smaller side; for 400x300 the center is (200,150) and
        // the radius 150.
        centerPoint.set(actualCenterPointX, actualCenterPointY);

        //最大移动圆的半径
        centerRadius = width > height ? actualCenterPointY : actualCenterPointX;

        //摇杆位置还没有设置时放到中心点
        if(rockerPosition.x == 0 || rockerPosition.y ==0){
            // Also runs after a touch that lands exactly on column 0 or row 0, which then shows
            // the knob at the center.
            rockerPosition.set(centerPoint.x, centerPoint.y);
        }
        TraceLogger.INSTANCE.debug("RockerView", "00 mRockerPosition :" + rockerPosition);
        //最大 背景区域 画笔
        if (areaType == POSITION_BITMAP || 2 == areaType) {
            // Bitmap and gradient areas are stretched into the square around the center with side
            // 2 × centerRadius, whatever the bitmap's own proportions.
            Rect src = new Rect(0, 0, areaBitmap.getWidth(), areaBitmap.getHeight());
            Rect dst = new Rect(centerPoint.x - centerRadius, centerPoint.y - centerRadius, centerPoint.x + centerRadius, centerPoint.y + centerRadius);
            canvas.drawBitmap(areaBitmap, src, dst, areaPaint);
        }else {
            // The literal 1 is POSITION_COLOR; the default case paints a gray circle.
            if (1 == areaType) {
                areaPaint.setColor(areaColor);
            } else {
                areaPaint.setColor(Color.GRAY);
            }
            canvas.drawCircle(centerPoint.x, centerPoint.y, centerRadius, areaPaint);
        }

        //摇杆 画笔
        if (ROCKER_TYPE_BITMAP == rockerType || ROCKER_TYPE_DRAWABLE_CUSTOM == rockerType) {
            // The pressed knob falls back to the normal drawable when none is given; either way it
            // must be a BitmapDrawable for the cast to work.
            if (pressed) {
                Drawable drawable = pressedRockerDrawable != null ? pressedRockerDrawable : normalRockerDrawable;
                rockerBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (normalRockerDrawable == null) {
                rockerType = ROCKER_TYPE_INVALID;
            } else {
                rockerBitmap = ((BitmapDrawable) normalRockerDrawable).getBitmap();
            }
            // The knob bitmap is scaled into a square of side 2 × rockerRadius centered on
            // rockerPosition.
            Rect src = new Rect(0, 0, rockerBitmap.getWidth(), rockerBitmap.getHeight());
            Rect dst = new Rect(rockerPosition.x - rockerRadius, rockerPosition.y - rockerRadius, rockerPosition.x + rockerRadius, rockerPosition.y + rockerRadius);
            TraceLogger.INSTANCE.debug("RockerView", "11 src :" + src + ",dst:" + dst);
            canvas.drawBitmap(rockerBitmap, src, dst, rockerPaint);
        } else {
            // For a color knob the drawable matching the pressed state is cast to ColorDrawable,
            // so pressedRockerDrawable must be a ColorDrawable too or the first pressed frame
            // throws.
            if (ROCKER_TYPE_DYNAMIC_COLOR == rockerType) {
                rockerColor = ((ColorDrawable) (pressed ? pressedRockerDrawable : normalRockerDrawable)).getColor();
                rockerPaint.setColor(rockerColor);
            } else {
                rockerPaint.setColor(Color.RED);
            }
            canvas.drawCircle(rockerPosition.x, rockerPosition.y, rockerRadius, rockerPaint);
        }

        //画出各方向图标和按下状态的箭头
        drawDirectionIcons(canvas);
        // Drawn after the icons so the pressed arrows and fallback rectangles sit on top of them.
        drawPressedArrows(canvas);

        // 计算边缘临界阈值，最大范围的半径减去 56dp
        if (edgeThreshold <= 0f) {
            // Computed only while the stored value is not positive: 56 dp is subtracted from the
            // area radius, and if the area radius is under 56 dp the result stays negative and is
            // recomputed on each draw.
            edgeThreshold = centerRadius - ScreenUtils2.dpToPx(AppGlobals.getContext(), 56.0F);
        }
    }

    private void updateAngleState(double angle, float angleX, float angleY) {
        if (!(Math.abs(angleY) > edgeThreshold)) {
            Math.abs(angleX);
        }
    }

    /**
     * Places icons on a fixed layout: edge icons are inset 60 px from their edge and centered on
     * the opposite axis, corner icons sit on the 45° diagonals, and edge directions without a
     * bitmap get a 20 px colored square flush with the edge.
     */
    private void drawDirectionIcons(Canvas canvas) {
        //获取宽高 获取中心点坐标
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int actualCenterPointX = width / 2;
        int actualCenterPointY = height / 2;
        // Half-width divided by √2, so a corner's outer point lies on a circle of radius
        // half-width; for half-width 100, 10000 / 2 = 5000 and sqrt gives 70, placing the top-left
        // icon's top-left at (30,30).
        int centerRadius = (int) Math.sqrt(actualCenterPointX * actualCenterPointX / 2);
        // The literal 2 is POSITION_GRADIENT; gradient icons use their rasterized bitmap at its
        // natural size, without scaling.
        if (leftState == POSITION_BITMAP || 2 == leftState) {
            Rect src = new Rect(0, 0, leftBitmap.getWidth(), leftBitmap.getHeight());
            Rect dst = new Rect(60, actualCenterPointY - (leftBitmap.getHeight() / 2), 60 + leftBitmap.getWidth(), actualCenterPointY + (leftBitmap.getHeight() / 2));
            canvas.drawBitmap(leftBitmap, src, dst, directionPaint);
        } else {
            if (1 == leftState) {
                directionPaint.setColor(leftColor);
            } else {
                directionPaint.setColor(Color.RED);
            }
            // Fallback for POSITION_COLOR or POSITION_COLOR_DEFAULT: a 20 × 20 square at the left
            // edge, in the configured color or red.
            canvas.drawRect(0, actualCenterPointY - 10, 20, actualCenterPointY + 10, directionPaint);
        }

        // Corner directions have no fallback branch, so with no bitmap nothing is drawn for them.
        if (topLeftState == POSITION_BITMAP || 2 == topLeftState) {
            Rect src = new Rect(0, 0, topLeftBitmap.getWidth(), topLeftBitmap.getHeight());
            Rect dst = new Rect(actualCenterPointX - centerRadius, actualCenterPointY - centerRadius, actualCenterPointX - centerRadius + topLeftBitmap.getWidth(), actualCenterPointY - centerRadius + topLeftBitmap.getHeight());
            canvas.drawBitmap(topLeftBitmap, src, dst, directionPaint);
        }

        // Same pattern as the left icon, mirrored onto the top edge with a 60 px inset.
        if (topState == POSITION_BITMAP || 2 == topState) {
            Rect src = new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight());
            Rect dst = new Rect(actualCenterPointX - (topBitmap.getWidth() / 2), 60, actualCenterPointX + (topBitmap.getWidth() / 2), 60 + topBitmap.getHeight());
            canvas.drawBitmap(topBitmap, src, dst, directionPaint);
        } else {
            if (1 == topState) {
                directionPaint.setColor(topColor);
            } else {
                directionPaint.setColor(Color.RED);
            }
            canvas.drawRect(actualCenterPointX - 10, 0, actualCenterPointX + 10, 20, directionPaint);
        }


        if (topRightState == POSITION_BITMAP || 2 == topRightState) {
            Rect src = new Rect(0, 0, topRightBitmap.getWidth(), topRightBitmap.getHeight());
            Rect dst = new Rect(actualCenterPointX + centerRadius - topRightBitmap.getWidth(), actualCenterPointY - centerRadius, actualCenterPointX + centerRadius, actualCenterPointY - centerRadius + topRightBitmap.getHeight());
            canvas.drawBitmap(topRightBitmap, src, dst, directionPaint);
        }


        // Uses 2 × half-width as the right edge; for odd widths this is one pixel short of the
        // measured width.
        if (rightState == POSITION_BITMAP || 2 == rightState) {
            Rect src = new Rect(0, 0, rightBitmap.getWidth(), rightBitmap.getHeight());
            Rect dst = new Rect(actualCenterPointX * 2 - 60 - rightBitmap.getWidth(), actualCenterPointY - (rightBitmap.getHeight() / 2), actualCenterPointX * 2 - 60, actualCenterPointY + (rightBitmap.getHeight() / 2));
            canvas.drawBitmap(rightBitmap, src, dst, directionPaint);
        } else {
            if (1 == rightState) {
                directionPaint.setColor(rightColor);
            } else {
                directionPaint.setColor(Color.RED);
            }
            canvas.drawRect((actualCenterPointX * 2) - 20, actualCenterPointY - 10, actualCenterPointX * 2, actualCenterPointY + 10, directionPaint);
        }


        // Anchored by its bottom-right corner so the icon grows inward from the diagonal point.
        if (bottomRightState == POSITION_BITMAP || 2 == bottomRightState) {
            Rect src = new Rect(0, 0, bottomRightBitmap.getWidth(), bottomRightBitmap.getHeight());
            Rect dst = new Rect(actualCenterPointX + centerRadius - bottomRightBitmap.getWidth(), actualCenterPointY + centerRadius - bottomRightBitmap.getHeight(), actualCenterPointX + centerRadius, actualCenterPointY + centerRadius);
            canvas.drawBitmap(bottomRightBitmap, src, dst, directionPaint);
        }

        // The bottom edge is taken as 2 × half-height, in the same way as the right edge.
        if (bottomState == POSITION_BITMAP || 2 == bottomState) {
            Rect src = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
            Rect dst = new Rect(actualCenterPointX - (bottomBitmap.getWidth() / 2), actualCenterPointY * 2 - bottomBitmap.getHeight() - 60, actualCenterPointX + (bottomBitmap.getWidth() / 2), actualCenterPointY * 2 - 60);
            canvas.drawBitmap(bottomBitmap, src, dst, directionPaint);
        } else {
            if (1 == bottomState) {
                directionPaint.setColor(bottomColor);
            } else {
                directionPaint.setColor(Color.RED);
            }
            canvas.drawRect(actualCenterPointX - 10, actualCenterPointY * 2 - 20, actualCenterPointX + 10, actualCenterPointY * 2, directionPaint);
        }

        // Anchored by its bottom-left corner on the lower-left diagonal point.
        if (bottomLeftState == POSITION_BITMAP || 2 == bottomLeftState) {
            Rect src = new Rect(0, 0, bottomLeftBitmap.getWidth(), bottomLeftBitmap.getHeight());
            Rect dst = new Rect(actualCenterPointX - centerRadius, actualCenterPointY + centerRadius - bottomLeftBitmap.getHeight(), actualCenterPointX - centerRadius + bottomLeftBitmap.getWidth(), actualCenterPointY + centerRadius);
            canvas.drawBitmap(bottomLeftBitmap, src, dst, directionPaint);
        }
    }


    /**
     * @param point        摇杆活动区域的中心点
     * @param touchPoint   触摸的点（手指点击移动位置不一定是Rocker移动位置）
     * @param regionRadius 活动区域的半径
     * @param rockerRadius 摇杆的半径
     * @return Rocker Point
     * 获取控杆摇的点坐标
     */
    private Point getRockerPositionPoint(Point point, Point touchPoint, float regionRadius, float rockerRadius) {
        //两点在X轴的距离
        float lenX = touchPoint.x - point.x;
        //两点在Y轴的距离
        float lenY = touchPoint.y - point.y;
        //两点距离
        float lenXY = (float) Math.sqrt((lenX * lenX) + (lenY * lenY));
        //计算弧度
        double radian = Math.acos(lenX / lenXY) * (touchPoint.y < point.y ? -1 : 1);
        //计算角度
        double angle = radian2Angle(radian);

        updateAngleState(angle, lenX, lenY);

        // The angle is in whole degrees from 0 to 359, measured clockwise from the positive x axis
        // because screen y grows downward.
        TraceLogger.INSTANCE.debug("RockerView", "getRockerPositionPoint: 角度 :" + angle);
        //触摸位置在可活动范围内
        if (lenXY + rockerRadius <= regionRadius) {
            // Returns the same Point object that was passed in; a touch on the exact center has
            // lenXY 0 and a NaN radian, but takes this branch whenever rockerRadius is no larger
            // than regionRadius.
            return touchPoint;
        }
        //触摸位置在可活动范围外，将摇杆放到边缘上
        double moveRadius = regionRadius - rockerRadius;
        // Example: center (100,100), touch (200,100), region 100, knob 40: lenXY 100 plus 40
        // exceeds 100, so radian 0 and moveRadius 60 give (160,100), keeping the knob's rim on the
        // area's rim.
        int x = (int) (point.x + Math.cos(radian) * moveRadius);
        int y = (int) (point.y + moveRadius * Math.sin(radian));
        return new Point(x, y);
    }

    // Drawable 转换成 Bitmap

    private Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size; Bitmap.createBitmap rejects a width or height of
        // zero or less, so a gradient shape must declare a size.
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 with no alpha channel, and all others keep alpha with
        // ARGB_8888.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;  // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // Bounds must be set before draw, or the drawable renders into its previous or empty
        // bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    /**
     * @param radian 弧度
     * @return 角度
     */
    private double radian2Angle(double radian) {
        // Converts to degrees, rounds to a whole number, and shifts negatives up by 360: −90°
        // becomes 270, −180° becomes 180 and −0.6° rounds to −1 then becomes 359.
        double tranX = radian / Math.PI * 180;
        tranX = Math.round(tranX);
        return tranX >= 0 ? tranX : tranX + 360;
    }

    /**
     * Used on ACTION_UP and ACTION_CANCEL; both this and clearDirection leave the direction at
     * center.
     */
    private void resetDirection() {
        direction = Direction.DIRECTION_CENTER;
    }

    /**
     * Used on ACTION_DOWN before the knob is moved.
     */
    private void clearDirection() {
        direction = Direction.DIRECTION_CENTER;
    }

    // 手势检测器的实现
    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        // Called by the gesture detector for the same ACTION_DOWN that onTouchEvent handles, so
        // the knob position is computed twice per press with the same result.
        TraceLogger.INSTANCE.debug("ptzLog", "手指头按下onDown->" + System.currentTimeMillis() + "   当前方向->" + direction);
        //把摇杆移到按下的位置
        float x = e.getX();
        float y = e.getY();
        // Clamps the touch into the area, stores it and invalidates through setRockerPosition.
        this.rockerPosition = getRockerPositionPoint(this.centerPoint, new Point((int) x, (int) y), this.centerRadius, this.rockerRadius);
        setRockerPosition(rockerPosition.x, rockerPosition.y);
        ClickType clickType = ClickType.PRESS_LONG;
        // 点击回调没有接收者
        return true;
    }

    @Override
    public void onShowPress(@NonNull MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        // Only logs; returning false leaves the tap unhandled by the detector, while onTouchEvent
        // still consumes the event.
        TraceLogger.INSTANCE.debug("ptzLog", "onSingleTapUp->" + System.currentTimeMillis() + "   当前方向->" + direction);
        return false;
    }

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        // Knob movement during a drag is handled in onTouchEvent's ACTION_MOVE case, so this and
        // onFling only report the event as handled.
        return true;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {

        // Sets longPressTriggered, which ACTION_MOVE reads; the flag is cleared after the next
        // ACTION_DOWN, ACTION_UP or ACTION_CANCEL handled below.
        TraceLogger.INSTANCE.debug("ptzLog", "onLongPress->" + System.currentTimeMillis() + "   当前方向->" + direction);
        ClickType clickType = ClickType.PRESS_LONG;
        // 点击回调没有接收者
        longPressTriggered = true;
    }

    @Override
    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while locked still claims the gesture, so the parent does not receive it
        // either.
        if (touchLocked) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ToastUtils.showShortToast(getContext(), StringIds.rockerLockedTip);
            }
            return true;
        }
        // Fed every event first so onDown and onLongPress see the full sequence before the switch
        // below changes state.
        gestureDetector.onTouchEvent(event);
        // getAction is not masked, so ACTION_POINTER_DOWN and ACTION_POINTER_UP from a second
        // finger reach the default case and are consumed without moving the knob.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                TraceLogger.INSTANCE.debug("ptzLog", "按下按钮->" + System.currentTimeMillis());
                // 设置为按下状态
                clearDirection();
                // Set before the redraw that setRockerPosition requests, so the first frame of the
                // press already shows the pressed knob.
                pressed = true;
                float x = event.getX();
                float y = event.getY();
                this.rockerPosition = getRockerPositionPoint(this.centerPoint, new Point((int) x, (int) y), this.centerRadius, this.rockerRadius);
                setRockerPosition(rockerPosition.x, rockerPosition.y);
                // Stored after the knob moves; ACTION_MOVE measures the hold time from this value.
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                TraceLogger.INSTANCE.debug("ptzLog", "onMove->" + System.currentTimeMillis() + "   当前方向->" + direction);
                float x1 = event.getX();
                float y1 = event.getY();
                // Each move re-clamps the finger position, so dragging outside the circle slides
                // the knob along its rim at the finger's angle.
                this.rockerPosition = getRockerPositionPoint(this.centerPoint, new Point((int) x1, (int) y1), this.centerRadius, this.rockerRadius);
                setRockerPosition(rockerPosition.x, rockerPosition.y);
                // 检查是否已经触发了长按事件
                if (longPressTriggered || (System.currentTimeMillis() - touchDownTime) >= longPressTimeout) {
                    ClickType clickType = ClickType.PRESS_LONG;
                    // 点击回调没有接收者
                    return true;
                }
                // Both branches return early, so longPressTriggered is not cleared during moves
                // and stays set until the gesture ends.
                TraceLogger.INSTANCE.debug("ptzLog", "未检测到长按->");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                TraceLogger.INSTANCE.debug("ptzLog", "移出或抬起->" + System.currentTimeMillis());
                // 设置为抬起状态
                resetDirection();
                float x2 = event.getX();
                float y2 = event.getY();
                // Cleared before the redraw so the released frame uses the normal knob drawable
                // and hides the pressed arrows.
                pressed = false;
                this.rockerPosition = getRockerPositionPoint(this.centerPoint, new Point((int) x2, (int) y2), this.centerRadius, this.rockerRadius);
                // The clamped point from the line above is discarded and the knob returns to the
                // center.
                setRockerPosition(this.centerPoint.x, this.centerPoint.y);
                break;
            default:
                return true;
        }
        // Reached only after ACTION_DOWN, ACTION_UP or ACTION_CANCEL, starting each gesture with
        // the long-press flag clear.
        longPressTriggered = false;

        return true;
    }

    /**
     * 设置摇杆的位置并重绘
     *
     * @param x 摇杆的 x 坐标
     * @param y 摇杆的 y 坐标
     */
    private void setRockerPosition(float x, float y) {
        // Casting truncates toward zero, so 12.9 becomes 12; invalidate requires the UI thread,
        // which is where touch events arrive.
        this.rockerPosition.set((int) x, (int) y);
        TraceLogger.INSTANCE.debug("RockerView", "onTouchEvent: 移动位置 : x = " + this.rockerPosition.x + " y = " + rockerPosition.y);
        invalidate();
    }

    /**
     * Draws each edge's press bitmap only while pressed and while direction matches that edge
     * (corner directions also light the left and right arrows), flush against the edge instead of
     * inset like the icons.
     */
    private void drawPressedArrows(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int actualCenterPointX = width / 2;
        int actualCenterPointY = height / 2;
        int centerRadius = (int) Math.sqrt(actualCenterPointX * actualCenterPointX / 2);
        if (leftState == POSITION_BITMAP || 2 == leftState) {
            // Requires leftPressBitmap to be set, either from the pressLeft attribute or
            // setLeftPressBitmap, whenever the left icon is a bitmap or gradient.
            if ((direction == Direction.DIRECTION_LEFT || direction == Direction.DIRECTION_DOWN_LEFT || direction == Direction.DIRECTION_UP_LEFT) && pressed) {
                Rect src = new Rect(0, 0, leftPressBitmap.getWidth(), leftPressBitmap.getHeight());
                // Placed at x = 0 and centered vertically, so the press bitmap sits outside the 60
                // px inset used for the normal icon.
                Rect dst = new Rect(0, actualCenterPointY - (leftPressBitmap.getHeight() / 2), leftPressBitmap.getWidth(), actualCenterPointY + (leftPressBitmap.getHeight() / 2));
                canvas.drawBitmap(leftPressBitmap, src, dst, arrowPaint);
            }
        } else {
            // Edges without a bitmap repeat the same 20 × 20 square drawn in drawDirectionIcons,
            // whatever the press state.
            if (1 == leftState) {
                arrowPaint.setColor(leftColor);
            } else {
                arrowPaint.setColor(Color.RED);
            }
            canvas.drawRect(0, actualCenterPointY - 10, 20, actualCenterPointY + 10, arrowPaint);
        }

        // Only DIRECTION_UP lights the top arrow; the diagonal up directions do not.
        if (topState == POSITION_BITMAP || 2 == topState) {
            if (direction == Direction.DIRECTION_UP && pressed) {
                Rect src = new Rect(0, 0, topPressBitmap.getWidth(), topPressBitmap.getHeight());
                Rect dst = new Rect(actualCenterPointX - (topPressBitmap.getWidth() / 2), 0, actualCenterPointX + (topPressBitmap.getWidth() / 2), topPressBitmap.getHeight());
                canvas.drawBitmap(topPressBitmap, src, dst, arrowPaint);
            }
        } else {
            if (1 == topState) {
                arrowPaint.setColor(topColor);
            } else {
                arrowPaint.setColor(Color.RED);
            }
            canvas.drawRect(actualCenterPointX - 10, 0, actualCenterPointX + 10, 20, arrowPaint);
        }

        // Right, down-right and up-right all light the right arrow, as with the left side.
        if (rightState == POSITION_BITMAP || 2 == rightState) {
            if ((direction == Direction.DIRECTION_RIGHT || direction == Direction.DIRECTION_DOWN_RIGHT || direction == Direction.DIRECTION_UP_RIGHT) && pressed) {
                Rect src = new Rect(0, 0, rightPressBitmap.getWidth(), rightPressBitmap.getHeight());
                Rect dst = new Rect(actualCenterPointX * 2 - rightPressBitmap.getWidth(), actualCenterPointY - (rightPressBitmap.getHeight() / 2), actualCenterPointX * 2, actualCenterPointY + (rightPressBitmap.getHeight() / 2));
                canvas.drawBitmap(rightPressBitmap, src, dst, arrowPaint);
            }
        } else {
            if (1 == rightState) {
                arrowPaint.setColor(rightColor);
            } else {
                arrowPaint.setColor(Color.RED);
            }
            canvas.drawRect((actualCenterPointX * 2) - 20, actualCenterPointY - 10, actualCenterPointX * 2, actualCenterPointY + 10, arrowPaint);
        }


        // Only DIRECTION_DOWN lights the bottom arrow, mirroring the top.
        if (bottomState == POSITION_BITMAP || 2 == bottomState) {
            if (direction == Direction.DIRECTION_DOWN && pressed) {
                Rect src = new Rect(0, 0, bottomPressBitmap.getWidth(), bottomPressBitmap.getHeight());
                Rect dst = new Rect(actualCenterPointX - (bottomPressBitmap.getWidth() / 2), actualCenterPointY * 2 - bottomPressBitmap.getHeight(), actualCenterPointX + (bottomPressBitmap.getWidth() / 2), actualCenterPointY * 2);
                canvas.drawBitmap(bottomPressBitmap, src, dst, arrowPaint);
            }
        } else {
            if (1 == bottomState) {
                arrowPaint.setColor(bottomColor);
            } else {
                arrowPaint.setColor(Color.RED);
            }
            canvas.drawRect(actualCenterPointX - 10, actualCenterPointY * 2 - 20, actualCenterPointX + 10, actualCenterPointY * 2, arrowPaint);
        }
    }

}
