package schedule;

import java.io.Serializable;

/** A period of the day, from startTime to endTime (a record plan's section). */
public class TimeRange implements Serializable {
    public final TimeOfDay startTime;
    public final TimeOfDay endTime;

    public TimeRange(TimeOfDay startTime, TimeOfDay endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
