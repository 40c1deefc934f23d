/*
 * Presenter contract with a toggle that takes no arguments and an int index setter.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SwitchPresenter extends IBasePresenter {
    void toggleSwitch();

    void setSwitchIndex(int checkedId);
}
