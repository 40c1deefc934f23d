/*
 * Base for the play module's pop windows. Each is focusable, closes on an outside touch, gets a
 * transparent background drawable and resizes for the soft keyboard. Subclasses wire their views
 * in initContent.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.ids.StringIds;

public abstract class BasePopWindow extends PopupWindow {

    protected BasePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);

        this.setFocusable(true);

        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void onActivityShow(Activity activity, boolean isShow) {
    }

    abstract public void initContent(Activity activity);

    @Override
    public void showAsDropDown(View anchor) {
        Rect anchorRect = new Rect();
        anchor.getGlobalVisibleRect(anchorRect);
        Rect rect = new Rect();
        anchor.getWindowVisibleDisplayFrame(rect);
        // This is the bottom of the visible display frame. The window height becomes the space
        // from the anchor's bottom edge down to it, e.g. a frame bottom of 2200 and an anchor
        // bottom of 600 give 1600.
        int statusBarHeight = rect.bottom;
        setHeight(statusBarHeight - anchorRect.bottom);
        super.showAsDropDown(anchor);
        setAnimationStyle(StringIds.popwindow_animation);
    }
}
