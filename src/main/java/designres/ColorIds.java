package designres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorIds {
    public static final int color_accent = com.zalletia.R.color.color_accent;
    public static final int color_disabled = com.zalletia.R.color.color_disabled;
    public static final int color_primary = com.zalletia.R.color.color_primary;
    public static final int color_stroke = com.zalletia.R.color.color_stroke;
}
