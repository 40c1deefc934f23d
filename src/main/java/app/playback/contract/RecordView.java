/*
 * Extends PlayerStateView with event, alarm and motion mode flags and an end callback.
 */
package app.playback.contract;

public interface RecordView extends PlayerStateView {
    void setEventMode(boolean record);

    void setAlarmMode(boolean record);

    void setMotionMode(boolean record);

    void onRecordEnd();
}
