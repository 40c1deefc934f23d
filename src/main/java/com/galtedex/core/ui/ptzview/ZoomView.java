/*
 * Holds two image views and shows a bitmap in each, taken from the drawables supplied for the
 * larger and smaller zoom backgrounds.
 */
package com.galtedex.core.ui.ptzview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ZoomView extends FrameLayout {
    Drawable bigBackground;
    Drawable smallBackground;

    ImageView bigImage;
    ImageView smallImage;

    public void setOnZoomClickListener(OnZoomClickListener onZoomClickListener) {
    }

    public void setZoomBigBackGround(Drawable drawable) {
        bigBackground = drawable;
        // The cast requires a BitmapDrawable; any other Drawable type throws ClassCastException.
        // postInvalidate then schedules a redraw.
        Bitmap bitmap = ((BitmapDrawable) bigBackground).getBitmap();
        bigImage.setImageBitmap(bitmap);
        postInvalidate();
    }

    public void setZoomSmallBackGround(Drawable drawable) {
        this.smallBackground = drawable;
        // The same BitmapDrawable requirement applies here as for the big background.
        Bitmap bitmap = ((BitmapDrawable) smallBackground).getBitmap();
        smallImage.setImageBitmap(bitmap);
        postInvalidate();
    }

    protected ZoomView() {
        super(null);
    }

    public interface OnZoomClickListener {
    }
}
