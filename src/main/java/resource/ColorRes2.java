package resource;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int confirmColor = com.zalletia.R.color.confirmColor;
    public static final int defaultColor = com.zalletia.R.color.defaultColor;
    public static final int titleColor = com.zalletia.R.color.titleColor;
}
