/*
 * Converts between the time forms the app passes around: java.util.Date and Calendar, epoch
 * milliseconds or seconds, strings in fixed patterns, the NET_TIME field struct and
 * CFG_TIME_SECTION ranges. Every member is static, and each call builds its own SimpleDateFormat,
 * most with Locale.US so that digits and English month names don't follow the user's locale.
 * Date-parse failures are caught and printed, and the method then returns 0, null, the current
 * time, the epoch text or "" instead of throwing. A separate group turns a TimeZone's
 * daylight-saving transition rules into compact "MM-WW-DD HH:mm:ss" or "MM-DD HH:mm:ss" strings on
 * TimeZoneEntity. isSameDay2 tests a date against such strings, and two converters turn numeric
 * rule text into English text like "Mar 2nd Wed 09:30" and back.
 */
package com.mm.android.care.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.company.NetSDK.CFG_TIME_SECTION;
import com.company.NetSDK.NET_TIME;
import com.mm.android.care.common.R;
import com.mm.android.care.common.entity.ArcTalkBackInfo;
import com.mm.android.care.common.entity.cloud.TimeZoneEntity;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneOffsetTransitionRule;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Keeps no instance state; because each method creates its own SimpleDateFormat, no formatter
 * instance is shared between threads.
 */
public class TimeUtils {

    /**
     * printf pattern for changeTimeFormat: a four-digit year, a two-digit month and day, a literal
     * T, then a two-digit hour, minute and second. This is the same shape that
     * changeTimeStrToStamp parses; an hour of 9 and a minute of 5 appear as "0905".
     */
    public static final String DH_TIME_FORMAT = "%04d%02d%02dT%02d%02d%02d";
    /**
     * Date-only request pattern; getNewRequestTime joins it with "T" and "HHmmss".
     */
    public static final String REQUEST_DATE_FORMAT = "yyyyMMdd";
    public static final String SIMPLE_FORMAT = "HH:mm";
    public static final String LONG_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Same digits as the "yyyyMMdd'T'HHmmss" strings with the T removed, which is why
     * getResponseStamp and getResponseTime strip T before parsing with it.
     */
    public static final String REQUEST_FORMAT = "yyyyMMddHHmmss";
    public static final String SHORT_FORMAT = "HH:mm:ss";
    /**
     * Time part of the T-prefixed strings, read by resolveTHHmmss after it drops the leading
     * character.
     */
    public static final String SHORT_FORMAT2 = "HHmmss";
    /**
     * Thirty minutes in seconds: 30 * 60 = 1800.
     */
    public static final int THIRTY_MINIUTES = 1800;
    /**
     * Ten minutes in seconds: 10 * 60 = 600.
     */
    public static final int TEN_MINIUTES = 600;
    /**
     * Three days in seconds: 3 * 86400 = 259200.
     */
    public static final int TOTAL_SECONDS = 3*24*60*60;
    public static final String PB_DATE_FORMAT = "yyyy/MM";
    /**
     * With three y letters SimpleDateFormat prints the full year, since only exactly two letters
     * cut it to two digits.
     */
    public static final String PB_DATE_FORMAT2 = "yyy-MM-dd";
    //时间格式添加日期
    public static final String LONG_FORMAT_OVERSEA = "HH:mm:ss dd/MM/yyyy";

    public static final String PB_DATE_FORMAT3 = "dd/MM/yyyy";

    /**
     * Copies the calendar's fields in its own time zone. Calendar.MONTH counts from 0, so the +1
     * stores months as 1 to 12, and HOUR_OF_DAY gives 0 to 23.
     */
    public static NET_TIME Calendar2NetTime(Calendar calendar) {
        NET_TIME netTime = new NET_TIME();
        netTime.dwYear = calendar.get(Calendar.YEAR);
        netTime.dwMonth = calendar.get(Calendar.MONTH) + 1;
        netTime.dwDay = calendar.get(Calendar.DAY_OF_MONTH);
        netTime.dwHour = calendar.get(Calendar.HOUR_OF_DAY);
        netTime.dwMinute = calendar.get(Calendar.MINUTE);
        netTime.dwSecond = calendar.get(Calendar.SECOND);
        return netTime;
    }

    /**
     * The result uses the default time zone and locale, so its field values depend on the device
     * settings.
     */
    public static Calendar Date2Calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * The deprecated Date getters read fields in the default time zone; getYear counts from 1900
     * and getMonth from 0, hence the +1900 and the +1.
     */
    public static NET_TIME Date2NetTime(Date date) {
        NET_TIME netTime = new NET_TIME();
        netTime.dwYear = date.getYear() + 1900;
        netTime.dwMonth = date.getMonth() + 1;
        netTime.dwDay = date.getDate();
        netTime.dwHour = date.getHours();
        netTime.dwMinute = date.getMinutes();
        netTime.dwSecond = date.getSeconds();
        return netTime;
    }

    /**
     * Unlike date2String, this method does not check for a null date.
     */
    public static String Date2String(Date date, String foramt) {
        String ret = "";
        SimpleDateFormat sdf = new SimpleDateFormat(foramt,Locale.US);
        ret = sdf.format(date);
        return ret;
    }

    /**
     * The deprecated constructor takes the year minus 1900 and a 0-based month, and it reads the
     * fields in the default zone. It rolls values over, so a dwMonth of 13 becomes January of the
     * following year; milliseconds are set to 0.
     */
    public static Date NetTimeToData(NET_TIME netTime) {
        return new Date((int) netTime.dwYear - 1900, (int) netTime.dwMonth - 1, (int) netTime.dwDay, (int) netTime.dwHour, (int) netTime.dwMinute, (int) netTime.dwSecond);
    }


    /**
     * Keeps only the day, giving local midnight at its start.
     */
    public static Date NetTimeToDataEX(NET_TIME netTime) {
        return new Date((int) netTime.dwYear - 1900, (int) netTime.dwMonth - 1, (int) netTime.dwDay, 0, 0, 0);
    }

    /**
     * Produces the same value as NetTimeToDataEX: local midnight of the day, with the hour, minute
     * and second ignored.
     */
    public static Date NetTimeToDataEXComplete(NET_TIME netTime) {
        return new Date((int) netTime.dwYear - 1900, (int) netTime.dwMonth - 1, (int) netTime.dwDay, 0, 0, 0);
    }

    /**
     * Returns epoch seconds for the fields read in the default zone. The constructor sets
     * milliseconds to 0, so dividing by 1000 drops nothing; in GMT+8, 08:00:00 on the epoch day
     * gives 0.
     */
    public static long NetTimeToSecode(NET_TIME netTime) {
        return new Date((int) netTime.dwYear - 1900, (int) netTime.dwMonth - 1, (int) netTime.dwDay, (int) netTime.dwHour, (int) netTime.dwMinute, (int) netTime.dwSecond).getTime() / 1000;
    }

