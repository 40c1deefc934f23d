package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionResp;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceSettingViewModel;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.DeviceWorkingModeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush.AlarmPushActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.DeviceModelImageType;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.ext.BottomDialogExtKt;
import com.mm.android.mobilecommon.ext.Item;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;
import com.ralrevel.bean.DeviceEntity;
import com.ralrevel.extensions.ImageLoadExtKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.LayoutRes;
import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * Stays true for cloud devices at or above the id threshold when getIsShared() returns 0; callers
 * then skip the share-permission checks and keep default visibility.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivity")
public class DeviceFunctionCombineActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {
    private boolean dialogShown = false;
    private boolean enabled = false;
    private SolarWorkMode solarWorkMode = new SolarWorkMode();
    /**
     * Holds 30 until a duration is loaded; loaded values are whole minutes.
     */
    private int alarmDurationMinutes = 30;
    /**
     * Views listed here are hidden for cloud devices where isSharedDevice() is false.
     */
    private final List<View> clickableViews = new ArrayList();
    private TextView statusText;
    private CommonItemView controlView;
    private CommonItemView deviceLockItem;
    private CommonItemView autoLightItem;
    private CommonItemView arrowSwitchItem;
    private CommonItemView accessItem2;
    private CommonItemView ledItem;
    private CommonItemView extraItem;
    private CommonItemView cloudSwitchItem;
    private CommonItemView deviceStatusItem;
    private CommonItemView alarmDurationItem;
    private CommonItemView commonItem;
    private CommonItemView motionItem;
    private CommonItemView chimeItem;
    private CommonItemView fanItem;
    private CommonItemView channelItem;
    private CommonItemView environmentSensorItem;
    private CommonItemView batteryItem;
    private CommonItemView networkItem;
    private CommonItemView cloudStatusItem;
    private CommonItemView cloudConfigItem;
    private CommonItemView faceItem;
    private CommonItemView audioItem3;
    private CommonItemView cloudSubItem;
    private View topBarView;
    private View headerView;
    private View loadingView;
    private View shareTipView;
    private TextView titleText;
    private ImageView deviceImage;
    private LottieAnimationView animationView;
    private View infoView;
    private CommonItemView lanItem;
    private DeviceSettingViewModel deviceSettingViewModel;
    private DDNSConfigViewModel ddnsViewModel;
    private boolean hasConfigFunction = false;
    private boolean hasMessagePermission = false;

    private void requestNoiseReduction() {
        // A setting count of -1 is sent as channel 0; any other value is passed through unchanged.
        int channelNum = ((DeviceSettingPresenter) this.mPresenter).getSettingCount() == -1 ? 0 : ((DeviceSettingPresenter) this.mPresenter).getSettingCount();
        this.deviceSettingViewModel.getAudioNoiseReduction(((DeviceSettingPresenter) this.mPresenter).getDevice(), channelNum, resp -> onNoiseReductionLoaded(resp));
    }

    /**
     * Only modes 1, 4 and 5 have titles, while summaries exist for 2, 4 and 5. Any other mode
     * yields an empty string.
     */
    private String getModeTitle(int mode) {
        switch (mode) {
            case 1:
                return getString(StringRes2.mode_1_title);
            case 4:
                return getString(StringRes2.mode_4_title);
            case 5:
                return getString(StringRes2.mode_5_title);
            default:
                return "";
        }
    }

    private String getModeSummary(int mode) {
        switch (mode) {
            case 2:
                return getString(StringRes2.mode_2_summary);
            case 4:
                return getString(StringRes2.mode_4_summary);
            case 5:
                return getString(StringRes2.mode_5_summary);
            default:
                return "";
        }
    }

