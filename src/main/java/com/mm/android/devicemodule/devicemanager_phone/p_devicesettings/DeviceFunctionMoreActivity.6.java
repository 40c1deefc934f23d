package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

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
import resources.ColorRes;
import resources.StringRes;

@Route(path = "/DeviceModule/activity/ DeviceFunctionMoreActivity")
public class DeviceFunctionMoreActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {
    private CommonItemView itemOne;
    private CommonItemView cloudItem2;
    private CommonItemView gatewayItem;

    private boolean ddnsFlag = false;
    private int frameRateType = 0;

    private TpTextViewItemView extraValueItem;
    private TextView accessChannelNumText;
    private CommonItemView encodeItem2;
    private CommonItemView frameRateItem;
    private TpTextViewItemView tpHiddenItem;
    private TpTextViewItemView proNameItem;
    private CommonItemView deleteItem;
    private TextView statusText;
    private View anchorView;
    private TextView titleText2;
    private TextView titleText;
    private TextView captionText;
    private DDNSConfigViewModel ddnsViewModel;

    @Override
    public void hideAlarmOutput() {
        // The item is hidden and sensor views cleared only when gatewayItem has been set.
        if (gatewayItem != null) {
            gatewayItem.setVisibility(View.GONE);
            clearSensorView();
        }
    }

    @Override
    public void showAlarmOutputName(String name) {
        tpHiddenItem.setValueText(name);
    }

    @Override
    public void showAlarmOutputState(String state, boolean visible) {
        anchorView.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);

        // The final visibility follows the flag alone. INVISIBLE keeps the row's layout space,
        // unlike GONE.
        if (visible) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.INVISIBLE);
        }
        statusText.setTextColor(getResources().getColor(ColorRes.statusText));
        statusText.setText(state);
    }

    @Override
    public void showEventStatus(String deviceName) {
        titleText2.setText(deviceName);
        titleText.setText(StringRes.deviceNameTitle);
        captionText.setText(deviceName);

        // The pro name row is filled only in the pro app.
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            proNameItem.setValueText(deviceName);
        }

    }

    @Override
    public void setRecordFlags(boolean success, boolean flag) {
        // On failure ddnsFlag keeps its previous value and only the error view is shown.
        if (success) {
            ddnsFlag = flag;
            String showFlag = flag ? getString(StringRes.flagOn) : getString(StringRes.flagOff);
            cloudItem2.showRightContent(showFlag);
        } else {
            cloudItem2.showErrorView(true);
        }

    }

    @Override
    public void showRecordMessage(boolean success, String stepLevel, boolean silent) {
        if (success) {
            // The presenter stores the step level only after it is shown, and only on success.
            deleteItem.showRightContent(PTZHelper.Companion.getStepStrByStepLevel(stepLevel, this));
            ((DeviceSettingPresenter) mPresenter).setSettingValue(stepLevel);
        } else {
            // In silent mode a failure leaves the item as it was, with no error view.
            if (!silent) {
                deleteItem.showErrorView(true);
            }
        }
    }

    @Override
    public void showRecordPanel() {
        showToast(StringRes.recordPanelTip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 200 and 204 both restart the upload and broadcast the current device name, with
        // the id sent as a string, so other screens can update.
        if (requestCode == 200 || requestCode == 204) {
            if (mPresenter != null) {
                ((DeviceSettingPresenter) mPresenter).startUpload();
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", String.valueOf(((DeviceSettingPresenter) mPresenter).getDevice().getId()));
                bundle.putString("devName", ((DeviceSettingPresenter) mPresenter).getDevice().getDeviceName());
                CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, bundle);
                // && binds tighter than ||, so a device id below 1000000 always reaches
                // onSetupDone, whatever its cloud device or type. Otherwise the cloud device must
                // exist and its type must be neither 18 nor 19.
                if (((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice() != null
                        && ((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() != 18
                        && ((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() != 19
                        || ((DeviceSettingPresenter) mPresenter).getDevice().getId() < 1000000) {
                    ((DeviceSettingPresenter) mPresenter).onSetupDone();
                } else if (((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() == 19){
                    if(null != ((DeviceSettingPresenter) mPresenter).getDevice())
                        showEventStatus(((DeviceSettingPresenter) mPresenter).getDevice().getDeviceName());
                }
            }

        }

        if (requestCode == 200 && resultCode == 403) {
            int number = data.getIntExtra("linkChannelNum", -1);
            if (number != -1) {
                accessChannelNumText.setText(String.valueOf(number));
            }
        }

        if (requestCode == 201 && null != data) {
            // A missing count defaults to 0, which shows an empty string and clears any earlier
            // shared label.
            int number = data.getIntExtra("CurrentShareNum", 0);
            String receiverTotal = number > 0 ? getString(StringRes.shared) : "";
            encodeItem2.showRightContent(receiverTotal);
        }

        // -1 is Activity.RESULT_OK. Only the first selected id is used.
        if (requestCode == 118 && resultCode == -1) {
            int eventId = data.getIntExtra("eventId", 0);
            int selectedId = data.getIntegerArrayListExtra("item_selected_ids")
                    .get(0);
            if (eventId == 154) {
                ((DeviceSettingPresenter) mPresenter).selectSetting(selectedId);
            }
        }
        if (requestCode == 208) {
            if (mPresenter != null) {
                ((DeviceSettingPresenter) mPresenter).startUpload();

                // Unlike requests 200 and 204, there is no device id check and no name-change
                // broadcast here. Only the cloud device type decides whether onSetupDone runs.
                if (((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice() != null
                        && ((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() != 18
                        && ((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() != 19) {
                    ((DeviceSettingPresenter) mPresenter).onSetupDone();
                }
            }
        }

        if (requestCode == 304 && (resultCode == 302 || resultCode == 305) && data != null) {
            CurWifiInfo info = (CurWifiInfo) data.getSerializableExtra("curWifiInfo");
            if (info != null) {
                showEventResult(true, info.getSSID());
            }
        }

        if (requestCode == 304 && (resultCode == 301)) {
            LogHelper.d("blue", "DEVICE_SETTING_NET_CONFIG_FINISH", null);
            ((DeviceSettingPresenter) mPresenter).refreshSettings();
        }
        if (requestCode == 203) {
            LogUtil.d("DeviceFunctionMore", "requestCode is enter DEVICE_SETTING_VIDEO_ENCRYPTION");
            ((DeviceSettingPresenter) mPresenter).startUpload();
        }
        if (requestCode == 401 && resultCode == 402 && null != data) {
            frameRateType = data.getIntExtra("frameRateTypeSave", 0);
            // A missing extra gives 0 and leaves the label unchanged. 1 shows PAL, and any other
            // nonzero value shows NTSC.
            if (frameRateType != 0) {
                frameRateItem.showRightContent(frameRateType == 1 ? "PAL" : "NTSC");
            }
        }
        if (requestCode == 5050) {
            ddnsViewModel.queryDDNSConfigFromDB(((DeviceSettingPresenter) mPresenter).getDevice());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
