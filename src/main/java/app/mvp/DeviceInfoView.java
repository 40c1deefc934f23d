package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 设备信息视图接口。
 */
public interface DeviceInfoView extends IBaseView {
    /** 显示设备名称 */
    void showName(String name);

    /** 显示设备地址 */
    void showAddress(String address);

    /** 刷新设备信息 */
    void refresh();

    /** 设置启用状态 */
    void setEnabled(boolean enabled);
}