    /**
     * Parses with the given pattern in the default zone and spreads the result over the fields as
     * Date2NetTime does. On a parse failure the freshly constructed NET_TIME comes back with none
     * of its fields assigned.
     */
    public static NET_TIME String2NetTime(String time, String format) {
        NET_TIME netTime = new NET_TIME();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        try {
            Date date = simpleDateFormat.parse(time);
            netTime.dwYear = date.getYear() + 1900;
            netTime.dwMonth = date.getMonth() + 1;
            netTime.dwDay = date.getDate();
            netTime.dwHour = date.getHours();
            netTime.dwMinute = date.getMinutes();
            netTime.dwSecond = date.getSeconds();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return netTime;
    }

    /**
     * Writes begin and end as "HH:mm:ss-HH:mm:ss"; for example, 8:00:00 to 18:30:00 becomes
     * "08:00:00-18:30:00". Unlike sectionTime2Str, an end of 24:00:00 is written as it is.
     */
    public static String TimeSetionToString(CFG_TIME_SECTION time_section) {
        return String.format(Locale.US, "%02d:%02d:%02d-%02d:%02d:%02d", time_section.nBeginHour, time_section.nBeginMin, time_section.nBeginSec, time_section.nEndHour, time_section.nEndMin, time_section.nEndSec);
    }


    /**
     * Shifts the instant by amount units of calendarField, a Calendar constant such as
     * Calendar.DAY_OF_MONTH, in the default zone. A negative amount moves back, and adding 1 month
     * to the 31st lands on the last day of a shorter month.
     */
    public static Date add(Date date, int calendarField, int amount) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTime(date);
        c.add(calendarField, amount);
        return c.getTime();
    }

    /**
     * Same as add, but starts from epoch milliseconds.
     */
    public static Date addDate(long time, int calendarField, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(calendarField, amount);
        return c.getTime();
    }

    /**
     * Shifts sti by the current default-zone offset from getTimeOffset, then formats and re-parses
     * the result in the default zone. The round trip keeps the shifted instant but drops the
     * milliseconds: in GMT+8, an sti of 1,000,500 gives 1,000,000 + 28,800,000 = 29,800,000.
     */
    public static long change2Local(long sti) {

        SimpleDateFormat sf = new SimpleDateFormat(LONG_FORMAT,Locale.US);
        sf.setTimeZone(TimeZone.getDefault());
        String LT = sf.format(new Date(sti + getTimeOffset() * 1000));
        Date d = string2hhmm(LT);
        return d != null ? d.getTime() : 0;
    }

    /**
     * Same shifted instant as change2Local, returned as a Date rather than as milliseconds.
     */
    public static Date change2LocalDate(long sti) {
        SimpleDateFormat sf = new SimpleDateFormat(LONG_FORMAT,Locale.US);
        sf.setTimeZone(TimeZone.getDefault());
        String LT = sf.format(new Date(sti + getTimeOffset() * 1000));
        return string2hhmm(LT);
    }


