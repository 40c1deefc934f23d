package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    public static final int bottomSheetMultiLineTips = com.zalletia.R.layout.bottom_sheet_multi_line_tips;
    public static final int bottomSheetTips = com.zalletia.R.layout.bottom_sheet_tips;
    public static final int deviceTypeItem = com.zalletia.R.layout.device_type_item;
    public static final int deviceTypeItemAlt = com.zalletia.R.layout.device_type_item_alt;
    public static final int itemSelectDialog = com.zalletia.R.layout.item_select_dialog;
}
