/*
 * View contract with a callback for the empty state and one that takes an int alarm level.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface AlarmView extends IBaseView {
    void showAlarmEmpty();

    void showAlarmCount(int alarmLevel);
}
