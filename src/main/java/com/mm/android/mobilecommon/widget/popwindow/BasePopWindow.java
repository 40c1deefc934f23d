package com.mm.android.mobilecommon.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base for pop-up windows that dismiss on an outside tap and resize for the soft keyboard;
 * subclasses fill in their content after construction.
 */
public abstract class BasePopWindow extends PopupWindow {

	BasePopWindow(View contentView, int width, int height){
		super(contentView, width, height);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	public abstract void drawContent(Activity context);

	/**
	 * Optional variant; the base version does nothing, so subclasses override it only when they
	 * need the flag.
	 */
	public void drawContent(Activity context, boolean dmss){

	}

	public abstract void updateContent(Activity context, boolean fullScreen);
}
