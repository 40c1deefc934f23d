package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenIds {
    public static final int cropCornerRadius = com.zalletia.R.dimen.cropCornerRadius;
    public static final int e = com.zalletia.R.dimen.e;
    public static final int historyImageCorner = com.zalletia.R.dimen.historyImageCorner;
}
