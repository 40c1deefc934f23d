/*
 * Works out and applies the normal and focused backgrounds of a view. For each state, setColor
 * first looks the name up as a resource in the app package, then tries it as a '#' hex color, and
 * otherwise uses the supplied default. setNormalBackground and setFocusBackground apply the
 * resource when one was found and the color otherwise. setNormalColor and setFocusColor replace a
 * state with a parsed color.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

public class ControlColor {
	// 获得颜色
	static public int getColorValue(String strColor) {
		// Color.parseColor throws IllegalArgumentException for strings it cannot read, so an
		// unchecked string can throw here.
		return Color.parseColor(strColor);
	}

	// 检测颜色是否合法。
	static public boolean isColorValue(String strValue) {
		if (strValue == null) {
			return false;
		}

		// Accepts '#' followed by six or eight hex digits, the forms that parseColor reads.
		if ((strValue.length() == 7 || strValue.length() == 9) && strValue.charAt(0) == '#'
				&& strValue.substring(1).matches("[0-9a-fA-F]+")) {
			return true;
		}

		return false;
	}

	// 正常，焦点
	int mFocus_ID;
	int mFocus_Color;
	/**
	 * When a state's ID is nonzero, the background methods use that resource instead of the color.
	 */
	int mNormal_ID;
	int mNormal_Color;

	// 获得资源名。
	public int getResourceID(String strResName, Context mContext) {
		// 根据资源名称获取资源id
		if (strResName == null) {
			return 0;
		}
		Resources mRes = mContext.getResources();
		// getIdentifier returns 0 when no resource has that name, and callers read 0 as "not a
		// resource".
		int resourceID = mRes.getIdentifier(strResName, null, mContext.getPackageName());

		return resourceID;
	}

	public void setColor(Context context, String strNormal, String strFocus, int nDefaultColor) {
		// 获得值
		mFocus_ID = getResourceID(strFocus, context);
		// When a resource is found, the color is set to the default and goes unused. A name that
		// is neither a resource nor a valid color, such as "red", also gets the default.
		if (mFocus_ID != 0 || !isColorValue(strFocus)) {
			mFocus_Color = nDefaultColor;
		} else {
			mFocus_Color = getColorValue(strFocus);
		}

		mNormal_ID = getResourceID(strNormal, context);
		if (mNormal_ID != 0 || !isColorValue(strNormal)) {
			mNormal_Color = nDefaultColor;
		} else {
			mNormal_Color = getColorValue(strNormal);
		}
	}

	public void setFocusBackground(View view) {
		if (mFocus_ID != 0) {
			view.setBackgroundResource(mFocus_ID);
		} else {
			view.setBackgroundColor(mFocus_Color);
		}
	}

	public void setFocusColor(String strColor) {
		// Clearing the ID makes setFocusBackground use this color even if setColor had found a
		// resource.
		mFocus_ID = 0;
		mFocus_Color = getColorValue(strColor);
	}

	public void setNormalBackground(View view) {
		if (mNormal_ID != 0) {
			view.setBackgroundResource(mNormal_ID);
		} else {
			view.setBackgroundColor(mNormal_Color);
		}
	}

	public void setNormalColor(String strColor) {
		// As with focus, resetting the ID makes the parsed color win over any earlier resource.
		mNormal_ID = 0;
		mNormal_Color = getColorValue(strColor);
	}

}
