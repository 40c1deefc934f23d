/*
 * Declares a presenter with a single refresh call for its view.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface RefreshPresenter extends IBasePresenter {

    /**
     * 刷新
     */
    void refresh();
}
