/*
 * Maps the device type in DeviceRepository's add-device info to a category string and hands it to
 * the view's showResetResult when the presenter starts.
 */
package app.devicesetup2;

import app.mvp.ListPresenter;
import app.mvp.ResetPasswordView;
import app.session.DeviceRepository;

import com.mm.android.care.common.mvp.BasePresenter;

public class DeviceTypePresenter3<T extends ResetPasswordView> extends BasePresenter<T> implements ListPresenter {

    public DeviceTypePresenter3(T view) {
        super(view);
    }

    @Override
    public void onStart() {
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        // Checks run in order by substring and the first match wins; the VTO flag is tested before
        // the alarm-box type, so a VTO whose type also contains ALARM_BOX reports "VTO".
        if (deviceType.contains(DeviceRepository.TYPE_DB11) || deviceType.contains(DeviceRepository.DOORBELL)) {
            mView.get().showResetResult("DB");
        } else if (deviceType.contains(DeviceRepository.TYPE_L26) || deviceType.contains(DeviceRepository.MODEL_IPC_L26)) {
            mView.get().showResetResult("L26");
        } else if (deviceType.contains(DeviceRepository.TYPE_C26) || deviceType.contains(DeviceRepository.MODEL_IPC_C26E) || deviceType.contains(DeviceRepository.MODEL_ADC2W)) {
            mView.get().showResetResult("C26");
        } else if (DeviceRepository.getAddDeviceInfo().getIsVto()) {
            mView.get().showResetResult("VTO");
        } else if (deviceType.contains(DeviceRepository.ALARM_BOX)) {
            mView.get().showResetResult("ALARMBOX");
        } else {
            mView.get().showResetResult("Other");
        }
    }
}
