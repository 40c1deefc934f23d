package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenRes2 {
    public static final int iconSizeBig = com.zalletia.R.dimen.iconSizeBig;
    public static final int iconSizeSmall = com.zalletia.R.dimen.iconSizeSmall;
    public static final int loadingSizeBig = com.zalletia.R.dimen.loadingSizeBig;
    public static final int loadingSizeSmall = com.zalletia.R.dimen.loadingSizeSmall;
}
