/*
 * Draws a coloured diagonal band across one corner of a square view, with a line of text along it.
 * The constructor reads attributes into the size, colour, text and direction fields, and the
 * paints are then built from those fields. onMeasure keeps the view square and onSizeChanged
 * derives radius from the final size. onDraw works around the centre: it rotates a quarter turn
 * per direction step, then draws the band and its text.
 */
package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import res.StyleableRes;

public class CornerLabelView extends View {

    private Paint backgroundPaint;
    private TextPaint textPaint;
    /**
     * Half of the shorter side, set in onSizeChanged. It is 0 until the first size change.
     */
    private int radius;
    private String text = "";
    /**
     * The number of quarter turns applied in onDraw. For values 1 and 2 the text is also flipped.
     */
    private int direction;
    private int cornerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    private int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.RED;
    /**
     * -1 means no offset was set, and the text is then centred in the band.
     */
    private int textOffset = -1;
    private Path path;

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before initPaints because the paints copy the colour and size fields
        // once. Reversing the order would build the paints from the defaults.
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        path = new Path();

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.CornerLabelView, 0, 0);

        // Only attributes present in the XML are visited, so unset ones keep their field defaults.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);

            if (attr == StyleableRes.CornerLabelView_direction) {
                direction = a.getInt(attr, 0);
            } else if (attr == StyleableRes.CornerLabelView_cornerSize) {
                cornerSize = a.getDimensionPixelSize(attr, cornerSize);
            } else if (attr == StyleableRes.CornerLabelView_textSize) {
                textSize = a.getDimensionPixelSize(attr, textSize);
            } else if (attr == StyleableRes.CornerLabelView_textColor) {
                textColor = a.getColor(attr, textColor);
            } else if (attr == StyleableRes.CornerLabelView_text) {
                text = a.getString(attr);
            } else if (attr == StyleableRes.CornerLabelView_backgroundColor) {
                backgroundColor = a.getColor(attr, backgroundColor);
            } else if (attr == StyleableRes.CornerLabelView_textOffset) {
                textOffset = a.getDimensionPixelSize(attr, textOffset);
            }
        }
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing is done around the centre so that one path serves every corner once the canvas
        // is rotated.
        canvas.translate(radius, radius);
        canvas.rotate(90 * direction);
        // cornerSize is capped at the view's side for this draw; the field keeps its value. A radius
        // of 50 limits it to 100.
        int cornerSize = this.cornerSize;
        if (cornerSize > 2 * radius) {
            cornerSize = 2 * radius;
        }

        // The path is a band between the diagonal from (-radius, -radius) to (radius, radius) and
        // a parallel line. That line meets the top edge cornerSize from the left and the right
        // edge cornerSize above the bottom. With radius 50 and cornerSize 40 the points are
        // (-50,-50), (-10,-50), (50,10) and (50,50).
        path.reset();
        path.moveTo(-radius, -radius);
        path.lineTo(cornerSize - radius, -radius);
        path.lineTo(radius, radius - cornerSize);
        path.lineTo(radius, radius);
        path.close();

        canvas.drawPath(path, backgroundPaint);

        canvas.rotate(45);
        // len is the band's width across, cornerSize times √2/2, so cornerSize 40 gives 28. Since
        // ascent is negative, h is the ascent's size minus the descent. x centres the text
        // horizontally.
        int len = (int) (Math.sqrt(2) / 2d * cornerSize);
        int h = (int) -(textPaint.ascent() + textPaint.descent());
        int x = (int) -textPaint.measureText(text) / 2;
        int y;
        // For directions other than 1 and 2, textOffset is clamped between the descent and (len -
        // h)/2 for this draw; the field keeps its value.
        int textOffset = this.textOffset;
        if (textOffset >= 0 && (direction != 1 && direction != 2)) {
            if (textOffset < textPaint.descent()) {
                textOffset = (int) textPaint.descent();
            }

            if (textOffset > (len - h) / 2) {
                textOffset = (len - h) / 2;
            }

            y = -textOffset;
        } else if (textOffset >= 0) {
            // For the flipped directions 1 and 2, the baseline is computed from the band's far
            // side, then held at least (len - h)/2 away from the diagonal.
            float off2 = len - (textOffset - textPaint.ascent());
            if (off2 < (len - h) / 2) {
                y = -(len - h) / 2;
            } else {
                y = (int) -(len - (textOffset - textPaint.ascent()));
            }
        } else {
            // Without an offset, cornerSize is capped at radius and the baseline is placed at y =
            // (h - band width)/2. A band width of 28 and h of 14 give y = -7.
            if (cornerSize > radius) {
                cornerSize = radius;
            }

            len = (int) (-Math.sqrt(2) / 2d * cornerSize + h);
            y = len / 2;
        }

        // A 90 or 180 degree turn plus the 45-degree text angle would leave the text upside down.
        // So the text is moved across the band and turned 180 degrees with scale(-1, -1).
        if (direction == 1 || direction == 2) {
            canvas.translate(0, (float) (-Math.sqrt(2) / 2d * cornerSize));
            canvas.scale(-1, -1);
        }

        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Wrap-content on both axes gives a square of twice cornerSize, within the given bounds.
        // Otherwise the view is squared to the fixed side.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            int size = Math.min(cornerSize * 2, Math.min(width, height));
            setMeasuredDimension(size, size);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(height, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, width);
        } else {
            // Equal exact sizes need no change, which leaves the size set by super.onMeasure.
            if (width != height) {
                int len = Math.min(width, height);
                setMeasuredDimension(len, len);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A 120 x 100 view gives a radius of 50.
        radius = Math.min(w, h) / 2;
    }
}
