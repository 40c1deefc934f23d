/*
 * Copies color resource ids from com.zalletia.R.color into constants, each named exactly like the
 * entry it reads, so code can refer to colors through this class. The values are ids, not colors:
 * a caller still resolves them through Resources or ContextCompat to get the color for the current
 * theme and configuration. Several names look alike but read separate entries, such as
 * navigationBar and navigationBarColor, defaultBar and defaultBarColor, or status_bar_bg and
 * statusBarColor, so swapping one name for its look-alike changes the color used.
 */
package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorIds {
    public static final int accent = com.zalletia.R.color.accent;
    public static final int appBarColor = com.zalletia.R.color.appBarColor;
    public static final int barBackground = com.zalletia.R.color.barBackground;
    public static final int cardBackground = com.zalletia.R.color.cardBackground;
    public static final int cardShadow = com.zalletia.R.color.cardShadow;
    public static final int clipDefault = com.zalletia.R.color.clipDefault;
    public static final int clipHighlight = com.zalletia.R.color.clipHighlight;
    /**
     * color_day_checked, color_day_normal and color_today read three separate entries.
     */
    public static final int color_day_checked = com.zalletia.R.color.color_day_checked;
    public static final int color_day_normal = com.zalletia.R.color.color_day_normal;
    public static final int color_today = com.zalletia.R.color.color_today;
    /**
     * The disabled and enabled confirm text colors are separate entries, as are text_disabled and
     * text_enabled further down; changing one of a pair leaves the other as it was.
     */
    public static final int confirmDisabledText = com.zalletia.R.color.confirmDisabledText;
    public static final int confirmEnabledText = com.zalletia.R.color.confirmEnabledText;
    public static final int datePillStroke = com.zalletia.R.color.datePillStroke;
    public static final int defaultBackground = com.zalletia.R.color.defaultBackground;
    /**
     * defaultBar and defaultBarColor read separate entries.
     */
    public static final int defaultBar = com.zalletia.R.color.defaultBar;
    public static final int defaultBarColor = com.zalletia.R.color.defaultBarColor;
    public static final int fillBackground = com.zalletia.R.color.fillBackground;
    public static final int gridTitleLandscape = com.zalletia.R.color.gridTitleLandscape;
    public static final int gridTitlePortrait = com.zalletia.R.color.gridTitlePortrait;
    /**
     * navigationBar and navigationBarColor read separate entries.
     */
    public static final int navigationBar = com.zalletia.R.color.navigationBar;
    public static final int navigationBarColor = com.zalletia.R.color.navigationBarColor;
    public static final int popupBackground = com.zalletia.R.color.popupBackground;
    public static final int popupDivider = com.zalletia.R.color.popupDivider;
    public static final int popupItemText = com.zalletia.R.color.popupItemText;
    public static final int round_rect_shadow = com.zalletia.R.color.round_rect_shadow;
    public static final int scaleText = com.zalletia.R.color.scaleText;
    public static final int schedule_progress_background = com.zalletia.R.color.schedule_progress_background;
    public static final int schedule_progress_segment = com.zalletia.R.color.schedule_progress_segment;
    /**
     * status_bar_bg and statusBarColor read separate entries.
     */
    public static final int status_bar_bg = com.zalletia.R.color.status_bar_bg;
    public static final int statusBarColor = com.zalletia.R.color.statusBarColor;
    public static final int text_disabled = com.zalletia.R.color.text_disabled;
    public static final int text_enabled = com.zalletia.R.color.text_enabled;
    /**
     * thumb and thumbTouched read separate entries.
     */
    public static final int thumb = com.zalletia.R.color.thumb;
    public static final int thumbTouched = com.zalletia.R.color.thumbTouched;
    public static final int timelineBase = com.zalletia.R.color.timelineBase;
}
