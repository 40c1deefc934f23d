package com.mm.android.care.common.utils;

import android.content.Context;

/**
 * The screen's size in pixels, for sizing dialogs and popups.
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }
}
