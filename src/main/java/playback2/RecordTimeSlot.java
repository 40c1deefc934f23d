/*
 * Describes one numbered slot of recorded time by its start, end, type and an enabled flag; all
 * values come from the constructor and are read through getters.
 */
package playback2;

import java.util.Date;

public class RecordTimeSlot {
    /**
     * The fields are package-private and not final, so other playback2 classes can still change
     * them after construction.
     */
    int index;
    Date startTime;
    boolean enabled;
    Date endTime;
    int type;

    public int getIndex() {
        return index;
    }

    public RecordTimeSlot(int index, Date startTime, Date endTime, int type, boolean enabled) {
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.enabled = enabled;
    }

    public Date getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public Date getStartTime() {
        return startTime;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
