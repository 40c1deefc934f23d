/* Stand-in for XPopup's LoadingPopupView (XPopup is served by no registry): a popup that shows a turning progress indicator. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public enum Style {
        Spinner, ProgressBar
    }

    private Drawable drawable;

    public LoadingPopupView(Context context) {
        super(context);
    }

    /** Sets the style of the turning indicator; both styles show the same indicator here. */
    public LoadingPopupView X(Style style) {
        return this;
    }

    /** Sets an image shown above the turning indicator. */
    /** The library's name of X. */
    public LoadingPopupView setStyle(Style style) {
        return X(style);
    }

    public LoadingPopupView W(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (getChildCount() == 0) {
            if (drawable != null) {
                ImageView image = new ImageView(getContext());
                image.setImageDrawable(drawable);
                addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
            }
            addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
