/*
 * Sets the view title from the stored device type using ordered substring checks, and reports the
 * stored civilian flag.
 */
package app.devicesetup;

import app.contract.TitleView;

import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.mvp.IBasePresenter;

import app.deviceadd.DeviceAddManager;

public class DeviceTypePresenter<T extends TitleView> extends BasePresenter<T> implements IBasePresenter {

    public DeviceTypePresenter(T view) {
        super(view);
    }

    public void showDeviceTypePage() {
        String device = DeviceAddManager.getDeviceAddInfo().getDeviceType();
        // The first match wins: the doorbell, L26 and C26 groups are tested before the VTO flag,
        // which comes before the alarm-box and DS checks. A type matching none of them becomes the
        // title unchanged.
        if (device.contains(DeviceAddManager.db11Type) || device.contains(DeviceAddManager.doorbellType)) {
            mView.get().setTitle("DB");
        } else if (device.contains(DeviceAddManager.l26Type) || device.contains(DeviceAddManager.ipcL26Model)) {
            mView.get().setTitle("L26");
        } else if (device.contains(DeviceAddManager.c26Type) || device.contains(DeviceAddManager.ipcC26eModel) || device.contains(DeviceAddManager.adc2wModel)) {
            mView.get().setTitle("C26");
        } else if (DeviceAddManager.getDeviceAddInfo().getIsVto()) {
            mView.get().setTitle("VTO");
        } else if (device.contains(DeviceAddManager.alarmBoxType)) {
            mView.get().setTitle("ALARMBOX");
        } else if (device.contains(DeviceAddManager.ds11Type) || device.contains(DeviceAddManager.bellRingType)) {
            mView.get().setTitle("DS");
        } else {
            mView.get().setTitle(device);
        }
    }

    /**
     * Returns the civilian flag kept in the shared DeviceAddManager info, read fresh on each call.
     */
    public boolean isCivilianDevice() {
        if (DeviceAddManager.getDeviceAddInfo().getIsCivilian()) {
            return true;
        }
        return false;
    }

}
