package com.mm.android.care.common.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An alarm message of a channel as the time ruler shows it: its picture and the time the device
 * took it (timeStr, yyyy-MM-dd HH:mm:ss in the device's time).
 */
public class UniAlarmMessageInfo implements Serializable {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private String thumbUrl;
    private String timeStr;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /** The message time in ms, reading timeStr in the device's time zone; 0 when it can't be read. */
    public long getDeviceLocalTime(TimeZone timeZone) {
        if (timeStr == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        try {
            return format.parse(timeStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
