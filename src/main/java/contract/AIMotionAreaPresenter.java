package contract;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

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

    /** A play failure (the time callback's failure codes) for the window. */
    void handlePlayFailed(int windowIndex);

    void releasePlay();

    void bindPlayWindow(int rows, int columns, PlayWindow playWindow);
}
