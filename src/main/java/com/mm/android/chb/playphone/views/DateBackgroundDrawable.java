package com.mm.android.chb.playphone.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The background of the playback screen's date bar: a light band with rounded ends, as high as the
 * view it is set on.
 */
public class DateBackgroundDrawable extends Drawable {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DateBackgroundDrawable(View view) {
        this.view = view;
        paint.setColor(Color.rgb(0xF2, 0xF3, 0xF5));
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        float radius = view.getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
