/*
 * Adds seek, record and playback readiness setters and a completion callback to PlaybackBaseView.
 */
package play.ui;

public interface RecordStateView extends PlaybackBaseView {
    void setSeekEnabled(boolean bShow);

    void onRecordCompleted();

    void setRecordReady(boolean recordReady);

    void setPlaybackReady(boolean playbackReady);
}
