package app.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int collection_title = com.zalletia.R.string.collection_title;
    public static final int lockOne = com.zalletia.R.string.lockOne;
    public static final int lockTwo = com.zalletia.R.string.lockTwo;
    public static final int unlockFailed = com.zalletia.R.string.unlockFailed;
    public static final int unlockSuccess = com.zalletia.R.string.unlockSuccess;
}