    /**
     * Takes epoch seconds, writes them as a UTC wall clock and reads that text back in the default
     * zone, so the Date shows locally the digits that UTC showed. For example, 3600 reads as
     * 01:00:00 local time on the epoch day; the method returns null if the re-parse fails.
     */
    public static Date change2TotalDate(long time) {
        String ret = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(LONG_FORMAT,Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            ret = sdf.format(time * 1000);
            return new SimpleDateFormat(LONG_FORMAT,Locale.US).parse(ret);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Renders a count of seconds as HH:mm:ss by formatting it as a UTC instant. 3725 gives
     * "01:02:05", and a value of a day or more wraps, so 90000 gives "01:00:00".
     */
    public static String change2TotalTime(long time) {
        String ret = "";
        SimpleDateFormat sdf = new SimpleDateFormat(SHORT_FORMAT,Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        ret = sdf.format(time * 1000);
        return ret;
    }

    /**
     * Writes sti as a UTC wall clock and re-reads it in the default zone, which subtracts the
     * default offset at that time and drops milliseconds; in GMT+8, 28,800,000 gives 0.
     */
    public static long change2UTC(long sti) {
        SimpleDateFormat sf = new SimpleDateFormat(LONG_FORMAT,Locale.US);
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String LT = sf.format(new Date(sti));
        Date d = string2hhmm(LT);
        return d != null ? d.getTime() : 0;
    }

    //月份
    private static final String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"};
    //定义第几周
    private static final String[] numweeks = {"1st", "2nd", "3rd", "4th", "last"};
    //周几
    private static final String[] weekDays = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    /**
     * 将 MM-dd HH:mm 格式的时间字符串转换为毫秒时间戳，解析失败时返回当前时间
     *
     * @param time
     * @return
     */
    public static long changeDateToUnix(String time) {
        // The pattern has no year, so SimpleDateFormat fills the unset fields from the epoch: the
        // result falls in the epoch year, read in the default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",Locale.US);
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    /**
     * 根据英文格式转换为1-2-3 21:30:00
     * 1-2-3 21:30:00表示在一月的第二周星期三的21:30:00
     * 周日转换为0，最后一周转换为-1
     *
     * @param time Jan 2nd Wed 21:30
     * @return
     */
    public static String changeEngStrToNumStr(String time) {
        // The month, week and day lookups are all case-insensitive. A token that matches nothing
        // adds nothing, so its part is simply missing from the output.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(time)) {
            String[] times = time.split(" ");
            // Requires exactly four space-separated tokens, or else returns ""; an empty or null
            // input returns "" through the outer check.
            if (times == null || times.length != 4) {
                return "";
            }
            String month = times[0];
            String week1 = times[1];
            String week2 = times[2];
            String clock = times[3];
            // Month names map to 1 to 12; for example, "Mar" gives "3-".
            for (int i = 0; i < months.length; i++) {
                if (months[i].equalsIgnoreCase(month)) {
                    sb.append((i + 1));
                    sb.append("-");
                    break;
                }
            }
            for (int i = 0; i < numweeks.length; i++) {
                // "last" matches on the first pass and writes -1, so "Mar last Sun 02:00" becomes
                // "3--1-0 02:00:00", the four-part form that isSameDay2 reads as week -1.
                if (numweeks[i].equalsIgnoreCase(week1) || ("last".equalsIgnoreCase(week1))) {
                    if ("last".equalsIgnoreCase(week1))
                        sb.append("-1");
                    else
                        sb.append((i + 1));
                    sb.append("-");
                    break;
                }
            }
            for (int i = 0; i < weekDays.length; i++) {
                // Sunday is written as 0 and Monday to Saturday as 1 to 6, so "Wed" gives "3 ".
                if (weekDays[i].equalsIgnoreCase(week2) || "Sun".equalsIgnoreCase(week2)) {
                    if ("Sun".equalsIgnoreCase(week2))
                        sb.append("0");
                    else
                        sb.append((i + 1));
                    sb.append(" ");
                    break;
                }
            }
            // The clock is taken as HH:mm and gets ":00" seconds appended; a full trace: "Oct 1st
            // Sun 03:00" gives "10-1-0 03:00:00".
            sb.append(clock);
            sb.append(":00");

        }
        return sb.toString();
    }

    /**
     * 将03-02-03 09:30:00 这样的时间转换为Mar 2nd Wed 09:30 的格式
     *
     * @param time 03-02-03 09:30:00
     * @return
     * @see #changeEngStrToNumStr(String)
     */
    public static String changeNumStrToEngStr(String time) {
        // The month, week and day fields must each be two digits. Week and day are read from their
        // second character, and a month of any other length is left out of the output; the seconds
        // of the clock are dropped.
        StringBuffer sb = new StringBuffer();
        if (time != null) {
            boolean isLast = false;
            // A week of -1 becomes the word last before splitting: "03--1-00 02:00:00" becomes
            // "03-last-00 02:00:00" and comes out as "Mar last Sun 02:00".
            if (time.contains("-1")) {
                time = time.replace("-1", "last");
                isLast = true;
            }
            String[] times = time.split(" ");
            // Requires a date part and a clock part separated by one space, and the date part
            // needs three dash-separated fields; otherwise the method returns "".
            if (times == null || times.length != 2) {
                return "";
            }
            String[] s = times[0].split("-");
            String[] hs = times[1].split(":");
            if (s == null || s.length != 3 || hs == null || hs.length != 3) {
                return "";
            }
            String month = s[0];
            String week1 = s[1];
            String week2 = s[2];
            String hour = hs[0];
            String min = hs[1];
            if (month != null && month.length() == 2) {
                String mon = "";
                // A leading 0 is dropped before parsing; both branches map 1 to 12 onto the month
                // names and return "" outside that range.
                if ("0".equals(month.substring(0, 1))) {
                    int m = Integer.parseInt(month.substring(1)) - 1;
                    if (m >= 0 && m <= 11) {
                        mon = months[m];
                    } else {
                        return "";
                    }
                } else {
                    int m = Integer.parseInt(month) - 1;
                    if (m >= 0 && m <= 11) {
                        mon = months[m];

                    } else {
                        return "";
                    }
                }
                sb.append(mon);
                sb.append(" ");
            }
            if (isLast) {
                sb.append("last");
                sb.append(" ");
            } else {
                if (week1 != null && !week1.equalsIgnoreCase("last")) {
                    // "02" gives index 1, which is "2nd"; values outside 1 to 5 return "".
                    int w = Integer.parseInt(week1.substring(1)) - 1;
                    if (w >= 0 && w <= 4) {
                        sb.append(numweeks[w]);
                        sb.append(" ");
                    } else {
                        return "";
                    }
                }
            }
            // "00" stands for Sunday, the last entry of weekDays. The other two-digit values "01"
            // to "07" index from Mon; for example, "03" gives "Wed".
            if (week2 != null && week2.equals("00")) {
                sb.append(weekDays[6]);
                sb.append(" ");
            } else {
                if (week2 != null && week2.length() == 2 && !week2.equals("00")) {
                    int weeks = Integer.parseInt(week2.substring(1)) - 1;
                    if (weeks >= 0 && weeks <= 6) {
                        sb.append(weekDays[weeks]);
                        sb.append(" ");
                    } else {
                        return "";
                    }
                }
            }
            sb.append(hour);
            sb.append(":");
            sb.append(min);
        }
        return sb.toString();
    }

    /**
     * 用当前时间的年、月、日、时、分、秒填充给定的格式字符串
     */
    public static String changeTimeFormat(String format) {
        // The format must take six integer arguments in the order year, month, day, hour, minute,
        // second, as DH_TIME_FORMAT does. A conversion that doesn't fit an int throws, which is
        // caught and gives "". No Locale is passed here, so digits follow the default format
        // locale.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            return String.format(format, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String changeTimeFormat2Standard(String time) {
        // Both formats use the default zone, so only the layout changes: a time part "T093000"
        // comes out as " 09:30:00" after the date. An input that can't be parsed gives "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat standardFormat = new SimpleDateFormat(LONG_FORMAT, Locale.US);
        return d != null ? standardFormat.format(d) : "";
    }

    /**
     * int转成时分秒 小于1h 就显示 几分钟 小于一分钟就显示秒
     */
    public static String changeTimeToStr(Context context, int time) {
        // time is in seconds, and at most two units are shown, with no space before each unit
        // text. 3725 gives hours and minutes with the seconds dropped, 3600 gives the hour alone,
        // 45 gives seconds, and 0 gives 0 seconds.
        String ret = "";
        long hour = time / (3600);
        long remains = time - hour * (3600);
        long min = remains / 60;
        long second = remains - min * 60;
        if (hour > 0) {
            ret = hour + context.getString(R.string.common_title_hour);
            if (min > 0) {
                ret += min + context.getString(R.string.common_title_minute);
            }
        } else {
            if (min > 0) {
                ret = min + context.getString(R.string.common_title_minute);
            } else {
                ret = second + context.getString(R.string.common_title_second);
            }
        }
        return ret;
    }

    /**
     * Reads the T-separated form in the default zone, the inverse of getNewRequestTime; returns 0
     * when parsing fails.
     */
    public static long changeTimeStrToStamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyyMMdd'T'HHmmss", Locale.US);
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d != null ? d.getTime() : 0;
    }

    /**
     * Reads the string as UTC, so the same text yields an instant that differs from
     * changeTimeStrToStamp's by the default-zone offset; returns 0 on failure.
     */
    public static long changeUTCTimeStrToStamp(String time, String dateformat) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                dateformat, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d != null ? d.getTime() : 0;
    }

    // 克隆一个日期对象
    public static Date clonDate(Date oldDate) {
        // Returns a separate Date with the same instant, so changes to the copy leave oldDate
        // alone; a null argument throws NullPointerException.
        return new Date(oldDate.getTime());
    }

    /**
     * Builds both structs as local Dates and returns the sign of Date.compareTo: negative if the
     * first is earlier, 0 if they are equal, positive if the first is later.
     */
    public static int compareNetTime(NET_TIME netTime1, NET_TIME netTime2) {
        Date date1 = new Date((int) netTime1.dwYear - 1900, (int) netTime1.dwMonth - 1, (int) netTime1.dwDay, (int) netTime1.dwHour, (int) netTime1.dwMinute, (int) netTime1.dwSecond);
        Date date2 = new Date((int) netTime2.dwYear - 1900, (int) netTime2.dwMonth - 1, (int) netTime2.dwDay, (int) netTime2.dwHour, (int) netTime2.dwMinute, (int) netTime2.dwSecond);
        return date1.compareTo(date2);
    }

    /**
     * //long 转换 时分秒
     *
     * @param time
     * @return
     */
    public static String coverLongTimeToStr(long time) {
        // time is in milliseconds, and the hour count isn't capped at 24: 3,725,000 gives
        // "01:02:05" and 360,000,000 gives "100:00:00". Leftover milliseconds are dropped.
        long hour = time / (1000 * 60 * 60);
        long remains = time - hour * 1000 * 3600;
        long min = remains / (1000 * 60);
        remains = remains - min * 1000 * 60;
        long s = remains / 1000;
        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minStr = min < 10 ? "0" + min : min + "";
        String secStr = s < 10 ? "0" + s : s + "";
        return (hour > 0 ? (hourStr + ":") : "00:") + minStr + ":" + secStr;
    }

    /**
     * Same result as Date2Calendar: a default-zone calendar set to the date's instant.
     */
    public static Calendar date2Calendar(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(d.getTime());
        return calendar;
    }

    /** The day of the time (milliseconds) as "yyyy-MM-dd", for the message search. */
    public static String getMessageDayTime(long timeMillis) {
        // The day is taken in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    /**
     * A null date gives "" instead of failing.
     */
    public static String date2String(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /**
     * Both the current time and devCurrTime are formatted and re-parsed through LONG_FORMAT in the
     * default zone, which drops milliseconds. The difference (now minus device) is split into
     * days, hours and minutes, summed back into whole minutes and compared with getTimeLimit as
     * minutes. A device 90 minutes behind with a limit of 60 gives true, a device that is ahead
     * gives a negative count, and any exception gives false.
     */
    public static boolean devTimeDiff(ArcTalkBackInfo arcTalkBackInfo, long devCurrTime) {
        boolean isExceed = false;
        try {
            SimpleDateFormat sf = new SimpleDateFormat(LONG_FORMAT,Locale.US);
            String currentDate = sf.format(new Date(System.currentTimeMillis()));
            Date currentData = sf.parse(currentDate);
            Date devData = sf.parse(sf.format(new Date(devCurrTime)));
            LogUtil.d("hsv","currentData == "+currentData+"devData == "+devData);
            if (currentData != null && devData != null) {
                long diff = currentData.getTime() - devData.getTime();
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                LogUtil.d("hsv","days ="+days+" hours ="+hours+" minutes  = "+minutes);
                if(arcTalkBackInfo.getTimeLimit() < days*24*60 + hours*60 + minutes){
                    isExceed = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExceed;
    }

    /**
     * 设备时间转成当前用户时区时间
     *
     * @param date
     * @param srcTimeZone
     * @return
     */

    public static Date deviceToLocal(Date date, TimeZone srcTimeZone) {
        // Writes the instant as the wall clock of srcTimeZone and reads that text back in the
        // default zone, so the result shows locally what the device clock showed. At 12:00 UTC
        // with a GMT+0 device and a GMT+8 phone, the result is 12:00 local time, which is 04:00
        // UTC; localToDevice(Date, TimeZone) reverses this.
        Date localDate = null;
        SimpleDateFormat sf = new SimpleDateFormat(LONG_FORMAT,Locale.US);
        sf.setTimeZone(srcTimeZone);
        String LT = sf.format(date);
        LogHelper.e("34944","deviceToLocal timeStr>>>>" + LT,null);
        SimpleDateFormat sf2 = new SimpleDateFormat(LONG_FORMAT,Locale.US);
        try {
            localDate = sf2.parse(LT);
        } catch (ParseException e) {
            e.printStackTrace();
            // On failure, string2Date reads the epoch text in the default zone.
            localDate = string2Date("1970-01-01 00:00:00", LONG_FORMAT);
        }
        return localDate;
    }

    /**
     * Local midnight today is built as text and read by Timestamp.valueOf in the default zone, and
     * duration is midnight minus time, in seconds. Zero or less means today or later, 1 to 86400
     * means yesterday, and more means earlier. A null pattern gives the built-in text for today or
     * yesterday, or the raw millisecond value for earlier times.
     */
    public static String displayTime(long time, String today, String yesterday, String after) {
        SimpleDateFormat sdfToday = today != null ? new SimpleDateFormat(today,Locale.US) : null;
        SimpleDateFormat sdfYesterday = yesterday != null ? new SimpleDateFormat(yesterday,Locale.US) : null;
        SimpleDateFormat sdfAfter = after != null ? new SimpleDateFormat(after,Locale.US) : null;
        Calendar cal = Calendar.getInstance();
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = String
                .valueOf(cal.get(Calendar.MONTH) + 1);
        month = (month.length() == 1) ? ("0" + month) : month;
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        day = (day.length() == 1) ? ("0" + day) : day;
        String toDay = year + "-" + month + "-" + day + " 00:00:00";
        long duration = Timestamp.valueOf(toDay).getTime() - time;
        String ts = "";
        int totalSeconds = 60 * 60 * 24;
        // Integer division truncates toward zero, so a time less than a second before midnight
        // gives 0 and counts as today. A time exactly 24 hours before midnight gives 86400 and
        // still counts as yesterday.
        duration /= 1000;
        if (duration <= 0) {
            if (sdfToday != null) {
                ts = sdfToday.format(Long.valueOf(time));
            } else {
                ts = "今天  ";
            }
        } else if (duration > 0 && duration <= totalSeconds) {
            if (sdfYesterday != null) {
                ts = sdfYesterday.format(Long.valueOf(time));
            } else {
                ts = "昨天  ";
            }
        } else {
            if (sdfAfter != null) {
                ts = sdfAfter.format(Long.valueOf(time));
            } else {
                ts = String.valueOf(time);
            }
        }
        return ts;
    }

    /**
     * Gives "MM-WW " plus the time; for example, (10, 21, "02:00:00") gives "10-21 02:00:00". For
     * day-of-month rules the second number is the day, which isSameDay3 reads as month-day; no
     * Locale is passed.
     */
    public static String dstRuleString(int month, int week, String time) {
        return String.format("%02d-%02d ", month, week) + time;
    }

    /**
     * Gives "MM-WW-DD " plus the time; for example, (3, 2, 0, "02:00:00") gives "03-02-00
     * 02:00:00", which isSameDay2 reads as March, week 2, Sunday. A week of -1 prints as "-1", as
     * in "03--1-00".
     */
    public static String dstWeekRuleString(int month, int week, int day, String time) {
        return String.format("%02d-%02d-%02d ", month, week, day) + time;
    }

    /**
     * Builds a TimeZoneEntity for localTimeZone: always the id and display name, plus the offset
     * gap, switch hours and begin/end rule strings when the zone has both a summer-start and a
     * summer-end rule. curDate fixes the year whose calendar weeks are used in the week-based
     * strings.
     */
    @RequiresApi(api = 26)
    public static TimeZoneEntity generateDSTRule(long time, TimeZone localTimeZone) {
        TimeZone timeZone = localTimeZone;
        Date curDate = new Date(time);
        ZoneOffsetTransitionRule rule1 = null;
        ZoneOffsetTransitionRule rule2 = null;
        for (ZoneOffsetTransitionRule rule : timeZone.toZoneId().getRules().getTransitionRules()) {
            // ZoneOffset.compareTo orders offsets from east to west, so a positive result means
            // the offset grows across the transition. That rule, the summer start, becomes rule1,
            // any other becomes rule2, and with several of one kind the last one wins. For
            // example, moving from +01:00 to +02:00 gives +01:00.compareTo(+02:00) > 0, so it
            // becomes rule1.
            int result = rule.getOffsetBefore().compareTo(rule.getOffsetAfter());
            if (result > 0) {
                rule1 = rule;
            } else {
                rule2 = rule;
            }
        }
        TimeZoneEntity entity = new TimeZoneEntity(timeZone.getID(), timeZone.getDisplayName());
        // Zones without recurring transition rules, such as fixed-offset zones, leave one or both
        // rules null and get an entity with only the id and display name.
        if (rule1 == null || rule2 == null) {
            return entity;
        }
        LogHelper.e("34944","rule1---" + rule1,null);
        LogHelper.e("34944","rule2---" + rule2,null);
        // Offset after minus offset before of the summer-start rule, in seconds; moving from
        // +01:00 to +02:00 gives 7200 - 3600 = 3600.
        int gap = rule1.getOffsetAfter().getTotalSeconds()
                - rule1.getOffsetBefore().getTotalSeconds();
        entity.setOffset(gap);
        // Only the hour of each rule's local transition time is kept here; the minutes go into the
        // rule strings.
        entity.setBreakPointSummer(rule1.getLocalTime().getHour());
        entity.setBreakPointWinter(rule2.getLocalTime().getHour());
        // A rule with a day of week, such as "last Sunday" or "Sunday on or after the 8th", is
        // stored in week form; a fixed day of month is stored as month-day.
        if (rule1.getDayOfWeek() != null) {
            entity.setBeginWeekSunTime(dstWeekRuleString(rule1, false, curDate));
            entity.setEndWeekSunTime(dstWeekRuleString(rule2, true, curDate));
        } else {
            entity.setBeginSunTime(dstRuleString(rule1));
            entity.setEndSunTime(dstRuleString(rule2));
        }
        return entity;

    }
    /**
     * Sets hour, minute and second to 0 in the default zone; MILLISECOND is not set, so it keeps
     * the date's value.
     */
    public static Date getBeginDate(final Date date) {
        Calendar calendar = date2Calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }


    /**
     * Re-renders the time as "yyyyMMddHHmmss" digits in the default zone; if it doesn't parse with
     * format, the current time is used instead.
     */
    public static String getConStringByString(String time, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format,Locale.US);
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return String.format(Locale.US, "%04d%02d%02d%02d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    public static SimpleDateFormat getDateFormatWithUS(String pattern) {
        return new SimpleDateFormat(pattern,Locale.US);
    }

    /**
     * Sets 23:59:59 in the default zone; MILLISECOND is not set, so it keeps the date's value.
     */
    public static Date getEndDate(Date date) {
        Calendar calendar = date2Calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTime();
    }

    /**
     * Builds "yyyyMMdd" + "T" + "HHmmss" in the default zone, the shape that changeTimeStrToStamp
     * reads back.
     */
    public static String getNewRequestTime(long timeStamp) {
        Date date = new Date(timeStamp);
        StringBuilder builder = new StringBuilder();
        builder.append(date2String(date, REQUEST_DATE_FORMAT));
        builder.append("T");
        builder.append(date2String(date, "HHmmss"));
        return builder.toString();
    }

    /**
     * Removes every T and reads the remaining digits as UTC; null or unparsable input gives 0.
     */
    public static long getResponseStamp(String time) {
        if (time == null) {
            return 0L;
        }
        if (time.contains("T")) {
            time = time.replace("T", "");
        }
        SimpleDateFormat sf = new SimpleDateFormat(REQUEST_FORMAT,Locale.US);
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = null;
        try {
            d = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d != null ? d.getTime() : 0L;
    }


    /**
     * Same digits as getResponseStamp, but read in the default zone through stringToDate, which
     * returns the current time if parsing fails.
     */
    public static long getResponseTime(String responseTime) {
        if (responseTime == null) {
            return 0;
        } else if (responseTime.contains("T")) {
            responseTime = responseTime.replace("T", "");
        }
        Date resultTime = TimeUtils.stringToDate(responseTime, REQUEST_FORMAT);
        if (resultTime == null) {
            return 0;
        }
        return resultTime.getTime();
    }


    /**
     * 获取吸顶的header显示内容
     *
     * @param timeInMillis
     * @return
     */
    public static String getStickyHeader(Context context, long timeInMillis) {

        // Uses the same buckets as displayTime: today or later, then the 24 hours before local
        // midnight. Older times are shown as MM/dd when they fall in the current year, or as
        // yy/MM/dd otherwise.
        SimpleDateFormat defaultFormat = new SimpleDateFormat("yy/MM/dd",Locale.US);
        SimpleDateFormat TodayFormat = new SimpleDateFormat("MM/dd",Locale.US);

        SimpleDateFormat f = new SimpleDateFormat("yyyy",Locale.US);
        Calendar cal = Calendar.getInstance();
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = String
                .valueOf(cal.get(Calendar.MONTH) + 1);
        month = (month.length() == 1) ? ("0" + month) : month;
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        day = (day.length() == 1) ? ("0" + day) : day;
        String toDay = year + "-" + month + "-" + day + " 00:00:00";
        long duration = Timestamp.valueOf(toDay).getTime() - timeInMillis;
        String currentYear = "";
        String ts = "";
        int totalSeconds = 60 * 60 * 24;
        duration /= 1000;
        // The item's year is taken in the default zone and compared with the current year as text.
        currentYear = f.format(Long.valueOf(timeInMillis));
        if (duration <= 0) {
            ts = context.getResources().getString(R.string.mobile_flutter_today);
        } else if (duration > 0 && duration <= totalSeconds) {
            ts = context.getResources().getString(R.string.mobile_common_sticky_header_yesterday);
        } else {
            if (currentYear.equals(String.valueOf(year))) {
                ts = TodayFormat
                        .format(Long.valueOf(timeInMillis)); // MM/dd
            } else {
                ts = defaultFormat
                        .format(Long.valueOf(timeInMillis)); // yy/MM/dd
            }
        }
        return ts;
    }

    /**
     * 根据传入的时间得到日期字符串，与当前时间偏移
     * 例如传入的数值为-3600，实际返回的是当前时间的前一小时的数据，大于0则偏移值比当前时间快或晚，小于0则比之早。
     */
    public static String getTime(long timeOffset) {

        // Uses the default locale, unlike most formats here, so the digits may follow the user's
        // settings.
        long time = timeOffset + System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return sdf.format(date);
    }
    /**
     * 获取时区差值(时区某地当前时间减去GMT时区当前时间) 单位：秒
     * 解释：系统默认时区为 GMT+8 则返回值为 8*3600
     */
    public static int getTimeOffset() {
        // Includes any daylight saving in effect right now: a +01:00 zone during summer time gives
        // 7200, where getTimeZone gives 3600.
        TimeZone tz = Calendar.getInstance(Locale.getDefault()).getTimeZone();
        int offSet = tz.getOffset(System.currentTimeMillis());
        return offSet / 1000;
    }

    /**
     * 获取时区偏移 单位：秒
     */
    public static int getTimeZone() {
        // ZONE_OFFSET is the raw offset without daylight saving, so it stays the standard offset
        // during summer time.
        int ret = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET);
        return ret / 1000;
    }

    /**
     * clear resets every field to its default, so setting the year alone gives 00:00:00.000 on the
     * first day of that year in the default zone.
     */
    public static Date getYearFirst(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        return calendar.getTime();
    }

    public static Date getYearLast(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // roll moves DAY_OF_YEAR from 1 back to the last day of the same year (365 or 366) without
        // changing the year; the time stays 00:00:00, the start of that day.
        calendar.roll(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    /**
     * Compares year, month and day in each calendar's own zone, then requires an earlier instant,
     * so any time today gives false.
     */
    public static boolean isBeforeToday(Calendar day) {
        if (day == null) return false;
        Calendar today = Calendar.getInstance();
        boolean sameDay = today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) + 1 == day.get(Calendar.MONTH) + 1
                && today.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH);
        return !sameDay && day.before(today);
    }

    public static boolean isCurrentMonth(Calendar monthCalendar) {
        if (monthCalendar == null) return false;
        boolean isCurrentMonth = false;
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.YEAR) == monthCalendar.get(Calendar.YEAR) && today.get(Calendar.MONTH) + 1 == monthCalendar.get(Calendar.MONTH) + 1) {
            isCurrentMonth = true;
        }
        return !isCurrentMonth;
    }

    public static boolean isCurrentMonthOrBefore(Calendar monthCalendar) {
        if (monthCalendar == null) return false;
        Calendar today = Calendar.getInstance();
        boolean isCurrentOrBefore = (today.get(Calendar.YEAR) == monthCalendar.get(Calendar.YEAR) && today.get(Calendar.MONTH) + 1 == monthCalendar.get(Calendar.MONTH) + 1)
                || !monthCalendar.before(today);
        return !isCurrentOrBefore;
    }

    public static boolean isCurrentMonthOrLater(Calendar monthCalendar) {
        if (monthCalendar == null) return false;
        Calendar today = Calendar.getInstance();
        boolean isCurrentOrLater = (today.get(Calendar.YEAR) == monthCalendar.get(Calendar.YEAR) && today.get(Calendar.MONTH) + 1 == monthCalendar.get(Calendar.MONTH) + 1)
                || monthCalendar.after(today);
        return !isCurrentOrLater;
    }

    /**
     * @param date 欲判断的时间
     * @param dst  设备返回的夏时令规则
     * @return
     * @description 判断给定时间date，是否在给定规则内
     * @see #dstRuleString(int, int, String)
     * @see #dstWeekRuleString(int, int, int, String)
     */
    public static boolean isSameDay2(Date date, String dst) {
        // Reads only the part before the first space, so the rule's time is ignored and only the
        // day is matched. Two dash fields go to isSameDay3; otherwise the month, week and day are
        // read, and "3--1-0" splits into 3, "", 1, 0, giving week -1. For example, "03-02-00
        // 02:00:00" is true for a March date in week 2 of the month that falls on a Sunday.
        if (date == null || TextUtils.isEmpty(dst)) {
            return false;
        }
        String dateStr = new SimpleDateFormat(LONG_FORMAT,Locale.getDefault()).format(date);
        Calendar calendar = Calendar.getInstance();
        // WEEK_OF_MONTH is counted with weeks starting on Sunday; the minimal number of days in
        // the first week still comes from the default locale.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(date);
        LogHelper.d("34944","date1::::" + dateStr,null);
        String[] rules = dst.split(" ");
        String rule = rules[0];
        String splitRules[] = rule.split("-"); //10-2-1
        int month = Integer.parseInt(splitRules[0]);
        if (splitRules.length == 2) {
            return isSameDay3(calendar, splitRules);
        }
        int week = 0;
        int day = 0;
        // splitRules [10, 2, 1]
        if (TextUtils.isEmpty(splitRules[1]) && splitRules.length == 4) {
            week = -Integer.parseInt(splitRules[2]);
            day = Integer.parseInt(splitRules[3]);
        } else {
            week = Integer.parseInt(splitRules[1]);
            day = Integer.parseInt(splitRules[2]);
        }

        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.set(Calendar.MONTH, month - 1);
        timeCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // A negative week means the last week: it is replaced by the number of weeks in the rule's
        // month of the current year.
        if (week < 0) {
            int actualMaximum = timeCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
            week = actualMaximum;
        }
        // 规则中的day以周日为0，Calendar中周日为1，所以转换过来时需要+1
        boolean monthEquals = (calendar.get(Calendar.MONTH) + 1) == month;
        boolean weekEquals = calendar.get(Calendar.WEEK_OF_MONTH) == week;
        boolean dayEquals = calendar.get(Calendar.DAY_OF_WEEK) == (day + 1);
        return monthEquals && weekEquals && dayEquals;

    }

    /**
     * Fields are read in the calendar's own zone, and the time of day plays no part.
     */
    private static boolean isSameDay3(Calendar calendar, String[] splitRules) {
        // 归一化规则中 日期以 月—日的格式传递，如10月21日： 10-21
        int month = Integer.parseInt(splitRules[0]);
        int day = Integer.parseInt(splitRules[1]);
        boolean monthEquals = (calendar.get(Calendar.MONTH) + 1) == month;
        boolean dayEquals = calendar.get(Calendar.DAY_OF_MONTH) == day;
        return monthEquals && dayEquals;
    }

    /**
     * Compares the year, month and day fields, each in its own calendar's zone, so the time of day
     * is ignored.
     */
    public static boolean isToday(Calendar day) {
        if (day == null) return false;
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) + 1 == day.get(Calendar.MONTH) + 1
                && today.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * True for any time today, even earlier today, or for any later instant.
     */
    public static boolean isTodayOrAfter(Calendar day) {
        if (day == null) return false;
        Calendar today = Calendar.getInstance();
        boolean isTodayOrLater = (today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) + 1 == day.get(Calendar.MONTH) + 1
                && today.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH))
                || day.after(today);
        return isTodayOrLater;
    }

    /**
     * True for any time today, even later today, or for any earlier instant.
     */
    public static boolean isTodayOrBefore(Calendar day) {
        if (day == null) return false;
        Calendar today = Calendar.getInstance();
        boolean isTodayOrBefore = (today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) + 1 == day.get(Calendar.MONTH) + 1
                && today.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH))
                || day.before(today);
        return isTodayOrBefore;
    }

