package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter of the device log screen: a page of the device's log, its export, and the app's log.
 */
public interface DeviceConfigPresenter extends IBasePresenter {
    void queryDeviceLog(int page, String devSn);

    void exportDeviceLog2(String devSn, int logType, String name, String type);

    void queryDeviceAppLog(String devSn);
}
