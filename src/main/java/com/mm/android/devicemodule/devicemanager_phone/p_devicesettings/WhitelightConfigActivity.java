/*
 * White-light settings screen that drives a WhiteLightPresenter and renders its TimeSectionView
 * callbacks. initData dispatches the intent and checks the channel state. setTimeEnabled and
 * setTimeWeekEnabled then set the switch and either show and load the brightness, mode, duration
 * and schedule rows that the cloud device's abilities allow, or hide all four. Each row opens a
 * wheel picker; a confirmed choice shows a progress dialog and calls the presenter, and the later
 * callbacks close it, show a toast and update the row. lightMode and lightDuration cache the last
 * values shown so the pickers can preselect them.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.ChannelSettingsPresenter;
import ability.TimeSectionView;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.WhiteLightPresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerWithIconDialog;
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.widget.CommonItemView;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Whitelight config activity for whitelight device
 *
 */
public class WhitelightConfigActivity<T extends ChannelSettingsPresenter> extends BaseMvpActivity<T> implements TimeSectionView ,View.OnClickListener {

    private CommonItemView lightSwitchItem;
    private CommonItemView brightnessItem;
    private CommonItemView lightModeItem;
    private CommonItemView lightDurationItem;
    private CommonItemView timeSectionItem;
    /** Default long light mode*/
    private String lightMode = "long";
    /**
     * Last duration shown on its row, compared case-insensitively with the picker entries; it
     * starts as Auto, which is the first entry.
     */
    private String lightDuration = "Auto";

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_whitelight_config);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: the presenter is always a WhiteLightPresenter, whatever T is bound to.
        mPresenter = (T) new WhiteLightPresenter<>(this);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        // The reply arrives through setTimeEnabled or setTimeWeekEnabled, which decide which rows
        // appear.
        mPresenter.checkChannelStatus();
    }

    @Override
    protected void initView() {
        initTitle();

        lightSwitchItem = (CommonItemView) findViewById(ResourceIds.white_light_switch_item);
        brightnessItem = (CommonItemView) findViewById(ResourceIds.brightness_item);
        lightModeItem = (CommonItemView) findViewById(ResourceIds.light_mode_item);
        lightDurationItem = (CommonItemView) findViewById(ResourceIds.light_duration_item);
        timeSectionItem = (CommonItemView) findViewById(ResourceIds.time_section_item);

        brightnessItem.setOnClickListener(this);
        lightModeItem.setOnClickListener(this);
        lightDurationItem.setOnClickListener(this);
        timeSectionItem.setOnClickListener(this);

        lightSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean isCheck) {
                // The presenter receives the inverse of the switch's checked state.
                mPresenter.setChannelOnline(!isCheck);
            }

            @Override
            public void onErrorClick() {
                lightSwitchItem.showLoading(true);
                mPresenter.checkChannelStatus();
            }
        });
        // Each retry handler repeats the request that the matching refresh method sends:
        // loadChannel for brightness, refreshChannel for mode, deleteChannel for duration.
        brightnessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                brightnessItem.showLoading(true);
                mPresenter.loadChannel();
            }
        });
        lightModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                lightModeItem.showLoading(true);
                mPresenter.refreshChannel();
            }
        });
        lightDurationItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                lightDurationItem.showLoading(true);
                mPresenter.deleteChannel();
            }
        });
    }


    private void initTitle() {
        ImageView backImageView = (ImageView) findViewById(ResourceIds.title_left);
        backImageView.setBackgroundResource(DrawableRes2.title_back);
        backImageView.setOnClickListener(this);

        View rightView = findViewById(ResourceIds.title_right);
        rightView.setVisibility(View.INVISIBLE);

        TextView textView = (TextView) findViewById(ResourceIds.title_center);
        textView.setText(getResources().getString(StringRes2.white_light_config_title));
    }

    private int toBrightnessLevel(int brightness) {
        // Maps 0-100 to a level as brightness * 4 / 100, truncated: 75 gives 3, 100 gives 4 and 24
        // gives 0. The brightness picker sends level * 25, so its values map back exactly.
        return (int) (brightness / 100.0 * 4);
    }

    /**
     * Applies a brightness value returned by another page
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 携带的参数
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 139, value is a brightness that is sent to the presenter and shown as a
        // level; -1 means the extra was absent, and nothing changes.
        if (requestCode == 139 && resultCode == Activity.RESULT_OK) {
            int sound =  data.getIntExtra("value", -1);
            if (sound != -1) {
                mPresenter.setChannelType(sound);
                setTimeSectionIndex(sound);
            }
        }
    }

    private void refreshLightMode() {
        // The cloud device is dereferenced without a check, so it must be non-null here, as in the
        // other refresh methods.
        if (mPresenter.getDevice().getCloudDevice().hasAbility("WLM")) {
            lightModeItem.setVisibility(View.VISIBLE);
            lightModeItem.showLoading(true);
            mPresenter.refreshChannel();
        } else {
            lightModeItem.setVisibility(View.GONE);
        }
    }

    private void refreshLightDuration() {
        if (mPresenter.getDevice().getCloudDevice().hasAbility("LightDuration")) {
            lightDurationItem.setVisibility(View.VISIBLE);
            lightDurationItem.showLoading(true);
            mPresenter.deleteChannel();
        } else {
            lightDurationItem.setVisibility(View.GONE);
        }
    }

    private void refreshBrightness() {
        Device device = mPresenter.getDevice();
        // The brightness row shows for any id below 1000000 without reading the cloud device.
        // Otherwise it shows only when the type isn't 13 and the device lacks WLV2: an id of
        // 1000005 with type 13 hides it.
        if (device.getId() < 1000000 || (device.getCloudDevice().getDeviceType() != 13 &&
                !device.getCloudDevice().hasAbility("WLV2"))) {
            brightnessItem.setVisibility(View.VISIBLE);
            brightnessItem.showLoading(true);
            mPresenter.loadChannel();
        } else {
            brightnessItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTimeEnabled(boolean isEnable) {
        lightSwitchItem.showSwitch(true, isEnable);
        // updateItemsVisibility decides each row from the abilities and starts its load, so every
        // call here repeats those requests.
        updateItemsVisibility(isEnable);
    }

    @Override
    public void showTimeError(String start) {
        // Closes the progress dialog, shows the duration-success toast, then shows and caches the
        // returned duration through showTimeStart.
        hideProgressDialog();
        showToastInfo(StringRes2.set_light_duration_success);
        showTimeStart(start);
    }

    /**
     * Shows the brightness level of the given brightness value
     * @param index brightness value
     */
    @Override
    public void setTimeSectionIndex(int index) {
        // Shows the level as text, e.g. 50 is shown as "2".
        brightnessItem.showRightContent(toBrightnessLevel(index) + "");
    }

    @Override
    public void showTimeLoading() {
        // The brightness row's error state retries through loadChannel.
        brightnessItem.showErrorView(true);
    }

    @Override
    public void hideTimeLoading() {
        lightModeItem.showErrorView(true);
    }

    /**
     * When true, each refresh method decides its row's visibility from the cloud device and starts
     * a load. When false, all four rows are hidden without any request.
     */
    private void updateItemsVisibility(boolean show) {
        if (show) {
            refreshBrightness();
            refreshLightMode();
            refreshLightDuration();
            refreshTimeSectionVisibility();
        } else {
            brightnessItem.setVisibility(View.GONE);
            lightModeItem.setVisibility(View.GONE);
            lightDurationItem.setVisibility(View.GONE);
            timeSectionItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTimeEmpty() {
        hideProgressDialog();
        showToastInfo(StringRes2.set_brightness_failed);
    }

    @Override
    public void showTimeName(String name) {
        hideProgressDialog();
        showToastInfo(StringRes2.set_light_mode_success);
        // showTimeDate below stores the same value again and sets the row text.
        this.lightMode = name;
        showTimeDate(name);
    }

    @Override
    public void saveTimeSection() {
        lightDurationItem.showErrorView(true);
    }

    @Override
    public void showTimeDate(String date) {
        // Any value other than WHITE_LIGHT_MODE_PRIMARY is shown as the secondary mode. The raw
        // value is cached for the mode picker's preselection.
        lightModeItem.showRightContent(getString(DeviceConstantHelper.WHITE_LIGHT_MODE_PRIMARY.equals(date) ? StringRes2.white_light_mode_primary : StringRes2.white_light_mode_secondary));
        this.lightMode = date;
    }

    @Override
    public void setTimeWeekEnabled(boolean isEnable) {
        lightSwitchItem.showSwitch(true, isEnable);
        updateItemsVisibility(isEnable);
    }

    @Override
    public void resetTimeSection() {
        showToastInfo(StringRes2.white_light_config_tip);
    }

     @Override
    public void showTimeDuration(int volume) {
        hideProgressDialog();
        showToastInfo(StringRes2.set_brightness_success);
        // The value is shown as a level through toBrightnessLevel, e.g. 100 is shown as "4".
        setTimeSectionIndex(volume);
    }

    @Override
    public void showTimeSection(TimeSectionWithoutChannelIdInfo timeSectionInfo) {
        hideProgressDialog();
        // The progress dialog from requestTimeSection is closed first, then the schedule screen
        // opens with the returned info.
        openScheduleList(timeSectionInfo);
    }

    @Override
    public void clearTimeSection() {
        lightSwitchItem.showErrorView(true);
    }

    @Override
    public void loadTimeSection() {
        hideProgressDialog();
        showToastInfo(StringRes2.set_light_duration_failed);
    }

    @Override
    public void showTimeEnd(String end) {
        hideProgressDialog();
        showToastInfo(StringRes2.time_section_load_failed);

    }

    /**
     * Light duration for adjust light time
     * @param start Light duration string
     */
    @Override
    public void showTimeStart(String start) {
        // Lowercase "auto" becomes "Auto" so it matches the first picker entry and the initial
        // cached value; any other string is shown and cached as given.
        if ("auto".equals(start)) {
            start = "Auto";
        }
        lightDurationItem.showRightContent(start);
        lightDuration = start;
    }

    @Override
    public void refreshTimeSection() {
        hideProgressDialog();
        showToastInfo(StringRes2.set_light_mode_failed);
    }

    private void refreshTimeSectionVisibility() {
        // Only devices with the WLTM ability show the schedule row; it reads the cloud device, so
        // that must be non-null.
        if (mPresenter.getDevice().getCloudDevice().hasAbility("WLTM")) {
            timeSectionItem.setVisibility(View.VISIBLE);
        } else {
            timeSectionItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == ResourceIds.title_left) {
            finish();
        } else if (i == ResourceIds.brightness_item) {// 灯光亮度
            showBrightnessPicker();
        } else if (i == ResourceIds.light_mode_item) {// 灯光模式选择
            showLightModePicker();
        } else if (i == ResourceIds.light_duration_item) {// 灯光时长
            showLightDurationPicker();
        } else if (i == ResourceIds.time_section_item) {// 灯光时间段
            requestTimeSection();
        }
    }


    /**
     * Packs the time-section info, the device and the whiteLight ordinal into one bundle under
     * AppConstant.BUNDLE_KEY, then starts the schedule list with a slide transition.
     */
    private void openScheduleList(TimeSectionWithoutChannelIdInfo timeSectionInfo) {
        Bundle data = new Bundle();
        data.putSerializable("time_section_info", timeSectionInfo);
        data.putSerializable("device", mPresenter.getDevice());
        data.putInt("schedule_time_type", AppConstant.TimeRangeSettingType.whiteLight.ordinal());
        Intent intent = new Intent(WhitelightConfigActivity.this, ScheduleTimeListNewActivity.class);
        intent.putExtra(AppConstant.BUNDLE_KEY, data);
        startActivity(intent);
        overridePendingTransition(com.mm.android.mobilecommon.R.anim.activity_right, com.mm.android.mobilecommon.R.anim.activity_left);
    }

    private void showBrightnessPicker() {
        ArrayList<String> widgetList = new ArrayList<>();
        // Levels 1 to 4; the chosen level L is sent as brightness L * 25.
        for (int index = 1; index <= 4; index++) {
            widgetList.add(String.valueOf(index));
        }
        int index = 0;
        if (mPresenter.getConfig() != -1) {
            // Expects a config from 25 to 100 in steps of 25. For example, 75 gives index 2 (level
            // "3"); values below 25 give index 0. When the config is -1, the highest level is
            // preselected.
            index = Math.max(0, mPresenter.getConfig() / 25 - 1);
        } else {
            index = 3;
        }
        SingleWheelPickerWithIconDialog dialog = SingleWheelPickerWithIconDialog.newInstance(this.getString(StringRes2.brightness_picker_title), "",
                widgetList, index);
        // The lambda captures this dialog and list, so the confirm handler reads the same entries
        // that were shown.
        dialog.setConfirmButtonClickListener(v -> onBrightnessPicked(dialog, widgetList, v));
        dialog.show(getSupportFragmentManager(), "brightnessBottomPickerDialog");
    }

    private void onBrightnessPicked(SingleWheelPickerWithIconDialog dialog, ArrayList<String> widgetList, View v) {
        dialog.dismiss();
        // The dialog is dismissed before the fast-click check, so a rejected double tap still
        // closes it but sends nothing.
        if (FastClickHelper.isFastDoubleClick()) {
            return;
        }
        int select = dialog.getCurrentSelectedIndex();
        // E.g. index 2 holds "3", which is sent as brightness 75.
        setBrightness(Integer.parseInt(widgetList.get(select)) * 25);
    }

    private void showLightDurationPicker() {
        final ArrayList<String> widgetList = new ArrayList<>();
        widgetList.add("Auto");
        widgetList.add("10s");
        widgetList.add("30s");
        widgetList.add("60s");
        widgetList.add("90s");
        widgetList.add("120s");
        widgetList.add("180s");

        // Preselects the cached duration, or Auto when nothing matches.
        int compareIndex = indexOfLightDuration(widgetList);
        SingleWheelPickerWithIconDialog dialog = SingleWheelPickerWithIconDialog.newInstance(this.getString(StringRes2.light_duration_picker_title), "",
                widgetList, compareIndex);
        dialog.setConfirmButtonClickListener(v -> onLightDurationPicked(dialog, widgetList, v));

        dialog.show(getSupportFragmentManager(), "lightDurationBottomPickerDialog");
    }

    private void onLightDurationPicked(SingleWheelPickerWithIconDialog dialog, ArrayList<String> widgetList, View v) {
        dialog.dismiss();
        if (FastClickHelper.isFastDoubleClick()) {
            return;
        }
        int lightDurationIndex = dialog.getCurrentSelectedIndex();
        // The entry is sent lowercased with the device IP value: "Auto" becomes "auto" and "30s"
        // stays "30s".
        showProgressDialog(StringRes2.common_loading, false);
        ((ChannelSettingsPresenter) mPresenter).setChannelUser(((ChannelSettingsPresenter) mPresenter).getDevice().getIp(), widgetList.get(lightDurationIndex).toLowerCase());
    }

    private void showLightModePicker() {
        final ArrayList<String> widgetList = new ArrayList<>();
        widgetList.add(this.getString(StringRes2.white_light_mode_primary));
        widgetList.add(this.getString(StringRes2.white_light_mode_secondary));

        // Any cached mode other than WHITE_LIGHT_MODE_PRIMARY preselects index 1, the secondary
        // entry.
        int compareIndex = !lightMode.equals(DeviceConstantHelper.WHITE_LIGHT_MODE_PRIMARY) ? 1 : 0;
        SingleWheelPickerWithIconDialog dialog = SingleWheelPickerWithIconDialog.newInstance(this.getString(StringRes2.light_mode_picker_title), "",
                widgetList, compareIndex);
        dialog.setConfirmButtonClickListener(v -> onLightModePicked(dialog, v));

        dialog.show(getSupportFragmentManager(), "lightModeBottomPickerDialog");
    }

    private void onLightModePicked(SingleWheelPickerWithIconDialog dialog, View v) {
        dialog.dismiss();
        if (FastClickHelper.isFastDoubleClick()) {
            return;
        }
        int lightModeIndex = dialog.getCurrentSelectedIndex();
        showProgressDialog(StringRes2.common_loading, false);
        // Index 0 maps to the primary mode constant and any other index to the secondary one.
        mPresenter.updateChannelInfo(mPresenter.getDevice().getIp(), (lightModeIndex == 0) ? DeviceConstantHelper.WHITE_LIGHT_MODE_PRIMARY : DeviceConstantHelper.WHITE_LIGHT_MODE_SECONDARY);
    }

    private void requestTimeSection() {
        Device device = mPresenter.getDevice();
        // The progress dialog stays up until a presenter callback closes it; showTimeSection then
        // opens the schedule list with the returned info.
        showProgressDialog(StringRes2.common_loading, false);
        ((ChannelSettingsPresenter) mPresenter).setChannelRemark(device.getIp());
    }

    //判断当前的灯光闪烁持续时间，并根据其返回值在一个确定的下标；
    private int indexOfLightDuration(List<String> lighDurationList) {
        // Falls back to index 0 (Auto) when the cached duration matches no entry, e.g. "45s".
        int returnIndex = 0;
        for (int index = 0; index < lighDurationList.size(); index++) {
            if (lighDurationList.get(index).equalsIgnoreCase(lightDuration)) {
                returnIndex = index;
                break;
            }
        }
        return returnIndex;
    }

    private void setBrightness(final int brightness) {
        showProgressDialog(StringRes2.common_loading, false);
        // The brightness value (25, 50, 75 or 100 from the picker) goes to setChannelName with the
        // device IP value; the progress dialog is closed by a later callback.
        mPresenter.setChannelName(mPresenter.getDevice().getIp(), brightness);
    }
}