    private int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    /**
     * Both flags become true when isSharedDevice() or isLocalDevice() holds. Otherwise the first
     * home-provider device whose serial equals this device's serial decides them. If no serial
     * matches, the flags keep their previous values. A matched device with no share-permission
     * string clears both flags. The permission string is checked with containsCsvValue:
     * "seniorConfigure" or "configure" grants config, and "message" grants messages. Any
     * exception, such as a null device list, is only logged and leaves the flags as they were.
     */
    private void checkSharePermission() {
        try {
            if (isSharedDevice() || isLocalDevice()) {
                this.hasConfigFunction = true;
                this.hasMessagePermission = true;
            } else {
                List<DeviceEntity> devices = RouterProviders.getHomeProvider().getAllDevices();
                for (int i = 0; i < devices.size(); i++) {
                    DeviceEntity entity = devices.get(i);
                    if (entity != null && this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getSN() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getSN().equals(entity.getSn())) {
                        if (entity.getDeviceStatus() != null && entity.getDeviceStatus().getReceiveShare() != null && entity.getDeviceStatus().getReceiveShare().getSharePermission() != null) {
                            this.hasConfigFunction = containsCsvValue(entity.getDeviceStatus().getReceiveShare().getSharePermission(), "seniorConfigure") || containsCsvValue(entity.getDeviceStatus().getReceiveShare().getSharePermission(), "configure");
                            this.hasMessagePermission = containsCsvValue(entity.getDeviceStatus().getReceiveShare().getSharePermission(), "message");
                            return;
                        }
                        this.hasConfigFunction = false;
                        this.hasMessagePermission = false;
                        return;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void updateStatusText() {
        if (((DeviceSettingPresenter) this.mPresenter).getDevice() != null && SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getDeviceStatus())) {
            this.statusText.setTextColor(getResources().getColor(ColorRes2.sleeping_status_color));
            this.statusText.setText(getResources().getString(StringRes2.device_sleeping));
            return;
        }
        this.statusText.setTextColor(getResources().getColor(ColorRes2.normal_status_color));
        this.statusText.setText(getResources().getString(StringRes2.device_working));
    }

    private List<Item> buildTimeItems() {
        List<Item> list = new ArrayList<>();
        Item item1 = new Item("1", "1", null);
        Item item2 = new Item("2", "2", null);
        Item item3 = new Item("3", "3", null);
        Item item4 = new Item("4", "4", null);
        Item item5 = new Item("5", "5", null);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        return list;
    }

    private boolean isSharedDevice() {
        return this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getIsShared() == 0;
    }

    private void updateCloudItemVisibility() {
        // Ids of 1000000 and above are cloud devices; lower ids are local (see isLocalDevice), so
        // exactly 1000000 counts as cloud.
        if (this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getId() >= 1000000) {
            if (isSharedDevice() || this.hasConfigFunction) {
                findViewById(ResourceIds.cloud_auth_layout).setVisibility(0);
                findViewById(ResourceIds.no_auth_layout).setVisibility(8);
                return;
            }
            findViewById(ResourceIds.cloud_auth_layout).setVisibility(8);
            findViewById(ResourceIds.no_auth_layout).setVisibility(0);
        }
    }

    private boolean isLocalDevice() {
        return this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getId() < 1000000;
    }

    /**
     * Runs only for cloud devices where isSharedDevice() is false. Every view in clickableViews is
     * hidden. The auto-light, control and info rows stay visible only when both config and message
     * permissions are held.
     */
    private void hideSharedItems() {
        if (this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getId() >= 1000000 && !isSharedDevice()) {
            if (this.clickableViews != null) {
                for (int i = 0; i < this.clickableViews.size(); i++) {
                    this.clickableViews.get(i).setVisibility(8);
                }
            }
            if (!this.hasConfigFunction || !this.hasMessagePermission) {
                this.autoLightItem.setVisibility(8);
                this.controlView.setVisibility(8);
                this.infoView.setVisibility(8);
            }
        }
    }

    /**
     * Returns the visibility to use for a row (8 = GONE). Local devices, and cloud devices where
     * isSharedDevice() holds, always get defaultStatus. For other cloud devices, the
     * message-channel, DDNS and auto-live rows need both permissions, and any view in
     * clickableViews is forced to GONE.
     */
    private int getItemVisibility(int defaultStatus, View view) {
        if (this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getId() >= 1000000) {
            if (isSharedDevice()) {
                return defaultStatus;
            }
            if (view.getId() == ResourceIds.syn_message_channel_item || view.getId() == ResourceIds.syn_ddns_item || view.getId() == ResourceIds.auto_live_item) {
                if (!this.hasConfigFunction || !this.hasMessagePermission) {
                    return 8;
                }
                return defaultStatus;
            } else if (this.clickableViews != null && this.clickableViews.contains(view)) {
                return 8;
            }
        }
        return defaultStatus;
    }

    /**
     * A null response or null data shows the switch off, hides the gear row and passes empty
     * strings on. The Unit return only satisfies the Kotlin callback.
     */
    private Unit onNoiseReductionLoaded(GetAudioNoiseReductionResp resp) {
        String gear = null;
        String enable = null;
        boolean isOpen = false;
        if (resp != null && resp.data != null) {
            enable = resp.data.enable;
            isOpen = "on".equals(enable);
            gear = resp.data.gear;
        }
        this.deviceLockItem.showSwitch(true, isOpen);
        // The gear row is only shown while noise reduction is on.
        this.cloudSubItem.setVisibility(isOpen ? 0 : 8);
        this.cloudSubItem.showRightContent(gear != null ? gear : "");
        updateAudioNoiseReduction2(enable != null ? enable : "", gear != null ? gear : "");
        return null;
    }

    private Unit onGearItemClick(CommonItemView view) {
        showTimePicker();
        return null;
    }

    /**
     * A bitmask of -1 is treated as a failed read, like a non-zero error code. Any other non-zero
     * value shows the switch as on.
     */
    private void updateMotionSwitch(int errorCode, int bitmask) {
        if (errorCode == 0 && bitmask != -1) {
            this.motionItem.showSwitch(true, bitmask != 0);
        } else {
            this.motionItem.showErrorView(true);
        }
    }

    /**
     * On success the switch is flipped locally from its current state, not re-read from the
     * device. It therefore relies on the shown state matching the device before the toggle.
     */
    private void onSwitchResult(int errorCode) {
        hideProgressDialog();
        if (errorCode == 0) {
            CommonItemView commonItemView = this.motionItem;
            commonItemView.showSwitch(true, !commonItemView.getSwitchOpen());
        }
    }

    /**
     * Views change only when the request succeeds; on failure the previous switch and gear stay as
     * shown.
     */
    private Unit onSwitchUpdated(boolean isOpen, String gearKey, Boolean success) {
        if (success.booleanValue()) {
            this.deviceLockItem.showSwitch(true, isOpen);
            this.cloudSubItem.setVisibility(isOpen ? 0 : 8);
            this.cloudSubItem.showRightContent(gearKey);
            updateAudioNoiseReduction2(isOpen ? "on" : "off", gearKey);
        }
        return null;
    }

    private void onTimeItemSelected(List items, int index, Object bean) {
        // Only the gear changes here; the on/off state is resent as currently shown.
        updateNoiseReduction(this.deviceLockItem.getSwitchOpen(), ((Item) items.get(index)).getKey());
    }

    private Unit showDefaultCover() {
        this.animationView.setImageResource(DrawableRes2.ui_common_ic_device_default);
        return null;
    }

    /**
     * The value arrives in seconds and is shown in whole minutes with truncation. For example, 90
     * shows "1min", and anything under 60 shows the off text. A null value shows the error view
     * and skips updateCloudAuthState().
     */
    private void onDurationLoaded(Integer duration) {
        if (duration != null) {
            this.alarmDurationMinutes = duration.intValue() / 60;
            this.alarmDurationItem.setEnabled(true);
            if (this.alarmDurationMinutes == 0) {
                this.alarmDurationItem.showRightContent(getString(StringRes2.duration_off));
            } else {
                this.alarmDurationItem.showRightContent((duration.intValue() / 60) + "min");
            }
            updateCloudAuthState();
            return;
        }
        this.alarmDurationItem.showErrorView(true);
    }

    private void onNameLoaded(String name) {
        if (name != null) {
            this.cloudConfigItem.showRightContent(name);
        } else {
            this.cloudConfigItem.showErrorView(true);
        }
    }

    /**
     * Each query here is issued only for rows that are currently VISIBLE, so row visibility must
     * be settled before this runs. Otherwise data for a newly shown row is never requested.
     */
    private void refreshAbilities() {
        if (this.controlView.getVisibility() == 0) {
            ((DeviceSettingPresenter) this.mPresenter).showHelp();
        }
        // The device info, config, alarm, storage, network and light queries are skipped entirely
        // when isDolynkPro() is true.
        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            ((DeviceSettingPresenter) this.mPresenter).queryDeviceInfo();
            ((DeviceSettingPresenter) this.mPresenter).queryDeviceConfig();
            // Channel info is queried when the device or its cloud device is missing, or when the
            // device type is 3. The scan below covers the remaining types.
            if (((DeviceSettingPresenter) this.mPresenter).getDevice() == null || ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() == null || ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getDeviceType() == 3) {
                ((DeviceSettingPresenter) this.mPresenter).queryChannelInfo();
            }
        }
        // Scanning needs at least one channel and a device type other than 3.
        if (this.channelItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getChannelCount() >= 1 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getDeviceType() != 3) {
            this.channelItem.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).startScan();
        }
        if (this.environmentSensorItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && (((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("COMSEN") || ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("COMSENV2") || ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("MDS"))) {
            ((DeviceSettingPresenter) this.mPresenter).finishUpload();
        }
        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            ((DeviceSettingPresenter) this.mPresenter).queryAlarmSettings();
            ((DeviceSettingPresenter) this.mPresenter).queryStorageSettings();
            ((DeviceSettingPresenter) this.mPresenter).queryNetworkSettings();
            ((DeviceSettingPresenter) this.mPresenter).queryLightSettings();
        }
        if (this.arrowSwitchItem.getVisibility() == 0 && !((DeviceSettingPresenter) this.mPresenter).isAdvancedOpen()) {
            ((DeviceSettingPresenter) this.mPresenter).stopUpload();
        }
        if (this.chimeItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("TrackFollow")) {
            ((DeviceSettingPresenter) this.mPresenter).showSetupResult();
        }
        if (this.cloudSwitchItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("FrameReverse")) {
            ((DeviceSettingPresenter) this.mPresenter).closeAdvanced();
        }
        if (this.deviceStatusItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("LinkageSiren")) {
            ((DeviceSettingPresenter) this.mPresenter).cancelSetting();
        }
        if (this.fanItem.getVisibility() == 0) {
            ((DeviceSettingPresenter) this.mPresenter).setOptionC(false);
        }
        // A null list means the DDNS request failed. On success the list itself is ignored and the
        // config is re-read from the database instead.
        if (this.batteryItem.getVisibility() == 0) {
            this.batteryItem.showLoading(true);
            this.ddnsViewModel.getDDNSConfig(((DeviceSettingPresenter) this.mPresenter).getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                @Override
                public Unit invoke(ArrayList<DDNSConfig> configList) {
                    if (configList == null) {
                        DeviceFunctionCombineActivity.this.batteryItem.showErrorView(true);
                    } else {
                        DeviceFunctionCombineActivity.this.ddnsViewModel.queryDDNSConfigFromDB(((DeviceSettingPresenter) DeviceFunctionCombineActivity.this.mPresenter).getDevice());
                    }
                    return null;
                }
            });
        }
        this.networkItem.getVisibility();
        if (this.faceItem.getVisibility() == 0) {
            this.faceItem.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).loadOptions();
        }
        if (this.audioItem3.getVisibility() == 0) {
            this.audioItem3.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).hideOptions();
        }
        if (this.accessItem2.getVisibility() == 0) {
            this.accessItem2.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).pauseUpload();
        }
        if (this.alarmDurationItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null) {
            this.deviceSettingViewModel.queryPowerOffCheckDelayMinutes(((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getSN());
        }
        if (this.cloudStatusItem.getVisibility() == 0) {
            this.cloudStatusItem.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).showAdvanced();
        }
        if (this.deviceLockItem.getVisibility() == 0) {
            requestNoiseReduction();
        }
    }

