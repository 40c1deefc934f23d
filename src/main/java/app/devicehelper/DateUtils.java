package app.devicehelper;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Shared formatter; the pattern has no seconds, so strings must fit "yyyy-MM-dd HH:mm" once
     * the year is prepended.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * Either string null or empty gives false. Both must lack a year, as the current year is
     * prepended to each.
     */
    public static boolean isBefore(String d1, String d2) {
        if (TextUtils.isEmpty(d1) || TextUtils.isEmpty(d2)) {
            return false;
        }
        d1 = prefixWithYear(d1);
        d2 = prefixWithYear(d2);
        Date date1 = parseDate(d1);
        Date date2 = parseDate(d2);
        if (date1 == null || date2 == null) {
            return false;
        }
        return date1.before(date2);
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public static String prefixWithYear(String s) {
        // Input in "MM-dd HH:mm" form comes out as the current year, a dash, then the input.
        StringBuffer sb = new StringBuffer();
        sb.append(getCurrentYear()).append("-").append(s);
        return sb.toString();
    }

    public static Date parseDate(String s) {
        try {
            return format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getCurrentYear() {
        return getCalendar().get(Calendar.YEAR);
    }
}
