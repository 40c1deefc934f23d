/*
 * Each field repeats one layout id from the app's R class, for passing to LayoutInflater.inflate
 * or setContentView, which build the view tree that layout describes. Field names mix the
 * resource's own snake_case name with a camelCase form of it, so the resource name is not always
 * the field name.
 */
package resources5;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    /**
     * activity_file_play and activityPlay are different layout files with different ids.
     */
    public static final int activity_file_play = com.zalletia.R.layout.activity_file_play;
    public static final int activityPlay = com.zalletia.R.layout.activity_play;
    public static final int collectionFragment = com.zalletia.R.layout.collection_fragment;
    public static final int collectionPointPtzControlView = com.zalletia.R.layout.collection_point_ptz_control_view;
    public static final int controlViewHorLayout = com.zalletia.R.layout.control_view_hor_layout;
    public static final int dialogAddOrEditCollection = com.zalletia.R.layout.dialog_add_or_edit_collection;
    /**
     * The tip dialog has two layouts, this one and the V2 below; each is its own resource, and
     * choosing between them is up to the inflating code.
     */
    public static final int dialogPlayTooLongTip = com.zalletia.R.layout.dialog_play_too_long_tip;
    public static final int dialogPlayTooLongTipV2 = com.zalletia.R.layout.dialog_play_too_long_tip_v2;
    public static final int doorPreviewAutoHideBottomView = com.zalletia.R.layout.door_preview_auto_hide_bottom_view;
    public static final int fl_delete_popview = com.zalletia.R.layout.fl_delete_popview;
    /**
     * The common and phone_portrait group pop views are separate layouts, so a change to one does
     * not reach the other.
     */
    public static final int fl_group_popview_common = com.zalletia.R.layout.fl_group_popview_common;
    public static final int fl_group_popview_phone_portrait = com.zalletia.R.layout.fl_group_popview_phone_portrait;
    /**
     * The stream config pop view has a second landscape layout under the field ending _lanscape,
     * spelled as the resource is.
     */
    public static final int fl_popview_stream_config = com.zalletia.R.layout.fl_popview_stream_config;
    public static final int fl_popview_stream_config_lanscape = com.zalletia.R.layout.fl_popview_stream_config_lanscape;
    public static final int fl_time_popview = com.zalletia.R.layout.fl_time_popview;
    public static final int fragment_message_playback_preview = com.zalletia.R.layout.fragment_message_playback_preview;
    public static final int fragment_preview = com.zalletia.R.layout.fragment_preview;
    public static final int fragmentFilePlay = com.zalletia.R.layout.fragment_file_play;
    public static final int item_stream_picker = com.zalletia.R.layout.item_stream_picker;
    public static final int itemLayout = com.zalletia.R.layout.item_layout;
    public static final int messagePlayBackActivity = com.zalletia.R.layout.message_play_back_activity;
    public static final int noMoreLayout = com.zalletia.R.layout.no_more_layout;
    public static final int nvrChannelItem = com.zalletia.R.layout.nvr_channel_item;
    /**
     * pickerItem and pickerItemLayout point at two layout resources, picker_item and
     * picker_item_layout, with different ids.
     */
    public static final int pickerItem = com.zalletia.R.layout.picker_item;
    public static final int pickerItemLayout = com.zalletia.R.layout.picker_item_layout;
    public static final int playBottomConfigLayout = com.zalletia.R.layout.play_bottom_config_layout;
    public static final int playBottomControlView = com.zalletia.R.layout.play_bottom_control_view;
    public static final int playFishEyeChildControlLayout = com.zalletia.R.layout.play_fish_eye_child_control_layout;
    /**
     * The message control layouts, this horizontal bottom bar and topMessageControl, are separate
     * from the playback ones such as playBottomControlView and topControl.
     */
    public static final int playMessageBottomControlLayoutHor = com.zalletia.R.layout.play_message_bottom_control_layout_hor;
    public static final int playNextLastView = com.zalletia.R.layout.play_next_last_view;
    public static final int playSpeedSetLayout = com.zalletia.R.layout.play_speed_set_layout;
    public static final int popup_collection_add = com.zalletia.R.layout.popup_collection_add;
    public static final int popup_more_control = com.zalletia.R.layout.popup_more_control;
    public static final int popup_ptz_control = com.zalletia.R.layout.popup_ptz_control;
    public static final int popup_rain_brush = com.zalletia.R.layout.popup_rain_brush;
    public static final int pwdDialogLayout = com.zalletia.R.layout.pwd_dialog_layout;
    public static final int renameChannelDialog = com.zalletia.R.layout.rename_channel_dialog;
    /**
     * rootTag is a layout id, not a view id or tag key, so it goes to an inflater rather than to
     * findViewById or setTag.
     */
    public static final int rootTag = com.zalletia.R.layout.root_tag;
    public static final int timeRulerV2 = com.zalletia.R.layout.time_ruler_v2;
    public static final int topControl = com.zalletia.R.layout.top_control;
    public static final int topMessageControl = com.zalletia.R.layout.top_message_control;
    public static final int viewMessageSeekbar = com.zalletia.R.layout.view_message_seekbar;
    public static final int volumeSet = com.zalletia.R.layout.volume_set;
    /**
     * windowBottomControl, playBottomControlView and playBottomConfigLayout are three distinct
     * layouts.
     */
    public static final int windowBottomControl = com.zalletia.R.layout.window_bottom_control;
}
