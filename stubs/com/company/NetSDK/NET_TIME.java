// Stand-in for the device SDK's time structure com.company.NetSDK.NET_TIME (outside code, not served):
// the date and time fields that the app reads and writes, printed as "yyyy-MM-dd HH:mm:ss".
package com.company.NetSDK;

import java.io.Serializable;

public class NET_TIME implements Serializable {
    private static final long serialVersionUID = 1L;
    public long dwYear;
    public long dwMonth;
    public long dwDay;
    public long dwHour;
    public long dwMinute;
    public long dwSecond;

    public NET_TIME() {}

    public NET_TIME(long year, long month, long day, long hour, long minute, long second) {
        setTime(year, month, day, hour, minute, second);
    }

    public NET_TIME(NET_TIME other) {
        setTime(other.dwYear, other.dwMonth, other.dwDay, other.dwHour, other.dwMinute, other.dwSecond);
    }

    public void setTime(long year, long month, long day, long hour, long minute, long second) {
        dwYear = year;
        dwMonth = month;
        dwDay = day;
        dwHour = hour;
        dwMinute = minute;
        dwSecond = second;
    }

    public String toStringTime() {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond);
    }

    @Override
    public String toString() {
        return toStringTime();
    }
}
