/*
 * Custom view that paints a vertical battery: a rounded outline, a fill whose height follows the
 * percentage, a terminal nub on top, the value text and, while charging, an icon beside the text.
 * Style attributes and the icon bitmap are read once at construction; onMeasure stores the view
 * size, and each onDraw rebuilds the whole shape from that size and the current state. The setters
 * only store state and call invalidate, so the next draw picks it up.
 */
package com.mm.android.mobilecommon.widget.batteryview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;

public class BatteryView extends View {

    /**
     * Shared by the outline, the fill and the nub; style, shader and stroke width are reset before
     * each use within a draw.
     */
    private final Paint paint = new Paint();
    private Bitmap iconBitmap;
    private Paint bitmapPaint;
    private Paint textPaint;

    private int batterPowerTextSize;
    private int batterPowerTextColor;

    private int batterPowerBottomTextSize;
    private int batterPowerBottomTextColor;

    private int batteryPowerState;
    private int batteryChargingIConResource;

    private int mPower = 0;//电量百分比
    private String batteryValue = "";//电池电量数据
    private String batteryDuration = "";//电池预计使用时间

    private boolean isCharging;// 是否在充电状态
    private int width, height;

    /**
     * Vertical gradients chosen by batteryPowerState; CLAMP repeats the end colour beyond the
     * gradient's last y.
     */
    private final LinearGradient battery01 =  new LinearGradient(0, 0, 0, 1000, Color.parseColor("#2590FF"), Color.parseColor("#5FD0F4"), Shader.TileMode.CLAMP);
    private final LinearGradient battery02 =  new LinearGradient(0, 0, 0, 1000, Color.parseColor("#F5C34B"), Color.parseColor("#EEDB3C"), Shader.TileMode.CLAMP);
    private final LinearGradient battery03 =  new LinearGradient(0, 0, 0, 100, Color.parseColor("#FFA788"), Color.parseColor("#DE472A"), Shader.TileMode.CLAMP);

    public BatteryView(Context context) {
        super(context);
        initTypedArray(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);
        // Measured size is normally still zero here, so the values that matter are the ones
        // onMeasure writes.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);

        batterPowerTextColor = typedArray.getColor(R.styleable.BatteryView_batterPowerTextColor, context.getResources().getColor(R.color.ps_color_394a3e));
        // Both text sizes fall back to 20 px when the attribute is absent.
        batterPowerTextSize = typedArray.getDimensionPixelSize(R.styleable.BatteryView_batterPowerTextSize, 20);

        batterPowerBottomTextColor = typedArray.getColor(R.styleable.BatteryView_batterPowerBottomTextColor, context.getResources().getColor(R.color.ps_color_394a3e));
        batterPowerBottomTextSize = typedArray.getDimensionPixelSize(R.styleable.BatteryView_batterPowerBottomTextSize, 20);

        batteryChargingIConResource = typedArray.getResourceId(R.styleable.BatteryView_batteryChargingIConResource, R.drawable.device_manager_battery_charging);
        // Decoded once here and reused by every draw of the charging icon.
        iconBitmap = BitmapFactory.decodeResource(getResources(), batteryChargingIConResource);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        drawVerticalBattery(canvas);
    }

