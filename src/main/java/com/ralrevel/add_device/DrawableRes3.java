package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes3 {
    public static final int titleBack = com.zalletia.R.drawable.title_back;
    public static final int uncheckedIcon = com.zalletia.R.drawable.unchecked_icon;
}
