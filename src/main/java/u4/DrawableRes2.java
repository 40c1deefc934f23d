package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes2 {
    public static final int ic_close = com.zalletia.R.drawable.ic_close;
}
