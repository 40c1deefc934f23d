/*
 * Base for the play module's popups; its constructor makes every subclass focusable, closable by
 * an outside touch, transparent behind its content and resized for the soft keyboard. Callers
 * construct a subclass, bind its views through initView or onPrepare, then show it, and
 * showAsDropDown stretches the popup down to the visible screen bottom.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import resources5.AnimStyle;

/**
 * 弹出窗口基类
 */
public abstract class BasePopWindow extends PopupWindow {

    protected BasePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void onPrepare(Activity activity, boolean isLandscape) {

    }

    public abstract void initView(Activity activity);


    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        View parent = anchor;
        parent.getGlobalVisibleRect(rect);
        Rect windowRect = new Rect();
        parent.getWindowVisibleDisplayFrame(windowRect);
        int h = windowRect.bottom - rect.bottom;// 得到anchor距离屏幕底部的距离
        // Example: an anchor ending at y=600 in a visible frame ending at y=1800 gives a popup
        // height of 1200 pixels.
        setHeight(h);
        super.showAsDropDown(anchor);
        // 设置弹出窗体动画效果
        setAnimationStyle(AnimStyle.pop_window_anim);
    }

}
