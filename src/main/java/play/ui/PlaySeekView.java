package play.ui;

import android.os.Bundle;

/**
 * Seek-bar view built on PlayControlView.
 */
public interface PlaySeekView extends PlayControlView {
    void setSeekVisible(boolean visible);

    void onSeekStart();

    void onSeekEnd();

    void onSeekPosition(int progress);

    void onSeekTimeChanged(int hour, int minute);

    void onSeekFileChanged(String oldName, String newName);

    void onSeekDateChanged(int year, int month, int day);

    void onSeekSpeed(int id);

    void onSeekStep(int cameraMode);

    void onSeekReset();

    void onSeekCancel();

    void onSeekStream(String code, boolean record);

    void setSeekControlsEnabled(boolean canPlay);

    /**
     * Same signature as PlaybackViewEvents.setSeekBarProgress, so a class implementing both
     * interfaces needs only one method.
     */
    void setSeekBarProgress(float progress);

    void applySeekState(boolean visibleSeekBar, Bundle bundle);

    /** Playback resumes on a window that plays an alarm record (PlaybackPresenter.resumePlayback); views that mark nothing for it ignore it. */
    default void applySeekState() {
    }

    /** Shows or hides the playback tool bar; views with no tool bar ignore it. */
    default void showToolbar(boolean show) {
    }
}
