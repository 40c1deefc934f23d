/*
 * View contract with three display states for an alarm: on, off and error.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface AlarmView extends IBaseView {

    void showAlarmOn();

    void showAlarmOff();

    void showAlarmError();
}
