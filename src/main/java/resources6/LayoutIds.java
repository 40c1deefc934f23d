/*
 * Each field repeats one layout id from the app's R class, keeping the resource's own name, for
 * LayoutInflater.inflate or setContentView.
 */
package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int activity_fish_len_name = com.zalletia.R.layout.activity_fish_len_name;
    public static final int device_module_fill_light_setting = com.zalletia.R.layout.device_module_fill_light_setting;
    public static final int device_module_occlusion_setting = com.zalletia.R.layout.device_module_occlusion_setting;
    /**
     * The _v1 suffix is part of the resource name, and this id inflates only that file.
     */
    public static final int fragment_open_record_layout_v1 = com.zalletia.R.layout.fragment_open_record_layout_v1;
    public static final int item_area_room_select = com.zalletia.R.layout.item_area_room_select;
    public static final int item_device_shared_user = com.zalletia.R.layout.item_device_shared_user;
    /**
     * popup_share_user_menu and item_device_shared_user are separate layouts with different ids.
     */
    public static final int popup_share_user_menu = com.zalletia.R.layout.popup_share_user_menu;
    public static final int upnp_config_item = com.zalletia.R.layout.upnp_config_item;
}
