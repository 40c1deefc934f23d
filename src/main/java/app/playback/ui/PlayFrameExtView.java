package app.playback.ui;

/**
 * Adds a frame index callback to the frame view.
 */
public interface PlayFrameExtView extends PlayFrameView{
    void onFrameIndex(int index);
}
