/*
 * Lets the user view and change a device's white light: the on/off switch, brightness level, light
 * mode, lighting duration and schedule. These can be set for the whole device or separately for a
 * main and a sub channel. refreshChannels picks the panel from the device's channels, with -1
 * standing for the device-wide rows and mainChannelId/subChannelId for the two tabbed panels. Row
 * taps open wheel pickers or a custom-duration dialog, and the choices go to the presenter. The
 * WhiteLightView callbacks route each report on its channel id to the matching row and refresh the
 * cached per-channel values that later pickers start from. refreshChannels, reached from initData,
 * uses the views bound in initView, so those must be bound first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ability.RingtonePresenter;
import ability.WhiteLightView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingPresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerWithIconDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import events.EventDispatcher;

/**
 * Generic only so that mPresenter can be typed as T. initPresenter builds a DeviceSettingPresenter
 * and casts it to T without a check. The picker confirms, row listeners and view callbacks all
 * call through mPresenter.
 */
public class WhiteLightActivity<T extends RingtonePresenter> extends BaseMvpActivity<T> implements WhiteLightView, View.OnClickListener {
    /**
     * Duration choices offered when durationConfig is missing or has no modes. Its first entry
     * equals DEFAULT_DURATION, the value the three duration caches start with.
     */
    private static final String[] DEFAULT_DURATION_ITEMS = {"Auto", "10s", "30s", "60s", "90s", "120s", "180s"};
    private CommonItemView mainBrightnessItem;
    private LinearLayout channelTabLayout;
    private LinearLayout singleChannelLayout;
    private CommonItemView durationItem;
    private CommonItemView mainDurationItem;
    private CommonItemView scheduleItem;
    private CommonItemView deviceWhiteLightItem;
    /**
     * Last known light mode for the device-wide, main and sub rows. showModePicker reads the one
     * for the tapped channel to preselect sustain or flicker, and showWhiteLightPeriod and
     * showWhiteLightItem overwrite it.
     */
    private String deviceModeValue = "long";
    private String mainModeValue = "long";
    private String subModeValue = "long";
    /**
     * Reads DEFAULT_DURATION although it is declared below; it is a static constant, so it is set
     * before any instance initializer runs. The three duration caches feed findDurationIndex and
     * are replaced in showWhiteLightDuration.
     */
    private String deviceDurationValue = DEFAULT_DURATION;
    private static final String DEFAULT_DURATION = "Auto";
    private String mainDurationValue = DEFAULT_DURATION;
    private String subDurationValue = DEFAULT_DURATION;
    /**
     * Defaults used until refreshChannels assigns the real channel numbers; a device with an empty
     * channel list keeps 0 and 1. Callbacks compare incoming ids against these two and against -1,
     * and an id matching none of them changes no row.
     */
    private int mainChannelId = 0;
    private int subChannelId = 1;
    /**
     * Channel of the active tab, sent as channel_id by openScheduleList. It is set by
     * refreshChannels, the tab clicks and the mode-row retry handlers.
     */
    private int selectedChannelId = 0;
    private CommonItemView brightnessItem;
    private CommonItemView modeItem;
    private CommonItemView subDurationItem;
    private CommonItemView mainScheduleItem;
    private TextView mainChannelTab;
    private TextView subChannelTab;
    private LinearLayout mainChannelPanel;
    private LinearLayout subChannelPanel;
    private CommonItemView mainWhiteLightItem;
    private CommonItemView subWhiteLightItem;
    private CommonItemView mainModeItem;
    private CommonItemView subModeItem;
    private CommonItemView subScheduleItem;
    private CommonItemView subBrightnessItem;
    // 是否支持自定义时长
    private boolean supportsCustomDuration = false;
    // 存储自定义时长输入内容
    private String customDurationInput = "";
    // 保存时长配置信息
    private WhiteLightDurationElementBean durationConfig;

    @Override
    protected void initView() {
        initTitle();
        channelTabLayout = (LinearLayout) findViewById(R.id.channel_tab_layout);
        mainChannelTab = (TextView) findViewById(R.id.main_channel_tab);
        mainChannelTab.setOnClickListener(this);
        subChannelTab = (TextView) findViewById(R.id.sub_channel_tab);
        subChannelTab.setOnClickListener(this);
        singleChannelLayout = (LinearLayout) findViewById(R.id.single_channel_layout);
        mainChannelPanel = (LinearLayout) findViewById(R.id.main_channel_panel);
        subChannelPanel = (LinearLayout) findViewById(R.id.sub_channel_panel);
        deviceWhiteLightItem = (CommonItemView) findViewById(R.id.device_white_light_item);
        mainWhiteLightItem = (CommonItemView) findViewById(R.id.main_white_light_item);
        subWhiteLightItem = (CommonItemView) findViewById(R.id.sub_white_light_item);
        brightnessItem = (CommonItemView) findViewById(R.id.brightness_item);
        mainBrightnessItem = (CommonItemView) findViewById(R.id.main_brightness_item);
        subBrightnessItem = (CommonItemView) findViewById(R.id.sub_brightness_item);
        modeItem = (CommonItemView) findViewById(R.id.mode_item);
        mainModeItem = (CommonItemView) findViewById(R.id.main_mode_item);
        subModeItem = (CommonItemView) findViewById(R.id.sub_mode_item);
        durationItem = (CommonItemView) findViewById(R.id.duration_item);
        mainDurationItem = (CommonItemView) findViewById(R.id.main_duration_item);
        subDurationItem = (CommonItemView) findViewById(R.id.sub_duration_item);
        scheduleItem = (CommonItemView) findViewById(R.id.schedule_item);
        mainScheduleItem = (CommonItemView) findViewById(R.id.main_schedule_item);
        subScheduleItem = (CommonItemView) findViewById(R.id.sub_schedule_item);
        // All twelve setting rows send plain taps to onClick, which chooses the channel from the
        // row id. The OnCommonItemClickListener handlers below add retry and switch handling per
        // row.
        brightnessItem.setOnClickListener(this);
        modeItem.setOnClickListener(this);
        durationItem.setOnClickListener(this);
        scheduleItem.setOnClickListener(this);
        mainBrightnessItem.setOnClickListener(this);
        mainModeItem.setOnClickListener(this);
        mainDurationItem.setOnClickListener(this);
        mainScheduleItem.setOnClickListener(this);
        subBrightnessItem.setOnClickListener(this);
        subModeItem.setOnClickListener(this);
        subDurationItem.setOnClickListener(this);
        subScheduleItem.setOnClickListener(this);
        // Device-wide switch row, keyed by channel -1. onErrorClick reloads by passing the single
        // id -1 to setRingIds, the same request refreshChannels makes for single-panel devices.
        deviceWhiteLightItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                deviceWhiteLightItem.showLoading(true);
                List<Integer> ringIdList = new ArrayList<>();
                ringIdList.add(-1);
                mPresenter.setRingIds(ringIdList);
            }

