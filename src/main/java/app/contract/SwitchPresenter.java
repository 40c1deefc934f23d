/*
 * Presenter contract with refresh and toggle actions, neither returning a value.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface SwitchPresenter extends IBasePresenter {

    void refresh();
    void toggle();
}
