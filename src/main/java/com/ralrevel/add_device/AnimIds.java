package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimIds {
    public static final int slide_in_right = com.zalletia.R.anim.slide_in_right;
    public static final int slide_out_left = com.zalletia.R.anim.slide_out_left;
}
