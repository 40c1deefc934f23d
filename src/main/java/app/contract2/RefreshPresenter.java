/*
 * Presenter contract with a start command and a refresh callback.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RefreshPresenter extends IBasePresenter {
    void start();

    void onRefresh();
}
