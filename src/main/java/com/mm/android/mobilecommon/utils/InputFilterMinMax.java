package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.InputFilterMinMax, which holds all its members.
 */
public class InputFilterMinMax extends com.mm.android.care.common.utils.InputFilterMinMax {

    public InputFilterMinMax(float min, float max, int dot_num) {
        super(min, max, dot_num);
    }

    public InputFilterMinMax(String min, String max) {
        super(min, max);
    }
}
