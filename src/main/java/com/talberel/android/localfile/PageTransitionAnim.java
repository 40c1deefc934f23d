/*
 * Despite the class name, these are eight drawable ids, not animations: two check marks and
 * disabled and enabled forms of the delete, edit and select-all icons.
 */
package com.talberel.android.localfile;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PageTransitionAnim {
    public static final int checkNormal = com.zalletia.R.drawable.check_normal;
    public static final int checkSelected = com.zalletia.R.drawable.check_selected;
    /**
     * Each icon comes as a Disabled and an Enabled id, so code that switches an icon's state needs
     * both ids of its pair.
     */
    public static final int deleteIconDisabled = com.zalletia.R.drawable.delete_icon_disabled;
    public static final int deleteIconEnabled = com.zalletia.R.drawable.delete_icon_enabled;
    public static final int editIconDisabled = com.zalletia.R.drawable.edit_icon_disabled;
    public static final int editIconEnabled = com.zalletia.R.drawable.edit_icon_enabled;
    public static final int selectAllIconDisabled = com.zalletia.R.drawable.select_all_icon_disabled;
    public static final int selectAllIconEnabled = com.zalletia.R.drawable.select_all_icon_enabled;
}