    /**
     * 按给定时区解析时间字符串
     *
     * @param date
     * @param gmtTimeZone
     * @return
     */
    public static Date localToDevice(String date, TimeZone gmtTimeZone) {
        // Reads the text as a wall clock of gmtTimeZone; on failure the epoch text is read in the
        // default zone instead.
        Date localDate = null;
        SimpleDateFormat sf = new SimpleDateFormat(LONG_FORMAT,Locale.US);
        sf.setTimeZone(gmtTimeZone);
        try {
            localDate = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            localDate = string2Date("1970-01-01 00:00:00", LONG_FORMAT);
        }
        return localDate;
    }

    /**
     * songPlayTime is in seconds. It is written as a UTC wall clock, then read back and written
     * again in the default zone, so the output is the UTC time as text: 3600 gives the epoch day
     * at "01:00:00".
     */
    public static String long2String(long songPlayTime) {
        SimpleDateFormat standardFormat = new SimpleDateFormat(LONG_FORMAT,Locale.US);
        standardFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String tempTime = standardFormat.format(new Date(songPlayTime * 1000));
        Date td = stringToDate(tempTime, LONG_FORMAT);
        return date2String(td, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Formats epoch milliseconds in the default zone.
     */
    public static String longToFormatTime(long milliseconds, String format) {
        Date date = new Date(milliseconds);
        return date2String(date, format);
    }

    /**
     * 将毫秒数转换为秒数
     *
     * @param milliseconds
     * @return
     */
    public static long milli2Second(long milliseconds) {
        // Positive values are divided down, truncating, so 1999 gives 1. Zero and negative values
        // come back as they were; for example, -5000 stays -5000.
        if (milliseconds > 0) {
            return TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        } else {
            return milliseconds;
        }

    }

    public static Date resolveTHHmmss(String tHHmmss) {
        // Drops the first character, the T in "T093000"; an empty string throws
        // StringIndexOutOfBoundsException. The rest is read as HHmmss in the default zone on the
        // epoch day, and the result is null if it doesn't parse.
        String tmpStr = tHHmmss.substring(1);
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SHORT_FORMAT2, Locale.US);
        try {
            date = simpleDateFormat.parse(tmpStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Only the year, month and day must match; a null argument on either side gives false.
     */
    public static boolean sameOneDayByNET_TIME(NET_TIME from, NET_TIME to) {
        return from != null && to != null && from.dwYear == to.dwYear
                && from.dwMonth == to.dwMonth && from.dwDay == to.dwDay;
    }

    public static String sectionTime2Str(CFG_TIME_SECTION timeSection) {
        // An end of 24:00:00 is written back into the passed section as 23:59:59, so the caller's
        // object stays changed after the call.
        if (timeSection.nEndHour == 24 && timeSection.nEndMin == 0 && timeSection.nEndSec == 0) {
            timeSection.nEndHour = 23;
            timeSection.nEndMin = 59;
            timeSection.nEndSec = 59;
        }
        return String.format(Locale.US, "%02d:%02d:%02d-%02d:%02d:%02d",
                timeSection.nBeginHour, timeSection.nBeginMin, timeSection.nBeginSec,
                timeSection.nEndHour, timeSection.nEndMin, timeSection.nEndSec);
    }

    /**
     * On failure, returns the result of parsing the fixed text "1970-01-01 00:00:00" with a
     * 12-hour pattern in the default zone.
     */
    public static Date string2Date(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format,Locale.US);
        try {
            return formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return string2Date("1970-01-01 00:00:00", "yyyy-MM-dd hh:mm:ss");

    }

    public static Date string2hhmm(String time) {
        Date date = stringToDate(time, LONG_FORMAT);
        if (date == null) {
            date = stringToDate(time, SHORT_FORMAT);
        }
        if (date == null) {
            date = stringToDate(time, SIMPLE_FORMAT);
        }
        return date;
    }


    /**
     * Reads the text in the default zone; text that doesn't parse gives the current time, never
     * null.
     */
    public static Date stringToDate(String timeStr, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format,Locale.US);
        Date d = null;
        try {
            d = sf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d != null ? d : new Date();
    }

    /**
     * 按UTC时区解析时间字符串，解析失败时返回当前时间
     *
     * @param timeStr
     * @param format
     * @return
     */
    public static Date stringToDateForUtc(String timeStr, String format) {
        // Reads the text as UTC, with the same fallback to the current time.
        SimpleDateFormat sf = new SimpleDateFormat(format,Locale.US);
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date != null ? date : new Date();
    }

    /**
     * Stores the values as passed, with no +1 on the month, so month must already be 1 to 12, as
     * in the structs that Calendar2NetTime fills.
     */
    public static NET_TIME toNetTime(int year, int month, int day, int hour, int minute, int second) {
        NET_TIME time = new NET_TIME();
        time.dwYear = year;
        time.dwMonth = month;
        time.dwDay = day;
        time.dwHour = hour;
        time.dwMinute = minute;
        time.dwSecond = second;
        return time;
    }

    /**
     * Reads UTC text with a literal T and Z, such as "...T093000Z"; no Locale is passed. The
     * current time is set first and stays when parsing fails.
     */
    public static Date utcToDate(String timeFromPb) {
        Date date = new Date(System.currentTimeMillis());
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = formatter.parse(timeFromPb);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats and re-reads the time in the same default zone, so the instant survives but loses
     * its milliseconds: 1,500 gives 1,000.
     */
    public static long utcToLocal(long pbCloudTime) {
        Date utcDate = new Date(pbCloudTime);
        Date localDate = null;
        LogHelper.e("34944","utcToLocal utcDate>>>" + utcDate,null);
        SimpleDateFormat sdf = new SimpleDateFormat(LONG_FORMAT_OVERSEA,Locale.US);
        sdf.setTimeZone(TimeZone.getDefault());
        localDate = string2Date(sdf.format(utcDate), LONG_FORMAT_OVERSEA);
        LogHelper.e("34944","utcToLocal localDate>>>" + localDate,null);
        return localDate.getTime();
    }

    /**
     * Date version of addDate(long, ...), working in the default zone.
     */
    public static Date addDate(Date date, int calendarField, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(calendarField, amount);
        return c.getTime();
    }

    /**
     * Same buckets and rounding as the displayTime without a Context, but the default texts for
     * today and yesterday come from string resources.
     */
    public static String displayTime(Context context, long time, String today, String yesterday, String after) {
        SimpleDateFormat sdfToday = today != null ? new SimpleDateFormat(today,Locale.US) : null;
        SimpleDateFormat sdfYesterday = yesterday != null ? new SimpleDateFormat(yesterday,Locale.US) : null;
        SimpleDateFormat sdfAfter = after != null ? new SimpleDateFormat(after,Locale.US) : null;
        Calendar cal = Calendar.getInstance();
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = String
                .valueOf(cal.get(Calendar.MONTH) + 1);
        month = (month.length() == 1) ? ("0" + month) : month;
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        day = (day.length() == 1) ? ("0" + day) : day;
        String toDay = year + "-" + month + "-" + day + " 00:00:00";
        long duration = Timestamp.valueOf(toDay).getTime() - time;
        String ts = "";
        int totalSeconds = 60 * 60 * 24;
        duration /= 1000;
        if (duration <= 0) {
            if (sdfToday != null) {
                ts = sdfToday.format(Long.valueOf(time));
            } else {
                ts = context.getResources().getString(R.string.mobile_flutter_today);
            }
        } else if (duration > 0 && duration <= totalSeconds) {
            if (sdfYesterday != null) {
                ts = sdfYesterday.format(Long.valueOf(time));
            } else {
                ts = context.getResources().getString(R.string.mobile_common_sticky_header_yesterday);
            }
        } else {
            if (sdfAfter != null) {
                ts = sdfAfter.format(Long.valueOf(time));
            } else {
                ts = String.valueOf(time);
            }
        }
        return ts;
    }

    /**
     * For a rule without a day of week, getDayOfMonthIndicator is the fixed day, so October with
     * day 21 at 02:00 gives "10-21 02:00:00".
     */
    @RequiresApi(api = 26)
    private static String dstRuleString(ZoneOffsetTransitionRule rule) {
        int month = rule.getMonth().getValue();
        int week = rule.getDayOfMonthIndicator();
        String time = rule.getLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        return dstRuleString(month, week, time);
    }

    @RequiresApi(api = 26)
    private static String dstWeekRuleString(ZoneOffsetTransitionRule rule, boolean isWinter, Date curDate) {
        // An indicator of 0 or below counts from the end of the month and is marked -1 for the
        // last week; any other value only chooses the branch below.
        int week = rule.getDayOfMonthIndicator() <= 0 ? -1 : (rule.getDayOfMonthIndicator() + 6) / 7;
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        int actualWeek = 0;
        int month = rule.getMonth().getValue();
        // The month is set on curDate's calendar, so the weeks are counted in curDate's year.
        cal.set(Calendar.MONTH, month - 1);
        if (week == -1) {
            cal.set(Calendar.DATE, 1);
            // The get call makes the calendar resolve the pending set calls before its maximum
            // WEEK_OF_MONTH is requested; the last week is that maximum.
            cal.get(Calendar.WEEK_OF_MONTH);
            actualWeek = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
        } else {
            // The indicator is the earliest day the switch can fall on, such as 8 for "Sunday on
            // or after the 8th", so the week holding that day is used.
            cal.set(Calendar.DATE, rule.getDayOfMonthIndicator());
            actualWeek = cal.get(Calendar.WEEK_OF_MONTH);
        }
        // DayOfWeek runs from Monday 1 to Sunday 7, and % 7 makes Sunday 0, as in the rule
        // strings.
        int day = rule.getDayOfWeek().getValue() % 7;
        LocalTime localTime = rule.getLocalTime();
        // For the end rule, a rule time of 01:00 with +02:00 before and +01:00 after becomes
        // 02:00:00; LocalTime wraps past midnight.
        if (isWinter) {
            // 按切换前后的偏移差值调整切换时间
            localTime = localTime.plusSeconds(rule.getOffsetBefore().getTotalSeconds() - rule.getOffsetAfter().getTotalSeconds());
        }
        String time = localTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        return dstWeekRuleString(month, actualWeek, day, time);
    }


    /**
     * 当前用户时区时间转成设备时区时间
     *
     * @param date
     * @param srcTimeZone
     * @return
     */

    public static Date localToDevice(Date date, TimeZone srcTimeZone) {
        Date localDate = null;
        SimpleDateFormat sf = new SimpleDateFormat(LONG_FORMAT,Locale.US);
        sf.setTimeZone(TimeZone.getDefault());
        String LT = sf.format(date);
        SimpleDateFormat sf2 = new SimpleDateFormat(LONG_FORMAT,Locale.US);
        sf2.setTimeZone(srcTimeZone);
        try {
            localDate = sf2.parse(LT);
        } catch (ParseException e) {
            e.printStackTrace();
            localDate = string2Date("1970-01-01 00:00:00", LONG_FORMAT);
        }
        return localDate;
    }

    /**
     * Unlike the one-argument long2String, songPlayTime is in milliseconds here and is formatted
     * in the default zone.
     */
    public static String long2String(long songPlayTime, String format) {
        Date date = new Date(songPlayTime);
        return new SimpleDateFormat(format,Locale.US).format(date);
    }

    /**
     * A null timeZone leaves the default zone in place; unparsable text gives the current time.
     */
    public static Date stringToDate(String timeStr, String format, TimeZone timeZone) {
        SimpleDateFormat sf = new SimpleDateFormat(format,Locale.US);
        if (timeZone != null) {
            sf.setTimeZone(timeZone);
        }
        Date d = null;
        try {
            d = sf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d != null ? d : new Date();
    }

}
