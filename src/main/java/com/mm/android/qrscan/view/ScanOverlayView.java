/*
 * Overlay for the camera scanner that shows a moving scan line while no targets are known. Once
 * setRectList supplies targets, it draws an icon at the center of each target's bounds. onLayout
 * derives the scan region from the view size, scanAnimator drives yFraction from 0 to 1 to move
 * the line, and pulseAnimator scales the icons when there is more than one target. The target list
 * is the shared state: it decides which animator runs on attach, what onDraw paints and whether
 * touches are consumed. The close button hides the view, which empties that list.
 */
package com.mm.android.qrscan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import qrscan.ScanIconIds;
import qrscan.ScanLayoutIds;
import qrscan.ScanStyleIds;
import qrscan.ScanViewIds;

import java.util.List;
import java.util.ArrayList;

import target.ScanTarget;

/**
 * 自定义视图两个作用：
 * 1、提示用户，扫描区域和扫码方向。
 * 2、显示标识
 */
public class ScanOverlayView extends FrameLayout {
    /**
     * 图形扫描线动画
     */
    private ValueAnimator scanAnimator;
    /**
     * 扫描框内的标识区域
     */
    private List<ScanTarget> rectList = new ArrayList<>();
    private Bitmap multiResultIcon;
    private TextView closeButton;
    /**
     * 扫描线条
     */
    private Bitmap scanLine;
    /**
     * 单码图标
     */
    private Bitmap singleResultIcon;
    /**
     * 图标画笔
     */

    private final Paint iconPaint = new Paint();
    /**
     * 扫描垂直
     */
    private float yFraction;
    /**
     * 扫描线条画笔
     */
    private final Paint linePaint = new Paint();
    /**
     * 图标放缩比例
     */
    private float iconScale = 1;
    /**
     * 扫描左侧空隙
     */
    private int scanLeft;
    /**
     * 扫描区域右边界
     */
    private int scanRight;
    /**
     * 扫描区域顶部
     */
    private int scanTop;
    /**
     * 扫描区域底部
     */
    private int scanBottom;
    /**
     * 扫描线条高度
     */
    private int scanLineHeight;
    /**
     * 扫描区域范围，上下震动的范围
     */
    private int scanRange;

    private GestureDetector gestureDetector;

    private ValueAnimator pulseAnimator;
    /**
     * 扫描区域宽度
     */
    private int scanWidth;

    public ScanOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void cancelScanAnimation() {
        if (scanAnimator.isRunning()) {
            scanAnimator.cancel();
        }
    }

    private void drawScanLine(Canvas canvas) {
        // With yFraction 0.5 and scanRange 560 the line moves 280 px down; at 1 the line's bottom
        // reaches scanBottom plus the line's own height.
        int yMove = (int) (getYFraction() * scanRange);
        Rect scanRect = new Rect(scanLeft, scanTop + yMove, scanRight, scanTop + yMove + scanLineHeight);
        canvas.drawBitmap(scanLine, null, scanRect, linePaint);
    }

