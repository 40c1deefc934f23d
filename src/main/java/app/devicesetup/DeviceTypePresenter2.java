/*
 * Shows an extra hint when the device type being added contains DeviceAddManager.alarmHostType,
 * and exposes that type string from the shared add-info.
 */
package app.devicesetup;

import app.contract.DevicePresenter;
import app.contract.HintView;
import app.deviceadd.DeviceAddManager;

import com.mm.android.care.common.mvp.BasePresenter;

public class DeviceTypePresenter2<T extends HintView> extends BasePresenter<T>
        implements DevicePresenter {

    public DeviceTypePresenter2(T view) {
        super(view);

    }

    @Override
    public void start(){


                 // A substring test, so any type string that includes alarmHostType gets the hint;
                 // other types show nothing.
                 if (DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.alarmHostType)){
                     mView.get().showHint( DeviceAddManager.alarmHostType);

                 }


    }

    @Override
    public String getDeviceType(){
        return DeviceAddManager.getDeviceAddInfo().getDeviceType();
    }
}
