/*
 * Exposes thirty-two color ids from com.zalletia.R as static int fields. Each field reads the
 * R.color entry with exactly its own name, whether that name is snake case or camel case. Renaming
 * a field here does not rename the resource, and renaming the resource breaks the matching line.
 */
package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    /**
     * bar_background, bar_color and barColor are three separate R entries with three distinct ids.
     * Only an exact name match points two fields at the same color.
     */
    public static final int bar_background = com.zalletia.R.color.bar_background;
    public static final int bar_color = com.zalletia.R.color.bar_color;
    /**
     * Holds the same id as ColorRes.barColor and ColorIds.barColor, because all three read
     * R.color.barColor.
     */
    public static final int barColor = com.zalletia.R.color.barColor;
    public static final int channelListBarColor = com.zalletia.R.color.channelListBarColor;
    public static final int channelNotFoundBarColor = com.zalletia.R.color.channelNotFoundBarColor;
    public static final int colorAccent = com.zalletia.R.color.colorAccent;
    public static final int confirmText = com.zalletia.R.color.confirmText;
    /**
     * dialog_button_color and dialogButtonColor are different R entries, not two spellings of one.
     * Picking the wrong field gives a different color with no compile error, since both are plain
     * ints.
     */
    public static final int dialog_button_color = com.zalletia.R.color.dialog_button_color;
    public static final int dialogBgColor = com.zalletia.R.color.dialogBgColor;
    public static final int dialogButtonColor = com.zalletia.R.color.dialogButtonColor;
    public static final int dialogConfirmColor = com.zalletia.R.color.dialogConfirmColor;
    public static final int disabled_text_color = com.zalletia.R.color.disabled_text_color;
    public static final int exit_dialog_color = com.zalletia.R.color.exit_dialog_color;
    public static final int exit_dialog_confirm_text = com.zalletia.R.color.exit_dialog_confirm_text;
    public static final int ip_error_button_text = com.zalletia.R.color.ip_error_button_text;
    public static final int link_channel_text_color = com.zalletia.R.color.link_channel_text_color;
    public static final int linkColor = com.zalletia.R.color.linkColor;
    public static final int linkText = com.zalletia.R.color.linkText;
    public static final int locationDialogIcon = com.zalletia.R.color.locationDialogIcon;
    public static final int multiLineTextColor = com.zalletia.R.color.multiLineTextColor;
    public static final int need_init_button_text = com.zalletia.R.color.need_init_button_text;
    public static final int popupStatusBarColor = com.zalletia.R.color.popupStatusBarColor;
    public static final int positiveButtonColor = com.zalletia.R.color.positiveButtonColor;
    public static final int repair_button_text = com.zalletia.R.color.repair_button_text;
    public static final int statusBar = com.zalletia.R.color.statusBar;
    /**
     * The three tag colors are three independent entries. Nothing here ties them to one another.
     */
    public static final int tagError = com.zalletia.R.color.tagError;
    public static final int tagSuccess = com.zalletia.R.color.tagSuccess;
    public static final int tagText = com.zalletia.R.color.tagText;
    public static final int textPrimary = com.zalletia.R.color.textPrimary;
    public static final int textSecondary = com.zalletia.R.color.textSecondary;
    public static final int title_action_text = com.zalletia.R.color.title_action_text;
    public static final int webBarColor = com.zalletia.R.color.webBarColor;
}
