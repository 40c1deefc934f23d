package bg;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorIds {
    public static final int badge_background = com.zalletia.R.color.badge_background;
    public static final int badge_text = com.zalletia.R.color.badge_text;
    public static final int popItemTextColor = com.zalletia.R.color.popItemTextColor;
    public static final int popWindowBackground = com.zalletia.R.color.popWindowBackground;
    public static final int switch_default = com.zalletia.R.color.switch_default;
    public static final int switch_off = com.zalletia.R.color.switch_off;
}
