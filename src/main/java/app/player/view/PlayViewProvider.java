package app.player.view;

import android.view.View;

/**
 * provide play view, include Fullscreen, QrScan, Window
 */
public interface PlayViewProvider {

    /**
     * @return the view which rootview displayed in
     */
    View getRootView();

    /**
     * @return qr scan UI
     */
    QrScanView getScanView();

    /**
     * @return fullscreen UI
     */
    PlayerFullscreenView getFullscreenView();

    /**
     * @return window UI
     */
    PlayerWindowView getWindowView();

}
