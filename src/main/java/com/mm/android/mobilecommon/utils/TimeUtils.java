package com.mm.android.mobilecommon.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This module's name for com.mm.android.care.common.utils.TimeUtils, which holds all its members.
 */
public class TimeUtils extends com.mm.android.care.common.utils.TimeUtils {

    /** The day of a time in ms, as the message search takes it (yyyy-MM-dd). */
    public static String getMessageDayTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
