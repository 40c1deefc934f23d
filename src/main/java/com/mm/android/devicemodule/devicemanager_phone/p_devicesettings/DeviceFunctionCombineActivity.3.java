package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import resources6.ResourceIds;
import resources6.StringRes2;

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivity")
public class DeviceFunctionCombineActivity<T extends DeviceSettingPresenter>
        extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {

    private TextView infoText;
    private TpTextViewItemView timezoneTextItem;

    private View topBarView, bottomView, versionProgressView, footerDivider;
    private ImageView helpIcon, lightIconImage;
    private View dividerView;
    private View infoView;

    private CommonItemView chimeItem, lightItem, motionItem;

    private View cloudView, detailView;

    private TextView upgradeCountText, linkChannelNumText;
    private TextView titleText;
    private TextView labelOneText, labelTwoText, descriptionLabel, labelFourText, ipText, labelSixText;
    private LinearLayout timeLayout, diskContainer;
    private CommonItemView cloudStorageItem, fanSpeedItem, groupItem, hotspotItem, alarmDurationItem;
    private CommonItemView arrowSwitchItem, faceItem, batteryItem, audioItem3;
    private CommonItemView mapItem;

    private View contentView;
    private CommonItemView channelItem;
    private CommonItemView cloudItem, cloudExtraItem, alarmItem, infoItem, recordItem;

    private CommonItemView accessItem, accessItem2, lanItem;

    private CommonItemView deviceNameItem, deviceNameItem2, privacyItem, maskItem, keyItem;
    private CommonItemView commonItem, cloudSwitchItem, deviceStatusItem, cloudStatusItem;

    private CommonItemView controlView;
    private CommonItemView alarmSettingItem;
    private CommonItemView audioSettingItem, cloudConfigItem, alarmOutItem;
    private CommonItemView environmentSensorItem;
    private CommonItemView batteryItem2, alarmLinkItem, deviceLockItem, alarmBoxItem, alarmBoxSecondItem;
    private CommonItemView pirItem;
    private TpTextViewItemView tpInfoItem;
    private String deviceSn;
    private CommonItemView ledItem, alarmSecondItem, cloudItem2, cardItem, deviceItem, alarmSecondItem2, ledItem2, cloudAuthItem;
    private CommonItemView cameraItem, channelItem2, encryptItem;
    private CommonItemView audioItem, audioItem2;
    private CommonItemView sceneItem, audioItem4;
    private boolean dialogShown = false;
    private CommonItemView accessItem3, deviceItem2, chimeItem2;
    private FillLightLightConfigModel fillLightConfig;

    @Override
    public void setEventFlags(boolean isSupport, boolean isCanEdit, boolean isOpen) {
        // isCanEdit takes priority. While it is true only the loading state is shown, and
        // isSupport and isOpen are ignored.
        if (isCanEdit) {
            deviceStatusItem.showLoading(true);
        } else {
            if (isSupport) {
                deviceStatusItem.showSwitch(true, isOpen);
            } else {
                deviceStatusItem.showErrorView(true);
            }
        }
    }

    @Override
    public void showDiskState(int result, SDK_HARDDISK_STATE disk_state) {
        // The progress dialog is hidden before the finishing check, so it is dismissed even when
        // the activity is closing.
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        // Only a result of 0 reads disk_state. For any other result disk_state is not touched, so
        // it may be null there.
        if(result == 0) {
            // A disk count of zero or less shows a tip instead of opening storage management. The
            // next screen is only opened with at least one disk.
            if (disk_state.dwDiskNum <= 0) {
                showToastInfo(StringRes2.no_disk_tip,Toast.LENGTH_SHORT);
            }else {
                if (mPresenter.getDevice() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", mPresenter.getDevice().getId());
                    intent.putExtra("disk_info", disk_state);
                    intent.setClass(this, StorageManagerActivity.class);
                    // 104 is the request code. The storage screen's result comes back to
                    // onActivityResult tagged with this code.
                    startActivityForResult(intent, 104);
                }else {
                    LogHelper.d("blue","presenter get device is null",null);
                }
            }
        } else {
            String msg;
            // Only this one code gets a message for itself. Every other failure shows the message
            // looked up for 60004.
            if(result == -2147483623) {
                msg = ProviderManager.getDMSSMainProvider().getErrorStr(this,result,"");
            } else {
                msg = ProviderManager.getDMSSMainProvider().getErrorStr(this,60004,"");
            }
            showToastInfo(msg,Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void hideEventPanel() {
        showToast(StringRes2.event_panel_tip);
    }

    @Override
    public void setEventEnabled(boolean isOpen) {
        helpIcon.setSelected(isOpen);
    }


    @Override
    public void showAddResult(boolean isSuccess, DeviceAddInfo info) {
        // Acts only on a successful add for a cloud device that has the "Dormant" ability. If any
        // link in that chain is null, the method ends without touching the status text.
        if (isSuccess && info != null && mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("Dormant")) {

            // Only the literal "false", in any case, stops here. A null or any other online value
            // goes on.
            if ("false".equalsIgnoreCase(mPresenter.getDevice().getCloudDevice().getIsOnline())) {
                return;
            }

            // status "4": the device has gone to sleep
            if(info.getStatus().equals("4")) {
                // Marks the device as sleeping and resets setup before the dialog. Confirming the
                // dialog closes this screen.
                mPresenter.getDevice().getCloudDevice().setDeviceStatus(SolarWorkMode.SLEEPING_MODE_STR);
                mPresenter.resetSetup();
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                builder.showTitle(false);
                builder.setMessage(StringRes2.device_sleep_message)
                        .setPositiveButton(StringRes2.dialog_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                DeviceFunctionCombineActivity.this.getActivity().finish();
                            }
                        })
                        .show();
            } else {
                // Any other status clears the stored status and broadcasts a wake event. The event
                // carries the device serial, with empty work mode and part fields.
                mPresenter.getDevice().getCloudDevice().setDeviceStatus("");
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", mPresenter.getDevice().getCloudDevice().getSN());
                bundle.putString("device_work_mode", "");
                bundle.putString("alarmPartSN", "");
                new DMSSCommonEvent(DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION, bundle).notifyEvent();
            }
            // Runs after either branch, so the status text matches the status just set.
            updateStatusText();
        }
    }



    /**
     * Does nothing unless mPresenter.isFlagSet() is true. Rows are hidden through showEventCount,
     * header views directly, and the function layout is swapped for the sleep hint.
     */
    public void showSleepLayout() {
        if (mPresenter.isFlagSet()) {
            titleText.setText(StringRes2.sleep_title);
            showEventCount(102, View.GONE);
            showEventCount(103, View.GONE);
            showEventCount(810, View.GONE);
            showEventCount(303, View.GONE);
            showEventCount(104, View.GONE);
            showEventCount(818, View.GONE);
            showEventCount(401, View.GONE);
            showEventCount(819, View.GONE);
            showEventCount(404, View.GONE);
            showEventCount(815, View.GONE);
            showEventCount(403, View.GONE);
            showEventCount(405, View.GONE);
            showEventCount(406, View.GONE);
            showEventCount(504, View.GONE);

            detailView.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            cloudView.setVisibility(View.GONE);

            labelOneText.setVisibility(View.GONE);
            labelTwoText.setVisibility(View.GONE);
            descriptionLabel.setVisibility(View.GONE);
            labelFourText.setVisibility(View.GONE);
            ipText.setVisibility(View.GONE);
            labelSixText.setVisibility(View.GONE);
            diskContainer.setVisibility(View.GONE);
            findViewById(ResourceIds.sleep_hint_layout).setVisibility(View.VISIBLE);
            findViewById(ResourceIds.function_layout).setVisibility(View.GONE);
        }
    }


    /**
     * Maps a type code to the row it controls, and unknown codes are ignored. Types 108, 100 and
     * 601 also give a second view the same raw visibility. Type 405 sets both of its views itself
     * and returns early.
     */
    @Override
    public void showEventCount(int type, int visibility) {
        View view;
        // some items take the visibility as adjusted by getItemVisibility, the rest take it as given
        boolean checkVisibility = false;
        switch (type) {
            case 108:
                timeLayout.setVisibility(visibility);
                view = dividerView;
                break;
            case 420:
                view = cloudStatusItem;
                break;
            case 823:
                view = accessItem2;
                break;
            case 701:
                view = cloudItem2;
                break;
            case 702:
                view = deviceItem2;
                break;
            case 100:
                contentView.setVisibility(visibility);
                view = detailView;
                break;
            case 101:
                view = cloudView;
                checkVisibility = true;
                break;
            case 102:
                view = controlView;
                checkVisibility = true;
                break;
            case 103:
                view = infoView;
                checkVisibility = true;
                break;
            case 104:
                view = channelItem;
                break;
            case 105:
                view = alarmSecondItem;
                checkVisibility = true;
                break;
            case 106:
                view = hotspotItem;
                break;
            case 201:
                view = alarmItem;
                checkVisibility = true;
                break;
            case 202:
                view = infoItem;
                checkVisibility = true;
                break;
            case 203:
                view = recordItem;
                checkVisibility = true;
                break;
            case 301:
                view = sceneItem;
                break;
            case 302:
                view = lightItem;
                break;
            case 303:
                view = environmentSensorItem;
                break;
            case 304:
                view = audioItem2;
                break;
            case 305:
                view = cardItem;
                break;
            case 306:
                view = deviceItem;
                break;
            case 307:
                view = alarmSettingItem;
                break;
            case 308:
                view = motionItem;
                break;
            case 309:
                view = pirItem;
                break;
            case 310:
                view = alarmBoxItem;
                break;
            case 311:
                view = maskItem;
                break;
            case 312:
                view = cloudStorageItem;
                checkVisibility = true;
                break;
            case 401:
                view = accessItem;
                break;
            case 402:
                view = cloudAuthItem;
                checkVisibility = true;
                break;
            case 403:
                view = deviceNameItem2;
                checkVisibility = true;
                break;
            case 404:
                view = encryptItem;
                checkVisibility = true;
                break;
            case 405:
                // The camera item goes through getItemVisibility, but its icon takes the raw
                // value, so the two can differ.
                cameraItem.setVisibility(getItemVisibility(visibility, cameraItem));
                lightIconImage.setVisibility(visibility);
                return;
            case 406:
                view = cloudItem;
                break;
            case 407:
                view = alarmLinkItem;
                checkVisibility = true;
                break;
            case 408:
                view = faceItem;
                break;
            case 501:
                view = deviceNameItem;
                checkVisibility = true;
                break;
            case 502:
                view = privacyItem;
                break;
            case 503:
                view = ledItem;
                break;
            case 504:
                view = keyItem;
                checkVisibility = true;
                break;
            case 600:
                view = batteryItem2;
                break;
            case 601:
                fanSpeedItem.setVisibility(visibility);
                view = groupItem;
                break;
            case 602:
                view = cloudConfigItem;
                checkVisibility = true;
                break;
            case 603:
                view = arrowSwitchItem;
                break;
            case 801:
                view = ledItem2;
                break;
            case 802:
                view = deviceLockItem;
                break;
            case 803:
                view = chimeItem;
                break;
            case 804:
                view = alarmBoxSecondItem;
                break;
            case 805:
                view = audioItem4;
                checkVisibility = true;
                break;
            case 806:
                view = alarmDurationItem;
                checkVisibility = true;
                break;
            case 807:
                view = audioItem3;
                break;
            case 808:
                view = chimeItem2;
                break;
            case 809:
                view = channelItem2;
                checkVisibility = true;
                break;
            case 810:
                view = audioItem;
                break;
            case 811:
                view = alarmOutItem;
                break;
            case 812:
                view = alarmSecondItem2;
                break;
            case 813:
                view = cloudSwitchItem;
                break;
            case 814:
                view = deviceStatusItem;
                break;
            case 815:
                view = mapItem;
                checkVisibility = true;
                break;
            case 816:
                view = commonItem;
                checkVisibility = true;
                break;
            case 817:
                view = accessItem3;
                break;
            case 818:
                view = cloudExtraItem;
                break;
            case 819:
                view = audioSettingItem;
                break;
            default:
                return;
        }
        // view is assigned in every case that reaches this line. Cases that set their views
        // themselves return before it.
        view.setVisibility(checkVisibility ? getItemVisibility(visibility, view) : visibility);
    }

    @Override
    public void hideEventLoading() {
        finish();
    }

    @Override
    public void showEventTitle(String content) {
        encryptItem.showRightContent(content);
    }

    @Override
    public void setAlarmFlags(boolean isSupport, boolean isCanEdit, boolean isOpen) {
        // Same order as setEventFlags: loading first, then the switch if supported, else the error
        // view.
        if (isCanEdit) {
            deviceLockItem.showLoading(true);
        } else {
            if (isSupport) {
                deviceLockItem.showSwitch(isSupport, isOpen);
            } else {
                deviceLockItem.showErrorView(true);
            }
        }
    }

    @Override
    public void showAlarmRange(boolean visibility, int upgrade, int linkChannel) {
        timeLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        upgradeCountText.setText(String.valueOf(upgrade));
        linkChannelNumText.setText(String.valueOf(linkChannel));
    }

    @Override
    public void showAlarmLevel(int visibility) {
        topBarView.setVisibility(visibility);
    }

    @Override
    public void setMotionFlags(boolean isSupport, boolean isCanEdit, boolean isOpen) {
        // Same order as setEventFlags: loading first, then the switch if supported, else the error
        // view.
        if (isCanEdit) {
            cloudSwitchItem.showLoading(true);
        } else {
            if (isSupport) {
                cloudSwitchItem.showSwitch(true, isOpen);
            } else {
                cloudSwitchItem.showErrorView(true);
            }
        }
    }

    @Override
    public void showMotionLevel(int visibility) {
        helpIcon.setVisibility(visibility);
    }

    @Override
    public void setMotionEnabled(boolean isOpen) {
        helpIcon.setSelected(isOpen);
    }

    @Override
    public void showSensorState(int type, int value) {
        // Posted to the UI thread so the switch update runs there, whichever thread calls this.
        runOnUiThread(() -> {
            updateMotionSwitch(type, value);
        });
    }

    @Override
    public void showSensorValue(int type, int value) {

        // type and value are not used. The row always shows the title for the device's current
        // time zone index.
        String timezone = ProviderManager.getSassProvider().getTitleByTimeZone(
                mPresenter.getDeviceEntity().getAreaIndexString());
        timezoneTextItem.setValueText(timezone);
    }

    @Override
    public void openEventPage(Intent intent, Class cls) {
        // Skipped while finishing, so no page is opened from a closing screen.
        if (!isFinishing()) {
            intent.setClass(this, cls);
            // setFlags replaces any flags already on the intent. With CLEAR_TOP, an existing
            // instance of the target has the activities above it closed instead of a new copy
            // being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToActivity(intent);
        }
    }

    @Override
    public void refreshEventView() {
        // Disables every settings row. Plain views are dimmed to half alpha, while CommonItemView
        // rows use showViewEnable. Nothing in this class turns them back on.
        contentView.setEnabled(false);
        contentView.setAlpha(0.5F);
        accessItem.showViewEnable(false);
        audioSettingItem.showViewEnable(false);
        batteryItem2.showViewEnable(false);
        cloudConfigItem.showViewEnable(false);
        deviceNameItem2.showViewEnable(false);
        keyItem.showViewEnable(false);
        alarmItem.showViewEnable(false);
        cloudAuthItem.showViewEnable(false);
        encryptItem.showViewEnable(false);
        alarmSecondItem.showViewEnable(false);
        alarmBoxItem.showViewEnable(false);
        cloudStorageItem.showViewEnable(false);
        accessItem.showViewEnable(false);
        audioSettingItem.showViewEnable(false);
        lanItem.showViewEnable(false);
        alarmLinkItem.showViewEnable(false);
        deviceLockItem.showViewEnable(false);
        chimeItem.showViewEnable(false);
        alarmBoxSecondItem.showViewEnable(false);
        batteryItem.showViewEnable(false);
        cloudItem.showViewEnable(false);
        lightItem.showViewEnable(false);
        motionItem.showViewEnable(false);
        environmentSensorItem.showViewEnable(false);
        audioItem2.showViewEnable(false);
        channelItem.showViewEnable(false);
        cloudItem2.showViewEnable(false);
        cardItem.showViewEnable(false);
        deviceItem.showViewEnable(false);
        infoItem.showViewEnable(false);
        recordItem.showViewEnable(false);
        cameraItem.showViewEnable(false);
        lightIconImage.setEnabled(false);
        lightIconImage.setAlpha(0.5F);
        controlView.showViewEnable(false);
        deviceNameItem.showViewEnable(false);
        privacyItem.showViewEnable(false);
        fanSpeedItem.showViewEnable(false);
        infoView.setEnabled(false);
        infoView.setAlpha(0.5F);
        helpIcon.setEnabled(false);
        alarmOutItem.showViewEnable(false);
        alarmSecondItem2.showViewEnable(false);
        cloudSwitchItem.showViewEnable(false);
        deviceStatusItem.showViewEnable(false);
        mapItem.showViewEnable(false);
        arrowSwitchItem.setEnabled(false);
        arrowSwitchItem.setAlpha(0.5F);
        cloudExtraItem.showViewEnable(false);
        cloudStatusItem.showViewEnable(false);
    }

    @Override
    public void setRecordState(boolean isOpen, int resId) {
        if (isOpen) {
            environmentSensorItem.showRightContent(getString(StringRes2.count_label) + ":" + resId);
        } else {
            environmentSensorItem.showErrorView(true);
        }
    }

    @Override
    public void showEventLoading() {
        Intent intent = new Intent(this, ProviderManager.getAlarmGatewayProvider().getArcDeviceSettingActivityClass());
        intent.putExtra("device", mPresenter.getDevice());
        goToActivity(intent);
    }
  
    @Override
    public void clearEventView() {
        ARouter.getInstance().build("/DeviceModule/activity/UPnPConfigActivity").withSerializable("device", mPresenter.getDevice()).navigation(this);
    }



    @Override
    public void setPushFlags(boolean isSupport, boolean isCanEdit, boolean isOpen) {
        // Same order as setEventFlags: loading first, then the switch if supported, else the error
        // view.
        if (isCanEdit) {
            alarmSecondItem.showLoading(true);
        } else {
            if (isSupport) {
                alarmSecondItem.showSwitch(true, isOpen);
            } else {
                alarmSecondItem.showErrorView(true);
            }
        }
    }

    @Override
    public void setPushEnabled(boolean isOpen) {
        // The stored device status is cleared only when turned on with a cloud device present.
        // refreshAbilities runs in every case.
        if (isOpen && mPresenter.getDevice().getCloudDevice() != null) {
            mPresenter.getDevice().getCloudDevice().setDeviceStatus("");
        }
        refreshAbilities();
    }


    @Override
    public void showPushCount(int count) {
        runOnUiThread(() -> {
            onSwitchResult(count);
        });
    }

    @Override
    public void showPushLevel(int visibility) {
        // The bottom view also goes through getItemVisibility, so VISIBLE passed in may still be
        // adjusted.
        bottomView.setVisibility(getItemVisibility(visibility, bottomView));
    }
    @Override
    public void showVersionInfo(boolean isSuccess, String migrate, String make, DeviceVersion version) {


        // Nothing is touched once the activity is finishing.
        if(!isFinishing()) {
            versionProgressView.setVisibility(View.GONE);

            if(isSuccess&&version!=null) {
                // dialogShown keeps whether an upgrade is available, and the same flag drives the
                // red point.
                dialogShown = version.isCanBeUpgrade();
                updateCloudRedPoint(dialogShown);
                // The software version is shown only when present. A null version leaves the
                // earlier text and visibility as they were.
                if (version.getSWVersion() != null) {
                    infoText.setVisibility(View.VISIBLE);
                    deviceSn = version.getSWVersion();
                    infoText.setText(deviceSn);
                }
            } else {
                // A failed query or a null version shows the error state and clears the red point.
                cloudItem.showErrorView(true);
                cloudItem.showRightRedPoint(false);
            }
        }

       
    }

    
    @Override
    public void showEventIndex(int index) {
        // An index of 0 shows nothing. Any other value is turned into an error message and shown
        // as a toast.
        if (index != 0) {
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this, index, ""), Toast.LENGTH_SHORT);
        }
    }
    @Override
    public void setSnapFlags(boolean isSupport, boolean isOpen) {

        // Unsupported hides the row outright. Supported still passes through getItemVisibility.
        // isOpen is not used.
        batteryItem.setVisibility(isSupport ? getItemVisibility(View.VISIBLE, batteryItem) : View.GONE);
    }


    @Override
    public void showFillLight(FillLightLightConfigModel model) {
        // saveFillLight is called only for a non-null model, and the model is kept only when it
        // returns true. Otherwise the alarm output is hidden.
        if (model != null && mPresenter.saveFillLight(model)) {
            showTipView();
            fillLightConfig = model;
            String mRightStr = getModeSummary(model.getCurrentSelectMode());
            String switchGroup = getModeTitle(model.getCurrentSelectOperation());
            if (StringUtils.notNullNorEmpty(mRightStr)) {
                StringUtils.notNullNorEmpty(switchGroup);
            }
        } else {
            hideAlarmOutput();
        }
    }



}
