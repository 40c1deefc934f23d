/*
 * Copies style resource ids from com.zalletia.R.style into constants named exactly like their
 * entries. The values are ids, for use wherever a style or theme id is taken, such as a dialog's
 * theme.
 */
package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleIds {
    public static final int baseDialog = com.zalletia.R.style.baseDialog;
    /**
     * loading_dialog and loadingDialog read two separate entries, unlike the alias pairs in
     * LayoutIds, so they can differ.
     */
    public static final int loading_dialog = com.zalletia.R.style.loading_dialog;
    public static final int loadingDialog = com.zalletia.R.style.loadingDialog;
    public static final int periodTimeWheelPickerDialog = com.zalletia.R.style.periodTimeWheelPickerDialog;
    public static final int permissionDialog = com.zalletia.R.style.permissionDialog;
    public static final int progressDialog = com.zalletia.R.style.progressDialog;
    /**
     * The four slideSheet animation styles are entries separate from slideSheetTheme.
     */
    public static final int slideSheetBottomAnimation = com.zalletia.R.style.slideSheetBottomAnimation;
    public static final int slideSheetEndAnimation = com.zalletia.R.style.slideSheetEndAnimation;
    public static final int slideSheetStartAnimation = com.zalletia.R.style.slideSheetStartAnimation;
    public static final int slideSheetTheme = com.zalletia.R.style.slideSheetTheme;
    public static final int slideSheetTopAnimation = com.zalletia.R.style.slideSheetTopAnimation;
}
