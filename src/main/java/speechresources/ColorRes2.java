package speechresources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int color_rcmb_0b0b0b = com.zalletia.R.color.color_rcmb_0b0b0b;
    public static final int color_rcmb_d9d9d9 = com.zalletia.R.color.color_rcmb_d9d9d9;
}