            @Override
            public void onSwitchClick(boolean isChecked) {
                // Passes the negation of isChecked to setRingEnabled for the device-wide light.
                // The switch display itself is redrawn by setWhiteLightState or
                // setWhiteLightRepeat, not here.
                mPresenter.setRingEnabled(-1, !isChecked);
            }
        });
        // Same pattern for the main channel. mainChannelId is read when the handler runs, so it
        // uses the number refreshChannels assigned rather than the default 0.
        mainWhiteLightItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                mainWhiteLightItem.showLoading(true);
                List<Integer> ringIdList = new ArrayList<>();
                ringIdList.add(mainChannelId);
                mPresenter.setRingIds(ringIdList);
            }

            @Override
            public void onSwitchClick(boolean isChecked) {
                mPresenter.setRingEnabled(mainChannelId, !isChecked);
            }
        });
        // Sub-channel counterpart, reading subChannelId at click time.
        subWhiteLightItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                subWhiteLightItem.showLoading(true);
                List<Integer> ringIdList = new ArrayList<>();
                ringIdList.add(subChannelId);
                mPresenter.setRingIds(ringIdList);
            }

            @Override
            public void onSwitchClick(boolean isChecked) {
                mPresenter.setRingEnabled(subChannelId, !isChecked);
            }
        });
        // Retry handlers for the value rows. Each shows loading and re-issues the fetch its
        // update*Visibility method made when the row first appeared: setRingIndex for brightness,
        // setRingVolume for mode and setRingType for duration.
        brightnessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                brightnessItem.showLoading(true);
                mPresenter.setRingIndex(-1);
            }
        });
        modeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                modeItem.showLoading(true);
                mPresenter.setRingVolume(-1);
                // The mode retry also moves selectedChannelId to this row's channel, which decides
                // the channel_id that openScheduleList sends later.
                selectedChannelId = -1;
            }
        });
        durationItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                durationItem.showLoading(true);
                mPresenter.setRingType(-1);
            }
        });
        mainBrightnessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                mainBrightnessItem.showLoading(true);
                mPresenter.setRingIndex(mainChannelId);
            }
        });
        mainModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                mainModeItem.showLoading(true);
                mPresenter.setRingVolume(mainChannelId);
                selectedChannelId = mainChannelId;
            }
        });
        mainDurationItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                mainDurationItem.showLoading(true);
                mPresenter.setRingType(mainChannelId);
            }
        });
        subBrightnessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                subBrightnessItem.showLoading(true);
                mPresenter.setRingIndex(subChannelId);
            }
        });
        subModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                subModeItem.showLoading(true);
                mPresenter.setRingVolume(subChannelId);
                selectedChannelId = subChannelId;
            }
        });
        subDurationItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                subDurationItem.showLoading(true);
                mPresenter.setRingType(subChannelId);
            }
        });
    }


    /**
     * Opens the schedule list screen, packing into one bundle under AppConstant.BUNDLE_KEY: the
     * fetched time sections, the device, the ordinal of the whiteLight setting type and
     * selectedChannelId. Reached through showWhiteLightSection.
     */
    private void openScheduleList(final TimeSectionWithoutChannelIdInfo timeSectionWithoutChannelIdInfo) {
        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putSerializable("time_section_info", timeSectionWithoutChannelIdInfo);
        bundle.putSerializable("device", mPresenter.getDevice());
        bundle.putInt("schedule_time_type", AppConstant.TimeRangeSettingType.whiteLight.ordinal());
        bundle.putInt("channel_id", selectedChannelId);
        intent = new Intent(this, ScheduleTimeListNewActivity.class);
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivity(intent);
        // Slide transition for the new screen; it has to follow startActivity to apply to it.
        overridePendingTransition(com.mm.android.mobilecommon.R.anim.activity_right,
                com.mm.android.mobilecommon.R.anim.activity_left);
    }

    /**
     * Works out which channel numbers belong to the main and sub panels and which layout to show.
     * It then asks the presenter, through setRingIds, for the state of the chosen ids.
     */
    private void refreshChannels() {
        // A channel with PTZ support becomes the sub channel and any other the main; with several
        // channels of one kind, the last in the list wins. Example: channels 0 (fixed) and 1 (PTZ)
        // give mainChannelId 0 and subChannelId 1.
        for (Channel item : mPresenter.getDevice().getChannelList()) {
            if (ChannelEntityExtensionKt.supportPTZ(item.getChannelEntity())) {
                subChannelId = item.getNum();
            } else {
                mainChannelId = item.getNum();
            }
        }
        selectedChannelId = mainChannelId;
        // Tabbed layout for dual-lens devices with per-channel white light. Only the ids of
        // channels that pass isChannelWhiteLightSupported are collected, so setRingIds fetches
        // just those.
        if (isChannelTabSupported(mPresenter.getDevice())) {
            channelTabLayout.setVisibility(View.VISIBLE);
            List<Integer> channelIdList = new ArrayList<>();
            if (isChannelWhiteLightSupported(mPresenter.getDevice(), mainChannelId)) {
                mainChannelTab.setVisibility(View.VISIBLE);
                mainChannelPanel.setVisibility(View.VISIBLE);
                subChannelPanel.setVisibility(View.GONE);
                channelIdList.add(mainChannelId);
            } else {
                // When the main channel lacks white light, the sub tab is styled as selected, its
                // panel is shown instead and selectedChannelId follows it.
                subChannelTab.setBackgroundResource(R.drawable.shape_set_channel_tab_right_check);
                subChannelTab.setTextColor(getResources().getColor(R.color.app_theme));
                mainChannelPanel.setVisibility(View.GONE);
                subChannelPanel.setVisibility(View.VISIBLE);
                selectedChannelId = subChannelId;
            }
            if (isChannelWhiteLightSupported(mPresenter.getDevice(), subChannelId)) {
                subChannelTab.setVisibility(View.VISIBLE);
                channelIdList.add(subChannelId);
            }
            // If neither channel supports white light, the list is empty and is still passed on.
            mPresenter.setRingIds(channelIdList);
        } else {
            mainChannelPanel.setVisibility(View.GONE);
            subChannelPanel.setVisibility(View.GONE);
            channelTabLayout.setVisibility(View.GONE);
            // Single-panel devices use -1 as the channel id for every request and callback. A
            // device without white light shows no panel and makes no request.
            if (isWhiteLightSupported(mPresenter.getDevice())) {
                singleChannelLayout.setVisibility(View.VISIBLE);
                List<Integer> channelIdList = new ArrayList<>();
                channelIdList.add(-1);
                mPresenter.setRingIds(channelIdList);
            } else {
                singleChannelLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the duration list and opens a wheel picker at the current value. On confirm it either
     * opens the custom input dialog or uploads the chosen entry through uploadRingtone with false
     * as the last argument.
     */
    private void showDurationPicker(final int channelId) {
        // 初始化数据源
        ArrayList<String> durationItems = new ArrayList<>();
        // 使用 getter 方法获取 durationModes
        WhiteLightDurationElementBean configBean = durationConfig;
        // Modes from the device config are used when present. An entry equal to Auto, ignoring
        // case, is moved to the front as "Auto" while the others keep their order. Example: [10s,
        // auto, 30s] becomes [Auto, 10s, 30s].
        if (configBean != null && configBean.getDurationModes() != null && configBean.getDurationModes().size() > 0) {
            for (String mode : configBean.getDurationModes()) {
                if (mode.equalsIgnoreCase("Auto")) {
                    durationItems.add(0, "Auto");
                } else {
                    durationItems.add(mode);
                }
            }
        } else {
            for (String item : DEFAULT_DURATION_ITEMS) {
                durationItems.add(item);
            }
        }

        // The custom entry goes last, the position that the confirm handler and findDurationIndex
        // rely on to recognize it.
        if (supportsCustomDuration) {
            durationItems.add(getString(R.string.custom));
        }

        int initialIndex = findDurationIndex(channelId, durationItems);

        final SingleWheelPickerWithIconDialog singleWheelPickerDialog = SingleWheelPickerWithIconDialog.newInstance(
                getString(R.string.white_light_duration_title),
                "",
                durationItems,
                initialIndex
        );

        // Dismisses first, so a confirm dropped by the fast double-click check still closes the
        // picker without sending anything.
        singleWheelPickerDialog.setConfirmButtonClickListener(v -> {
            singleWheelPickerDialog.dismiss();
            if (FastClickHelper.isFastDoubleClick()) {
                return;
            }
            int selectIndex = singleWheelPickerDialog.getCurrentSelectedIndex();
            // The last index means custom only when custom durations are supported; otherwise the
            // last item is an ordinary duration and is uploaded.
            if (supportsCustomDuration && selectIndex == durationItems.size() - 1) {
                // 最后一项显示自定义弹窗
                showCustomDurationDialog(channelId, durationItems, selectIndex);
            } else {
                // 其他项直接选择
                showProgressDialog(R.string.common_msg_wait_dialog, false);
                // Sends the entry lowercased, so "Auto" goes out as "auto". showWhiteLightDuration
                // turns an incoming "auto" back into "Auto" so it matches the list entry again.
                mPresenter.uploadRingtone(channelId, mPresenter.getDevice().getIp(), durationItems.get(selectIndex).toLowerCase(Locale.getDefault()), false);
            }
        });
        singleWheelPickerDialog.show(getSupportFragmentManager(), "lightDurationBottomPickerDialog");
    }

    /**
     * Finds the wheel position for the stored duration of the given channel, comparing without
     * case. The fallback is index 0, or the trailing custom entry when custom is supported, so a
     * stored value not in the list preselects custom. Example: stored "30s" in [Auto, 10s, 30s,
     * custom] gives 2.
     */
    private int findDurationIndex(int channelId, List<String> items) {
        int currentIndex = 0;
        if (supportsCustomDuration) {
            currentIndex = items.size() - 1;
        }

        String currentDuration = deviceDurationValue;
        // An id matching neither main nor sub falls back to the device-wide value.
        if (-1 != channelId) {
            if (mainChannelId == channelId) {
                currentDuration = mainDurationValue;
            } else if (subChannelId == channelId) {
                currentDuration = subDurationValue;
            }
        }

        for (int i = 0; i <= items.size() - 1; i++) {
            if (items.get(i).equalsIgnoreCase(currentDuration)) {
                currentIndex = i;
                break;
            }
        }

        return currentIndex;
    }

    /**
     * Starts the schedule fetch for a channel: a non-cancelable wait dialog goes up and
     * setRingName is called with the device IP. showWhiteLightSection hides the dialog and opens
     * the schedule list.
     */
    private void refreshChannelState(final int channelId) {
        Device device = mPresenter.getDevice();
        showProgressDialog(R.string.common_msg_wait_dialog, false);
        mPresenter.setRingName(device.getIp(), channelId);
    }

    /**
     * Shows or hides the channel's schedule row depending on the WLTM ability. Unlike the other
     * update methods it requests nothing; the sections are loaded on tap through
     * refreshChannelState.
     */
    private void updateScheduleVisibility(int channelId) {
        if (hasChannelAbility("WLTM", channelId)) {
            if (-1 == channelId) {
                scheduleItem.setVisibility(View.VISIBLE);
            } else if (mainChannelId == channelId) {
                mainScheduleItem.setVisibility(View.VISIBLE);
            } else if (subChannelId == channelId) {
                subScheduleItem.setVisibility(View.VISIBLE);
            }
        } else {
            if (-1 == channelId) {
                scheduleItem.setVisibility(View.GONE);
            } else if (mainChannelId == channelId) {
                mainScheduleItem.setVisibility(View.GONE);
            } else if (subChannelId == channelId) {
                subScheduleItem.setVisibility(View.GONE);
            }
        }
    }

    // 亮度百分比转换为 1~4 档
    private int percentToLevel(int percent) {
        // Truncates rather than rounds: 100 gives 4, 75 gives 3, 60 gives 2 (from 2.4) and
        // anything under 25 gives 0. It inverts the level * 25 that showBrightnessPicker sends,
        // e.g. level 3 → 75 → 3.
        return (int) (percent / 100.0 * 4);
    }

    /**
     * With the WLM ability, the channel's mode row is shown in loading state and its value is
     * requested through setRingVolume; without it the row is hidden. An id matching none of the
     * three rows still triggers the request.
     */
    private void updateModeVisibility(int channelId) {
        if (hasChannelAbility("WLM", channelId)) {
            if (-1 == channelId) {
                modeItem.setVisibility(View.VISIBLE);
                modeItem.showLoading(true);
            } else if (mainChannelId == channelId) {
                mainModeItem.setVisibility(View.VISIBLE);
                mainModeItem.showLoading(true);
            } else if (subChannelId == channelId) {
                subModeItem.setVisibility(View.VISIBLE);
                subModeItem.showLoading(true);
            }
            mPresenter.setRingVolume(channelId);
        } else {
            if (-1 == channelId) {
                modeItem.setVisibility(View.GONE);
            } else if (mainChannelId == channelId) {
                mainModeItem.setVisibility(View.GONE);
            } else if (subChannelId == channelId) {
                subModeItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same flow for the duration row under the LightDuration ability, requesting through
     * setRingType.
     */
    private void updateDurationVisibility(int channelId) {
        if (hasChannelAbility("LightDuration", channelId)) {
            if (-1 == channelId) {
                durationItem.setVisibility(View.VISIBLE);
                durationItem.showLoading(true);
            } else if (mainChannelId == channelId) {
                mainDurationItem.setVisibility(View.VISIBLE);
                mainDurationItem.showLoading(true);
            } else if (subChannelId == channelId) {
                subDurationItem.setVisibility(View.VISIBLE);
                subDurationItem.showLoading(true);
            }
            mPresenter.setRingType(channelId);
        } else {
            if (-1 == channelId) {
                durationItem.setVisibility(View.GONE);
            } else if (mainChannelId == channelId) {
                mainDurationItem.setVisibility(View.GONE);
            } else if (subChannelId == channelId) {
                subDurationItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offers levels 1 to 4 and starts at currentIndex, which onClick derives from the level the
     * row shows. The chosen level is sent as a percentage in steps of 25, so level 2 becomes 50.
     */
    private void showBrightnessPicker(final int channelId, int currentIndex) {
        ArrayList<String> intensityItems = new ArrayList<>();
        intensityItems.add("1");
        intensityItems.add("2");
        intensityItems.add("3");
        intensityItems.add("4");

        final SingleWheelPickerWithIconDialog singleWheelPickerDialog = SingleWheelPickerWithIconDialog.newInstance(
                getString(R.string.battery_class_settings_brightness),
                "",
                intensityItems,
                currentIndex
        );

        singleWheelPickerDialog.setConfirmButtonClickListener(v -> {
            singleWheelPickerDialog.dismiss();
            if (FastClickHelper.isFastDoubleClick()) {
                return;
            }
            int selectedIndex = singleWheelPickerDialog.getCurrentSelectedIndex();
            // Item text equals the level, so parsing it yields 1 to 4.
            int level = Integer.parseInt(intensityItems.get(selectedIndex));
            setBrightness(channelId, level * 25);
        });
        singleWheelPickerDialog.show(getSupportFragmentManager(), "brightnessBottomPickerDialog");
    }

    /**
     * Devices with an id of at least 1000000 whose cloud device type is 13 or that have WLV2 get
     * the brightness row hidden, and nothing is requested. Otherwise the CWL ability shows the row
     * in loading state and requests the value through setRingIndex. Without CWL the row's
     * visibility is left unchanged here.
     */
    private void updateBrightnessVisibility(int channelId) {
        Device device = mPresenter.getDevice();
        if (device.getId() >= (long) 1000000) {
            if ((device.getCloudDevice().getDeviceType() == 13) || device.getCloudDevice().hasAbility("WLV2")) {
                if (-1 == channelId) {
                    brightnessItem.setVisibility(View.GONE);
                } else if (mainChannelId == channelId) {
                    mainBrightnessItem.setVisibility(View.GONE);
                } else if (subChannelId == channelId) {
                    subBrightnessItem.setVisibility(View.GONE);
                }
                return;
            }
        }
        if (hasChannelAbility("CWL", channelId)) {
            if (-1 == channelId) {
                brightnessItem.setVisibility(View.VISIBLE);
                brightnessItem.showLoading(true);
            } else if (mainChannelId == channelId) {
                mainBrightnessItem.setVisibility(View.VISIBLE);
                mainBrightnessItem.showLoading(true);
            } else if (subChannelId == channelId) {
                subBrightnessItem.setVisibility(View.VISIBLE);
                subBrightnessItem.showLoading(true);
            }
            mPresenter.setRingIndex(channelId);
        }
    }

    // 显示自定义时长输入弹窗
    private void showCustomDurationDialog(final int channelId, final ArrayList<String> durationItems, final int selectIndex) {
        // Full-screen translucent dialog holding the input field; it is cancelable, so back
        // dismisses it without sending anything.
        View customView = LayoutInflater.from(WhiteLightActivity.this).inflate(R.layout.view_custom_duration, null);
        final Dialog customDialog = new Dialog(WhiteLightActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        customDialog.setContentView(customView);
        customDialog.setCancelable(true);
        customDialog.show();

        final ClearPasswordEditText input = customView.findViewById(R.id.custom_duration_input);
        //设置 不需要复制剪贴功能
        input.setCopyAble(false);
        // 设置不需要眼睛按钮
        input.setNeedEye(false);
        // Opens the keyboard on the field straight away.
        UIUtils.showSoftInput(input);

        TextView tvCancel = customView.findViewById(R.id.tv_cancel);
        final TextView tvConfirm = customView.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(v -> customDialog.dismiss());
        // Accepts only a whole number from 5 to 180 inclusive. An empty field, a non-number such
        // as "12a" or " 30", or a value out of range shows a toast and leaves the dialog open.
        tvConfirm.setOnClickListener(v -> {
            customDurationInput = input.getText().toString();
            if (!customDurationInput.isEmpty()) {
                tvConfirm.setEnabled(true);
                try {
                    int value = Integer.parseInt(customDurationInput);
                    if (value < 5 || value > 180) {
                        toast(R.string.custom_duration_error);
                        return;
                    }

                    showProgressDialog(R.string.common_msg_wait_dialog, false);
                    // Rewrites the input from the parsed int, so "030" is sent as "30". true goes
                    // as the last argument, where the picker path passes false.
                    customDurationInput = value + "";
                    // 使用自定义时长
                    mPresenter.uploadRingtone(channelId, mPresenter.getDevice().getIp(), customDurationInput, true);
                    // Closing happens only after a valid value was sent, because invalid input
                    // returns earlier.
                    customDialog.dismiss();
                } catch (Exception e) {
                    toast(R.string.custom_duration_error);
                }
            } else {
                toast(R.string.custom_duration_input_hint);
            }
        });
    }

    /**
     * Uses the channel's own ability list when isRingEnabled is true and getRingChannel finds an
     * entry for the id. Otherwise the device-wide cloud abilities decide.
     */
    private boolean hasChannelAbility(String abilityName, int channelId) {
        if (mPresenter.isRingEnabled() && mPresenter.getRingChannel(channelId) != null) {
            return mPresenter.getRingChannel(channelId).getChannelEntity().hasAbility(abilityName);
        }
        return mPresenter.getDevice().getCloudDevice().hasAbility(abilityName);
    }

    /**
     * True only for a non-null device with an id of at least 1000000 that
     * isDualEyeAndSupportChannelAbility accepts for ChnWhiteLight.
     */
    private boolean isChannelTabSupported(Device device) {
        if (device == null) {
            return false;
        }

        if (device.getId() >= (long) 1000000
                && DeviceExtensionKt.isDualEyeAndSupportChannelAbility(device, "ChnWhiteLight")) {
            return true;
        }
        return false;
    }

    /**
     * Per-channel check: the same id threshold, a dual-eye device and ChnWhiteLight on the given
     * channel; null gives false.
     */
    private boolean isChannelWhiteLightSupported(Device device, int channelId) {
        if (device == null) {
            return false;
        }

        if (device.getId() >= (long) 1000000
                && DeviceExtensionKt.isDualEye(device)
                && DeviceExtensionKt.isChannelSupportAbility(device, "ChnWhiteLight", channelId)) {
            return true;
        }
        return false;
    }

    /**
     * Device-wide check for the single panel: WhiteLight or WLV2 on the cloud device, or the
     * dual-eye channel ability. Ids below 1000000 and null give false.
     */
    private boolean isWhiteLightSupported(Device device) {
        if (device == null) {
            return false;
        }

        if (device.getId() >= (long) 1000000) {
            if (device.getCloudDevice().hasAbility("WhiteLight")
                    || device.getCloudDevice().hasAbility("WLV2")) {
                return true;
            }
            if (DeviceExtensionKt.isDualEyeAndSupportChannelAbility(device, "ChnWhiteLight")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by setWhiteLightState and setWhiteLightRepeat. Switched on, the four rows are
     * re-evaluated against the abilities, which may also start the brightness, mode and duration
     * fetches. Switched off, all four rows of that channel are hidden.
     */
    private void updateSwitchState(int channelId, boolean state) {
        if (state) {
            updateBrightnessVisibility(channelId);
            updateModeVisibility(channelId);
            updateDurationVisibility(channelId);
            updateScheduleVisibility(channelId);
        } else if (-1 == channelId) {
            brightnessItem.setVisibility(View.GONE);
            modeItem.setVisibility(View.GONE);
            durationItem.setVisibility(View.GONE);
            scheduleItem.setVisibility(View.GONE);
        } else if (mainChannelId == channelId) {
            mainBrightnessItem.setVisibility(View.GONE);
            mainModeItem.setVisibility(View.GONE);
            mainDurationItem.setVisibility(View.GONE);
            mainScheduleItem.setVisibility(View.GONE);
        } else if (subChannelId == channelId) {
            subBrightnessItem.setVisibility(View.GONE);
            subModeItem.setVisibility(View.GONE);
            subDurationItem.setVisibility(View.GONE);
            subScheduleItem.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a shown level to a wheel index: "3" gives 2, "0" clamps to 0, and null, empty or
     * non-numeric content gives 0 through the caught NumberFormatException.
     */
    private int brightnessIndex(String content) {
        try {
            return Math.max(0, Integer.parseInt(content) - 1);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void initData() {
        // dispatchIntentData runs first because refreshChannels immediately reads getDevice() and
        // its channel list from the presenter.
        mPresenter.dispatchIntentData(getIntent());
        refreshChannels();
    }

    @Override
    public void clearWhiteLight() {
        // Marks the device-wide switch row as failed; its onErrorClick handler re-requests the
        // state.
        deviceWhiteLightItem.showErrorView(true);
    }

    @Override
    public void showWhiteLightName(int channelId, String ringName) {
        // Hides the wait dialog and confirms with a toast. It then redraws the duration row with
        // the stored custom flag and config, because showWhiteLightDuration overwrites both fields
        // from its arguments.
        hideProgressDialog();
        showToastInfo(R.string.white_light_set_name_success);
        showWhiteLightDuration(channelId, ringName, supportsCustomDuration, durationConfig);
    }

    @Override
    public void showWhiteLightSwitches(boolean supportsPeriod, boolean supportsCustom, boolean supportsAuto) {
    }

    @Override
    public void hideWhiteLightLoading() {
    }

    @Override
    public void showWhiteLightTip(String volumeTip) {
    }

    @Override
    public void showWhiteLightSaved() {
    }

    @Override
    public void showWhiteLightBrightness(int channelId) {
        // Marks the channel's mode row as failed; retry goes through that row's onErrorClick
        // handler.
        if (-1 == channelId) {
            modeItem.showErrorView(true);
        } else if (mainChannelId == channelId) {
            mainModeItem.showErrorView(true);
        } else if (subChannelId == channelId) {
            subModeItem.showErrorView(true);
        }
    }

    @Override
    public void showWhiteLightRange(int channelId, int minVolume) {
        // Confirms a brightness change and shows the percentage as a level via
        // showWhiteLightCount.
        hideProgressDialog();
        showToastInfo(R.string.white_light_set_brightness_success);
        showWhiteLightCount(channelId, minVolume);
    }

    @Override
    public void setWhiteLightState(int channelId, boolean isPeriod) {
        // Updates the switch of the matching row, then shows or hides the rest of that channel's
        // rows.
        if (-1 == channelId) {
            deviceWhiteLightItem.showSwitch(true, isPeriod);
        } else if (mainChannelId == channelId) {
            mainWhiteLightItem.showSwitch(true, isPeriod);
        } else if (subChannelId == channelId) {
            subWhiteLightItem.showSwitch(true, isPeriod);
        }
        updateSwitchState(channelId, isPeriod);
    }

    @Override
    public void showWhiteLightLoading() {
        // Marks the device-wide brightness row as failed; this callback has no channel argument.
        brightnessItem.showErrorView(true);
    }

    @Override
    public void showWhiteLightEmpty() {
        hideProgressDialog();
        showToastInfo(R.string.white_light_period_hint);
    }

    @Override
    public void showWhiteLightMode(boolean enabled, String option) {
    }

    @Override
    public void showWhiteLightPeriod(int channelId, String period) {
        // Any value other than WHITE_LIGHT_MODE_SUSTAIN is labeled flicker. The raw value is
        // cached for showModePicker.
        if (-1 == channelId) {
            modeItem.showRightContent(getString(DeviceConstantHelper.WHITE_LIGHT_MODE_SUSTAIN.equals(period)
                    ? R.string.white_light_sustain : R.string.white_light_flicker));
            deviceModeValue = period;
        } else if (mainChannelId == channelId) {
            mainModeItem.showRightContent(getString(DeviceConstantHelper.WHITE_LIGHT_MODE_SUSTAIN.equals(period)
                    ? R.string.white_light_sustain : R.string.white_light_flicker));
            mainModeValue = period;
        } else if (subChannelId == channelId) {
            subModeItem.showRightContent(getString(DeviceConstantHelper.WHITE_LIGHT_MODE_SUSTAIN.equals(period)
                    ? R.string.white_light_sustain : R.string.white_light_flicker));
            subModeValue = period;
        }
    }

    @Override
    public void showWhiteLightLevel(int channelId) {
        // Marks the channel's duration row as failed so its retry handler can re-request it.
        if (-1 == channelId) {
            durationItem.showErrorView(true);
        } else if (mainChannelId == channelId) {
            mainDurationItem.showErrorView(true);
        } else if (subChannelId == channelId) {
            subDurationItem.showErrorView(true);
        }
    }

    @Override
    public void showWhiteLightCount(int channelId, int count) {
        // Shows the level from percentToLevel, e.g. 50 as "2". onClick later reads this text back
        // through brightnessIndex.
        if (-1 == channelId) {
            brightnessItem.showRightContent(String.valueOf(percentToLevel(count)));
        } else if (mainChannelId == channelId) {
            mainBrightnessItem.showRightContent(String.valueOf(percentToLevel(count)));
        } else if (subChannelId == channelId) {
            subBrightnessItem.showRightContent(String.valueOf(percentToLevel(count)));
        }
    }

    @Override
    public void setWhiteLightAuto(boolean openAuto) {
    }

    @Override
    public void setWhiteLightTimer(boolean success, int timeRemaining) {
    }

    @Override
    public void showWhiteLightError(String errorMsg) {
        // Hides the wait dialog and shows a fixed failure toast; errorMsg is not displayed.
        hideProgressDialog();
        showToastInfo(R.string.white_light_manual_set_fail);
    }

    @Override
    public void loadWhiteLight() {
        // Ends the wait dialog and confirms that the settings were loaded.
        hideProgressDialog();
        showToastInfo(R.string.white_light_load_success);
    }

    @Override
    public void refreshWhiteLight() {
        hideProgressDialog();
        showToastInfo(R.string.white_light_set_mode_success);
    }

    @Override
    public void resetWhiteLight() {
        showToastInfo(R.string.common_save_success_toast);
    }

    @Override
    public void setWhiteLightRepeat(int channelId, boolean repeat) {
        // Same handling as setWhiteLightState.
        if (-1 == channelId) {
            deviceWhiteLightItem.showSwitch(true, repeat);
        } else if (mainChannelId == channelId) {
            mainWhiteLightItem.showSwitch(true, repeat);
        } else if (subChannelId == channelId) {
            subWhiteLightItem.showSwitch(true, repeat);
        }
        updateSwitchState(channelId, repeat);
    }

    @Override
    public void showWhiteLightDefault() {
        showToastInfo(R.string.white_light_default_tip);
    }

    @Override
    public void setWhiteLightEnabled(boolean enabled) {
    }

    @Override
    public void showWhiteLightDuration(int channelId, String durationType, boolean supportsAuto,
                                       WhiteLightDurationElementBean durationInfo) {
        // Stores the config and the supportsAuto flag for the next showDurationPicker; the flag is
        // what adds the custom entry there. A lowercase "auto" becomes "Auto" so it matches the
        // picker entry, and the value is cached per channel for findDurationIndex.
        this.durationConfig = durationInfo;
        this.supportsCustomDuration = supportsAuto;
        if ("auto".equals(durationType)) {
            durationType = "Auto";
        }
        if (-1 == channelId) {
            durationItem.showRightContent(durationType);
            deviceDurationValue = durationType;
        } else if (mainChannelId == channelId) {
            mainDurationItem.showRightContent(durationType);
            mainDurationValue = durationType;
        } else if (subChannelId == channelId) {
            subDurationItem.showRightContent(durationType);
            subDurationValue = durationType;
        }
    }

    @Override
    public void showWhiteLightItem(int channelId, String data) {
        // Confirms a mode change, caches the value and redraws the mode label through
        // showWhiteLightPeriod.
        hideProgressDialog();
        showToastInfo(R.string.white_light_set_ring_success);
        if (-1 == channelId) {
            deviceModeValue = data;
        } else if (mainChannelId == channelId) {
            mainModeValue = data;
        } else if (subChannelId == channelId) {
            subModeValue = data;
        }
        showWhiteLightPeriod(channelId, data);
    }

    @Override
    public void showWhiteLightSection(TimeSectionWithoutChannelIdInfo timeSection) {
        // Ends the wait begun in refreshChannelState and opens the schedule list with the received
        // sections.
        hideProgressDialog();
        openScheduleList(timeSection);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.white_light_layout);
    }

    @Override
    protected void initPresenter() {
        // Creates the presenter with this activity as its view and casts it to T without a check.
        mPresenter = (T) new DeviceSettingPresenter<>(this);
    }


    /**
     * Sends the brightness percentage through updateRingtone with the device IP behind a
     * non-cancelable wait dialog, which a later view callback hides.
     */
    private void setBrightness(final int channelId, final int brightness) {
        showProgressDialog(R.string.common_msg_wait_dialog, false);
        mPresenter.updateRingtone(channelId, mPresenter.getDevice().getIp(), brightness);
    }

    /**
     * List order fixes the mapping: index 0 is sustain and 1 is flicker, both for the preselection
     * and for the value sent through renameRingtone.
     */
    private void showModePicker(final int channelId) {
        ArrayList<String> modeItems = new ArrayList<>();
        modeItems.add(getString(R.string.white_light_sustain));
        modeItems.add(getString(R.string.white_light_flicker));

        String currentMode = deviceModeValue;
        if (-1 != channelId) {
            if (mainChannelId == channelId) {
                currentMode = mainModeValue;
            } else if (subChannelId == channelId) {
                currentMode = subModeValue;
            }
        }

        // Any cached mode other than WHITE_LIGHT_MODE_SUSTAIN preselects flicker.
        int initialIndex = currentMode.equals(DeviceConstantHelper.WHITE_LIGHT_MODE_SUSTAIN) ? 0 : 1;

        final SingleWheelPickerWithIconDialog singleWheelPickerDialog = SingleWheelPickerWithIconDialog.newInstance(
                getString(R.string.common_mode),
                "",
                modeItems,
                initialIndex
        );

        singleWheelPickerDialog.setConfirmButtonClickListener(v -> {
            singleWheelPickerDialog.dismiss();
            if (FastClickHelper.isFastDoubleClick()) {
                return;
            }
            int selectIndex = singleWheelPickerDialog.getCurrentSelectedIndex();
            showProgressDialog(R.string.common_msg_wait_dialog, false);
            mPresenter.renameRingtone(channelId, mPresenter.getDevice().getIp(),
                    selectIndex == 0 ? DeviceConstantHelper.WHITE_LIGHT_MODE_SUSTAIN : DeviceConstantHelper.WHITE_LIGHT_MODE_FLICKER);
        });
        singleWheelPickerDialog.show(getSupportFragmentManager(), "lightModeBottomPickerDialog");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0xFFFFFFFF is the int -1, the value of Activity.RESULT_OK. Request code 136 is the only
        // one this method handles.
        if (requestCode == 136 && 0xFFFFFFFF == resultCode) {
            int index = data.getIntExtra("index", -1);
            RingstoneConfig ringConfig = (RingstoneConfig) data.getSerializableExtra("config");
            // When the result carries no index extra, the default -1 skips everything.
            if (index != -1) {
                // Applies the returned config and stores the index on the presenter's config, then
                // derives the name shown through getRingName. That name goes to showWhiteLightTip
                // and is posted as a device_modify_alarm_ring event under the key alarm_ring.
                mPresenter.applyRingtone(ringConfig);
                mPresenter.getConfig().setRingIndex(index);
                String volumeTip = mPresenter.getRingName(mPresenter.getConfig());
                showWhiteLightTip(volumeTip);

                Bundle param = new Bundle();
                param.putString("alarm_ring", volumeTip);
                DeviceManagerCommonEvent modifyEvent = new DeviceManagerCommonEvent("device_modify_alarm_ring", param);
                EventDispatcher.getInstance().post(modifyEvent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The rows of each kind differ only in the channel id they pass,
        // with -1 for the device-wide panel.
        if (v.getId() == R.id.title_left_img) {
            finish();
        } else if (v.getId() == R.id.brightness_item) {
            // The displayed level 1–4 becomes the wheel index 0–3; other content starts at index 0.
            showBrightnessPicker(-1, brightnessIndex(brightnessItem.getRightContent()));
        } else if (v.getId() == R.id.mode_item) {
            showModePicker(-1);
        } else if (v.getId() == R.id.duration_item) {
            showDurationPicker(-1);
        } else if (v.getId() == R.id.schedule_item) {
            // Schedule rows fetch the time sections first instead of opening a picker.
            refreshChannelState(-1);
        } else if (v.getId() == R.id.main_brightness_item) {
            showBrightnessPicker(mainChannelId, brightnessIndex(mainBrightnessItem.getRightContent()));
        } else if (v.getId() == R.id.main_mode_item) {
            showModePicker(mainChannelId);
        } else if (v.getId() == R.id.main_duration_item) {
            showDurationPicker(mainChannelId);
        } else if (v.getId() == R.id.main_schedule_item) {
            refreshChannelState(mainChannelId);
        } else if (v.getId() == R.id.sub_brightness_item) {
            showBrightnessPicker(subChannelId, brightnessIndex(subBrightnessItem.getRightContent()));
        } else if (v.getId() == R.id.sub_mode_item) {
            showModePicker(subChannelId);
        } else if (v.getId() == R.id.sub_duration_item) {
            showDurationPicker(subChannelId);
        } else if (v.getId() == R.id.sub_schedule_item) {
            refreshChannelState(subChannelId);
        } else if (v.getId() == R.id.main_channel_tab) {
            // Tab switch: records the selected channel, swaps the checked and unchecked styles and
            // shows only that channel's panel; nothing is fetched.
            selectedChannelId = mainChannelId;
            mainChannelTab.setBackgroundResource(R.drawable.shape_set_channel_tab_right_check);
            mainChannelTab.setTextColor(getResources().getColor(R.color.app_theme));
            subChannelTab.setBackgroundResource(R.drawable.shape_set_channel_tab_left_uncheck);
            subChannelTab.setTextColor(getResources().getColor(R.color.theme_off_color));
            mainChannelPanel.setVisibility(View.VISIBLE);
            subChannelPanel.setVisibility(View.GONE);
        } else if (v.getId() == R.id.sub_channel_tab) {
            selectedChannelId = subChannelId;
            subChannelTab.setBackgroundResource(R.drawable.shape_set_channel_tab_right_check);
            subChannelTab.setTextColor(getResources().getColor(R.color.app_theme));
            mainChannelTab.setBackgroundResource(R.drawable.shape_set_channel_tab_left_uncheck);
            mainChannelTab.setTextColor(getResources().getColor(R.color.theme_off_color));
            mainChannelPanel.setVisibility(View.GONE);
            subChannelPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back arrow finishes the activity through onClick. The right icon is INVISIBLE rather
     * than GONE, so it keeps its space in the title bar.
     */
    private void initTitle() {
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_img);
        titleLeft.setBackgroundResource(R.drawable.selector_back_btn);
        titleLeft.setOnClickListener(this);
        ImageView titleRight = (ImageView) findViewById(R.id.title_right_img);
        titleRight.setVisibility(View.INVISIBLE);
        TextView titleText = (TextView) findViewById(R.id.device_settings);
        titleText.setText(getResources().getString(R.string.common_settings));
    }
}
