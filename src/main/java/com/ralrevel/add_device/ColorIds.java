package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorIds {
    public static final int barColor = com.zalletia.R.color.barColor;
}
