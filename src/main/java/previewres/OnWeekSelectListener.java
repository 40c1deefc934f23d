/*
 * Holds R.id view ids, despite the listener name, and has no methods to implement; pass the ids to
 * findViewById on a view or activity whose layout contains them.
 */
package previewres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class OnWeekSelectListener {
    /**
     * Each constant keeps R's exact name, so renaming a layout id needs the same rename here.
     */
    public static final int btn_complete = com.zalletia.R.id.btn_complete;
    public static final int btn_retry = com.zalletia.R.id.btn_retry;
    public static final int iv_close = com.zalletia.R.id.iv_close;
    public static final int iv_device_icon = com.zalletia.R.id.iv_device_icon;
    public static final int iv_result_icon = com.zalletia.R.id.iv_result_icon;
    public static final int toolbar = com.zalletia.R.id.toolbar;
    public static final int tv_device_model = com.zalletia.R.id.tv_device_model;
    public static final int tv_device_name = com.zalletia.R.id.tv_device_name;
    public static final int tv_err_msg = com.zalletia.R.id.tv_err_msg;
    public static final int tv_serial_number = com.zalletia.R.id.tv_serial_number;
    public static final int tv_software_version = com.zalletia.R.id.tv_software_version;
    public static final int tv_tip = com.zalletia.R.id.tv_tip;
}
