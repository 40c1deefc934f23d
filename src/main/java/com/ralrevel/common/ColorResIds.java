package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorResIds {
    public static final int pickerConfirm = com.zalletia.R.color.pickerConfirm;
    public static final int pickerDivider = com.zalletia.R.color.pickerDivider;
    public static final int pickerText = com.zalletia.R.color.pickerText;
    public static final int pointIndicator = com.zalletia.R.color.pointIndicator;
    public static final int progressColor = com.zalletia.R.color.progressColor;
    public static final int trackColor = com.zalletia.R.color.trackColor;
}
