package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenRes2 {
    public static final int swipeMenuWidth = com.zalletia.R.dimen.swipeMenuWidth;
}
