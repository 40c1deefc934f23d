package play.ui;

import java.util.Date;

/**
 * Playback callbacks on top of PlayBaseView. onSpeedStep and onFrameStep have empty default
 * bodies, so only implementations that override them react.
 */
public interface PlaybackBaseView extends PlayBaseView {
    void onTimelineZoom(int level, int type);

    default void onSpeedStep(int speed) {
    }

    default void onFrameStep(int type) {
    }

    void onSearchStart();

    void setPlaybackSpeed(int speed);

    void onRecordListReady();

    void setLoopPlay(boolean b);

    /** A record search ended for a window; screens that search no records (file playback) ignore it. */
    default void onRecordFound(int record, int recordType, int recordIds, String channel) {
    }

    void onPlaybackPaused();

    /** Empty by default, like onPlaybackPaused in the file playback screens. */
    default void onPlaybackResumed() {
    }

    /** The day being played back; screens without a day (file playback) ignore it. */
    default void setPlaybackDate(Date mLastDate) {
    }
}
