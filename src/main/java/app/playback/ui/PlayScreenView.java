/*
 * Adds a screen-index callback and record-search errors reporting window, error code and channel
 * to PlayExtendedView.
 */
package app.playback.ui;

public interface PlayScreenView extends PlayExtendedView {
    void onScreenIndex(int str);

    void onRecordSearchError(int windowIndex, int errorCode, int channelIndex);
}