    private void drawVerticalBattery(final Canvas canvas) {

        //画字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(batterPowerTextSize);
        textPaint.setColor(batterPowerTextColor);

        // Geometry keeps a 40 px side margin and ends the body at 96% of the height; for height
        // 500, topY is 480, originY 478 and bodyTop 34 + 20 + 2 = 56, leaving room above the body
        // for the nub.
        float strokeWidth = 2;
        float originX = 40 + strokeWidth;
        float topY = height * 0.96f;
        float originY = topY - strokeWidth;
        float batteryX = this.width - strokeWidth - 40;
        float batteryY = 34;
        float bodyTop = batteryY + 20 + strokeWidth;

        float space = 0;

        //画电池外框
        paint.setStyle(Paint.Style.STROKE);
        // State 1 and 2 pick their own gradient; every other value, including the default 0, uses
        // battery03.
        if (batteryPowerState == 1) {
            paint.setShader(battery01);
        } else if (batteryPowerState == 2) {
            paint.setShader(battery02);
        } else {
            paint.setShader(battery03);
        }
        paint.setStrokeCap(Paint.Cap.ROUND);//设置线条端点形状为圆形
        paint.setStrokeWidth(4);
        canvas.drawRoundRect(new RectF(originX, bodyTop + strokeWidth, batteryX, originY + space), 20, 20, paint);

        //画电量
        float rectHeight = (topY - bodyTop - 16 + space) * (100 - mPower) / 100;
        RectF currentValueRect = new RectF(originX, bodyTop + strokeWidth + rectHeight, batteryX, originY + space);

        paint.setStyle(Paint.Style.FILL);
        // At 0% the fill rect would still be about 16 px tall, so it is skipped to show an empty
        // battery.
        if (mPower != 0)
            canvas.drawRoundRect(currentValueRect, 20, 20, paint);

        //画电池口（使用轮廓线描绘）
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        Path outlinePath = new Path();

        float rx = 30;                // X 轴上圆角的半径
        float ry = 30;                // Y 轴上圆角的半径
        // Pairs are top-left, top-right, bottom-right, bottom-left, so only the top corners of the
        // nub are rounded.
        float radii[] = new float[]{rx, ry, rx, ry, 0, 0, 0, 0};

        float a = this.width / 3f;
        // Nub spans the middle third of the width, from y 4 to 35, just above the body top.
        RectF roundRect = new RectF(a, batteryY - 30, this.width * 2 / 3f, batteryY + 1);
        outlinePath.addRoundRect(roundRect, radii, Path.Direction.CW);
        canvas.drawPath(outlinePath, paint);

        // Place the value text inside the filled part when there is room, otherwise near the bottom
        float textY = originY + space;
        float valueTop = bodyTop + 8 + rectHeight;
        float freeHeight = textY - valueTop;
        // With the example above, valueTop is 166 and freeHeight 312; if that exceeds three line
        // heights the text sits one line below the fill top, if it exceeds one line it is raised
        // by a quarter of the gap, otherwise it stays on the body's bottom edge.
        if (freeHeight > textPaint.getFontSpacing() * 3) {
            textY = valueTop + textPaint.getFontSpacing();
        } else if (freeHeight > textPaint.getFontSpacing()) {
            textY -= freeHeight / 4;
        }
        canvas.drawText(batteryValue, this.width / 2f, textY, textPaint);

        //电池动态，电量和充电
        textPaint.setColor(batterPowerBottomTextColor);
        textPaint.setTextSize(batterPowerBottomTextSize);
        if (isCharging)
            drawBatteryStatus(canvas, textY);
    }

    private void drawBatteryStatus(Canvas canvas, float textY) {
        //画充电图标
        bitmapPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Icon starts 20 px right of the centred value text and is raised half a line so it lines
        // up with the text.
        canvas.drawBitmap(iconBitmap, this.width / 2f + textPaint.measureText(batteryValue) / 2 + 20, textY - textPaint.getFontSpacing() / 2, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here because drawVerticalBattery reads width and height, not the getters.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public void setBatterPowerInfo(int power, String value, String duration) {
        mPower = power;
        batteryDuration = duration;
        batteryValue = value;
        //做一下电池数据值的判断
        if (mPower < 0 || mPower > 100) {
            mPower = 100;
            batteryDuration = "";
            batteryValue = "100%";
        }
        invalidate();
    }

    public void setBatteryType(int state) {
        batteryPowerState = state;
        invalidate();
    }

    public void setCharging(boolean isCharging) {
        this.isCharging = isCharging;
        invalidate();
    }
}
