/*
 * Imports devices from a result string plus text typed into a TextInputView. dispatchBundleData
 * must supply "resultString" before submitForm runs. On success the presenter fires the import and
 * device-manager events, shows a tip and clears the input.
 */
package app.devicesetup2;

import app.devicehelper.DeviceImporter;
import app.mvp.SubmitPresenter;
import app.mvp.TextInputView;
import app.resources2.StringResourceIds;

import android.os.Bundle;
import android.widget.Toast;

import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.mvp.BasePresenter;

import java.util.Map;

public class ImportDevicePresenter<T extends TextInputView> extends BasePresenter<T> implements SubmitPresenter {
    private String resultString;

    public ImportDevicePresenter(T view) {
        super(view);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        // A null bundle leaves resultString as it was, possibly null.
        if(null!=bundle){
            resultString=bundle.getString("resultString");
        }
    }


    @Override
    public void submitForm() {

        Map map = DeviceImporter.getInstance().importDevicesVerified(resultString,mView.get().getInputText());

        // A key of -66 in the returned map marks failure; any other map, even an empty one, counts
        // as success.
        if(map.containsKey(-66)) {
            mView.get().showToastInfo(StringResourceIds.importFailedTip,Toast.LENGTH_SHORT);
        } else {
            new DeviceManagerCommonEvent("import_device_card_action").notifyEvent();
            new DMSSCommonEvent(DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START).notifyEvent();
            mView.get().showToastInfo(StringResourceIds.importSuccessTip,20000);
            mView.get().clearInput();

        }

    }
}
