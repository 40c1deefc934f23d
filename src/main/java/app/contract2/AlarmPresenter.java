/*
 * Presenter contract with two operations: a refresh that takes no arguments and a level setter
 * that takes an int progress value.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface AlarmPresenter extends IBasePresenter {
    void refreshAlarms();

    void setAlarmLevel(int seekBarProgress);
}
