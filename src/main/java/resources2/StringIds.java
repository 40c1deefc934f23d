/*
 * String resource ids copied from R.string, with names covering dialogs, error tips, playback tabs
 * and format choices. A value becomes text through Context.getString, or through getStringRes,
 * which reads it through the application context so the id can be resolved away from any activity.
 * Several names look alike but read different entries, such as id_ip_error and ip_error_tip, or
 * boundary_exception_device_tip and exception_device_tip_single.
 */
package resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringIds {
    public static final int boundary_binary_error_tip = com.zalletia.R.string.boundary_binary_error_tip;
    public static final int boundary_exception_device_tip = com.zalletia.R.string.boundary_exception_device_tip;
    /**
     * boundary_exception_device_tip and boundary_exception_devices_tip differ by one letter,
     * device against devices. Choosing the wrong field shows the other entry's text.
     */
    public static final int boundary_exception_devices_tip = com.zalletia.R.string.boundary_exception_devices_tip;
    public static final int cameraInstallTitle = com.zalletia.R.string.cameraInstallTitle;
    public static final int cancel = com.zalletia.R.string.cancel;
    public static final int configTitle = com.zalletia.R.string.configTitle;
    public static final int confirmExit = com.zalletia.R.string.confirmExit;
    public static final int confirmMessageDefault = com.zalletia.R.string.confirmMessageDefault;
    public static final int confirmMessageFace = com.zalletia.R.string.confirmMessageFace;
    /**
     * dateFormatDmy, dateFormatMdy and dateFormatYmd are three separate entries. The field alone
     * decides which text is read, so code that maps a setting to one of them has to cover all
     * three.
     */
    public static final int dateFormatDmy = com.zalletia.R.string.dateFormatDmy;
    public static final int dateFormatMdy = com.zalletia.R.string.dateFormatMdy;
    public static final int dateFormatYmd = com.zalletia.R.string.dateFormatYmd;
    public static final int device_lock_tip = com.zalletia.R.string.device_lock_tip;
    public static final int deviceExceptionTip = com.zalletia.R.string.deviceExceptionTip;
    public static final int deviceOfflineTip = com.zalletia.R.string.deviceOfflineTip;
    public static final int dialogTitle = com.zalletia.R.string.dialogTitle;
    public static final int discardChanges = com.zalletia.R.string.discardChanges;
    public static final int exception_device_tip_multiple = com.zalletia.R.string.exception_device_tip_multiple;
    public static final int exception_device_tip_single = com.zalletia.R.string.exception_device_tip_single;
    public static final int exitDialogMessage = com.zalletia.R.string.exitDialogMessage;
    public static final int exitDialogTitle = com.zalletia.R.string.exitDialogTitle;
    public static final int id_command_user_locked = com.zalletia.R.string.id_command_user_locked;
    public static final int id_ip_error = com.zalletia.R.string.id_ip_error;
    public static final int id_login_username_or_password_error = com.zalletia.R.string.id_login_username_or_password_error;
    public static final int id_unknown_error = com.zalletia.R.string.id_unknown_error;
    public static final int ip_error_tip = com.zalletia.R.string.ip_error_tip;
    public static final int multiChannelName = com.zalletia.R.string.multiChannelName;
    public static final int password_error_tip = com.zalletia.R.string.password_error_tip;
    public static final int playbackStreamTypeFirst = com.zalletia.R.string.playbackStreamTypeFirst;
    public static final int playbackStreamTypeSecond = com.zalletia.R.string.playbackStreamTypeSecond;
    public static final int playbackTabFirst = com.zalletia.R.string.playbackTabFirst;
    public static final int playbackTabSecond = com.zalletia.R.string.playbackTabSecond;
    /**
     * save and cancel read R.string.save and R.string.cancel, which are separate entries from
     * R2.string.common_save and R2.string.common_cancel, so text changed in one resource does not
     * reach the other.
     */
    public static final int save = com.zalletia.R.string.save;
    public static final int saveFailed = com.zalletia.R.string.saveFailed;
    public static final int singleChannelName = com.zalletia.R.string.singleChannelName;
    /**
     * timeFormat12h and timeFormat24h are two entries, one for each clock style their names give.
     * A caller choosing between them needs both cases handled.
     */
    public static final int timeFormat12h = com.zalletia.R.string.timeFormat12h;
    public static final int timeFormat24h = com.zalletia.R.string.timeFormat24h;
    public static final int unknown_error_tip = com.zalletia.R.string.unknown_error_tip;
    public static final int unsavedConfigMessage = com.zalletia.R.string.unsavedConfigMessage;
    public static final int unsavedSwitchDeviceMessage = com.zalletia.R.string.unsavedSwitchDeviceMessage;
}
