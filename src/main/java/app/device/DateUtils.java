package app.device;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * Inputs are "MM-dd HH:mm" without a year. Null or empty input gives false. Both dates get the
     * current year, so a "12-31" value is never before a "01-01" value.
     */
    public static boolean isBefore(String fromDate, String toDate) {
        if (TextUtils.isEmpty(fromDate) || TextUtils.isEmpty(toDate)) {
            return false;
        }

        fromDate = toFullDate(fromDate);
        toDate = toFullDate(toDate);
        // If either string fails to parse, parseDate returns null and this throws
        // NullPointerException.
        return parseDate(fromDate).before(parseDate(toDate));
    }

    public static Calendar now() {
        Calendar calendar = Calendar.getInstance();
        return calendar;
    }

    // MM-dd HH:mm ---> yyyy-MM-dd HH:mm
    public static String toFullDate(String date){
        StringBuffer result = new StringBuffer();
        result.append(DateUtils.currentYear()).append("-").append(date);
        return result.toString();
    }

    /**
     * Returns null on a ParseException after printing the stack trace.
     */
    public static Date parseDate(String d) {
        try {
            return dateFormat.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int currentYear() {
        return now().get(Calendar.YEAR);
    }


}
