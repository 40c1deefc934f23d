package com.mm.android.mobilecommon.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This module's name for com.mm.android.care.common.utils.TimeUtils, which holds all its members.
 */
public class TimeUtils extends com.mm.android.care.common.utils.TimeUtils {

    /** A time text of the given pattern read in the default zone, in ms; 0 when it does not parse. */
    public static long getStampTime(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(time);
            return date != null ? date.getTime() : 0;
        } catch (java.text.ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The day of a time in ms, as the message search takes it (yyyy-MM-dd). */
    public static String getMessageDayTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    /**
     * When a device went offline, as its card shows it: a time in ms (the cloud's devUpdateTime)
     * becomes month, day and time (e.g. 05-01 08:30); any other text is shown as it is.
     */
    public static String getOfflineTime(String devUpdateTime) {
        if (devUpdateTime == null) {
            return "";
        }
        try {
            long millis = Long.parseLong(devUpdateTime.trim());
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException e) {
            return devUpdateTime;
        }
    }
}
