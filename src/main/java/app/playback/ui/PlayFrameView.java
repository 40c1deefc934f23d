/*
 * Adds audio, recording, toolbar visibility and a whole-view refresh to PlayExtendedView.
 */
package app.playback.ui;

public interface PlayFrameView extends PlayExtendedView {
    void setAudioEnabled(boolean isOpen);

    void setRecording(boolean isRecording);

    void setToolbarVisible(boolean visible);

    void refreshView();
}
