/*
 * A mutable holder for one playback session: a date and its records, the selected subset, the end
 * and first-record dates, progress, position, a pause flag, scale and speed. It only stores these
 * values and never checks or links them, so callers must keep them consistent.
 */
package playback2;

import com.mm.android.care.common.entity.RecordFileInfoV1;

import java.util.Date;
import java.util.List;

public class PlaybackState {
    /**
     * Starts at 0; no range is enforced when it is set.
     */
    private float progress = 0f;
    private List<RecordFileInfoV1> records;
    private Date date;
    private List<RecordFileInfoV1> selectedRecords;
    private Date endDate;
    private Date firstRecordDate;
    private boolean paused;
    private long position = 0L;
    /**
     * Scale starts at 1 and speed at 1.0; neither is checked when set.
     */
    private int scale = 1;
    private float speed = 1.0f;

    public float getProgress() {
        return progress;
    }

    public List<RecordFileInfoV1> getRecords() {
        return records;
    }

    public Date getDate() {
        return date;
    }

    public long getPosition() {
        return position;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Stores the list reference it is given, not a copy, so later changes to that list show
     * through.
     */
    public void setSelectedRecords(List<RecordFileInfoV1> records) {
        this.selectedRecords = records;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The start of the first record found for the played day.
     */
    public void setFirstRecordDate(Date firstRecordDate) {
        this.firstRecordDate = firstRecordDate;
    }

    public Date getFirstRecordDate() {
        return firstRecordDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setRecords(List<RecordFileInfoV1> records) {
        // Like the selected records, this keeps the caller's list reference.
        this.records = records;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
