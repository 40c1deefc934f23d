package app.navigation;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int allSitesName = com.zalletia.R.string.allSitesName;
    public static final int channelNotFound = com.zalletia.R.string.channelNotFound;
    public static final int deviceNotFound = com.zalletia.R.string.deviceNotFound;
}
