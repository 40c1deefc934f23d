package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenRes {
    public static final int contentPadding = com.zalletia.R.dimen.contentPadding;
    public static final int contentPaddingTop = com.zalletia.R.dimen.contentPaddingTop;
    public static final int dayGroupMarginBottom = com.zalletia.R.dimen.dayGroupMarginBottom;
    public static final int dayMargin = com.zalletia.R.dimen.dayMargin;
    public static final int labelPaddingBottom = com.zalletia.R.dimen.labelPaddingBottom;
}
