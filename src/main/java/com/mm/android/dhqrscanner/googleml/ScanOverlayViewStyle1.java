/*
 * A camera-scan overlay that sweeps a scan-line bitmap down a band of the view while scanning,
 * then draws a marker over each decoded result and reports taps on those markers. onLayout works
 * out the band from the view size. scanAnimator moves yFraction from 0 to 1 every 3 seconds, and
 * onDraw draws the line only while resultRects is empty. setRectList swaps in results and the
 * dimmed background, and starts the pulse animator when there are several results. startScan
 * clears the results and restarts the sweep, and a GestureDetector maps touches to markers.
 */
package com.mm.android.dhqrscanner.googleml;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.dhqrscanner.utils.QRScannerHelper;

import qrscan.ScanIconIds;

import java.util.ArrayList;
import java.util.List;

import res.DefenceHelper;
import res.LinkState;
import res.LogDatabase;

import target.ScanTarget;

public class ScanOverlayViewStyle1 extends FrameLayout {

    /**
     * Callback fired on touch-down inside a result marker's bounds, with the target that was hit.
     */
    public interface OverlayTapListener {
        void onResultTapped(ScanTarget scanRect);
    }

    /**
     * Scan band edges in view pixels, recomputed on every layout pass.
     */
    private int areaTop;
    private int areaLeft;
    private int areaRight;
    private int areaBottom;
    private int areaWidth;
    /**
     * Sweep position: 0 puts the line's top at areaTop and 1 puts it at areaBottom.
     */
    private float yFraction;
    private int scanTravel;
    private Bitmap singleCodeBitmap;
    private Bitmap multiCodeBitmap;
    private Bitmap scanLineBitmap;
    private int scanLineHeight;
    private ValueAnimator scanAnimator;
    private OverlayTapListener tapListener;
    private GestureDetector gestureDetector;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Set by pulseAnimator and oscillates between 1 and 0.8.
     */
    private float pulseScale = 1f;
    private ValueAnimator pulseAnimator;
    /**
     * The list passed to setRectList is held as is, so startScan and setVisibility(GONE) clearing
     * it also empty the caller's list.
     */
    private List<ScanTarget> resultRects = new ArrayList<>();

