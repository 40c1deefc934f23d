/*
 * Collects int ids filed under R.string: three literal values assigned in a static initializer,
 * and seven copied from com.zalletia.R.string, several of them named after styles and themes
 * rather than text.
 */
package com.ralrevel.add_device;

public final class StringIds
{
    public static final int resIda;
    public static final int resIdb;
    public static final int resIdc;
    
    static {
        // The three blank finals get their only assignment here, when the class initializes.
        resIda = 2132082998;
        resIdb = 2132084085;
        resIdc = 2132084147;
    }

    // Ids that callers use by name, from the app's R.
    public static final int bottom_sheet_dialog_style = com.zalletia.R.string.bottom_sheet_dialog_style;
    public static final int bottomSheetDialogTheme = com.zalletia.R.string.bottomSheetDialogTheme;
    public static final int bottomSheetTheme = com.zalletia.R.string.bottomSheetTheme;
    public static final int itemSelectTheme = com.zalletia.R.string.itemSelectTheme;
    public static final int passwordHint = com.zalletia.R.string.passwordHint;
    public static final int progressDialogStyle = com.zalletia.R.string.progressDialogStyle;
    public static final int stepTitle = com.zalletia.R.string.stepTitle;
}
