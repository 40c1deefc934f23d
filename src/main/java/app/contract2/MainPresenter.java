/*
 * Presenter contract for tab and account selection, update checks, pausing and teardown.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface MainPresenter extends IBasePresenter {
    void setCurrentTab(String model);

    void checkUpdate();
    void selectAccount(String serial);

    void unInit();

    void pauseAll();
}
