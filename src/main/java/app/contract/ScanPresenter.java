/*
 * Presenter contract with one action that starts a search.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface ScanPresenter extends IBasePresenter {


    void startSearch();
}
