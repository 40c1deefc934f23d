/*
 * Collects color ids for title text, the status bar, the page-tips background and a refresh
 * indicator tint, each copied from the R.color field of the same name. title_text_color_pad is a
 * separate resource from title_text.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorIds {
    public static final int padTitleText = com.zalletia.R.color.padTitleText;
    public static final int page_tips_land_bg = com.zalletia.R.color.page_tips_land_bg;
    public static final int refreshIndicatorTint = com.zalletia.R.color.refreshIndicatorTint;
    public static final int status_bar_color = com.zalletia.R.color.status_bar_color;
    public static final int title_right_text = com.zalletia.R.color.title_right_text;
    public static final int title_text = com.zalletia.R.color.title_text;
    public static final int title_text_color_pad = com.zalletia.R.color.title_text_color_pad;
}