    private void initViews() {
        // A ViewGroup skips onDraw by default; without this the scan line and icons would never be
        // painted.
        setWillNotDraw(false);
        View.inflate(getContext(), ScanStyleIds.overlayLayout, this);
        closeButton = (TextView)findViewById(ScanLayoutIds.closeButton);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the overlay goes through the setVisibility override, which clears the
                // target list.
                v.setVisibility(GONE);
            }
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                for (ScanTarget scanTarget : rectList) {
                    if (scanTarget.bounds.contains(e.getX(), e.getY())) {
                        break;
                    }
                }
                return super.onDown(e);
            }
        });

        scanLine = BitmapFactory.decodeResource(getResources(), ScanIconIds.scanLine);
        singleResultIcon = BitmapFactory.decodeResource(getResources(), ScanIconIds.singleResult);
        multiResultIcon = BitmapFactory.decodeResource(getResources(), ScanIconIds.multiResult);

        if (scanAnimator == null) {
            scanAnimator = ValueAnimator.ofFloat(0, 1);
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    setYFraction(fraction);
                }
            });
        }
        // One sweep of the line takes 3000 ms and restarts endlessly until it is cancelled on
        // detach or by setRectList.
        scanAnimator.setDuration(3000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);

        if (pulseAnimator == null) {
            // Icon scale goes from 1 to 0.8 and back each second, and every update redraws, so a
            // 100 px icon shrinks to 80 px at mid pulse.
            pulseAnimator = ValueAnimator.ofFloat(1, 0.8f, 1);
            pulseAnimator.setInterpolator(new AccelerateInterpolator());
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setDuration(1000);
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    iconScale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
    }

    private void drawResultIcons(Canvas canvas) {
        if (rectList == null || rectList.isEmpty()) {
            return;
        }
        Bitmap icon = null;
        // Two or more targets all use the multi-result icon; exactly one uses the single-result
        // icon.
        if (rectList.size() > 1) {
            icon = multiResultIcon;
        } else {
            icon = singleResultIcon;
        }

        for (ScanTarget scanTarget : rectList) {
            RectF targetRect = scanTarget.bounds;
            float x = targetRect.centerX();
            float y = targetRect.centerY();
            // Icon size follows the current pulse scale and the icon is centered on the target;
            // for example a 100 by 60 icon at scale 0.8 is drawn 80 by 48, starting 40 left and 24
            // above the center.
            int iconWidth = (int) (icon.getWidth() * iconScale);
            int iconHeight = (int) (icon.getHeight() * iconScale);
            RectF drawRect = new RectF(x - iconWidth * 0.5f, y - iconHeight * 0.5f, x + iconWidth * 0.5f, y + iconHeight * 0.5f);
            canvas.drawBitmap(icon, null, drawRect, iconPaint);
        }

    }

    public float getYFraction() {
        return yFraction;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exactly one target starts neither animator, so its single icon is drawn still at the
        // current scale.
        if (rectList.isEmpty()) {
            scanAnimator.start();
        } else if (rectList.size() > 1) {
            pulseAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both animators repeat forever and their updates call invalidate, so they must be stopped
        // here when the view leaves the window.
        cancelScanAnimation();
        pulseAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Icons are drawn first. The scan line appears only while the list is empty, at the
        // position set by the last scan animation update.
        drawResultIcons(canvas);
        if (rectList.isEmpty()) {
            drawScanLine(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //---------扫描区域相关数据---------
        scanTop = (int) (getHeight() * 0.24f);
        scanBottom = (int) (getHeight() * 0.8f);
        scanWidth = (int) (getWidth() * 0.9f);
        scanLineHeight = (int) (getHeight() * 0.05f);
        scanRange = scanBottom - scanTop;
        scanLeft = (int) ((getWidth() - scanWidth) * 0.5f);
        scanRight = scanLeft + scanWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true while targets exist keeps the rest of the gesture in this view; with
        // none, touches fall through to the views beneath.
        if (rectList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public void setMultiResultIcon(Bitmap multiResultIcon) {
        this.multiResultIcon = multiResultIcon;
    }

    public void setRectList(List<ScanTarget> rectList) {
        // The result background and the cancelled line sweep apply to any list, even an empty one.
        // Only more than one target shows the close button and starts the pulse.
        setBackgroundResource(ScanViewIds.resultBackground);
        if (rectList.size() > 1) {
            closeButton.setVisibility(VISIBLE);
            pulseAnimator.start();
        }
        // The list is kept by reference, so the clear on GONE empties the caller's list too.
        this.rectList = rectList;
        cancelScanAnimation();
        invalidate();
    }

    public void setSingleResultIcon(@DrawableRes int singleResultIcon) {
        this.singleResultIcon = BitmapFactory.decodeResource(getResources(), singleResultIcon);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            // Clearing on GONE returns onDraw and onTouchEvent to the no-target state, and the
            // next onAttachedToWindow starts the scan animation again.
            rectList.clear();
        }
    }

    public void setYFraction(float yFraction) {
        this.yFraction = yFraction;
        invalidate();
    }


    public void setiScannerOverlayOperator(OverlayOperator operatorCallback) {
    }

    interface OverlayOperator {
    }

}
