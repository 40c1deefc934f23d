package schedule;

import java.io.Serializable;

/** A time of the day: hour, minute and second. */
public class TimeOfDay implements Serializable {
    public final int hour;
    public final int minute;
    public final int second;

    public TimeOfDay(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /** Seconds since midnight, e.g. 01:02:03 is 3723. */
    public int toSeconds() {
        return hour * 3600 + minute * 60 + second;
    }
}
