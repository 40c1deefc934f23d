package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes {
    public static final int microphone_occupied = com.zalletia.R.string.microphone_occupied;
    public static final int privacymode_toast_manualOff = com.zalletia.R.string.privacymode_toast_manualOff;
    public static final int privacymode_toast_manualOn = com.zalletia.R.string.privacymode_toast_manualOn;
    public static final int resolutionFormat = com.zalletia.R.string.resolutionFormat;
    public static final int videovision_toast_operation_failed = com.zalletia.R.string.videovision_toast_operation_failed;
}
