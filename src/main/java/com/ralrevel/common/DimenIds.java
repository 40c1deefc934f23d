/*
 * Copies dimension resource ids from com.zalletia.R.dimen into constants named like their entries.
 * The values are ids, so a size in pixels still has to be read through Resources.
 */
package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenIds {
    /**
     * cornerRadius, default_corner_radius and popupCornerRadius read three separate entries.
     */
    public static final int cornerRadius = com.zalletia.R.dimen.cornerRadius;
    public static final int dateTextSize = com.zalletia.R.dimen.dateTextSize;
    public static final int default_corner_radius = com.zalletia.R.dimen.default_corner_radius;
    public static final int popupCornerRadius = com.zalletia.R.dimen.popupCornerRadius;
    public static final int popupItemHeight = com.zalletia.R.dimen.popupItemHeight;
    public static final int popupItemTextSize = com.zalletia.R.dimen.popupItemTextSize;
    public static final int space_default_z_index = com.zalletia.R.dimen.space_default_z_index;
}
