/*
 * PlayPresenter with one added method for logging a play message.
 */
package app.playback.ui;

public interface PlayPresenterExt extends PlayPresenter{
    void logPlay(String message);
}
