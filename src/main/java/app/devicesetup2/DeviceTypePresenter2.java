/*
 * Maps the add-device type string and flags to a short display name for the name-edit view, and
 * reports whether the device is flagged civilian.
 */
package app.devicesetup2;

import app.mvp.NameEditView;
import app.session.DeviceRepository;

import com.mm.android.care.common.mvp.BasePresenter;

public class DeviceTypePresenter2<T extends NameEditView> extends BasePresenter<T> {

    public DeviceTypePresenter2(T nameEditFragment) {
        super(nameEditFragment);
    }

    public void showDeviceType() {
        String type = DeviceRepository.getAddDeviceInfo().getDeviceType();
        // Branches are checked in order and the first match wins: a type containing both TYPE_L26
        // and ALARM_BOX shows "L26". The VTO flag is checked before the ALARM_BOX and DS cases,
        // and a null type throws here.
        if (type.contains(DeviceRepository.TYPE_DB11) || type.contains(DeviceRepository.DOORBELL)) {
            mView.get().setName("DB");

        } else if (type.contains(DeviceRepository.TYPE_L26) || type.contains(DeviceRepository.MODEL_IPC_L26)) {
            mView.get().setName("L26");

        } else if (type.contains(DeviceRepository.TYPE_C26) || type.contains(DeviceRepository.MODEL_IPC_C26E)
                || type.contains(DeviceRepository.MODEL_ADC2W)) {
            mView.get().setName("C26");

        } else if(DeviceRepository.getAddDeviceInfo().getIsVto()){
            mView.get().setName("VTO");

        } else if (type.contains(DeviceRepository.ALARM_BOX)) {
            mView.get().setName("ALARMBOX");

        } else if (type.contains(DeviceRepository.TYPE_DS11) || type.contains(DeviceRepository.BELL_RING)) {
            mView.get().setName("DS");

        }else {
            // Unmatched types are shown unchanged.
            mView.get().setName(type);
        }
    }

    public boolean isCivilianDevice() {
        if (DeviceRepository.getAddDeviceInfo().getIsCivilian()) {
            return true;
        } else {
            return false;
        }
    }
}
