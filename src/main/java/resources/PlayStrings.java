package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PlayStrings {
    public static final int channelNotExist = com.zalletia.R.string.channelNotExist;
    public static final int loading = com.zalletia.R.string.loading;
    public static final int operationFailed = com.zalletia.R.string.operationFailed;
    public static final int operationSucceeded = com.zalletia.R.string.operationSucceeded;
    public static final int recordTypeAll = com.zalletia.R.string.recordTypeAll;
    public static final int resolutionChangedFormat = com.zalletia.R.string.resolutionChangedFormat;
}