    private void updateNoiseReduction(boolean isOpen, String gearKey) {
        int channelNum = ((DeviceSettingPresenter) this.mPresenter).getSettingCount() == -1 ? 0 : ((DeviceSettingPresenter) this.mPresenter).getSettingCount();
        this.deviceSettingViewModel.setAudioNoiseReduction(((DeviceSettingPresenter) this.mPresenter).getDevice(), channelNum, isOpen, gearKey, success -> onSwitchUpdated(isOpen, gearKey, success));
    }

    /**
     * The picker offers gears "1" to "5". The preselected item is the one whose key equals the
     * row's current text; with no match, such as an empty gear, nothing is preselected.
     */
    private void showTimePicker() {
        List<Item> timeItems = buildTimeItems();
        Item selected = null;
        for (Item item : timeItems) {
            if (item.getKey().equals(this.cloudSubItem.getRightContent())) {
                selected = item;
            }
        }
        BottomDialogExtKt.showBottomTimePicker(this, timeItems, selected, (index, bean) -> onTimeItemSelected(timeItems, index, bean), getString(StringRes2.time_picker_title));
    }

    /**
     * The popup spans the full width (-1) with wrapped height (-2). The window is dimmed to 0.5
     * while it shows and restored to 1.0 on dismiss. Gravity 8388659 is top|start, and the popup
     * sits just below the text view, using window coordinates plus its measured height.
     */
    private void showPopup(TextView textView) {
        PopupWindow popWindow = new PopupWindow(-1, -2);
        View contentView = LayoutInflater.from(this).inflate(LayoutRes.change_working_mode_tip_popup_window_layout, null);
        popWindow.setContentView(contentView);
        setBackgroundAlpha(0.5f);
        // A transparent background is set together with outside-touchable so that a tap outside
        // dismisses the popup.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DeviceFunctionCombineActivity.this.setBackgroundAlpha(1.0f);
            }
        });
        ((TextView) contentView.findViewById(ResourceIds.popup_window_tip_guide_tv)).setText(textView.getText().toString());
        int[] location = getLocationOnScreen(textView);
        popWindow.showAtLocation(textView, 8388659, location[0], location[1] + textView.getMeasuredHeight());
    }

    private void loadDeviceCover() {
        Device device = ((DeviceSettingPresenter) this.mPresenter).getDevice();
        if (device != null) {
            String url = DeviceExtensionKt.getDeviceImageUrlByType(device, DeviceModelImageType.v2CommonList);
            // With an empty URL, only the local icon resource below is applied. Otherwise a
            // loading animation plays while a 60dp image loads, and a failed load falls back to
            // the default cover.
            if (!TextUtils.isEmpty(url)) {
                this.animationView.setAnimation("device_add_cover_loading.json");
                ImageLoadExtKt.loadImage(this, this.animationView, url, UIUtils.dip2px(this, 60.0f), UIUtils.dip2px(this, 60.0f), () -> showDefaultCover());
            }
            this.animationView.setImageResource(DeviceIconHelper.getDeviceIconRes(device));
        }
    }

    @Override
    public void showWorkMode(boolean goDetail, boolean success, SolarWorkMode mode) {
        String modeName;
        // A failed or null result marks the row as errored and leaves the stored solarWorkMode
        // unchanged.
        if (!success || mode == null) {
            this.fanItem.showErrorView(true);
            return;
        }
        this.solarWorkMode = mode;
        // Only modes "6", "7" and "8" have names; any other mode shows a blank value but is still
        // stored and passed to the detail screen.
        if ("6".equals(mode.mode)) {
            modeName = getResources().getString(StringRes2.work_mode_6);
        } else if ("7".equals(mode.mode)) {
            modeName = getResources().getString(StringRes2.work_mode_7);
        } else if ("8".equals(mode.mode)) {
            modeName = getResources().getString(StringRes2.work_mode_8);
        } else {
            modeName = "";
        }
        this.fanItem.showRightContent(modeName);
        if (goDetail) {
            Intent intent = new Intent(this, DeviceWorkingModeActivity.class);
            intent.putExtra("device", ((DeviceSettingPresenter) this.mPresenter).getDevice());
            intent.putExtra("solar_work_mode", this.solarWorkMode);
            goToActivity(intent);
        }
    }

    public void showTipView() {
        // Does nothing until lanItem is bound.
        if (this.lanItem != null) {
            this.lanItem.setVisibility(0);
            clearSensorView();
        }
    }

    @Override
    public void showReportConfig(DeviceEventReportConfig deviceEventReportConfig) {
        Intent intent = new Intent(this, AlarmPushActivity.class);
        intent.putExtra("device", ((DeviceSettingPresenter) this.mPresenter).getDevice());
        intent.putExtra("alarm_push_data", deviceEventReportConfig);
        // The raw setting count is passed here, so -1 is not mapped to 0 as it is for noise
        // reduction.
        intent.putExtra("channelNum", ((DeviceSettingPresenter) this.mPresenter).getSettingCount());
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the target and any
        // activities above it are reused instead of stacking a new copy.
        intent.setFlags(67108864);
        goToActivity(intent);
    }

    @Override
    public void startActivityForResult2(Intent intent, int requestCode, Class target) {
        // Nothing is started once this activity is finishing.
        if (!isFinishing()) {
            intent.setClass(this, target);
            intent.setFlags(67108864);
            goToActivityForResult(intent, requestCode);
        }
    }
}
