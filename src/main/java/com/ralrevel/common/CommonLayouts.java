package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class CommonLayouts {
    public static final int pickerLayoutDate = com.zalletia.R.layout.picker_layout_date;
    public static final int pickerLayoutDefault = com.zalletia.R.layout.picker_layout_default;
    public static final int pickerLayoutTime = com.zalletia.R.layout.picker_layout_time;
}
