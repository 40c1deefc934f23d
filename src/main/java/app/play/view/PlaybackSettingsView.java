/*
 * Extends PlaybackView with one call that sets the current player index.
 */
package app.play.view;

public interface PlaybackSettingsView extends PlaybackView {
    void setPlayerIndex(int currentIndex);
}
