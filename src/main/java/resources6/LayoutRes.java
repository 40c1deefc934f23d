/*
 * Each field repeats one layout id from the app's R class under the resource's own name, to be
 * inflated by the code that uses it.
 */
package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes {
    /**
     * activity_device_deposit and its _cancel_reason companion are two layout files with different
     * ids.
     */
    public static final int activity_device_deposit = com.zalletia.R.layout.activity_device_deposit;
    public static final int activity_device_deposit_cancel_reason = com.zalletia.R.layout.activity_device_deposit_cancel_reason;
    public static final int activity_device_function_combine_layout = com.zalletia.R.layout.activity_device_function_combine_layout;
    public static final int activity_event_linkage_light_strip = com.zalletia.R.layout.activity_event_linkage_light_strip;
    public static final int change_working_mode_tip_popup_window_layout = com.zalletia.R.layout.change_working_mode_tip_popup_window_layout;
    public static final int dialog_delete_channel = com.zalletia.R.layout.dialog_delete_channel;
    /**
     * The two p_item_setting_device_share layouts, channel and confirm, are separate resources.
     */
    public static final int p_item_setting_device_share_channel = com.zalletia.R.layout.p_item_setting_device_share_channel;
    public static final int p_item_setting_device_share_confirm = com.zalletia.R.layout.p_item_setting_device_share_confirm;
}
