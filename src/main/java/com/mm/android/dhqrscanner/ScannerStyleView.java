package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame laid over the camera preview: a centred square, two thirds of the view's width,
 * with the area around it dimmed. The scanner views decode inside it when asked to.
 */
public class ScannerStyleView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect scanRect = new Rect();

    public ScannerStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x66000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = w * 2 / 3;
        int left = (w - side) / 2;
        int top = Math.max(0, (h - side) / 2);
        scanRect.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, scanRect.top, maskPaint);
        canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom, maskPaint);
        canvas.drawRect(scanRect.right, scanRect.top, w, scanRect.bottom, maskPaint);
        canvas.drawRect(0, scanRect.bottom, w, h, maskPaint);
        canvas.drawRect(scanRect, borderPaint);
    }

    public Rect getScanRect() {
        return scanRect;
    }

    public int getScanRectWidth() {
        return scanRect.width();
    }

    public int getScanRectHeight() {
        return scanRect.height();
    }

    /**
     * The scan frame in camera frame coordinates, or null before layout. Camera frames are
     * landscape, so on a portrait screen the frame's x runs along the view's height.
     */
    public Rect calculateScanRect(Point cameraResolution, Point screenResolution) {
        if (scanRect.isEmpty() || cameraResolution == null || screenResolution == null) return null;
        if (screenResolution.x < screenResolution.y) {
            float sx = (float) cameraResolution.x / screenResolution.y;
            float sy = (float) cameraResolution.y / screenResolution.x;
            return new Rect((int) (scanRect.top * sx), (int) (scanRect.left * sy),
                    (int) (scanRect.bottom * sx), (int) (scanRect.right * sy));
        }
        float sx = (float) cameraResolution.x / screenResolution.x;
        float sy = (float) cameraResolution.y / screenResolution.y;
        return new Rect((int) (scanRect.left * sx), (int) (scanRect.top * sy),
                (int) (scanRect.right * sx), (int) (scanRect.bottom * sy));
    }
}
