package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 设置 Presenter 接口。
 */
public interface SettingsPresenter extends IBasePresenter {
    /** 显示设置 */
    void showSettings();

    /**
     * Kept separate from showSettings; this interface enforces no call order.
     */
    void initData();

    /** 选择设置 */
    void selectSetting(int index);

    /** 保存设置 */
    void save();

    /** 重置 */
    void resetSettings();

    /** 应用设置 */
    void applySettings();

    /** 获取设置名称 */
    String getSettingName();

    /** 判断设置是否启用 */
    boolean isSettingEnabled();

    /** 获取设置索引 */
    int getSettingIndex();
}
