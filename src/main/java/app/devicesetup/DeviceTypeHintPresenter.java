/*
 * Chooses a hint label for the view from the stored device type, using ordered substring checks on
 * the type string.
 */
package app.devicesetup;

import app.contract.ArcHintView;
import app.contract.ArcStepPresenter;

import com.mm.android.care.common.mvp.BasePresenter;

import app.deviceadd.DeviceAddManager;

public class DeviceTypeHintPresenter<T extends ArcHintView> extends BasePresenter<T>
        implements ArcStepPresenter {

    public DeviceTypeHintPresenter(T view) {
        super(view);
    }

    @Override
    public void start() {
        String device = DeviceAddManager.getDeviceAddInfo()
                .getDeviceType();
        // The first match wins. For example, a type string containing both a doorbell marker and
        // an L26 marker shows DB. The VTO flag is consulted only when none of the first three
        // groups matched, and a type matching nothing shows Other.
        if (device.contains(DeviceAddManager.db11Type) || device.contains(DeviceAddManager.doorbellType)) {
            mView.get()
                    .showText("DB");
        } else if (device.contains(DeviceAddManager.l26Type) || device.contains(DeviceAddManager.ipcL26Model)) {
            mView.get()
                    .showText("L26");
        } else if (device.contains(DeviceAddManager.c26Type) || device.contains(DeviceAddManager.ipcC26eModel) || device.contains(DeviceAddManager.adc2wModel)) {
            mView.get()
                    .showText("C26");
        } else if (DeviceAddManager.getDeviceAddInfo()
                .getIsVto()) {
            mView.get()
                    .showText("VTO");
        } else if (device.contains(DeviceAddManager.alarmBoxType)) {
            mView.get()
                    .showText("ALARMBOX");
        } else {
            mView.get()
                    .showText("Other");
        }
    }
}
