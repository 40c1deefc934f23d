/*
 * Extends PlayView with per-window recording, event and PTZ-state callbacks, play clear and reset,
 * and talk enabling.
 */
package app.playback.ui;

public interface PlayExtendedView extends PlayView {
    void onPlayCleared();

    void onWindowRecording(int screenIndex);

    void onPlayStateReset();

    void setTalkEnabled(boolean enable);

    void onWindowEvent(int windowIndex, int state);

    void onWindowPtzChanged(int windowIndex, int state);
}
