/*
 * Draws a half-disc split into equal pie zones, one per entry of a SparseBooleanArray, and lets
 * the user toggle a zone by tapping it. onMeasure sets the outer and inner radii, onDraw centres
 * the disc at the bottom middle and paints each zone from the shared state array, and onTouchEvent
 * turns a tap into a canvas angle, picks the zone, flips its flag and reports the array to the
 * listener. The filled radius is a percentage of the outer radius, so it must be set after
 * measuring; zero radius with every zone off is the switched-off state.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

public class PIRAreaView extends View {

    private Paint mFillPaint;
    private Paint mStrokePaint;
    /**
     * Gap in pixels below the disc; onMeasure also takes twice this off the outer radius.
     */
    private float mMargin;
    private Context mContext;

    //控件上设置的区域状态
    private SparseBooleanArray mAreaStates;
    //区域文字绘制画笔
    private Paint mAreaTextPaint;
    //20ft 5ft 绘制画笔
    private Paint mFTTextPaint;
    //小的实心圆圈，5FT
    private Paint mSmallCirclePaint;
    //半圆范围
    private Paint mBigCirclePaint;

    /**
     * Inner semicircle radius, always one twentieth of mBigCircleRadius after onMeasure.
     */
    private float mSmallCircleRadius;
    /**
     * Outer radius, recomputed on each measure; taps farther than this from the centre are
     * ignored.
     */
    private float mBigCircleRadius;

    //蓝色区域大小根据传递进来的比例大小
    private float mMotionAreaRadius;

    //中心圆点坐标
    private PointF mCircle;

    //区域选中时的颜色
    private int mSelectAreaOnColor = Color.argb(150, 37, 144, 255);
    private int mSelectAreaOffColor = Color.argb(100, 153, 96, 18);
    private int mSmallCircleColor = Color.rgb(25, 157, 255);
    private int mBigCircleColor = Color.argb(100, 37, 144, 255);
    private int mStrokeColor = Color.argb(80, 255, 255, 255);

    private MotionAreaRingListener mListener;
    /**
     * True after a tap lights a zone while every zone was off at zero radius; onDraw then fills to
     * the full outer radius, and a positive setMotionAreaRadius call clears it without forcing all
     * zones on.
     */
    private boolean mIsAllOffToOneOn = false;

    public PIRAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PIRAreaView(Context context) {
        this(context, null, -1);
    }

    public PIRAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SparseBooleanArray getStates() {
        return mAreaStates;
    }

    /**
     * Null or empty input is ignored. The array itself is stored, so later taps flip the caller's
     * instance too; keys are read by position as 0..size-1.
     */
    public void setStates(SparseBooleanArray states) {
        if (null != states && states.size() != 0) {
            mAreaStates = states;
            postInvalidate();
        }
    }

    private void drawFTText(Canvas canvas) {
        if (mAreaStates == null || mAreaStates.size() == 0) {
            return;
        }
        Rect textRect = new Rect();
        float textSize;
        if (mAreaStates.size() <= 3) {
            textSize = UIUtils.dip2px(mContext, 17);
        }
        else if (mAreaStates.size() <= 6) {
            textSize = UIUtils.dip2px(mContext, 14);
        }
        else {
            textSize = UIUtils.dip2px(mContext, 10);
        }
        mFTTextPaint.setTextSize(textSize);
        String s = "20FT";
        mFTTextPaint.getTextBounds(s, 0, s.length(), textRect);
        canvas.drawText(s, mCircle.x, mCircle.y - mBigCircleRadius + textRect.height() + 20,
                mAreaTextPaint);

        s = "5FT";
        mFTTextPaint.getTextBounds(s, 0, s.length(), textRect);
        canvas.drawText(s, mCircle.x, mCircle.y - mSmallCircleRadius - 20, mAreaTextPaint);
    }

    /**
     * Centres the label at 0.65 of the outer radius along canvas angle startAngle, measured
     * clockwise from the positive x axis; both branches reduce to (cos a, sin a) times that
     * distance. For a=210 and R=200: x≈-112.6, y=-65, upper left of centre. Half the text height
     * is added to y because drawText positions the baseline.
     */
    private void drawAreaText(Canvas canvas, float startAngle, String text) {
        if (mAreaStates == null || mAreaStates.size() == 0) {
            return;
        }
        if (startAngle < 180 || startAngle > 360) {
            return;
        }
        Rect textRect = new Rect();
        float textSize;
        // Text shrinks with zone count: up to three zones 17dp, up to six 14dp, more 10dp.
        if (mAreaStates.size() <= 3) {
            textSize = UIUtils.dip2px(mContext, 17);
        }
        else if (mAreaStates.size() <= 6) {
            textSize = UIUtils.dip2px(mContext, 14);
        }
        else {
            textSize = UIUtils.dip2px(mContext, 10);
        }
        mAreaTextPaint.setTextSize(textSize);
        mAreaTextPaint.getTextBounds(text, 0, text.length(), textRect);
        double finalX;
        double finalY;
        if (startAngle > 180 && startAngle <= 270) {
            finalX = -mBigCircleRadius * 0.65 * Math.cos(Math.toRadians(startAngle - 180));
            finalY = -mBigCircleRadius * 0.65 * Math.sin(Math.toRadians(startAngle - 180));
        }
        else {
            finalX = (mBigCircleRadius * 0.65) * Math.cos(Math.toRadians(360 - startAngle));
            finalY = -mBigCircleRadius * 0.65 * Math.sin(Math.toRadians(360 - startAngle));
        }
        canvas.drawText(text, (float) finalX + mCircle.x, (float) finalY + textRect.height() / 2
                + mCircle.y, mAreaTextPaint);
    }

    /**
     * Maps a touch angle to a zone index. Zone i covers (180+180i/n, 180+180(i+1)/n]; zone 0 also
     * takes 180 itself. With n=3: [180,240]→0, (240,300]→1, (300,360]→2. An angle matching no
     * range returns 1.
     */
    private int getSelectPosition(float startAngle) {
        if (mAreaStates == null || mAreaStates.size() == 0) {
            return 0;
        }
        for (int i = 0; i < mAreaStates.size(); i++) {
            if ((i == 0 ? startAngle >= 180 : startAngle > 180 + 180f * i / mAreaStates.size())
                    && startAngle <= 180 + 180f * (i + 1) / mAreaStates.size()) {
                return i;
            }
        }
        return 1;
    }

    private void init(Context context) {
        mContext = context;
        mAreaStates = new SparseBooleanArray();
        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStrokeWidth(1);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);

        mSmallCirclePaint = new Paint();
        mSmallCirclePaint.setAntiAlias(true);
        mSmallCirclePaint.setColor(mSmallCircleColor);
        mBigCirclePaint = new Paint();
        mBigCirclePaint.setAntiAlias(true);
        mBigCirclePaint.setColor(mBigCircleColor);

        mAreaTextPaint = new Paint();
        mAreaTextPaint.setAntiAlias(true);
        mAreaTextPaint.setTextAlign(Paint.Align.CENTER);
        mAreaTextPaint.setColor(Color.WHITE);
        mFTTextPaint = new Paint();
        mFTTextPaint.setColor(Color.WHITE);
        mFTTextPaint.setTextSize(35);
        mFTTextPaint.setTextAlign(Paint.Align.CENTER);

        mMargin = UIUtils.dip2px(context, 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAreaStates == null || mAreaStates.size() == 0) {
            return;
        }
        // Centre is the bottom middle, mMargin above the edge, so only upper half-circles show;
        // onTouchEvent reuses this point, which is set only by drawing.
        mCircle = new PointF(getWidth() / 2, getHeight() - mMargin);
        RectF bigCircle = new RectF(mCircle.x - mBigCircleRadius, mCircle.y - mBigCircleRadius,
                mCircle.x + mBigCircleRadius, mCircle.y + mBigCircleRadius);
        // Right after a tap lights one zone from the all-off state, the fill radius is set to the
        // outer radius so that zone shows despite a zero radius.
        if (mIsAllOffToOneOn) {
            mMotionAreaRadius = mBigCircleRadius;
        }
        RectF motionRect = new RectF(mCircle.x - mMotionAreaRadius, mCircle.y - mMotionAreaRadius,
                mCircle.x + mMotionAreaRadius, mCircle.y + mMotionAreaRadius);
        RectF smallCircle = new RectF(mCircle.x - mSmallCircleRadius,
                mCircle.y - mSmallCircleRadius, mCircle.x + mSmallCircleRadius,
                mCircle.y + mSmallCircleRadius);
        float startAngle = 180;
        //区域文字所在角度，逐个区域累加到区域中间
        float textAngle = 180;
        // Zone i spans 180/n degrees from 180+180i/n, so n=3 gives 180-240, 240-300 and 300-360,
        // as in getSelectPosition. Each zone gets its state-coloured fill at the motion radius, a
        // translucent overlay to the outer radius, then an outline.
        for (int i = 0; i < mAreaStates.size(); i++) {
            mFillPaint.setColor(mAreaStates.get(i) ? mSelectAreaOnColor : mSelectAreaOffColor);
            canvas.drawArc(motionRect, startAngle + 180f / mAreaStates.size() * i,
                    180f / mAreaStates.size(), true, mFillPaint);
            canvas.drawArc(bigCircle, startAngle + 180f / mAreaStates.size() * i,
                    180f / mAreaStates.size(), true, mBigCirclePaint);
            canvas.drawArc(bigCircle, startAngle + 180f / mAreaStates.size() * i,
                    180f / mAreaStates.size(), true, mStrokePaint);
            // Label angle steps to each zone's middle: half a zone first, full zones after, so n=3
            // gives 210, 270 and 330.
            float zoneAngle = 180f / mAreaStates.size();
            if (i == 0) {
                zoneAngle /= 2;
            }
            textAngle += zoneAngle;
            drawAreaText(canvas, textAngle, "ZONE" + (i + 1)
                    + (mAreaStates.get(i) ? " ON" : " OFF"));
        }
        LogUtil.d("blue", "mSmallCircleRadius: " + mSmallCircleRadius);
        // Drawn last so it covers the point where all slices meet.
        canvas.drawArc(smallCircle, 180, 180, true, mSmallCirclePaint);
        canvas.drawArc(smallCircle, 180, 180, true, mStrokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWdith = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWdith, viewHeight);
        //控件宽高特殊处理，大圆直径必须控制在控件宽高最小值以内
        mBigCircleRadius = viewHeight > viewWdith || viewHeight * 2 > viewWdith ? viewWdith / 2
                : viewHeight;
        mBigCircleRadius -= 2 * mMargin;
        // The fill radius is not rescaled here, so after a resize it keeps its old pixel size
        // until set again.
        mSmallCircleRadius = mBigCircleRadius / 20;
        LogUtil.d("32752", "MotionAreaRingView mBigCircleRadius->" + mBigCircleRadius
                + "& mSmallCircleRadius->" + mSmallCircleRadius);
    }

    //按比例设置蓝色区域半径，大圆半径在onMeasure中初始化
    public void setRadius(int progress) {
        // Percentage of the outer radius: 50 with R=200 gives 100. Changes no zone states and does
        // not redraw.
        mMotionAreaRadius = mBigCircleRadius * ((float) progress / 100);
    }

    /**
     * Returns the canvas angle of (x2,y2) around (x1,y1), in degrees clockwise from the positive x
     * axis. asin of dy/r is turned into the usual counterclockwise angle, and 360 minus it flips
     * the direction: straight up gives 270, straight right 360, up-left at 45 degrees 225. At the
     * centre r is zero and the result is NaN.
     */
    private float getTouchedPointAngle(float x1, float y1, float x2, float y2) {
        double angle;
        float x = x2 - x1;
        float y = y2 - y1;
        double tran = y
                / Math.sqrt((x) * (x) + (y) * (y));
        double asin = Math.asin(tran);
        //在中心点右边
        if (x > 0) {
            //在中心点右下方
            if (y > 0) {
                angle = Math.PI * 2 - asin;
            }
            //在中心点右上方
            else {
                angle = -asin;
            }
        }
        else {
            angle = Math.PI + asin;
        }
        return (float) (360 - angle * 180 / Math.PI % 360); // 结果是逆时针
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN is handled; without zones the tap falls through.
                if (mAreaStates == null || mAreaStates.size() == 0) {
                    return super.onTouchEvent(event);
                }
                int absX = Math.abs((int) mCircle.x - (int) event.getX());
                int absY = Math.abs((int) mCircle.y - (int) event.getY());
                int distance = (int) Math.sqrt(Math.pow(absX, 2) + Math.pow(absY, 2));
                if (distance > mBigCircleRadius) {
                    return super.onTouchEvent(event);
                }
                float touchedPointAngle = getTouchedPointAngle(mCircle.x, mCircle.y, event.getX(),
                        event.getY());
                // Only the upper half counts; the NaN from a tap exactly on the centre fails both
                // tests, and with no listener nothing changes.
                if (180 <= touchedPointAngle && touchedPointAngle <= 360) {
                    if (null != mListener) {
                        //根据角度查找到选中区域
                        int selectPosition = getSelectPosition(touchedPointAngle);
                        //判断是否全部为OFF
                        boolean isAreaBe0ff = mAreaStates.indexOfValue(true) == -1
                                && mMotionAreaRadius == 0;
                        // A missing key reads false and becomes true, so a tap always writes key
                        // selectPosition.
                        mAreaStates.put(selectPosition, !mAreaStates.get(selectPosition));
                        //判断是否由全部为OFF变成有区域为ON
                        mIsAllOffToOneOn = isAreaBe0ff
                                && mAreaStates.indexOfValue(true) != -1
                                && mMotionAreaRadius == 0;
                        // The listener gets the live array plus whether this tap lit the all-off
                        // view.
                        mListener.onMotionAreaRingChangeResult(mAreaStates, mIsAllOffToOneOn);
                        invalidate();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Progress 1..100 sets the fill as that percentage of the outer radius, 0 clears it and turns
     * every zone off, other values are ignored. Coming from zero radius all zones switch on,
     * unless a tap already lit one, whose state is then kept.
     */
    public void setMotionAreaRadius(int progress) {
        if (null != mAreaStates && mAreaStates.size() != 0) {
            if (progress > 0 && progress <= 100) {
                //由全部为OFF状态变成有一个区域为ON状态，整个区域也要变为蓝色覆盖状态
                if (mMotionAreaRadius == 0 && !mIsAllOffToOneOn) {
                    for (int i = 0; i < mAreaStates.size(); i++) {
                        mAreaStates.put(i, true);
                    }
                }
                mIsAllOffToOneOn = false;
                mMotionAreaRadius = mBigCircleRadius * ((float) progress / 100);
            }
            else if (progress == 0) {
                mMotionAreaRadius = 0;
                for (int i = 0; i < mAreaStates.size(); i++) {
                    mAreaStates.put(i, false);
                }
            }
            else {
                return;
            }
            postInvalidate();
        }
    }

    public void setListener(MotionAreaRingListener listener) {
        mListener = listener;
    }

    public interface MotionAreaRingListener {

        void onMotionAreaRingChangeResult(SparseBooleanArray areaStateFinal,
                                          boolean isAllAreaBeOffToOneOn);
    }
}
