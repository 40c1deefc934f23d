package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int ic_eye_close = com.zalletia.R.drawable.ic_eye_close;
    public static final int ic_eye_open = com.zalletia.R.drawable.ic_eye_open;
    public static final int ic_placeholder = com.zalletia.R.drawable.ic_placeholder;
}
