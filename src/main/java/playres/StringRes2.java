/*
 * Mirrors string ids of com.zalletia.R.string under exactly the same names, keeping the resources'
 * mix of camelCase and snake_case as it stands. Each field holds only the id read from R. The text
 * comes from Resources or a Context at the moment of the call, so it follows the device locale
 * then. A string removed or renamed in the resources makes this class fail to compile until the
 * field follows the new name.
 */
package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int bluetoothHeadsetMode = com.zalletia.R.string.bluetoothHeadsetMode;
    /**
     * code17000Tip and code17001Tip are separate entries; the numbers are part of the resource
     * names and are kept as they stand.
     */
    public static final int code17000Tip = com.zalletia.R.string.code17000Tip;
    public static final int code17001Tip = com.zalletia.R.string.code17001Tip;
    /**
     * The shared cancel and OK labels sit beside the playback strings. Changing their text in the
     * resources changes it wherever the same R entry is used.
     */
    public static final int common_cancel = com.zalletia.R.string.common_cancel;
    public static final int common_filter_all = com.zalletia.R.string.common_filter_all;
    public static final int common_ok = com.zalletia.R.string.common_ok;
    public static final int common_playback_device_list = com.zalletia.R.string.common_playback_device_list;
    public static final int common_tip = com.zalletia.R.string.common_tip;
    public static final int common_window_switch = com.zalletia.R.string.common_window_switch;
    public static final int defaultDeviceName = com.zalletia.R.string.defaultDeviceName;
    public static final int device_sleep_tip_message = com.zalletia.R.string.device_sleep_tip_message;
    public static final int dormant_location_error_tip = com.zalletia.R.string.dormant_location_error_tip;
    public static final int headsetMode = com.zalletia.R.string.headsetMode;
    public static final int loading_tip = com.zalletia.R.string.loading_tip;
    public static final int networkDisconnected = com.zalletia.R.string.networkDisconnected;
    public static final int playback_paas_tst_mode_buy_cloud = com.zalletia.R.string.playback_paas_tst_mode_buy_cloud;
    public static final int playback_paas_tst_mode_cloud_service_tip = com.zalletia.R.string.playback_paas_tst_mode_cloud_service_tip;
    public static final int pleaseWait = com.zalletia.R.string.pleaseWait;
    public static final int refreshRingtonesTip = com.zalletia.R.string.refreshRingtonesTip;
    public static final int request_done_tip = com.zalletia.R.string.request_done_tip;
    public static final int request_empty_tip = com.zalletia.R.string.request_empty_tip;
    public static final int requesting_tip = com.zalletia.R.string.requesting_tip;
    public static final int resetRingtoneTip = com.zalletia.R.string.resetRingtoneTip;
    public static final int ringtoneDoneTip = com.zalletia.R.string.ringtoneDoneTip;
    public static final int special_record_type = com.zalletia.R.string.special_record_type;
    public static final int state_notice_tip = com.zalletia.R.string.state_notice_tip;
    public static final int state_warning_tip = com.zalletia.R.string.state_warning_tip;
    public static final int talkStartedTip = com.zalletia.R.string.talkStartedTip;
    public static final int zoom_max_tip = com.zalletia.R.string.zoom_max_tip;
    public static final int zoom_min_tip = com.zalletia.R.string.zoom_min_tip;
}
