package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimensionRes2 {
    public static final int swipeMenuWidth = com.zalletia.R.dimen.swipeMenuWidth;
}
