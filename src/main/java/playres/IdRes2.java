/*
 * Mirrors view ids of com.zalletia.R.id under exactly the same names, so a search for the R name
 * finds the field. Each field only copies the id read from R. If an id is removed or renamed in
 * the layouts, this class fails to compile until the field follows it.
 */
package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes2 {
    /**
     * bottom_control_view and bottomControl are two distinct R entries despite their similar
     * names; using the wrong one finds a different view or none.
     */
    public static final int bottom_control_view = com.zalletia.R.id.bottom_control_view;
    public static final int bottomControl = com.zalletia.R.id.bottomControl;
    public static final int common_title = com.zalletia.R.id.common_title;
    public static final int date_background = com.zalletia.R.id.date_background;
    public static final int dateControlView = com.zalletia.R.id.dateControlView;
    public static final int download_tip_bar = com.zalletia.R.id.download_tip_bar;
    public static final int drag_hint_view = com.zalletia.R.id.drag_hint_view;
    public static final int dragLayout = com.zalletia.R.id.dragLayout;
    public static final int event_container = com.zalletia.R.id.event_container;
    public static final int event_controls = com.zalletia.R.id.event_controls;
    public static final int fragment_container = com.zalletia.R.id.fragment_container;
    public static final int pb_day_rtlv = com.zalletia.R.id.pb_day_rtlv;
    public static final int pb_land_command_layout = com.zalletia.R.id.pb_land_command_layout;
    public static final int pb_no_record_layout = com.zalletia.R.id.pb_no_record_layout;
    public static final int pb_timeline_container = com.zalletia.R.id.pb_timeline_container;
    public static final int playback_controls = com.zalletia.R.id.playback_controls;
    public static final int playback_progress_seek_bar = com.zalletia.R.id.playback_progress_seek_bar;
    public static final int player_container = com.zalletia.R.id.player_container;
    public static final int pv_records = com.zalletia.R.id.pv_records;
}
