/*
 * Player-state view contract on PlayWindowView adding loading errors, record info, seek
 * completion, speed and date updates; the two record-status callbacks default to no-ops.
 */
package app.playback.contract;

import java.util.Date;

public interface PlayerStateView extends PlayWindowView {

    void showLoadingError();

    void setRecordingEnabled(boolean enable);

    void clearRecordInfo();

    void onSeekFinish();

    void setPlaySpeed(int progress);

    void updateWindowProgress(int windowIndex, int visibleWindowPos);

    void hideBars();

    default void onRecordStatus(int status) {
    }

    default void onRecordStopped(int windowIndex) {

    }

    void setPlayDate(Date date);

    void onRecordFileChanged(int nRecordHandle, int index, int totalDuration, String current);

}
