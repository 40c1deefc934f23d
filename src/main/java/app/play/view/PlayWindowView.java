/*
 * Adds per-window calls to PlayView: player error and state, control visibility, PTZ actions, and
 * ratio updates from the video size.
 */
package app.play.view;

public interface PlayWindowView extends PlayView {
    void onWindowChanged(int winIndex);
    
    void showPlayerError();

    void refreshPlayerState();

    void setControlsVisible(boolean show);

    void onPtzAction(int cmdId, int actionId, int step);

    /**
     * Update window ratio.
     * 
     */
    void updateWindowRatio(int videoWidth, int videoHeight);
}
