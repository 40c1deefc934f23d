package com.mm.android.deviceaddphone.views.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the add-device bottom sheets that PopWindowFactory shows: a focusable pop-up window that
 * an outside touch closes. Subclasses fill their content in setupView once it is shown.
 */
public abstract class ClipRect extends PopupWindow {

    protected ClipRect(View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for the outside touch to close the window; colour 0 keeps it clear.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public abstract void setupView(Activity activity);
}
