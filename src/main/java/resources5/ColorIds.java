package resources5;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorIds {
    public static final int barColor = com.zalletia.R.color.barColor;
    public static final int hintColor = com.zalletia.R.color.hintColor;
    public static final int seek_bar_bg_land = com.zalletia.R.drawable.seek_bar_bg_land;
    public static final int text_disabled = com.zalletia.R.color.text_disabled;
    public static final int text_highlight = com.zalletia.R.color.text_highlight;
    public static final int text_normal = com.zalletia.R.color.text_normal;
    public static final int title_text_pad = com.zalletia.R.color.title_text_pad;
}
