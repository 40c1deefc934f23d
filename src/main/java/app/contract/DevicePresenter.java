/*
 * Declares a presenter that can be started and can report a device type string.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface DevicePresenter extends IBasePresenter {

    /**
     * 开始
     */
    void start();

    String getDeviceType();
}
