package p0;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int loading_indicator = com.zalletia.R.drawable.loading_indicator;
}
