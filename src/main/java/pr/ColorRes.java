package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes {
    public static final int color_000000 = com.zalletia.R.color.color_000000;
    public static final int color_131c1e = com.zalletia.R.color.color_131c1e;
}
