/*
 * Each field repeats one layout id from the app's R class under the resource's own name, to be
 * inflated by the code that uses it.
 */
package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    public static final int access_layout_device_phone = com.zalletia.R.layout.access_layout_device_phone;
    public static final int activity_device_video_frame_rate = com.zalletia.R.layout.activity_device_video_frame_rate;
    public static final int activity_device_work_duration = com.zalletia.R.layout.activity_device_work_duration;
    /**
     * The custom ring record fragment has two layouts, this one and _v2 below; each id inflates
     * only its own file, so the caller's choice decides which appears.
     */
    public static final int devmgr_phone_custom_ring_record_fragment = com.zalletia.R.layout.devmgr_phone_custom_ring_record_fragment;
    public static final int devmgr_phone_custom_ring_record_fragment_v2 = com.zalletia.R.layout.devmgr_phone_custom_ring_record_fragment_v2;
    /**
     * The three layout_device_manager_cloud layouts are separate files with separate ids.
     */
    public static final int layout_device_manager_cloud_reset_password_phone = com.zalletia.R.layout.layout_device_manager_cloud_reset_password_phone;
    public static final int layout_device_manager_cloud_select_sum_time_phone = com.zalletia.R.layout.layout_device_manager_cloud_select_sum_time_phone;
    public static final int layout_device_manager_cloud_select_time_zone_with_device_phone = com.zalletia.R.layout.layout_device_manager_cloud_select_time_zone_with_device_phone;
}
