package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ability.DeviceSettingPresenter;
import ability.DeviceEventView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.helper.PTZHelper;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import java.util.ArrayList;
import resources6.ColorRes2;
import resources6.StringRes2;

/**
 * 设备设置
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivity")
public class DeviceFunctionCombineActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T>
        implements DeviceEventView, View.OnClickListener {

    private CommonItemView lanItem;
    private View contentView2;
    private TextView titleText;
    private TextView statusText;
    private TextView detailText2;
    private TextView deviceNameText;
    private TextView linkChannelNumText;
    private TpTextViewItemView tpHiddenText;
    private TpTextViewItemView dolynkNameItem;
    private CommonItemView accessItem2;
    private CommonItemView commonItem;
    private CommonItemView cloudStatusItem;
    private CommonItemView encryptItem;
    private CommonItemView ptzStepItem;

    private CommonItemView alarmLinkItem;
    /**
     * 0 means no frame rate type has been returned yet.
     */
    private int frameRateType = 0 ;
    private DDNSConfigViewModel ddnsViewModel;
    private boolean enabled = false;
    @Override
    public void hideAlarmOutput() {
        // The sensor view is cleared only when the LAN item exists.
        if (lanItem != null) {

            lanItem.setVisibility(View.GONE);

            clearSensorView();
        }
    }

    @Override
    public void showAlarmOutputName(String name) {
        tpHiddenText.setValueText(name);
    }

    @Override
    public void showAlarmOutputState(String text, boolean enabled) {
        contentView2.setVisibility(View.GONE);

        statusText.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the status text's space in the layout.
        if (enabled) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.INVISIBLE);
        }
        statusText.setTextColor(getResources().getColor(ColorRes2.state_text_color));
        statusText.setText(text);
    }

    @Override
    public void showEventStatus(String detailStatus) {
        detailText2.setText(detailStatus);
        titleText.setText(StringRes2.device_name_title);
        deviceNameText.setText(detailStatus);
        // The extra name row is only updated when isDolynkPro() holds.
        if (ProviderManager.getAppProvider().isDolynkPro()){
            dolynkNameItem.setValueText(detailStatus);
        }

    }

    @Override
    public void setRecordFlags(boolean setSuccess, boolean manualRecord) {
        // The flag changes only on success; a failure shows the error view and keeps the old
        // value.
        if (setSuccess){
            enabled = manualRecord;
            String text = getString(manualRecord ? StringRes2.state_enabled : StringRes2.state_disabled);
            accessItem2.showRightContent(text);
        } else {
            accessItem2.showErrorView(true);
        }
    }

    @Override
    public void onPtzStepResult(boolean success, String stepLevel, boolean silent) {
        // The presenter's step level follows only a successful result; silent failures show no
        // error.
        if (success) {
            ptzStepItem.showRightContent(PTZHelper.Companion.getStepStrByStepLevel(stepLevel, this));
            ((DeviceSettingPresenter)mPresenter).updatePtzStepLevel(stepLevel);
        } else if (!silent) {
            ptzStepItem.showErrorView(true);
        }
    }

    @Override
    public void showOperationTip() {
        showToast(StringRes2.operation_tip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both 200 and 204 upload, broadcast the current id and name as a rename event, then pick
        // between setup completion and a name refresh.
        if (requestCode == 200 || requestCode == 204) {
            if (mPresenter != null) {
                ((DeviceSettingPresenter)mPresenter).startUpload();
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", String.valueOf(((DeviceSettingPresenter)mPresenter).getDevice().getId()));
                bundle.putString("devName", ((DeviceSettingPresenter)mPresenter).getDevice().getDeviceName());
                CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, bundle);
                // The presenter finishes setup when a cloud device exists with a type other than
                // 18 or 19, or when the device id is below 1000000, whatever the cloud device is.
                if ((((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() != 18 && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() != 19) || ((DeviceSettingPresenter)mPresenter).getDevice().getId() < 1000000) {
                    ((DeviceSettingPresenter)mPresenter).onSetupDone();
                } else{

                    // This branch runs only when the id is 1000000 or more and the cloud device is
                    // null or of type 18 or 19; of these, only type 19 refreshes the shown name.
                    if (((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() == 19 && ((DeviceSettingPresenter)mPresenter).getDevice() != null ){
                        showEventStatus(((DeviceSettingPresenter)mPresenter).getDevice().getDeviceName());
                    }
                }
            }
        }

        // -1 stands for a missing extra, so the current channel text is kept.
        if (requestCode == 200 && resultCode == 403) {
            int channelNum = data.getIntExtra("linkChannelNum", -1);
            if (channelNum != -1) {
                linkChannelNumText.setText(String.valueOf(channelNum));
            }
        }

        if (requestCode == 201 && data != null) {
            // A missing count reads as 0 and clears the right content.
            int shareNum = data.getIntExtra("CurrentShareNum", 0);
            if (shareNum > 0) {
                commonItem.showRightContent(getString(StringRes2.state_shared));
            } else {
                commonItem.showRightContent("");
            }
        }

        // A result code of -1 is Activity.RESULT_OK.
        if (requestCode == 118 && resultCode == -1) {
            int eventID = data.getIntExtra("eventId", 0);
            ArrayList<Integer> enableEventList = data.getIntegerArrayListExtra("item_selected_ids");
            // Only the first selected id is applied, and only when the event id is 154.
            int currentEnableEvent = enableEventList.get(0);
            if (eventID == 154) {
                ((DeviceSettingPresenter)mPresenter).selectSetting(currentEnableEvent);
            }
        }

        if (requestCode == 208) {
            if (mPresenter != null) {
                ((DeviceSettingPresenter)mPresenter).startUpload();
                // Unlike 200 and 204, this has no id threshold and sends no rename event.
                if (((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() != 18 && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() != 19) {
                    ((DeviceSettingPresenter)mPresenter).onSetupDone();
                }
            }
        }

        if (requestCode == 304) {
            // Results 302 and 305 both carry the Wi-Fi info whose SSID is shown.
            if ((resultCode == 302 || resultCode == 305) && data != null) {
                CurWifiInfo wifiInfo = (CurWifiInfo)data.getSerializableExtra("curWifiInfo");
                if (wifiInfo != null) {
                    showEventResult(true, wifiInfo.getSSID());
                }
            }
        }

        if (requestCode == 304
                && resultCode == 301) {
            LogHelper.d("blue", "DEVICE_SETTING_NET_CONFIG_FINISH", null);
            ((DeviceSettingPresenter)mPresenter).refreshSettings();
        }
        if (requestCode == 203) {
            LogUtil.d("lyw", "requestCode is enter DEVICE_SETTING_VIDEO_ENCRYPTION");
            ((DeviceSettingPresenter)mPresenter).startUpload();
            // Only encrypt mode 1 shows the enabled label; any other mode shows empty text.
            String enableVideoEncryption = ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getEncryptMode() == 1
                    ? getString(StringRes2.state_enabled) : "";
            encryptItem.showRightContent(enableVideoEncryption);
        }
        if (requestCode == 401 && resultCode == 402 && data != null) {
            frameRateType = data.getIntExtra("frameRateTypeSave", 0);
            // 0 keeps the current text; 1 shows PAL and any other value NTSC.
            if (frameRateType != 0) {
                alarmLinkItem.showRightContent(frameRateType == 1 ? "PAL" : "NTSC");
            }
        }
        // Reload the DDNS config of the device after returning
        if(requestCode == 5050 ){
            ddnsViewModel.queryDDNSConfigFromDB(((DeviceSettingPresenter)mPresenter).getDevice());
        }

        // The base class runs after every request code above has been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
