package app.playback.ui;

/**
 * Adds a frame index callback, the controls, record, play state, progress and fisheye refreshes
 * of the file play screen to the frame view.
 */
public interface PlayFrameExtView extends PlayFrameView{
    void onFrameIndex(int index);

    void refreshControls();

    void resetRecord();

    void onPlayStateChanged(int winIndex, int state);

    void updateProgress(int progress);

    void setFisheyeMode(boolean fisheye);
}
