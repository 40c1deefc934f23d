/*
 * Copies drawable resource ids from com.zalletia.R.drawable into constants. Many constants use
 * camel or upper case for an entry written in snake case: alarmVideo reads alarm_video, and
 * DEFAULT_BACKGROUND reads default_background. Others, such as human, call or ic_record_default,
 * keep the entry's name as it is. To find the drawable behind a constant, convert the name to
 * snake case rather than search for it as written. The values are ids, so a caller still loads the
 * drawable through Resources or ContextCompat.
 */
package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class EventIconRes {
    public static final int alarmVideo = com.zalletia.R.drawable.alarm_video;
    public static final int animal = com.zalletia.R.drawable.animal;
    public static final int audioIntensity = com.zalletia.R.drawable.audio_intensity;
    public static final int audioMutation = com.zalletia.R.drawable.audio_mutation;
    /**
     * Keeps the entry's snake-case name, unlike most constants here.
     */
    public static final int bg_day_checked = com.zalletia.R.drawable.bg_day_checked;
    public static final int call = com.zalletia.R.drawable.call;
    public static final int DEFAULT_BACKGROUND = com.zalletia.R.drawable.default_background;
    public static final int defaultThumbnail = com.zalletia.R.drawable.default_thumbnail;
    /**
     * downKeyIcon and downKeyPressedIcon read separate entries, as do upKeyIcon and
     * upKeyPressedIcon; each image of a pair can change without the other.
     */
    public static final int downKeyIcon = com.zalletia.R.drawable.down_key_icon;
    public static final int downKeyPressedIcon = com.zalletia.R.drawable.down_key_pressed_icon;
    public static final int ERROR_ICON = com.zalletia.R.drawable.error_icon;
    public static final int groupBackground = com.zalletia.R.drawable.group_background;
    public static final int human = com.zalletia.R.drawable.human;
    /**
     * The checked and normal event dots are separate entries.
     */
    public static final int ic_event_dot_checked = com.zalletia.R.drawable.ic_event_dot_checked;
    public static final int ic_event_dot_normal = com.zalletia.R.drawable.ic_event_dot_normal;
    /**
     * ic_record_default, ic_record_group and ic_record_selected read three separate entries.
     */
    public static final int ic_record_default = com.zalletia.R.drawable.ic_record_default;
    public static final int ic_record_group = com.zalletia.R.drawable.ic_record_group;
    public static final int ic_record_selected = com.zalletia.R.drawable.ic_record_selected;
    public static final int ic_ruler_larger = com.zalletia.R.drawable.ic_ruler_larger;
    public static final int ic_ruler_smaller = com.zalletia.R.drawable.ic_ruler_smaller;
    public static final int ic_ruler_thumb = com.zalletia.R.drawable.ic_ruler_thumb;
    /**
     * ic_title_left reads ic_title_left, while titleLeftIcon reads the separate entry
     * title_left_icon.
     */
    public static final int ic_title_left = com.zalletia.R.drawable.ic_title_left;
    public static final int icon_warning = com.zalletia.R.drawable.icon_warning;
    public static final int leaveMessage = com.zalletia.R.drawable.leave_message;
    public static final int liveIcon = com.zalletia.R.drawable.live_icon;
    public static final int other = com.zalletia.R.drawable.other;
    /**
     * SELECT_BACKGROUND reads select_background, and selectedFrame reads the separate entry
     * selected_frame.
     */
    public static final int SELECT_BACKGROUND = com.zalletia.R.drawable.select_background;
    public static final int selectedFrame = com.zalletia.R.drawable.selected_frame;
    public static final int smart = com.zalletia.R.drawable.smart;
    public static final int SWITCH_BACKGROUND = com.zalletia.R.drawable.switch_background;
    public static final int timeDriftWarning = com.zalletia.R.drawable.time_drift_warning;
    public static final int TITLE_RIGHT_TV_BACKGROUND = com.zalletia.R.drawable.title_right_tv_background;
    public static final int titleLeftIcon = com.zalletia.R.drawable.title_left_icon;
    public static final int upKeyIcon = com.zalletia.R.drawable.up_key_icon;
    public static final int upKeyPressedIcon = com.zalletia.R.drawable.up_key_pressed_icon;
    public static final int vehicle = com.zalletia.R.drawable.vehicle;
    public static final int videoMotion = com.zalletia.R.drawable.video_motion;
}
