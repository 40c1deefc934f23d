/*
 * Layout resource ids named as their R.layout entries, except scanOverlayLayout, which reads
 * scan_overlay_layout.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Layouts {
    public static final int activity_alarm_push_1level = com.zalletia.R.layout.activity_alarm_push_1level;
    public static final int dialog_choose_date = com.zalletia.R.layout.dialog_choose_date;
    /**
     * dialog_choose_record_type has a separate _land layout, a second id with its own resource.
     */
    public static final int dialog_choose_record_type = com.zalletia.R.layout.dialog_choose_record_type;
    public static final int dialog_choose_record_type_land = com.zalletia.R.layout.dialog_choose_record_type_land;
    public static final int fragment_config_preview = com.zalletia.R.layout.fragment_config_preview;
    public static final int fragment_cruise_home = com.zalletia.R.layout.fragment_cruise_home;
    public static final int fragment_message_play_video = com.zalletia.R.layout.fragment_message_play_video;
    public static final int item_alarm_push = com.zalletia.R.layout.item_alarm_push;
    public static final int pb_bottom_control_new = com.zalletia.R.layout.pb_bottom_control_new;
    /**
     * pb_date_control and pb_date_control_new are two separate layouts; the _new one is its own id
     * and shares nothing with the first through this class.
     */
    public static final int pb_date_control = com.zalletia.R.layout.pb_date_control;
    public static final int pb_date_control_new = com.zalletia.R.layout.pb_date_control_new;
    public static final int play_top_message_control_view = com.zalletia.R.layout.play_top_message_control_view;
    public static final int play_volume_set_view = com.zalletia.R.layout.play_volume_set_view;
    /**
     * playback_calendar_land and the record type dialog above are the only landscape-named layouts
     * here.
     */
    public static final int playback_calendar_land = com.zalletia.R.layout.playback_calendar_land;
    public static final int root_tag_view = com.zalletia.R.layout.root_tag_view;
    public static final int scanOverlayLayout = com.zalletia.R.layout.scan_overlay_layout;
    public static final int view_device_preview = com.zalletia.R.layout.view_device_preview;
}
