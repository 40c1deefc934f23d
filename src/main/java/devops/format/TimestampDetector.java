/*
 * Scans a line for the first run of exactly 10 or 13 digits, turns it into milliseconds and pairs
 * it with a formatted date; a null or stamp-free line gives a result with isTimestamp false and
 * formatted null.
 */
package devops.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a Unix time stamp (10 digits of seconds or 13 of milliseconds) in a log line.
 */
public final class TimestampDetector {

    public static final class TimestampResult {
        public boolean isTimestamp;
        /** the stamp and its local date, e.g. "1700000000000 -> 2023-11-14 22:13:20.000" */
        public String formatted;
    }

    /**
     * The lookarounds reject a digit on either side, so runs of 11, 12 or 14 digits, or a part of
     * a longer number, never match.
     */
    private static final Pattern STAMP = Pattern.compile("(?<!\\d)(\\d{13}|\\d{10})(?!\\d)");

    private TimestampDetector() {
    }

    public static TimestampResult detect(String line) {
        TimestampResult result = new TimestampResult();
        if (line == null) {
            return result;
        }
        Matcher matcher = STAMP.matcher(line);
        if (matcher.find()) {
            String stamp = matcher.group(1);
            // Ten digits are seconds, so 1700000000 becomes 1700000000000 ms.
            long millis = stamp.length() == 10 ? Long.parseLong(stamp) * 1000 : Long.parseLong(stamp);
            result.isTimestamp = true;
            // Only the first match is used, and the date is printed in the default time zone.
            result.formatted = stamp + " -> " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(millis));
        }
        return result;
    }
}
