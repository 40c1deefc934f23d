/*
 * Copies string resource ids from com.zalletia.R.string into constants, each carrying its entry's
 * exact name. The values are ids, not text: a caller still resolves them with Context.getString or
 * a similar call, which picks the string for the current locale. The weekday names are spread
 * through the list in alphabetical order, and nothing here maps a day number to its name, so code
 * that needs a day picks its constant by name.
 */
package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringIds {
    /**
     * cancel and confirm read their entries directly; they are not shared with any other constant
     * here.
     */
    public static final int cancel = com.zalletia.R.string.cancel;
    public static final int confirm = com.zalletia.R.string.confirm;
    public static final int E = com.zalletia.R.string.E;
    public static final int EMPTY_MESSAGE = com.zalletia.R.string.EMPTY_MESSAGE;
    public static final int event_period_title = com.zalletia.R.string.event_period_title;
    public static final int eventLegend = com.zalletia.R.string.eventLegend;
    public static final int friday = com.zalletia.R.string.friday;
    public static final int goBiometricSettingsTip = com.zalletia.R.string.goBiometricSettingsTip;
    public static final int goToSettings = com.zalletia.R.string.goToSettings;
    /**
     * group_count_suffix and recordCountSuffix read separate entries.
     */
    public static final int group_count_suffix = com.zalletia.R.string.group_count_suffix;
    public static final int guideGroupMoreText = com.zalletia.R.string.guideGroupMoreText;
    public static final int homeDefaultText = com.zalletia.R.string.homeDefaultText;
    /**
     * httpError and noNetwork are separate messages.
     */
    public static final int httpError = com.zalletia.R.string.httpError;
    /**
     * legend_blue and legend_orange read entries separate from eventLegend and recordLegend.
     */
    public static final int legend_blue = com.zalletia.R.string.legend_blue;
    public static final int legend_orange = com.zalletia.R.string.legend_orange;
    public static final int liveButtonText = com.zalletia.R.string.liveButtonText;
    public static final int locationServiceTip = com.zalletia.R.string.locationServiceTip;
    public static final int monday = com.zalletia.R.string.monday;
    public static final int nameEmptyTip = com.zalletia.R.string.nameEmptyTip;
    public static final int nameInputHint = com.zalletia.R.string.nameInputHint;
    public static final int noNetwork = com.zalletia.R.string.noNetwork;
    public static final int noOnlineChannelTip = com.zalletia.R.string.noOnlineChannelTip;
    public static final int noPlayableDeviceTips = com.zalletia.R.string.noPlayableDeviceTips;
    public static final int PLACEHOLDER_MESSAGE = com.zalletia.R.string.PLACEHOLDER_MESSAGE;
    /**
     * play_error, play_timeout and playFailedTip read three separate entries, so each failure text
     * can be changed on its own.
     */
    public static final int play_error = com.zalletia.R.string.play_error;
    public static final int play_timeout = com.zalletia.R.string.play_timeout;
    public static final int playFailedTip = com.zalletia.R.string.playFailedTip;
    public static final int privacyExceptionTip = com.zalletia.R.string.privacyExceptionTip;
    public static final int recordCountSuffix = com.zalletia.R.string.recordCountSuffix;
    public static final int recordLegend = com.zalletia.R.string.recordLegend;
    public static final int rockerLockedTip = com.zalletia.R.string.rockerLockedTip;
    public static final int ruler_thumb_label = com.zalletia.R.string.ruler_thumb_label;
    public static final int saturday = com.zalletia.R.string.saturday;
    public static final int storageProgressTitle = com.zalletia.R.string.storageProgressTitle;
    public static final int sunday = com.zalletia.R.string.sunday;
    public static final int talkFailedTip = com.zalletia.R.string.talkFailedTip;
    public static final int thursday = com.zalletia.R.string.thursday;
    public static final int today = com.zalletia.R.string.today;
    public static final int touchId = com.zalletia.R.string.touchId;
    public static final int tuesday = com.zalletia.R.string.tuesday;
    public static final int wednesday = com.zalletia.R.string.wednesday;
}
