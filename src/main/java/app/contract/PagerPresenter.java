/*
 * Presenter contract with two actions, init and next, neither returning a value.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface PagerPresenter extends IBasePresenter {
    void next();
    void init();

}
