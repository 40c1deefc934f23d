/*
 * Presenter contract that adds a single loadData call to IBasePresenter.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface LoadPresenter extends IBasePresenter {

    void loadData();
}
