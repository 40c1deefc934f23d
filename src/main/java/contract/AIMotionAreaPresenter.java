package contract;

import play.ui.PlayPresenter;

/**
 * Presenter of the LAN config tool's AI motion area page (AIMotionAreaSettingFragment): plays the
 * channel in one window and reads and writes the device's motion regions.
 */
public interface AIMotionAreaPresenter extends PlayPresenter {

    /** Reads the channel's motion regions from the device and hands them to the view. */
    void loadMotionRegions();

    /** Writes the view's current regions to the device. */
    void saveMotionRegions();

    /** Stops a window's stream: the page stops the window on play results 1004/1005. */
    void stop(int windowIndex);
}
