/*
 * Extends PlayWindowView with full screen, view refresh, PTZ and sound enable switches.
 */
package app.play.view;

/**
 * 播放界面
 */
public interface PlaybackView extends PlayWindowView {
    void setFullScreen(boolean fullScreen);

    void refreshView();
    
    void setPtzEnabled(boolean enabled);
    
    void setSoundEnabled(boolean enabled);
}
