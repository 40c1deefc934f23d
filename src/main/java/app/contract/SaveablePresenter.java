/*
 * Presenter contract with save and cancel actions, neither returning a result.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface SaveablePresenter extends IBasePresenter {

    void save();
    void cancel();
}
