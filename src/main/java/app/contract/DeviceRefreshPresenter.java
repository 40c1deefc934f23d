/*
 * Declares a presenter with one call that reloads the device data.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface DeviceRefreshPresenter extends IBasePresenter {

    /**
     * 重新加载设备
     */
    void reloadData();
}
