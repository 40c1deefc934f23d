/*
 * Maps eleven drawable ids from com.zalletia.R to field names. Most names are the camel-case form
 * of the R entry, for example arrowDown reads R.drawable.arrow_down. icon_back_arrow_circle keeps
 * the entry's own snake-case name.
 */
package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes {
    public static final int arrowDown = com.zalletia.R.drawable.arrow_down;
    public static final int arrowUp = com.zalletia.R.drawable.arrow_up;
    public static final int directExitLeftIcon = com.zalletia.R.drawable.direct_exit_left_icon;
    public static final int exitConfirmLeftIcon = com.zalletia.R.drawable.exit_confirm_left_icon;
    public static final int icon_back_arrow_circle = com.zalletia.R.drawable.icon_back_arrow_circle;
    /**
     * Holds the same id as DrawableRes2.ic_password_hidden, because both read
     * R.drawable.ic_password_hidden.
     */
    public static final int icPasswordHidden = com.zalletia.R.drawable.ic_password_hidden;
    public static final int icPasswordShown = com.zalletia.R.drawable.ic_password_shown;
    /**
     * Same id as DrawableRes2.leftIconDefault; both read R.drawable.left_icon_default.
     */
    public static final int leftIconDefault = com.zalletia.R.drawable.left_icon_default;
    public static final int leftIconTokenMode = com.zalletia.R.drawable.left_icon_token_mode;
    public static final int passwordHiddenIcon = com.zalletia.R.drawable.password_hidden_icon;
    public static final int passwordVisibleIcon = com.zalletia.R.drawable.password_visible_icon;
}
