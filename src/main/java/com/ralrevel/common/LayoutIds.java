/*
 * Copies layout resource ids from com.zalletia.R.layout into constants, mixing names that match
 * the entry with camel-case names for snake-case entries. Two pairs are aliases of one layout:
 * activity_base and activityBase both read R.layout.activity_base, and loading_blue and
 * loadingBlue both read R.layout.loading_blue, so either name of a pair inflates the same file.
 * periodTimeWheelPickerDialog here is a layout id, a separate value from the style id of the same
 * name in StyleIds.
 */
package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int activity_base = com.zalletia.R.layout.activity_base;
    /**
     * Same id as activity_base; a change to that layout affects code using either name.
     */
    public static final int activityBase = com.zalletia.R.layout.activity_base;
    public static final int COMMON_ITEM_VIEW = com.zalletia.R.layout.common_item_view;
    public static final int commonTitle = com.zalletia.R.layout.common_title;
    public static final int customToast = com.zalletia.R.layout.custom_toast;
    public static final int item_one_week_day = com.zalletia.R.layout.item_one_week_day;
    public static final int item_video_card = com.zalletia.R.layout.item_video_card;
    public static final int item_video_group = com.zalletia.R.layout.item_video_group;
    public static final int landPeriodTimeWheelPickerPopup = com.zalletia.R.layout.land_period_time_wheel_picker_popup;
    public static final int layout_schedule_time_week = com.zalletia.R.layout.layout_schedule_time_week;
    /**
     * loading and loading_blue are separate layouts.
     */
    public static final int loading = com.zalletia.R.layout.loading;
    public static final int loading_blue = com.zalletia.R.layout.loading_blue;
    /**
     * Same id as loading_blue.
     */
    public static final int loadingBlue = com.zalletia.R.layout.loading_blue;
    /**
     * A layout id; StyleIds.periodTimeWheelPickerDialog is the style of the same name, and passing
     * one where the other is expected loads the wrong resource type.
     */
    public static final int periodTimeWheelPickerDialog = com.zalletia.R.layout.period_time_wheel_picker_dialog;
    public static final int permissionx_default_dialog_layout = com.zalletia.R.layout.permissionx_default_dialog_layout;
    public static final int permissionx_permission_item = com.zalletia.R.layout.permissionx_permission_item;
    /**
     * play_playback_date_choose_land and playPlaybackDateChooseNewLayout read separate entries.
     */
    public static final int play_playback_date_choose_land = com.zalletia.R.layout.play_playback_date_choose_land;
    public static final int playPlaybackDateChooseNewLayout = com.zalletia.R.layout.play_playback_date_choose_new_layout;
    public static final int popup_edit_text = com.zalletia.R.layout.popup_edit_text;
    public static final int popup_edit_text_with_pic = com.zalletia.R.layout.popup_edit_text_with_pic;
    public static final int popup_one_week = com.zalletia.R.layout.popup_one_week;
    /**
     * popup_pic_preview and popup_single_pic_preview are separate layouts.
     */
    public static final int popup_pic_preview = com.zalletia.R.layout.popup_pic_preview;
    public static final int popup_single_pic_preview = com.zalletia.R.layout.popup_single_pic_preview;
    public static final int popupMarkItem = com.zalletia.R.layout.popup_mark_item;
    public static final int progressLayout = com.zalletia.R.layout.progress_layout;
    public static final int recordCoverItem = com.zalletia.R.layout.record_cover_item;
    public static final int recordGridTitleItem = com.zalletia.R.layout.record_grid_title_item;
    public static final int recordPlayingAnimation = com.zalletia.R.layout.record_playing_animation;
    public static final int smbItemRecordTitleLayout = com.zalletia.R.layout.smb_item_record_title_layout;
    public static final int view_play_back_calendar = com.zalletia.R.layout.view_play_back_calendar;
    public static final int w = com.zalletia.R.layout.w;
}
