/*
 * Describes one recorded segment: an index, start and end dates, a duration, an encrypted flag and
 * a name. The constructor sets every field, and the fields are read through getters with no
 * setters.
 */
package xi;

import java.util.Date;

public class RecordSegment {
    int index;
    Date startTime;
    Date endTime;
    int duration;
    boolean encrypted;
    String name;

    public RecordSegment(int index, Date startTime, Date endTime, int duration, boolean encrypted, String name) {
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.encrypted = encrypted;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public Date getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return duration;
    }

    public Date getStartTime() {
        return startTime;
    }
    public String getName() {
        return name;
    }
    public boolean isEncrypted() {
        return encrypted;
    }
}
