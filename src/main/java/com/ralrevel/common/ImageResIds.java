package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ImageResIds {
    public static final int clear = com.zalletia.R.drawable.clear;
    public static final int eyeClosed = com.zalletia.R.drawable.eye_closed;
    public static final int eyeOpen = com.zalletia.R.drawable.eye_open;
    public static final int pickerBackground = com.zalletia.R.drawable.picker_background;
}
