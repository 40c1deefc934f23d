package com.ralrevel.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 夏令时 & 时区相关的工具方法
 *
 * - 使用 Calendar 及 TimeZone，不依赖 java.time
 * - 所有与时间相关的比较/计算均基于传入的 TimeZone
 */
public final class DstUtils {

    /**
     * 返回指定时区的 DST 偏移量（毫秒）。如果时区为空或不使用 DST，返回 0。
     */
    public static int getDstSavings(TimeZone tz) {
        // Zones with no daylight time in their rules report 0.
        if (tz == null || !tz.useDaylightTime()) return 0;
        return tz.getDSTSavings();
    }

    /**
     * 判断给定时区在“今年”进入 DST（非DST -> DST）的切换时刻，
     * 是否落在当天本地 00:00 之后的 DST 偏移量（毫秒）之内。
     * 只检查今年第一次进入 DST 的切换；找不到切换或时区不使用 DST 时返回 false。
     */
    public static boolean hasAmbiguousHour(TimeZone tz) {
        if (tz == null || !tz.useDaylightTime()) return false;

        // 没有正的 DST 偏移量，直接返回 false
        int savings = getDstSavings(tz);
        // Zero or negative savings leave no window to test against.
        if (savings <= 0) {
            return false;
        }

        // 从今年 1 月 1 日扫描到次年 1 月 1 日，寻找 非DST -> DST 的切换
        int year = Calendar.getInstance(tz).get(Calendar.YEAR);
        Calendar start = Calendar.getInstance(tz);
        // clear() zeroes hour, minute, second and millisecond, so start is local midnight on
        // January 1.
        start.clear();
        start.setTimeZone(tz);
        start.set(Calendar.YEAR, year);
        start.set(Calendar.MONTH, Calendar.JANUARY);
        start.set(Calendar.DAY_OF_MONTH, 1);

        Calendar end = Calendar.getInstance(tz);
        end.clear();
        end.setTimeZone(tz);
        end.set(Calendar.YEAR, year + 1);
        end.set(Calendar.MONTH, Calendar.JANUARY);
        end.set(Calendar.DAY_OF_MONTH, 1);

        long t = start.getTimeInMillis();
        long endMs = end.getTimeInMillis();
        // Calendar.add steps by local days, so a step may span 23 or 25 hours.
        boolean lastState = tz.inDaylightTime(new Date(t));
        Calendar cal = Calendar.getInstance(tz);
        cal.setTimeInMillis(t);
        // move to next day to start scanning
        cal.add(Calendar.DAY_OF_YEAR, 1);

        while (cal.getTimeInMillis() < endMs) {
            // 逐日比较 DST 状态，找出发生切换的那一天
            long current = cal.getTimeInMillis();
            boolean state = tz.inDaylightTime(new Date(current));
            if (!lastState && state) {
                // 在前一天与当天之间二分查找进入 DST 的精确时刻
                while (t < current) {
                    // Adding half the gap to t avoids overflowing the long that (t + current) / 2
                    // could hit.
                    long mid = ((current - t) >>> 1) + t;
                    if (tz.inDaylightTime(new Date(mid))) {
                        current = mid;
                    } else {
                        t = mid + 1L;
                    }
                }
                // When the search ends, t is the first millisecond in DST.
                long sinceDayStart = t - getDayStartMillis(t, tz);
                // A switch at 02:00 with one hour of savings gives 7200000 ≥ 3600000, so this
                // returns false. A switch right at day start gives true.
                return sinceDayStart >= 0L && sinceDayStart < savings;
            }
            cal.add(Calendar.DAY_OF_YEAR, 1);
            t = current;
            lastState = state;
        }
        return false;
    }

    /**
     * 判断给定的时间戳（毫秒）所在的当天是否为进入 DST 的切换日。
     * 策略：该时间戳处于 DST，而当天 00:00 前一刻（前一天的 23:59:59.999）不处于 DST，
     * 且该时间戳的时区偏移大于前一刻的偏移，则判定为切换日。
     *
     * @param timestampMs 要检查的时间戳（毫秒）
     * @param tz 时区
     * @return true 表示该天为进入 DST 的切换日；false 否
     */
    public static boolean isDstSwitchDay(long timestampMs, TimeZone tz) {
        if (tz == null) return false;
        // Epoch and earlier instants never count as a switch day.
        if (timestampMs <= 0) return false;
        if (!tz.useDaylightTime()) return false;

        boolean inDstNow = tz.inDaylightTime(new Date(timestampMs));
        if (!inDstNow) return false;
        // compute start of local day for timestampMs
        Calendar cal = Calendar.getInstance(tz);
        cal.setTimeInMillis(timestampMs);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startOfDay = cal.getTimeInMillis();

        if (timestampMs < startOfDay) return false;

        // 比较 timestamp 与 startOfDay - 1 ms 的 DST 状态
        long justBefore = startOfDay - 1;
        // Only reached when startOfDay is the epoch itself.
        if (justBefore < 0) justBefore = 0;
        boolean inDstJustBefore = tz.inDaylightTime(new Date(justBefore));

        // 前一刻已处于 DST，则不是切换日
        if (inDstJustBefore) return false;

        // A higher offset confirms the clock really moved forward.
        return tz.getOffset(timestampMs) > tz.getOffset(justBefore);
    }

    /**
     * 计算两个时间点之间按本地时钟（计入两个时间点的时区偏移差）经过的秒数。
     * 返回值可正可负（当 later < earlier）。
     */
    public static long getElapsedSeconds(long endMs, long startMs, TimeZone displayTz) {
        long startOffset = displayTz.getOffset(startMs);
        long endOffset = displayTz.getOffset(endMs);
        // displayTz must not be null. Example: one real hour across a one-hour spring-forward adds
        // 3600000 ms more, giving 7200 seconds. Division truncates toward zero, so -1500 ms gives
        // -1.
        long elapsedMs = (endMs - startMs) + (endOffset - startOffset);
        return elapsedMs / 1000L;
    }

    /**
     * 辅助：返回当天 00:00:00 的毫秒时间戳（指定时区）
     */
    private static long getDayStartMillis(long timestampMs, TimeZone tz) {
        Calendar cal = Calendar.getInstance(tz);
        cal.setTimeInMillis(timestampMs);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
