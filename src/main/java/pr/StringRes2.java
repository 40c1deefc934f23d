/*
 * Holds R.string ids. Get the text with Context.getString, or pass an id to
 * PluginInitializer.showRes, which looks the text up through the application and toasts it.
 */
package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int channelPasswordError = com.zalletia.R.string.channelPasswordError;
    public static final int errorTip = com.zalletia.R.string.errorTip;
    public static final int operate_failed = com.zalletia.R.string.operate_failed;
    public static final int password_verify_failed = com.zalletia.R.string.password_verify_failed;
    /**
     * pr.StringRes, in the same package, holds further string ids, including resolutionFormat
     * beside this resolutionNameFormat.
     */
    public static final int resolutionNameFormat = com.zalletia.R.string.resolutionNameFormat;
    public static final int setRegionFailed = com.zalletia.R.string.setRegionFailed;
    public static final int setRegionSuccess = com.zalletia.R.string.setRegionSuccess;
    public static final int singleSelectCheckedTip = com.zalletia.R.string.singleSelectCheckedTip;
    public static final int verifyPasswordFailed = com.zalletia.R.string.verifyPasswordFailed;
}
