/*
 * Base LinearLayout for cell views, holding a privacy-visibility flag and a window index, with
 * overridable hooks whose defaults take no action.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.dahua.dhplaycomponent.CellWindowMode;

/**
 * 多布局之间的接口UI
 */
public class CustomBaseView extends LinearLayout {
    private boolean isPrivacyVisible = false;
    private int winIndex=0;
	public CustomBaseView(Context context) {
		super(context);
	}

	/**
	 * 隐私保护所需的是够显示
	 * @return
	 */
	public boolean isPrivacyVisible(){
		return isPrivacyVisible;
	}
	
	/**
	 * 设置保护所需的是够显示
	 * @param bool
	 */
	public void setPrivacyVisible(boolean bool){
		this.isPrivacyVisible=bool;
	}

	/**
	 * By default, reports scaling as handled without changing any child view.
	 */
	public boolean doScaleChildView(CellWindowMode mode,float offsetPercentX,float offsetPercentY){
		return true;
	} 

	public int getIndex(){
		return winIndex;
	}

	public void setIndex(int windowIndex){
		this.winIndex=windowIndex;
	}	

	/**
	 * By default, returns false.
	 */
	public boolean forceForeground(){
		return false;
	}
}
