package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 开关视图接口。
 */
public interface SwitchView extends IBaseView {
    /** 显示开关为 Switch On */
    void showSwitchOn();

    /** 显示开关为 Switch Off */
    void showSwitchOff();

    /** 设置开关选中状态 */
    void setSwitchChecked(boolean checked);

    /** 刷新开关 */
    void refreshSwitch();
}
