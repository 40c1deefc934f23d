/*
 * Presenter contract with three operations, each of which takes a String label as its first
 * argument.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ControlPresenter extends IBasePresenter {
    void setControlValue(String label, int resId);

    void selectControl(String label);

    void moveControl(String label, int count, int currentIndex);
}
