/*
 * Playback screen callbacks over PtzPlayView: float seek progress, time text, start, stop and end,
 * speed change with old and new values, per-channel frame and seek, and preview selection.
 */
package app.playback.ui;

public interface PlaybackControlView extends PtzPlayView {
    void setSeekBarProgress(float time);

    void onPlaybackStart();

    void resetPlayback();

    void showPlaybackTime(String currentTime);

    void onPlaybackStop();

    void onPlaybackSpeed(int oldValue, int newValue);

    void onPlaybackFrame(int channel);

    void onPlaybackSeek(int channel, int start, int end);

    void onPlaybackEnd();

    void onPreviewSelected();
}
