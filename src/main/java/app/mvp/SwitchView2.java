package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 开关视图接口。
 */
public interface SwitchView2 extends IBaseView {
    /** 显示开关 */
    void showSwitch();

    /** 隐藏开关 */
    void hideSwitch();

    /** 刷新开关 */
    void refreshSwitch();
}
