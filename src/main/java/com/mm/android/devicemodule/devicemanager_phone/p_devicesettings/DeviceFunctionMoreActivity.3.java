package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ability.DeviceSettingPresenter;
import ability.DeviceEventView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAlarmTalkVolumeController;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.ext.CommonItemExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import resources6.ResourceIds;
import resources.StringRes;

/**
 * Screen of extra device functions. It is the presenter's DeviceEventView and turns each callback
 * into visibility, enabled or value changes on the items below.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionMoreActivity")
public class DeviceFunctionMoreActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements
        DeviceEventView,
        View.OnClickListener
{

    /**
     * Every callback below uses these fields without a null check, except gatewayItem in
     * showRootView. They must therefore be assigned before the presenter calls into this view.
     */
    private CommonItemView alarmOutputItem;
    private CommonItemView alarmLinkageItem;
    private CommonItemView itemSection817;
    private CommonItemView channelNameItem;
    private CommonItemView audioRecordItem;
    private CommonItemView itemSection818;
    private CommonItemView arcConfigItem;
    private CommonItemView itemCloudStatus;
    private CommonItemView deleteItem;
    private CommonItemView faultItem;
    private DeviceAlarmTalkVolumeController talkVolumeController;
    private CommonItemView itemSection823;
    private CommonItemView audioAlarmItem;
    private CommonItemView cloudUpgradeItem;
    private CommonItemView itemSection302;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private TextView fourthLabel;
    private CommonItemView itemSection308;
    private TextView fifthLabel;
    private CommonItemView alarmItem;
    private TextView sixthLabel;
    private CommonItemView itemSection504;
    private ImageView backIcon;
    private CommonItemView audioItem;
    private LinearLayout contentLayout;
    private CommonItemView itemSection309;
    private LinearLayout emptyStateLayout;
    private CommonItemView itemSection307;
    private View lightDivider;
    private CommonItemView itemSection301;
    private TextView defenseCountText;
    private CommonItemView itemSection311;
    private TextView accessChannelNumText;
    private CommonItemView itemSection503;
    private CommonItemView itemSection801;
    private CommonItemView diskFormatItem;
    private CommonItemView ipCameraItem;
    private CommonItemView itemSection601;
    private CommonItemView alarmRingItem;
    private CommonItemView encodeItem;
    private CommonItemView itemSection804;
    private CommonItemView itemFour;
    private CommonItemView itemSection810;
    private CommonItemView itemSection805;
    private View headerView;
    private CommonItemView ddnsItem;
    private CommonItemView itemSection806;
    private CommonItemView deviceNameItem;
    private CommonItemView itemSection807;
    private TextView titleText;
    private CommonItemView itemSection702;
    private CommonItemView itemSection808;
    private View emptyView;
    private CommonItemView gatewayItem;
    private View headerBar;
    private CommonItemView accessItem;
    private CommonItemView colorItem;
    private CommonItemView frameRateItem;
    private CommonItemView itemEight;
    private CommonItemView fileListItem;
    private CommonItemView focusItem;
    private CommonItemView itemSection809;
    private CommonItemView frameReverseItem;
    private CommonItemView batteryItem;
    private CommonItemView gpsItem;
    private CommonItemView audioItem2;
    private CommonItemView itemSection815;
    private View cloudSettingSection;
    private View backgroundView;
    private ImageView arrowImage;
    private CommonItemView itemSection102;
    private CommonItemView encodeItem2;
    private CommonItemView itemSection816;
    private CommonItemView ftpItem;
    private CommonItemView faceModeItem;
    private TpTextViewItemView timeZoneItem;
    private CommonItemView alarmOutItem;
    private CommonItemView arcNetworkItem;
    private TpTextViewItemView secondTextViewItem;
    private CommonItemView cameraItem;
    private CommonItemView itemSection408;
    private CommonItemView itemSection201;
    private CommonItemView itemSection600Extra;

    @Override
    public void startActivityForResult2(Intent intent, int requestCode, Class clazz) {
        // Does nothing once the activity is finishing, so the request is dropped rather than
        // started.
        if (!DeviceFunctionMoreActivity.this.isFinishing()) {
            // The class given here replaces any component already set on the intent.
            intent.setClass(this, clazz);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in the task and
            // finishes the activities above it. setFlags also replaces any flags already on the
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToActivityForResult(intent, requestCode);
        }
    }

    /**
     * Three-state switch row: loading wins over state, a true state shows the switch with
     * isSupport, and anything else shows the error view.
     */
    @Override
    public void setEventFlags(boolean state, boolean isLoading, boolean isSupport) {
        if (isLoading) {
            gpsItem.showLoading(true);
        } else if (state) {
            gpsItem.showSwitch(true, isSupport);
        } else {
            gpsItem.showErrorView(true);
        }
    }

    @Override
    public void showDiskState(int nError, SDK_HARDDISK_STATE state) {
        // Dismisses the progress dialog before the isFinishing check, so it closes even when the
        // result arrives after the screen started finishing.
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        if (nError == 0) {
            // Any count of zero or less counts as no disk, so the storage screen is never opened
            // for an empty report.
            if (state.dwDiskNum <= 0) {
                showToastInfo(StringRes.no_disk_tip, Toast.LENGTH_SHORT);
                return;
            }
            if (mPresenter.getDevice() != null) {
                Intent intent = new Intent();
                intent.putExtra("deviceId", mPresenter.getDevice().getId());
                // The state struct travels as an intent extra, so SDK_HARDDISK_STATE must be
                // Serializable or Parcelable.
                intent.putExtra("disk_info", state);
                intent.setClass(this, StorageManagerActivity.class);
                // The result comes back to this activity with request code 104.
                startActivityForResult(intent, 104);
            } else {
                LogHelper.d("blue", "presenter get device is null", null);
            }
        } else {
            // Every failure code except the one checked below is shown with the text for the fixed
            // index nIndex, not its own code.
            int nIndex = 60004;
            // Only this one code is passed through to getErrorStr with its own value.
            String errStr = nError == -2147483623
                    ? ProviderManager.getDMSSMainProvider().getErrorStr(this, nError, "")
                    : ProviderManager.getDMSSMainProvider().getErrorStr(this, nIndex, "");
            showToastInfo(errStr, Toast.LENGTH_SHORT);
        }
    }

    public void showRootView() {
        // clearSensorView runs only when gatewayItem exists.
        if (gatewayItem != null) {
            gatewayItem.setVisibility(View.VISIBLE);
            clearSensorView();
        }
    }

    @Override
    public void hideEventPanel() {
        // Only shows a toast and hides nothing.
        showToast(StringRes.operation_tip);
    }

    @Override
    public void setEventEnabled(boolean isSupport) {
        arrowImage.setSelected(isSupport);
    }

    @Override
    public void showAddResult(boolean success, DeviceAddInfo deviceAddInfo) {
        // Every link from the presenter to the cloud device is checked before use, so a failed add
        // or a missing device does nothing.
        if (success &&
                deviceAddInfo != null &&
                mPresenter.getDevice() != null &&
                mPresenter.getDevice().getCloudDevice() != null) {
            if (mPresenter.getDevice().getCloudDevice().hasAbility("Dormant")) {
                // An offline dormant device returns before the status text is refreshed.
                if ("false".equalsIgnoreCase(mPresenter.getDevice().getCloudDevice().getIsOnline())) {
                    return;
                }
                // Status "4" is treated as sleeping. The device is marked with SLEEPING_MODE_STR
                // and setup is reset, and confirming the dialog closes this screen.
                if (deviceAddInfo.getStatus().equals("4")) {
                    mPresenter.getDevice().getCloudDevice().setDeviceStatus(SolarWorkMode.SLEEPING_MODE_STR);
                    mPresenter.resetSetup();
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder((getActivity()));
                    builder.showTitle(false);
                    builder.setMessage(StringRes.device_sleeping_tip).setPositiveButton(StringRes.common_confirm,
                            new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            getActivity().finish();
                        }
                    }).show();
                } else {
                    // Any other status clears the stored status. An awake event is broadcast,
                    // keyed by the device SN, with empty work mode and alarmPartSN values.
                    mPresenter.getDevice().getCloudDevice().setDeviceStatus("");
                    Bundle b = new Bundle();
                    b.putString("deviceId", mPresenter.getDevice().getCloudDevice().getSN());
                    b.putString("device_work_mode","");
                    b.putString("alarmPartSN","");
                    new DMSSCommonEvent(DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION, b).notifyEvent();
                }
                updateStatusText();
            }
        }
    }

    @Override
    public void showEventCount(int nTitle, int nVisibility) {
        View targetView;
        boolean shouldApplyFilter = false;
        // Maps an integer item code to the view it controls. Unknown codes fall to default and
        // change nothing. Most codes apply nVisibility to one target view, and some also set a
        // companion view first.
        switch (nTitle) {
            case 108: {
                // Code 108 sets emptyStateLayout as well as lightDivider, so both always end with
                // the same visibility, e.g. passing View.GONE hides both.
                emptyStateLayout.setVisibility(nVisibility);
                targetView = lightDivider;
                break;
            }
            case 420: {
                targetView = deleteItem;
                break;
            }
            case 821: {
                targetView = accessItem;
                break;
            }
            case 701: {
                targetView = encodeItem;
                break;
            }
            case 702: {
                targetView = itemSection702;
                break;
            }
            case 823: {
                targetView = itemSection823;
                break;
            }
            case 824: {
                targetView = cloudUpgradeItem;
                shouldApplyFilter = true;
                break;
            }
            case 100: {
                emptyView.setVisibility(nVisibility);
                targetView = headerBar;
                break;
            }
            case 101: {
                targetView = backgroundView;
                break;
            }
            case 102: {
                targetView = itemSection102;
                break;
            }
            case 103: {
                targetView = cloudSettingSection;
                break;
            }
            case 104: {
                targetView = alarmRingItem;
                break;
            }
            case 105: {
                targetView = audioRecordItem;
                break;
            }
            case 106: {
                targetView = audioAlarmItem;
                break;
            }
            case 201: {
                targetView = itemSection201;
                break;
            }
            case 202: {
                targetView = cameraItem;
                break;
            }
            case 203: {
                targetView = alarmOutputItem;
                break;
            }
            case 301: {
                targetView = itemSection301;
                break;
            }
            case 302: {
                targetView = itemSection302;
                break;
            }
            case 303: {
                targetView = diskFormatItem;
                break;
            }
            case 304: {
                targetView = ipCameraItem;
                break;
            }
            case 305: {
                targetView = itemFour;
                break;
            }
            case 306: {
                // Codes 306, 812 and 814 always hide their view and ignore nVisibility, so they
                // cannot be used to show it again.
                alarmOutItem.setVisibility(View.GONE);
                return;
            }
            case 307: {
                targetView = itemSection307;
                break;
            }
            case 308: {
                targetView = itemSection308;
                break;
            }
            case 309: {
                targetView = itemSection309;
                break;
            }
            case 310: {
                targetView = batteryItem;
                break;
            }
            case 311: {
                targetView = itemSection311;
                break;
            }
            case 312: {
                targetView = audioItem2;
                break;
            }
            case 401: {
                targetView = ddnsItem;
                break;
            }
            case 402: {
                targetView = arcConfigItem;
                shouldApplyFilter = true;
                break;
            }
            case 403: {
                targetView = colorItem;
                break;
            }
            case 404: {
                targetView = fileListItem;
                shouldApplyFilter = true;
                break;
            }
            case 405: {
                // Code 405 sets two views directly and returns, so it never reaches the
                // filterVisibility step below.
                encodeItem2.setVisibility(nVisibility);
                backIcon.setVisibility(nVisibility);
                return;
            }
            case 406: {
                targetView = channelNameItem;
                break;
            }
            case 407: {
                targetView = frameRateItem;
                shouldApplyFilter = true;
                break;
            }
            case 408: {
                targetView = itemSection408;
                break;
            }
            case 501: {
                targetView = alarmItem;
                shouldApplyFilter = true;
                break;
            }
            case 502: {
                targetView = audioItem;
                break;
            }
            case 503: {
                targetView = itemSection503;
                break;
            }
            case 504: {
                targetView = itemSection504;
                break;
            }
            case 600: {
                targetView = faceModeItem;
                break;
            }
            case 601: {
                itemSection600Extra.setVisibility(nVisibility);
                targetView = itemSection601;
                break;
            }
            case 602: {
                targetView = alarmLinkageItem;
                break;
            }
            case 603: {
                targetView = arcNetworkItem;
                break;
            }
            case 801: {
                targetView = itemSection801;
                break;
            }
            case 802: {
                targetView = itemCloudStatus;
                break;
            }
            case 803: {
                targetView = faultItem;
                break;
            }
            case 804: {
                targetView = itemSection804;
                break;
            }
            case 805: {
                targetView = itemSection805;
                shouldApplyFilter = true;
                break;
            }
            case 806: {
                targetView = itemSection806;
                shouldApplyFilter = true;
                break;
            }
            case 807: {
                targetView = itemSection807;
                break;
            }
            case 808: {
                targetView = itemSection808;
                break;
            }
            case 809: {
                targetView = itemSection809;
                shouldApplyFilter = true;
                break;
            }
            case 810: {
                targetView = itemSection810;
                break;
            }
            case 811: {
                targetView = itemEight;
                break;
            }
            case 812: {
                focusItem.setVisibility(View.GONE);
                return;
            }
            case 813: {
                targetView = frameReverseItem;
                break;
            }
            case 814: {
                gpsItem.setVisibility(View.GONE);
                return;
            }
            case 815: {
                targetView = itemSection815;
                shouldApplyFilter = true;
                break;
            }
            case 816: {
                targetView = itemSection816;
                break;
            }
            case 817: {
                targetView = itemSection817;
                break;
            }
            case 818: {
                targetView = itemSection818;
                break;
            }
            case 819: {
                targetView = deviceNameItem;
                break;
            }
            default:
                return;
        }
        // some items pass the requested visibility through filterVisibility first
        if (shouldApplyFilter) {
            nVisibility = filterVisibility(nVisibility, targetView);
        }
        targetView.setVisibility(nVisibility);
    }

    @Override
    public void hideEventLoading() {
        // Closes this screen.
        finish();
    }

    @Override
    public void showEventTitle(String title) {
    }

    @Override
    public void setAlarmFlags(boolean state, boolean isLoading, boolean isSupport) {
        if (isLoading) {
            itemCloudStatus.showLoading(true);
        } else if(state){
            itemCloudStatus.showSwitch(state,isSupport);
        }else{
            itemCloudStatus.showErrorView(true);
        }
    }

    public void refreshViewVisibility() {
        View visibilityView;
        if (mPresenter.isFlagSet()) {
            titleText.setText(StringRes.function_more_title);
            // For NVR or VTH devices with a setting count other than -1, several channel items are
            // hidden. The count is also the channel number passed to the lookup below.
            if(mPresenter.getDevice().getCloudDevice() != null && (mPresenter.getDevice().getCloudDevice().isNVRDevice()
                    || mPresenter.getDevice().getCloudDevice().isVTHDevice()) &&
                    mPresenter.getSettingCount() != -1){
                showEventCount(402,View.GONE);
                showEventCount(809,View.GONE);
                showEventCount(806,View.GONE);
                showEventCount(805,View.GONE);
                showEventCount(501,View.GONE);
                showEventCount(502,View.GONE);

                audioAlarmItem.setVisibility(View.GONE);
                fileListItem.setVisibility(View.GONE);
                frameRateItem.setVisibility(View.GONE);

                com.mm.android.mobilecommon.entity.cloud.ChannelEntity channelEntity =
                        ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                                ProviderManager.getAccountCustomProvider().getUsername(3)).
                                getChannelBySNAndNum(mPresenter.getDevice().getCloudDevice().getSN(), mPresenter.getSettingCount());
                // A channel with the "VQS" ability also hides ddnsItem. A missing channel entry
                // leaves it unchanged.
                if(channelEntity != null && channelEntity.hasAbility("VQS")) {
                    ddnsItem.setVisibility(View.GONE);
                }
            }
            // This fixed list of items is hidden whenever the flag is set, regardless of device
            // type.
            showEventCount(102,View.GONE);
            showEventCount(103,View.GONE);
            showEventCount(810,View.GONE);
            showEventCount(816,View.GONE);
            showEventCount(303,View.GONE);
            showEventCount(104,View.GONE);
            showEventCount(818,View.GONE);
            showEventCount(819,View.GONE);
            showEventCount(403,View.GONE);
            showEventCount(405,View.GONE);
            showEventCount(406,View.GONE);
            showEventCount(504,View.GONE);
            showEventCount(813,View.GONE);
            showEventCount(802,View.GONE);
            showEventCount(305,View.GONE);
            ftpItem.setVisibility(View.GONE);
            showEventCount(821,View.GONE);
            showEventCount(308,View.GONE);
            showEventCount(701,View.GONE);
            showEventCount(201,View.GONE);
            showEventCount(302,View.GONE);
            showEventCount(202,View.GONE);
            showEventCount(203,View.GONE);
            showEventCount(811,View.GONE);
            showEventCount(310,View.GONE);
            showEventCount(312,View.GONE);
            headerBar.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.GONE);
            lightDivider.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
            firstLabel.setVisibility(View.GONE);
            secondLabel.setVisibility(View.GONE);
            thirdLabel.setVisibility(View.GONE);
            fourthLabel.setVisibility(View.GONE);
            fifthLabel.setVisibility(View.GONE);
            sixthLabel.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            // Either branch picks one view, which is then hidden right after the if/else.
            visibilityView = findViewById(ResourceIds.scroll_view_line_count);
        } else {
            // Without the flag only the first and third labels stay visible, and contentLayout is
            // the view hidden afterwards.
            firstLabel.setVisibility(View.VISIBLE);
            firstLabel.setText(StringRes.first_label_text);
            secondLabel.setVisibility(View.GONE);
            thirdLabel.setVisibility(View.VISIBLE);
            thirdLabel.setText(StringRes.third_label_text);
            fourthLabel.setVisibility(View.GONE);
            fifthLabel.setVisibility(View.GONE);
            sixthLabel.setVisibility(View.GONE);
            visibilityView = contentLayout;
        }
        visibilityView.setVisibility(View.GONE);
        // These calls come after every item visibility change in this method. Moving them earlier
        // would hand over containers whose items are still about to change.
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_local));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_gaga));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_dsad));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_fff));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_hhh));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_iii));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_kkk));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_lll));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_ooo));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_ddsf));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_ff));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_pppp));
        hideExtraViews();
    }

    @Override
    public void showAlarmRange(boolean effective, int defenseCount, int alarmCount) {
        // The effective flag shows or hides both views together, and the counts are always
        // written, even when hidden.
        emptyStateLayout.setVisibility(effective ? View.VISIBLE:View.GONE);
        lightDivider.setVisibility(effective ? View.VISIBLE:View.GONE);
        defenseCountText.setText(String.valueOf(defenseCount));
        accessChannelNumText.setText(String.valueOf(alarmCount));
    }

    @Override
    public void showAlarmLevel(int level) {
        // level goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        headerView.setVisibility(level);
    }

    @Override
    public void setMotionFlags(boolean state, boolean isLoading, boolean isSupport) {
        if (isLoading) {
            frameReverseItem.showLoading(true);
        } else if(state){
            frameReverseItem.showSwitch(true,isSupport);
        }else{
            frameReverseItem.showErrorView(true);
        }
    }

    @Override
    public void showMotionLevel(int nVisibility) {
        // nVisibility must be one of the View visibility constants.
        arrowImage.setVisibility(nVisibility);
    }

    @Override
    public void setMotionEnabled(boolean isSupport) {
        arrowImage.setSelected(isSupport);
    }

    @Override
    public void showSensorState(int sensor, int value) {
        // Posts to the UI thread so this callback can come from any thread.
        runOnUiThread(() -> updateSwitchState(sensor,value));
    }

    @Override
    public void showSensorValue(int value, int isEffectValue) {
        // Both arguments are ignored. The text comes from the device entity's area index, turned
        // into a time-zone title.
        String timeZone = ProviderManager.getSassProvider()
                .getTitleByTimeZone(mPresenter.getDeviceEntity().getAreaIndexString()) ;
        timeZoneItem.setValueText(timeZone);
    }

    @Override
    public void openEventPage(Intent intent, Class clazz) {
        // Same guard and flags as startActivityForResult2, but no result is expected.
        if (!DeviceFunctionMoreActivity.this.isFinishing()) {
            intent.setClass(this, clazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToActivity(intent);
        }
    }

    @Override
    public void refreshEventView() {
        // Plain views have no showViewEnable, so they are disabled and dimmed to alpha 0.5 by hand
        // to match the items.
        emptyView.setEnabled(false);
        emptyView.setAlpha(0.5f);
        ddnsItem.showViewEnable(false);
        deviceNameItem.showViewEnable(false);
        faceModeItem.showViewEnable(false);
        alarmLinkageItem.showViewEnable(false);
        colorItem.showViewEnable(false);
        itemSection504.showViewEnable(false);
        itemSection201.showViewEnable(false);
        arcConfigItem.showViewEnable(false);
        fileListItem.showViewEnable(false);
        audioRecordItem.showViewEnable(false);
        batteryItem.showViewEnable(false);
        audioItem2.showViewEnable(false);
        ddnsItem.showViewEnable(false);
        deviceNameItem.showViewEnable(false);
        gatewayItem.showViewEnable(false);
        accessItem.showViewEnable(false);
        frameRateItem.showViewEnable(false);
        itemCloudStatus.showViewEnable(false);
        faultItem.showViewEnable(false);
        itemSection804.showViewEnable(false);
        ftpItem.showViewEnable(false);
        channelNameItem.showViewEnable(false);
        itemSection302.showViewEnable(false);
        itemSection308.showViewEnable(false);
        diskFormatItem.showViewEnable(false);
        ipCameraItem.showViewEnable(false);
        alarmRingItem.showViewEnable(false);
        encodeItem.showViewEnable(false);
        itemFour.showViewEnable(false);
        alarmOutItem.showViewEnable(false);
        // The talk volume controller manages its own items and is disabled through its own call.
        talkVolumeController.setItemsEnabled(false);
        cameraItem.showViewEnable(false);
        alarmOutputItem.showViewEnable(false);
        encodeItem2.showViewEnable(false);
        backIcon.setEnabled(false);
        backIcon.setAlpha(0.5f);
        itemSection102.showViewEnable(false);
        alarmItem.showViewEnable(false);
        audioItem.showViewEnable(false);
        itemSection600Extra.showViewEnable(false);
        cloudSettingSection.setEnabled(false);
        cloudSettingSection.setAlpha(0.5f);
        // arrowImage is only disabled, with no alpha change.
        arrowImage.setEnabled(false);
        itemEight.showViewEnable(false);
        focusItem.showViewEnable(false);
        frameReverseItem.showViewEnable(false);
        gpsItem.showViewEnable(false);
        itemSection815.showViewEnable(false);
        arcNetworkItem.setEnabled(false);
        arcNetworkItem.setAlpha(0.5f);
        itemSection818.showViewEnable(false);
        deleteItem.showViewEnable(false);
        cloudUpgradeItem.showViewEnable(false);
    }

    @Override
    public void setRecordState(boolean state, int type) {
        if (state){
            // Shows the label and the value joined by a colon, e.g. type 3 gives "<label>:3".
            diskFormatItem.showRightContent(getString(StringRes.record_count_label) + ":" + type);
        }else{
            diskFormatItem.showErrorView(true);
        }
    }

    // event for arc
    @Override
    public void showEventLoading() {
        // The target class comes from the alarm gateway provider, and the current device goes
        // along as the "device" extra.
        Intent intent = new Intent(this, ProviderManager.getAlarmGatewayProvider().getArcDeviceSettingActivityClass());
        intent.putExtra("device",mPresenter.getDevice());
        goToActivity(intent);
    }

    @Override
    public void clearEventView() {
        // Opens the UPnP config route through ARouter with the device as a serializable extra,
        // using this activity as the navigation context.
        ARouter.getInstance().build("/DeviceModule/activity/UPnPConfigActivity").withSerializable("device",
                mPresenter.getDevice()).navigation(this);
    }

    @Override
    public void setPushFlags(boolean state, boolean isLoading, boolean isSupport) {
        if (isLoading) {
            audioRecordItem.showLoading(true);
        } else if(state){
            audioRecordItem.showSwitch(true,isSupport);
        }else{
            audioRecordItem.showErrorView(true);
        }
    }
}
