/*
 * Presenter contract for a device list that is loaded, added to by scanning, selected by position
 * and trimmed by index; it also receives activity results and exposes the device names.
 */
package app.contract;

import android.content.Intent;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.ArrayList;

public interface DeviceSelectPresenter extends IBasePresenter {

    void loadDevices();

    void startScan();

    DeviceEntity getSelectedDevice();

    void selectItem(int position);

    void onActivityResultReceived(int requestCode, int resultCode, Intent data);

    ArrayList<String> getDeviceNames();

    void removeItem(int index);

}
