/*
 * Adds to PlaybackBaseView one setter taking a time and a default value, both long.
 */
package play.ui;

public interface TimeRangeView extends PlaybackBaseView {
    void setTimeRange(long time, long defValue);
}
