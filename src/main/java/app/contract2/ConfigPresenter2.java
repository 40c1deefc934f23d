/*
 * Presenter contract that combines state queries (showing, locked, selected index) with commands
 * to reset or set a video mode.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ConfigPresenter2 extends IBasePresenter {
    boolean isShowing();

    void resetMode();

    void setVideoMode(int mode);

    boolean isLocked();

    int getSelected();

    /**
     * Takes a position and its new label text, and leaves the valid index range to the
     * implementation.
     */
    void updateLabel(int index, String label);
}
