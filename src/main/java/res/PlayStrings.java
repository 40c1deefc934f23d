package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PlayStrings {
    public static final int ALARM_CHANNEL_NAME = com.zalletia.R.string.ALARM_CHANNEL_NAME;
    public static final int DEFAULT_CHANNEL_NAME = com.zalletia.R.string.DEFAULT_CHANNEL_NAME;
}
