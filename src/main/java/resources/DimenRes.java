package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenRes {
    public static final int buttonCornerRadius = com.zalletia.R.dimen.buttonCornerRadius;
    public static final int buttonTextSize = com.zalletia.R.dimen.buttonTextSize;
}
