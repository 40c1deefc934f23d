/*
 * Presenter contract that returns the device list as an ArrayList and an int mode, and has an
 * unInit call.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface DeviceListPresenter extends IBasePresenter {
    ArrayList<Device> getDeviceList();
    int getMode();

    void unInit();
}
