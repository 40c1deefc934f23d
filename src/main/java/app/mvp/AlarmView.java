package app.mvp;

import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * 告警视图接口。
 */
public interface AlarmView extends IBaseView {
    /** 隐藏告警 */
    void hideAlarm();

    /** 显示告警 */
    void showAlarm();

    /** 刷新告警 */
    void refreshAlarm();

    /** 显示告警 Part */
    void showAlarmPart(AlarmPartEntity part);

    /** 设置告警级别 */
    void setAlarmLevel(int level);
}
