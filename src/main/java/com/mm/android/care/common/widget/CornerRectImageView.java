/*
 * Rounds the view by giving it a rounded outline and clipping to that, rather than by reshaping
 * the bitmap.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose corners are cut round (8 dp), image included.
 */
public class CornerRectImageView extends AppCompatImageView {

    public CornerRectImageView(Context context) {
        // Going through the two-argument form sets up the rounding for code-built views too.
        this(context, null);
    }

    public CornerRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: at a density of 3 the radius is 24 px.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is rebuilt when the view's size changes, so it follows the current
                // width and height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping the outline would shape only the shadow, and the image would keep
        // square corners.
        setClipToOutline(true);
    }
}
