package colors;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes {
    public static final int border = com.zalletia.R.color.border;
    public static final int borderColor = com.zalletia.R.color.borderColor;
}
