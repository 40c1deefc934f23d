package xf;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int saveAllChannelsMessage = com.zalletia.R.string.saveAllChannelsMessage;
    public static final int saveConfigSuccessMessage = com.zalletia.R.string.saveConfigSuccessMessage;
}
