/*
 * Mutable state of one playback segment: its time range, record files, speed, position, scale and
 * selection flag. Equality and hashing use only id, startTime and endTime, so the other fields can
 * change without altering how segments compare.
 */
package xi;

import com.mm.android.mobilecommon.entity.RecordFileInfoV1;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class PlaybackSegment {
    private float speed = 0.0F;
    private long position = 0;
    private int level = 1;
    private int id;
    private float scale = 1.0F;
    private List<RecordFileInfoV1> files;
    private Date startTime;
    private Date endTime;
    private boolean selected;
    public float getSpeed() {
        return speed;
    }

    public boolean isSelected() {
        return selected;
    }


    public List<RecordFileInfoV1> getFiles() {
        return files;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public long getPosition() {
        return position;
    }


    @Override
    public boolean equals(Object obj) {
        if(this==obj)
            return true;
        if(obj==null||getClass()!= obj.getClass())
            return false;
        final PlaybackSegment other = (PlaybackSegment) obj;
        // Objects.equals accepts null dates, so two segments with the same id whose times are both
        // null are equal.
        return (other.id==this.id&&Objects.equals(other.startTime, this.startTime)&&Objects.equals(other.endTime, this.endTime));
    }

    public float getScale() {
        return scale;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares. Changing startTime or endTime while
        // the segment is in a hash collection leaves it filed under its old hash.
        return Objects.hash(startTime, endTime, id);
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setFiles(List<RecordFileInfoV1> files) {
        this.files = files;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setPosition(long position) {
        this.position = position;
    }


    public void setScale(float scale) {
        this.scale = scale;
    }
}
