/*
 * Presenter contract that starts and stops movement and returns a command string.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PtzPresenter extends IBasePresenter {

    void startMove();

    String getCommand();

    void stopMove();
}
