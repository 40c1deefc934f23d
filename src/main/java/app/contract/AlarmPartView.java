/*
 * View contract for one AlarmPartEntity: show, clear or hide it, set its index, and open a picker
 * for choosing one.
 */
package app.contract;

import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.mvp.IBaseView;

public interface AlarmPartView extends IBaseView {
    void showAlarmPart(AlarmPartEntity part);

    void clearAlarmPart();

    void hideAlarmPart();

    void setAlarmPartIndex(int index);

    void showAlarmPartPicker();
}