    public ScanOverlayViewStyle1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Guarded for null, unlike stopScan, whose animator initView always creates.
     */
    private void stopPulse() {
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    private void stopScan() {
        if (scanAnimator.isRunning()) {
            scanAnimator.cancel();
        }
    }

    /**
     * Converts density-independent pixels to pixels, for example 40 dp at density 2.5 gives 100
     * px.
     */
    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Scales the bitmap into a sizePx square centred on the point, without keeping its aspect
     * ratio. Draws nothing if the canvas or bitmap is null.
     */
    public static void drawCenteredBitmap(Canvas canvas, Bitmap bitmap,
                                          float centerX, float centerY, float sizePx) {
        if (canvas == null || bitmap == null) return;
        RectF dst = new RectF(
                centerX - sizePx / 2f,
                centerY - sizePx / 2f,
                centerX + sizePx / 2f,
                centerY + sizePx / 2f
        );
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setDither(true);
        canvas.drawBitmap(bitmap, null, dst, paint);
    }

    // The scan line moves from areaTop down by yFraction of the scan travel
    private void drawScanLine(Canvas canvas) {
        // Example: height 1000 gives areaTop 240, travel 360 and line height 50, so fraction 0.5
        // puts the line from 420 to 470.
        int lineTop = areaTop + (int) (getYFraction() * scanTravel);
        Rect dst = new Rect(areaLeft, lineTop, areaRight, lineTop + scanLineHeight);
        canvas.drawBitmap(scanLineBitmap, null, dst, linePaint);
    }

    private void initView() {
        // FrameLayout skips onDraw by default, and without this flag neither the scan line nor the
        // markers would appear.
        this.setWillNotDraw(false);
        inflate(getContext(), LogDatabase.scan_overlay_style1, this);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        singleCodeBitmap = BitmapFactory.decodeResource(getResources(), ScanIconIds.single_code_marker);
        multiCodeBitmap = BitmapFactory.decodeResource(getResources(), LinkState.multi_code_marker);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                // Report the first result marker that contains the touch point
                for (ScanTarget scanTarget : resultRects) {
                    RectF currentRect = scanTarget.bounds;
                    if (currentRect.contains(e.getX(), e.getY())) {
                        if (tapListener != null) {
                            tapListener.onResultTapped(scanTarget);
                            // The pulse stops only when a listener is set and is notified.
                            stopPulse();
                        }
                        break;
                    }
                }
                return super.onDown(e);
            }
        });
        scanLineBitmap = BitmapFactory.decodeResource(getResources(), LinkState.scan_line);
        if (scanAnimator == null) {
            scanAnimator = ValueAnimator.ofFloat(0f, 1f);
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    // The fraction has the animator's default easing applied, so the line slows
                    // near both ends of the band.
                    float a = animation.getAnimatedFraction();
                    setYFraction(a);
                }
            });
        }
        scanAnimator.setDuration(3000);
        // Each repeat restarts from 0, so the line jumps back to the top after every 3-second
        // sweep.
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        if (pulseAnimator == null) {
            // Shrinks the scale to 0.8 and back to 1 once per second. Each frame triggers a
            // redraw.
            pulseAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f);
            pulseAnimator.setInterpolator(new AccelerateInterpolator());
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setDuration(1000);
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    pulseScale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
    }

    private void drawResultPoints(Canvas canvas) {
        if (resultRects == null || resultRects.isEmpty()) {
            return;
        }
        // One result gets the single-code marker, and two or more results all get the multi-code
        // marker.
        Bitmap targetBitmap = resultRects.size() > 1 ? multiCodeBitmap : singleCodeBitmap;
        for (ScanTarget currentTarget : resultRects) {
            RectF currentRect = currentTarget.bounds;
            float centerX = currentRect.centerX();
            float centerY = currentRect.centerY();
            // The circle radius is 40 raw pixels, while the bitmap below is 40 dp, so their
            // relative size depends on screen density.
            canvas.drawCircle(centerX, centerY, 40, circlePaint);
            drawCenteredBitmap(canvas, targetBitmap, centerX, centerY, dpToPx(getContext(), 40));
        }
    }

    public float getYFraction() {
        return yFraction;
    }

    public void startScan() {
        // Transparent while scanning, in contrast to the overlay background that setRectList
        // applies once results arrive.
        setBackgroundResource(android.R.color.transparent);
        resultRects.clear();
        stopPulse();
        scanAnimator.start();
    }

    public void setMarkerImages(Drawable singleCodeMarker, Drawable multiCodeMarker) {
        singleCodeBitmap = QRScannerHelper.drawableToBitmap(singleCodeMarker);
        multiCodeBitmap = QRScannerHelper.drawableToBitmap(multiCodeMarker);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The scan and pulse animators repeat forever, so they are cancelled here to stop
        // invalidating a detached view.
        stopScan();
        stopPulse();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawResultPoints(canvas);
        // The scan line is hidden once results exist, even though scanAnimator keeps running.
        if (resultRects.isEmpty()) {
            drawScanLine(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The band spans 24% to 60% of the height, and the line is 5% of the height tall.
        areaTop = (int) (getHeight() * 0.24f);
        areaBottom = (int) (getHeight() * 0.6f);
        areaWidth = (int) (getWidth() * 0.9f);
        scanLineHeight = (int) (getHeight() * 0.05f);
        scanTravel = areaBottom - areaTop;
        // The band is centred horizontally. For example, width 1080 gives areaWidth 972, left 54
        // and right 1026.
        areaLeft = (int) ((getWidth() - areaWidth) * 0.5f);
        areaRight = areaLeft + areaWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Touches are consumed only while results are shown, so during scanning they pass through
        // to the views underneath.
        return !resultRects.isEmpty();
    }

    public void setRectList(List<ScanTarget> targets) {
        setBackgroundResource(DefenceHelper.overlay_background);
        // A single result gets no pulse, and scanAnimator is not stopped here.
        if (targets.size() > 1) {
            pulseAnimator.start();
        }
        resultRects = targets;
        invalidate();
    }

    public void setScannerOverlayOperator(OverlayTapListener scanOverlayListener) {
        tapListener = scanOverlayListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Clearing on GONE means the next draw shows the scan line, while INVISIBLE keeps the
        // results.
        if (visibility == GONE) {
            resultRects.clear();
        }
    }

    /**
     * Called on every frame of scanAnimator, and each call requests a redraw.
     */
    public void setYFraction(float value) {
        yFraction = value;
        invalidate();
    }
}
