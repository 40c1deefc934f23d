/*
 * Layout ids from R.layout whose names all start with fragment_share. Each field copies one value
 * under the resource's own name, and the fields are independent ints with no shared state or call
 * order.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ResourceLayouts {
    public static final int fragment_share_channel_error_layout = com.zalletia.R.layout.fragment_share_channel_error_layout;
    public static final int fragment_share_channel_permission_list_layout = com.zalletia.R.layout.fragment_share_channel_permission_list_layout;
    public static final int fragment_share_channel_select_dialog = com.zalletia.R.layout.fragment_share_channel_select_dialog;
    public static final int fragment_share_device_detail_layout = com.zalletia.R.layout.fragment_share_device_detail_layout;
    public static final int fragment_share_device_success_layout = com.zalletia.R.layout.fragment_share_device_success_layout;
    public static final int fragment_share_permission_layout = com.zalletia.R.layout.fragment_share_permission_layout;
}
