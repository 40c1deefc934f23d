/*
 * Holds the state of a time bar as plain fields: the list of time spans, zoom level, date, an
 * index, the record list, an offset and an end time. Setters store the given list and date
 * references directly.
 */
package xi;

import com.galtedex.core.ui.timebar.RecordInfoCompat;
import com.galtedex.core.ui.timebar.TimeSpan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeBarState {


    /**
     * TimeSpan列表
     */
    private ArrayList<TimeSpan> items;
    private float zoom;
    private Date date;
    private int index;
    private List<RecordInfoCompat> records;

    public ArrayList<TimeSpan> getItems() {
        return items;
    }

    public float getZoom() {
        return zoom;
    }

    public List<RecordInfoCompat> getRecords() {
        return records;
    }

    public Date getDate() {
        return date;
    }


    public int getIndex() {
        return index;
    }

    public void setItems(ArrayList<TimeSpan> items) {
        this.items = items;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setRecords(List<RecordInfoCompat> records) {
        this.records = records;
    }

    /**
     * offset is declared below this setter; inside a method Java allows a field to be used before
     * its declaration.
     */
    public void setOffset(float offsetValue) {
        this.offset = offsetValue;
    }

    private float offset;

    public void setDate(Date date) {
        this.date = date;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The end of the records' day span (the segment's end date). */
    private Date endTime;

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

}
