package com.mm.android.devicemodule.devicemanager_phone.utils;

import android.content.Context;

import resources6.StringRes2;

/**
 * Week days by position, Sunday first: the day names the schedules are keyed and sent by, and the
 * shown names.
 */
public class WeekUtils {
    private static final String[] WEEK_DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final int[] WEEK_NAMES = {StringRes2.sunday, StringRes2.monday, StringRes2.tuesday,
            StringRes2.wednesday, StringRes2.thursday, StringRes2.friday, StringRes2.saturday};

    public static String getWeekDay(int position) {
        return WEEK_DAYS[position];
    }

    public static String getWeek(int position) {
        return getWeekDay(position);
    }

    /** The position of a day name (any case), or -1. */
    public static int getWeekPosition(String weekDay) {
        for (int i = 0; i < WEEK_DAYS.length; i++) {
            if (WEEK_DAYS[i].equalsIgnoreCase(weekDay)) {
                return i;
            }
        }
        return -1;
    }

    public static String getWeekdayName(Context context, int position) {
        return context.getString(WEEK_NAMES[position]);
    }

    public static String getWeekText(Context context, int position) {
        return getWeekdayName(context, position);
    }
}
