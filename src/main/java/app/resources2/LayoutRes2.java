/*
 * Gives layout ids of the app's generated R class under the names the code uses: list row layouts,
 * and image layouts in cloud and local variants. This class shares its simple name with
 * app.res.LayoutRes2, so a file that uses both must write one of them with its full package.
 */
package app.resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    public static final int device_cloud_arc = com.zalletia.R.layout.device_cloud_arc;
    public static final int dual_eye_device = com.zalletia.R.layout.dual_eye_device;
    public static final int image_device_cloud_asc = com.zalletia.R.layout.image_device_cloud_asc;
    public static final int image_device_cloud_asc_blue_card = com.zalletia.R.layout.image_device_cloud_asc_blue_card;
    public static final int image_device_cloud_door_access = com.zalletia.R.layout.image_device_cloud_door_access;
    public static final int image_device_cloud_low_power_ipc = com.zalletia.R.layout.image_device_cloud_low_power_ipc;
    public static final int image_device_cloud_more_channel = com.zalletia.R.layout.image_device_cloud_more_channel;
    /**
     * The cloud and local variants of one kind (no_channel, one_channel, more_channel, xvr) are
     * distinct R layouts, so swapping one for the other changes which layout is inflated.
     */
    public static final int image_device_cloud_no_channel = com.zalletia.R.layout.image_device_cloud_no_channel;
    public static final int image_device_cloud_one_channel = com.zalletia.R.layout.image_device_cloud_one_channel;
    public static final int image_device_cloud_privacy_device = com.zalletia.R.layout.image_device_cloud_privacy_device;
    public static final int image_device_cloud_solar_ipc = com.zalletia.R.layout.image_device_cloud_solar_ipc;
    public static final int image_device_cloud_vth = com.zalletia.R.layout.image_device_cloud_vth;
    public static final int image_device_cloud_vto = com.zalletia.R.layout.image_device_cloud_vto;
    public static final int image_device_cloud_xvr = com.zalletia.R.layout.image_device_cloud_xvr;
    /**
     * The local set has entries (access, alarm_box) with no cloud entry of the same suffix here,
     * and the cloud set has several kinds with no local entry.
     */
    public static final int image_device_local_access = com.zalletia.R.layout.image_device_local_access;
    public static final int image_device_local_alarm_box = com.zalletia.R.layout.image_device_local_alarm_box;
    public static final int image_device_local_more_channel = com.zalletia.R.layout.image_device_local_more_channel;
    public static final int image_device_local_no_channel = com.zalletia.R.layout.image_device_local_no_channel;
    public static final int image_device_local_one_channel = com.zalletia.R.layout.image_device_local_one_channel;
    public static final int image_device_local_xvr = com.zalletia.R.layout.image_device_local_xvr;
    public static final int item_arc_alarm_part = com.zalletia.R.layout.item_arc_alarm_part;
    public static final int list_device_channel = com.zalletia.R.layout.list_device_channel;
    /**
     * The cloud and local device rows are separate layouts, and a view id from ResourceIds
     * resolves in a row only if that row's layout declares it.
     */
    public static final int list_device_cloud_device = com.zalletia.R.layout.list_device_cloud_device;
    public static final int list_device_local_device = com.zalletia.R.layout.list_device_local_device;
}
