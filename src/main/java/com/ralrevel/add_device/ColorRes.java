/*
 * Exposes fourteen color ids from com.zalletia.R as static int fields. Each field reads the
 * R.color entry with exactly its own name, so a field here changes only if that resource entry is
 * renamed or removed.
 */
package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes {
    /**
     * Reads the same R.color.barColor entry as ColorIds.barColor and ColorRes2.barColor, so all
     * three hold one id. Editing that color resource changes every place that uses any of the
     * three.
     */
    public static final int barColor = com.zalletia.R.color.barColor;
    public static final int color_c8e0ff = com.zalletia.R.color.color_c8e0ff;
    public static final int color_f8f8f8 = com.zalletia.R.color.color_f8f8f8;
    public static final int colorSelected = com.zalletia.R.color.colorSelected;
    public static final int colorUnselected = com.zalletia.R.color.colorUnselected;
    public static final int fullColor = com.zalletia.R.color.fullColor;
    public static final int guideHelpBarColor = com.zalletia.R.color.guideHelpBarColor;
    public static final int highColor = com.zalletia.R.color.highColor;
    public static final int lowColor = com.zalletia.R.color.lowColor;
    public static final int midColor = com.zalletia.R.color.midColor;
    public static final int statusBarBackground = com.zalletia.R.color.statusBarBackground;
    public static final int themeColor = com.zalletia.R.color.themeColor;
    public static final int titleBarBackground = com.zalletia.R.color.titleBarBackground;
    public static final int titleRightColor = com.zalletia.R.color.titleRightColor;
}
