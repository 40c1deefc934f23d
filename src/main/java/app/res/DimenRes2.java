package app.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenRes2 {
    public static final int landscapePopupWidth = com.zalletia.R.dimen.landscapePopupWidth;
}
