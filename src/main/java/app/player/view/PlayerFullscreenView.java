/*
 * Fullscreen player UI that enters and leaves fullscreen, with callbacks registered for both.
 */
package app.player.view;

public interface PlayerFullscreenView extends ViewLifecycle {

    void enterFullscreen();

    void exitFullscreen();

    void setCallbacks(Runnable enterCallback, Runnable exitCallback);
}
