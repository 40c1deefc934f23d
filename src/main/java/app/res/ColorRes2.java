package app.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int status_bar_background = com.zalletia.R.color.status_bar_background;
    public static final int text_disabled = com.zalletia.R.color.text_disabled;
    public static final int text_enabled = com.zalletia.R.color.text_enabled;
}
