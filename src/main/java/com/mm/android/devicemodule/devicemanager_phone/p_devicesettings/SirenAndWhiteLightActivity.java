/*
 * Drives a settings screen for a device's siren, ringtone and white light, with white light rows
 * for a single lens or for two lens channels. The presenter is created in initPresenter, and
 * initData decides which sections show. updateChannelStates then hands the presenter the channel
 * numbers to load. The presenter reports back through the WhiteLightView callbacks, which pick the
 * matching row by comparing ringType with firstEyeChannel and secondEyeChannel and cache the mode
 * and duration strings for that row. Picker and dialog choices go back to the presenter with a
 * progress dialog shown, and a later callback hides it and refreshes the row.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ability.RingtonePresenter;
import ability.WhiteLightView;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingPresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingConfigIARActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.ringtimes.RingPlayTimesActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerWithIconDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Acts as both the view for the presenter and the click listener for every row. mPresenter is
 * always cast to RingtonePresenter, so whatever initPresenter builds must implement that type.
 * Each white light setting exists three times, as main, first-eye and second-eye rows, and
 * ringType values decide which copy a callback touches.
 */
public class SirenAndWhiteLightActivity<T extends RingtonePresenter> extends BaseMvpActivity<T> implements WhiteLightView, View.OnClickListener {

    private final int defaultIndex = 0;
    private CommonItemView sirenItem;
    private CommonItemView linkageSirenItem;
    private CommonItemView ringTimesItem;
    private CommonItemView ringtoneItem;
    private LinearLayout whiteLightContainer;
    private LinearLayout dualEyeFirstContainer;
    private LinearLayout dualEyeSecondContainer;
    private LinearLayout sirenContainer;
    private CommonItemView mainWhiteLightSwitch;
    private CommonItemView firstEyeWhiteLightSwitch;
    private CommonItemView secondEyeWhiteLightSwitch;
    private CommonItemView mainBrightnessItem;
    private CommonItemView firstEyeBrightnessItem;
    private CommonItemView secondEyeBrightnessItem;
    private CommonItemView mainModeItem;
    private CommonItemView firstEyeModeItem;
    private CommonItemView secondEyeModeItem;
    private CommonItemView mainDurationItem;
    private CommonItemView firstEyeDurationItem;
    private CommonItemView secondEyeDurationItem;
    private CommonItemView mainWhiteLightRow;
    private CommonItemView firstEyeWhiteLightRow;
    private CommonItemView secondEyeWhiteLightRow;
    /**
     * Last mode reported for each row. showModePicker preselects index 0 only when the value
     * equals WHITE_LIGHT_MODE_PRIMARY, and any other value, this default included, preselects
     * index 1.
     */
    private String mainMode = "long";
    private String firstEyeMode = "long";
    private String secondEyeMode = "long";
    /**
     * Last duration label reported for each row. findSelectedIndex matches it against the picker
     * entries ignoring case, and showWhiteLightDuration rewrites "auto" to "Auto" before storing,
     * so the two spellings pick the same entry.
     */
    private String mainDuration = "Auto";
    private String firstEyeDuration = "Auto";
    private String secondEyeDuration = "Auto";
    private boolean customDurationFlag = false;
    /**
     * Channel numbers of the two lenses, defaulting to 0 and 1 until updateChannelStates reads the
     * device's channel list. Callbacks, pickers and switch listeners all read these fields at call
     * time, so a later reassignment reaches them too.
     */
    private int firstEyeChannel = 0;
    private int secondEyeChannel = 1;
    /**
     * Duration choices last sent by the device through showWhiteLightDuration. When it holds a
     * non-empty list, showDurationPicker builds its options from it and onDurationSelected treats
     * the final entry as the custom one. When it is null or empty, a fixed list is used and no
     * custom entry exists.
     */
    private WhiteLightDurationElementBean whiteLightDuration;
    /**
     * Seconds typed in the custom duration dialog, kept as digits only. showWhiteLightDuration
     * shows it with an "s" suffix whenever the reported mode equals the custom duration string, so
     * a value of 45 displays as "45s".
     */
    private String customDurationText = "";

    /**
     * Prefers the channel's own abilities when the ring is enabled and the presenter has a channel
     * for ringType. Otherwise it falls back to the abilities of the whole cloud device, so on a
     * device with no per-channel data every ringType gives the same answer.
     */
    private boolean hasChannelAbility(String ability, int ringType) {
        if (((RingtonePresenter) mPresenter).isRingEnabled() && ((RingtonePresenter) mPresenter).getRingChannel(ringType) != null) {
            return ((RingtonePresenter) mPresenter).getRingChannel(ringType).getChannelEntity().hasAbility(ability);
        }
        return ((RingtonePresenter) mPresenter).getDevice().getCloudDevice().hasAbility(ability);
    }

    /**
     * Fills the device's channel list only when it is null or empty, and not at all while the ring
     * type is -1. Ids of 1000000 or more are reduced by 1000000 and looked up through DeviceDao,
     * and that device's channels are read by serial number and converted. For example, id 1000005
     * looks up device 5. Smaller ids use ChannelManager's normal channels for the id.
     */
    private void loadChannelList() {
        if (((RingtonePresenter) mPresenter).getRingType() == -1) {
            return;
        }
        Device device = ((RingtonePresenter) mPresenter).getDevice();
        if (device.getChannelList() == null || device.getChannelList().size() == 0) {
            List<Channel> channels = new ArrayList<>();

            int deviceId = device.getId();
            if (deviceId >= 1000000) {
                deviceId -= 1000000;
                DeviceEntity deviceEntity = DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(deviceId);
                if (deviceEntity != null) {
                    List<ChannelEntity> channelEntityList = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceEntity.getSN());
                    if (channelEntityList != null && channelEntityList.size() > 0) {
                        for (ChannelEntity mChannel : channelEntityList) {
                            channels.add(mChannel.toChannel());
                        }
                    }
                }
            } else {
                channels = (ArrayList<Channel>) ChannelManager.instance().getNormalChannelsByDid(deviceId);
            }

            // An empty result is stored as well, so the size check above lets the next call repeat
            // the lookup.
            device.setChannelList(channels);
        }
    }

    /**
     * Converts a raw brightness of 0 to 100 into a level from 0 to 4, dropping any fraction. For
     * example, 75 gives 75 / 100.0 * 4 = 3.0, so level 3. 60 gives 2.4, so level 2. 100 gives 4.
     * This is the inverse of the level × 25 sent by onBrightnessSelected.
     */
    private int brightnessLevel(int rawValue) {
        int maxLevel = 4;
        return (int) (rawValue / 100.0 * maxLevel);
    }

    /**
     * Opens the schedule list for the white light time range, passing the section info, the device
     * and the whiteLight ordinal inside one Bundle stored under AppConstant.BUNDLE_KEY.
     * showWhiteLightSection calls it once the presenter has delivered the schedule.
     */
    private void openScheduleTimeList(TimeSectionWithoutChannelIdInfo timeSectionInfo) {
        Bundle b = new Bundle();
        b.putSerializable("time_section_info", timeSectionInfo);
        b.putSerializable("device", ((RingtonePresenter) mPresenter).getDevice());
        b.putInt("schedule_time_type", AppConstant.TimeRangeSettingType.whiteLight.ordinal());
        Intent intent = new Intent(SirenAndWhiteLightActivity.this, ScheduleTimeListNewActivity.class);
        intent.putExtra(AppConstant.BUNDLE_KEY, b);
        startActivity(intent);
        overridePendingTransition(com.mm.android.mobilecommon.R.anim.activity_right, com.mm.android.mobilecommon.R.anim.activity_left);
    }

    /**
     * Sorts the device's channels into lenses, then lays out the containers and tells the
     * presenter which channel numbers to load. A channel that supports PTZ becomes the second eye
     * and any other becomes the first. When several channels share a kind, the last one in list
     * order wins.
     */
    private void updateChannelStates() {
        // 配置双目摄像机基础信息
        List<Channel> channelList = ((RingtonePresenter) mPresenter).getDevice().getChannelList();
        for (Channel ch : channelList) {
            boolean isSupportPTZ = ChannelEntityExtensionKt.supportPTZ(ch.getChannelEntity());
            int chNum = ch.getNum();
            if (isSupportPTZ) {
                secondEyeChannel = chNum;
            } else {
                firstEyeChannel = chNum;
            }
        }

        // 根据设备类型更新UI布局
        List<Integer> ringIds;
        // Dual-eye devices show both lens containers and ask for both channels. For example, a
        // non-PTZ channel 0 and a PTZ channel 1 give ring ids [0, 1].
        if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            // 双目摄像机 - 显示双镜头容器
            dualEyeFirstContainer.setVisibility(View.VISIBLE);
            dualEyeSecondContainer.setVisibility(View.VISIBLE);
            ringIds = new ArrayList<>();
            ringIds.add(firstEyeChannel);
            ringIds.add(secondEyeChannel);
        } else {
            // 单目摄像机 - 隐藏双镜头容器
            dualEyeFirstContainer.setVisibility(View.GONE);
            dualEyeSecondContainer.setVisibility(View.GONE);

            // A single-lens device with white light support loads channel 0 only. Without support,
            // the container is hidden and the method returns before setRingIds, so the presenter
            // is given no ids to load.
            if (hasWhiteLightSupport(((RingtonePresenter) mPresenter).getDevice())) {
                whiteLightContainer.setVisibility(View.VISIBLE);
                ringIds = new ArrayList<>();
                ringIds.add(0);
            } else {
                whiteLightContainer.setVisibility(View.GONE);
                return;
            }

        }

        ((RingtonePresenter) mPresenter).setRingIds(ringIds);


    }

    /**
     * Closes the picker before the double-click check, so a rejected fast tap still dismisses it
     * without saving. The chosen level is sent as level × 25. For example, picking "3" sends 75,
     * and brightnessLevel later shows 75 as 3 again.
     */
    private void onBrightnessSelected(SingleWheelPickerWithIconDialog picker, ArrayList<String> brightnessList, int ringType, View v) {
        picker.dismiss();
        if (FastClickHelper.isFastDoubleClick()) {
            return;
        }

        int selectedIndex = picker.getCurrentSelectedIndex();
        // The list holds only the strings "1" to "4" built in showBrightnessPicker, so each entry
        // parses to a whole number.
        int selectedLightLevel = Integer.parseInt(brightnessList.get(selectedIndex));


        setBrightness(ringType, (selectedLightLevel * 25));

    }

    /**
     * Handles a confirmed duration choice for ringType, either by opening the custom input dialog
     * or by saving the choice straight away.
     */
    private void onDurationSelected(SingleWheelPickerWithIconDialog picker, ArrayList<String> durationList, int ringType, View v) {
        picker.dismiss();
        if (FastClickHelper.isFastDoubleClick()) {
            return;
        }

        int selectedIndex = picker.getCurrentSelectedIndex();
        // When the device supplied the list, whatever sits last in it is treated as the custom
        // entry. It opens the input dialog instead of uploading the chosen text directly.
        boolean isCustomSelected = whiteLightDuration != null && whiteLightDuration.getDurationModes() != null
                && whiteLightDuration.getDurationModes().size() > 0
                && (selectedIndex == durationList.size() - 1);   // 自定义项
        if (isCustomSelected) {
            showCustomDurationDialog(ringType, durationList, selectedIndex);
        } else {
            // Saves a plain choice by sending its label in lower case for the default locale, so
            // "Auto" is sent as "auto" and "30s" stays "30s". The final false marks it as not
            // custom, where the custom dialog passes true.
            showProgressDialog(StringRes2.savingProgress, false);
            ((RingtonePresenter) mPresenter).uploadRingtone(ringType, ((RingtonePresenter) mPresenter).getDevice().getIp(), durationList.get(selectedIndex).toLowerCase(Locale.getDefault()), false);
        }
    }

    /**
     * Maps the wheel index to a mode constant: index 0 gives the primary mode and every other
     * index gives the secondary one, matching the two-entry list from showModePicker. The progress
     * dialog stays up until a callback such as showWhiteLightItem hides it.
     */
    private void onModeSelected(SingleWheelPickerWithIconDialog picker, int ringType, View v) {
        picker.dismiss();
        if (FastClickHelper.isFastDoubleClick()) {
            return;
        }

        int selectedIndex = picker.getCurrentSelectedIndex();
        String mode = (selectedIndex == 0) ? DeviceConstantHelper.WHITE_LIGHT_MODE_PRIMARY : DeviceConstantHelper.WHITE_LIGHT_MODE_SECONDARY;

        showProgressDialog(StringRes2.savingProgress, false);
        ((RingtonePresenter) mPresenter).renameRingtone(ringType, ((RingtonePresenter) mPresenter).getDevice().getIp(), mode);
    }

    /**
     * Offers brightness levels 1 to 4, preselecting index 3, which is level 4, unless the
     * presenter reports a stored value. A stored value maps as value / 25 - 1, so 50 preselects
     * index 1, which is level 2. The formula assumes a value that is a multiple of 25 from 25 to
     * 100.
     */
    private void showBrightnessPicker(int ringType) {
        ArrayList<String> brightnessLevels = new ArrayList<>();
        int brightnessLevelCount = 4;
        for (int i = 1; i <= brightnessLevelCount; i++) {
            brightnessLevels.add(String.valueOf(i));
        }

        int currentBrightnessIndex = 3;

        if (((RingtonePresenter) mPresenter).getRingDuration() != -1) {
            currentBrightnessIndex = ((RingtonePresenter) mPresenter).getRingDuration() / 25 - 1;
        }

        // 显示单轮选择亮度
        SingleWheelPickerWithIconDialog brightnessPicker = SingleWheelPickerWithIconDialog.newInstance(
                getString(StringRes2.brightnessTitle),
                "",
                brightnessLevels,
                currentBrightnessIndex);

        // The lambda captures this picker and this list, so the index read on confirm refers to
        // the same entries that were shown.
        brightnessPicker.setConfirmButtonClickListener(v -> onBrightnessSelected(brightnessPicker, brightnessLevels, ringType, v));

        brightnessPicker.show(getSupportFragmentManager(), "brightnessBottomPickerDialog");
    }

    /**
     * Builds the duration options from the device's list when it has one, and otherwise from a
     * fixed list of seven. Any entry equal to "Auto", ignoring case, is inserted at the front as
     * "Auto" and the rest keep device order. For example, ["10s", "auto", "60s"] becomes ["Auto",
     * "10s", "60s"].
     */
    private void showDurationPicker(int ringType) {
        ArrayList<String> durationOptions = new ArrayList<>();

        if (whiteLightDuration != null && whiteLightDuration.getDurationModes() != null && whiteLightDuration.getDurationModes().size() > 0) {
            for (String duration : whiteLightDuration.getDurationModes()) {
                if (duration.equalsIgnoreCase("Auto")) {
                    durationOptions.add(0, "Auto");
                } else {
                    durationOptions.add(duration);
                }
            }
        } else {
            durationOptions.add("Auto");
            durationOptions.add("10s");
            durationOptions.add("30s");
            durationOptions.add("60s");
            durationOptions.add("90s");
            durationOptions.add("120s");
            durationOptions.add("180s");
        }

        // Preselects the row's cached duration, or index 0 when nothing matches.
        int selectedIndex = findSelectedIndex(ringType, durationOptions);

        SingleWheelPickerWithIconDialog picker = SingleWheelPickerWithIconDialog.newInstance(getString(StringRes2.lightDurationTitle), "", durationOptions, selectedIndex);

        picker.setConfirmButtonClickListener(v -> onDurationSelected(picker, durationOptions, ringType, v));

        picker.show(getSupportFragmentManager(), "lightDurationBottomPickerDialog");
    }

    /**
     * Offers the two mode labels and preselects from the cached mode of the row given by ringType.
     * On a single-lens device, or when ringType matches neither lens, mainMode is used.
     */
    private void showModePicker(int ringType) {
        ArrayList<String> modeOptions = new ArrayList<>();
        modeOptions.add(getString(StringRes2.whiteLightModePrimary));
        modeOptions.add(getString(StringRes2.whiteLightModeSecondary));

        String modeStr = mainMode;
        if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            if (firstEyeChannel == ringType) {
                modeStr = firstEyeMode;
            } else if (secondEyeChannel == ringType) {
                modeStr = secondEyeMode;
            }
        }
        int selectedModeIndex = (modeStr.equals(DeviceConstantHelper.WHITE_LIGHT_MODE_PRIMARY)) ? 0 : 1;

        SingleWheelPickerWithIconDialog picker = SingleWheelPickerWithIconDialog.newInstance(getString(StringRes2.lightModeTitle), "", modeOptions, selectedModeIndex);

        picker.setConfirmButtonClickListener(v -> onModeSelected(picker, ringType, v));

        picker.show(getSupportFragmentManager(), "lightModeBottomPickerDialog");
    }

    /**
     * All three schedule rows end up here. The channel comes from the presenter's current ring
     * type, not from the row that was tapped. The progress dialog stays until a callback hides it,
     * as showWhiteLightSection does.
     */
    private void testWhiteLight() {
        Device deviceManager = ((RingtonePresenter) mPresenter).getDevice();

        showProgressDialog(StringRes2.savingProgress, false);
        ((RingtonePresenter) mPresenter).setRingName(deviceManager.getIp(), ((RingtonePresenter) mPresenter).getRingType());
    }

    /**
     * Chooses the cached duration for the row given by ringType, then returns the first option
     * equal to it ignoring case. For example, a cached "30s" against the fixed list gives index 2.
     * With no match it returns 0, which is "Auto" whenever the list contains it, because
     * showDurationPicker moves "Auto" to the front.
     */
    private int findSelectedIndex(int ringType, List<String> durationOptions) {
        String modeStr = mainDuration;
        if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            if (firstEyeChannel == ringType) {
                modeStr = firstEyeDuration;
            } else if (secondEyeChannel == ringType) {
                modeStr = secondEyeDuration;
            }
        }

        int selectedIndex = 0;
        for (int i = 0; i <= durationOptions.size() - 1; i++) {
            if (durationOptions.get(i).equalsIgnoreCase(modeStr)) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * Receives values of 25, 50, 75 or 100 from onBrightnessSelected. showWhiteLightRange reacts
     * to the save by hiding the progress dialog and redrawing the row.
     */
    private void setBrightness(int ringType, int value) {
        showProgressDialog(StringRes2.savingProgress, false);
        ((RingtonePresenter) mPresenter).updateRingtone(ringType, ((RingtonePresenter) mPresenter).getDevice().getIp(), value);
    }

    /**
     * Shows the ring times row and starts loading it only when the cloud device exists and has
     * RINGTIMES. A null cloud device hides the row.
     */
    private void refreshRingTimes() {
        DeviceEntity cloudDevice = ((RingtonePresenter) mPresenter).getDevice().getCloudDevice();
        if (cloudDevice != null && cloudDevice.hasAbility("RINGTIMES")) {
            ringTimesItem.setVisibility(View.VISIBLE);
            ((RingtonePresenter) mPresenter).loadRingtones();
        } else {
            ringTimesItem.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the schedule row for ringType based on the WLTM ability of that channel or
     * device. On a dual-eye device, a ringType matching neither lens changes no row.
     */
    private void updateWhiteLightVisibility(int ringType) {
        if (hasChannelAbility("WLTM", ringType)) {
            if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
                if (firstEyeChannel == ringType) {
                    firstEyeWhiteLightRow.setVisibility(View.VISIBLE);
                } else if (secondEyeChannel == ringType) {
                    secondEyeWhiteLightRow.setVisibility(View.VISIBLE);
                }
            } else {
                mainWhiteLightRow.setVisibility(View.VISIBLE);
            }
        } else {
            if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
                if (firstEyeChannel == ringType) {
                    firstEyeWhiteLightRow.setVisibility(View.GONE);
                } else if (secondEyeChannel == ringType) {
                    secondEyeWhiteLightRow.setVisibility(View.GONE);
                }
            } else {
                mainWhiteLightRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The right title icon is INVISIBLE rather than GONE, so it still takes its space in the title
     * bar. The back icon closes the screen through onClick.
     */
    private void initTitle() {
        ImageView back = findViewById(ResourceIds.titleBack);
        back.setBackgroundResource(DrawableRes2.titleBackIcon);
        back.setOnClickListener(this);

        ImageView share = findViewById(ResourceIds.titleRight);
        share.setVisibility(View.INVISIBLE);

        TextView title = findViewById(ResourceIds.titleText);
        title.setText(getResources().getString(StringRes2.sirenAndWhiteLightTitle));
    }

    /**
     * With WLM, shows the mode row for ringType in its loading state and asks the presenter
     * through setRingVolume, the same call the row's error retry repeats. Without WLM, the row is
     * hidden and nothing is requested.
     */
    private void updateModeState(int ringType) {
        if (hasChannelAbility("WLM", ringType)) {
            if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
                if (firstEyeChannel == ringType) {
                    firstEyeModeItem.setVisibility(View.VISIBLE);
                    firstEyeModeItem.showLoading(true);
                } else if (secondEyeChannel == ringType) {
                    secondEyeModeItem.setVisibility(View.VISIBLE);
                    secondEyeModeItem.showLoading(true);
                }
            } else {
                mainModeItem.setVisibility(View.VISIBLE);
                mainModeItem.showLoading(true);
            }

            ((RingtonePresenter) mPresenter).setRingVolume(ringType);
        } else {
            if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
                if (firstEyeChannel == ringType) {
                    firstEyeModeItem.setVisibility(View.GONE);
                } else if (secondEyeChannel == ringType) {
                    secondEyeModeItem.setVisibility(View.GONE);
                }
            } else {
                mainModeItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With LightDuration, shows the duration row for ringType in its loading state and requests it
     * through setRingType, which is also what that row's error retry calls. Without the ability,
     * the row is hidden and nothing is requested.
     */
    private void updateDurationState(int ringType) {
        if (hasChannelAbility("LightDuration", ringType)) {
            if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
                if (firstEyeChannel == ringType) {
                    firstEyeDurationItem.setVisibility(View.VISIBLE);
                    firstEyeDurationItem.showLoading(true);
                } else if (secondEyeChannel == ringType) {
                    secondEyeDurationItem.setVisibility(View.VISIBLE);
                    secondEyeDurationItem.showLoading(true);
                }
            } else {
                mainDurationItem.setVisibility(View.VISIBLE);
                mainDurationItem.showLoading(true);
            }

            ((RingtonePresenter) mPresenter).setRingType(ringType);
        } else {
            if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
                if (firstEyeChannel == ringType) {
                    firstEyeDurationItem.setVisibility(View.GONE);
                } else if (secondEyeChannel == ringType) {
                    secondEyeDurationItem.setVisibility(View.GONE);
                }
            } else {
                mainDurationItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the brightness row only for ids of 1000000 or more whose cloud device is type 13 or
     * has WLV2. Smaller ids skip the getCloudDevice call through short-circuit evaluation and
     * always show the row. Showing the row also starts a load through setRingIndex, matching the
     * brightness error retry.
     */
    private void updateBrightnessState(int ringType) {
        Device deviceManager = ((RingtonePresenter) mPresenter).getDevice();
        if (deviceManager.getId() >= 1000000 && (deviceManager.getCloudDevice().getDeviceType() == 13 || deviceManager.getCloudDevice().hasAbility("WLV2"))) {
            if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
                if (firstEyeChannel == ringType) {
                    firstEyeBrightnessItem.setVisibility(View.GONE);
                } else if (secondEyeChannel == ringType) {
                    secondEyeBrightnessItem.setVisibility(View.GONE);
                }
            } else {
                mainBrightnessItem.setVisibility(View.GONE);
            }
        } else {
            if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
                if (firstEyeChannel == ringType) {
                    firstEyeBrightnessItem.setVisibility(View.VISIBLE);
                    firstEyeBrightnessItem.showLoading(true);
                } else if (secondEyeChannel == ringType) {
                    secondEyeBrightnessItem.setVisibility(View.VISIBLE);
                    secondEyeBrightnessItem.showLoading(true);
                }
            } else {
                mainBrightnessItem.setVisibility(View.VISIBLE);
                mainBrightnessItem.showLoading(true);
            }

            ((RingtonePresenter) mPresenter).setRingIndex(ringType);
        }
    }

    /**
     * Opens a translucent input dialog with the keyboard raised for a custom duration in seconds.
     * Confirm accepts only whole numbers from 5 to 180 inclusive. For example, "4" and "abc" show
     * a range toast and keep the dialog open, "180" is saved, and empty input does nothing. Cancel
     * or back closes it without saving.
     */
    private void showCustomDurationDialog(int ringType, ArrayList<String> durationList, int selectedIndex) {
        View view = LayoutInflater.from(this).inflate(ResourceIds2.editDialog, null);
        Dialog customDurationDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        customDurationDialog.setContentView(view);
        customDurationDialog.setCancelable(true);
        customDurationDialog.show();

        EditText et_name = view.findViewById(ResourceIds.dialogInput);
        UIUtils.showSoftInput(et_name);

        TextView dialog_cancel = view.findViewById(ResourceIds.dialogCancel);
        TextView dialog_ok = view.findViewById(ResourceIds.dialogConfirm);

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDurationDialog.dismiss();
            }
        });

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is written before validation, so rejected text stays in
                // customDurationText until a valid entry replaces it.
                customDurationText = et_name.getText().toString();
                if (!customDurationText.isEmpty()) {
                    dialog_ok.setEnabled(true);
                    int customDurationValue;
                    try {
                        customDurationValue = Integer.parseInt(customDurationText);
                    } catch (NumberFormatException e) {
                        toast(StringRes2.customDurationRangeTip);
                        return;
                    }

                    if (customDurationValue >= 5 && customDurationValue <= 180) {
                        showProgressDialog(StringRes2.savingProgress, false);
                        // Parsing and re-concatenating drops leading zeros and signs, so "007" is
                        // stored as "7" and later shown as "7s".
                        customDurationText = "" + customDurationValue;
                        ((RingtonePresenter) mPresenter).uploadRingtone(ringType, ((RingtonePresenter) mPresenter).getDevice().getIp(), durationList.get(selectedIndex).toLowerCase(Locale.getDefault()), true);
                        customDurationDialog.dismiss();
                    } else {
                        toast(StringRes2.customDurationRangeTip);
                    }
                }
            }
        });
    }

    /**
     * The ringtone row shows, and its name starts loading, for any device except cloud types 13
     * and 14. A missing cloud device also shows it.
     */
    private void updateRingtoneRow() {
        DeviceEntity cloudDevice = ((RingtonePresenter) mPresenter).getDevice().getCloudDevice();
        if (cloudDevice == null || (cloudDevice.getDeviceType() != 13 && cloudDevice.getDeviceType() != 14)) {
            ringtoneItem.setVisibility(View.VISIBLE);
            ((RingtonePresenter) mPresenter).showRingLoading();
        } else {
            ringtoneItem.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the device gets the custom-ring siren section. Ids below 1000000 never
     * qualify, and a MultiFlag device qualifies exactly when it has CustomRing. Devices with more
     * than one channel need CCR on the channel for ringType, or on any channel when ringType is
     * -1. Types 13 and 14 need LinkDevAlarm or LinkAccDevAlarm, and the rest need CustomRing and a
     * type other than 15.
     */
    private boolean hasCustomRingAbility(Device device, int ringType) {
        if (device == null) {
            return false;
        }

        if (device.getId() < 1000000) {
            return false;
        }

        if (device.getCloudDevice().hasAbility("MultiFlag")) {
            if (device.getCloudDevice().hasAbility("CustomRing")) {
                return true;
            }
            return false;
        }
        // For example, on a four-channel device with ringType 2, only channel 2 is looked up by
        // serial number and number, and it qualifies only if that channel has CCR.
        if (device.getCloudDevice().getChannelAllCount() > 1) {
            if (ringType != -1) {
                ChannelEntity channel = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), ringType);
                LogHelper.d("blue", "channel ability = " + (channel == null ? null : channel.getAbility()), null);

                if (channel != null && channel.hasAbility("CCR")) {
                    return true;
                }
            } else if (device.getCloudDevice().getDeviceType() != 3 || TextUtils.isEmpty(device.getCloudDevice().getDeviceModel()) || device.getCloudDevice().getDeviceModel().toUpperCase(Locale.getDefault()).contains("XVR")) {
                List<ChannelEntity> channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device.getCloudDevice().getSN());
                if (channelList != null) {
                    for (ChannelEntity ch : channelList) {
                        LogHelper.d("blue", "channel ability = " + ch.getAbility(), null);

                        if (ch.hasAbility("CCR")) {
                            return true;
                        }
                    }
                }
            }
        } else if (device.getCloudDevice().getDeviceType() == 13 || device.getCloudDevice().getDeviceType() == 14) {
            if (device.getCloudDevice().hasAbility("LinkDevAlarm") || device.getCloudDevice().hasAbility("LinkAccDevAlarm")) {
                return true;
            }
        } else if (device.getCloudDevice().hasAbility("CustomRing") && device.getCloudDevice().getDeviceType() != 15) {
            return true;
        }
        return false;
    }

    /**
     * Ids below 1000000 are never treated as dual-eye. Larger ids are dual-eye when the device
     * extension finds the dual-eye layout with the ChnWhiteLight channel ability.
     */
    private boolean isDualEyeDevice(Device device) {
        if (device == null) {
            return false;
        }

        if (device.getId() < 1000000) {
            return false;
        }

        boolean isDualEyeWhiteLightDevice = DeviceExtensionKt.isDualEyeAndSupportChannelAbility(device, "ChnWhiteLight");

        return isDualEyeWhiteLightDevice;
    }

    /**
     * Ids of 1000000 or more qualify through WhiteLight, WLV2 or the same dual-eye ChnWhiteLight
     * check used by isDualEyeDevice. Smaller ids never do.
     */
    private boolean hasWhiteLightSupport(Device device) {
        // 检查设备是否支持白光功能
        if (device == null) {
            return false;
        }

        if (!(device.getId() >= 1000000)) {
            return false;
        }

        return (device.getCloudDevice().hasAbility("WhiteLight") || device.getCloudDevice().hasAbility("WLV2") || DeviceExtensionKt.isDualEyeAndSupportChannelAbility(device, "ChnWhiteLight"));
    }

    /**
     * An enabled siren lets the ring times and ringtone rows decide their own visibility, and each
     * may start a presenter load. A disabled siren hides both rows with no request.
     */
    private void updateRingtoneSection(boolean enable) {
        if (enable) {
            refreshRingTimes();
            updateRingtoneRow();
        } else {
            ringTimesItem.setVisibility(View.GONE);
            ringtoneItem.setVisibility(View.GONE);
        }
    }

    /**
     * When enabled, the four update methods each decide the visibility of one kind of row for
     * ringType and may start a load. When disabled, only the main rows are hidden. On a dual-eye
     * device this happens only if ringType is one of the lens channels, and the lens rows are left
     * as they are.
     */
    private void updateChannelSection(int ringType, boolean enable) {
        if (enable) {
            updateBrightnessState(ringType);
            updateModeState(ringType);
            updateDurationState(ringType);
            updateWhiteLightVisibility(ringType);
        } else {
            if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
                if (firstEyeChannel == ringType || secondEyeChannel == ringType) {
                    mainBrightnessItem.setVisibility(View.GONE);
                    mainModeItem.setVisibility(View.GONE);
                    mainDurationItem.setVisibility(View.GONE);
                    mainWhiteLightRow.setVisibility(View.GONE);
                }
            } else {
                mainBrightnessItem.setVisibility(View.GONE);
                mainModeItem.setVisibility(View.GONE);
                mainDurationItem.setVisibility(View.GONE);
                mainWhiteLightRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs after a duration save. It hides the progress dialog and shows the confirmation toast,
     * then redraws the row with the stored duration list, so whiteLightDuration keeps its value
     * and the custom flag becomes false.
     */
    @Override
    public void showWhiteLightName(int ringType, String ringName) {
        hideProgressDialog();
        showToastInfo(StringRes2.lightDurationSetTip);

        showWhiteLightDuration(ringType, ringName, false, whiteLightDuration);
    }

    /**
     * Puts the linkage siren switch in one of three states: loading, a switch showing ringEnable
     * when the ability exists, or an error view whose tap reloads through saveRing.
     */
    @Override
    public void showWhiteLightSwitches(boolean hasAbility, boolean isLoading, boolean ringEnable) {
        if (isLoading) {
            linkageSirenItem.showLoading(true);
        } else {
            if (hasAbility) {
                linkageSirenItem.showSwitch(true, ringEnable);
            } else {
                linkageSirenItem.showErrorView(true);
            }
        }
    }

    /**
     * Puts the mode row for ringType into its error view, so a tap retries through setRingVolume.
     * On a dual-eye device, a ringType matching neither lens leaves every row unchanged.
     */
    @Override
    public void showWhiteLightBrightness(int ringType) {
        if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            if (firstEyeChannel == ringType) {
                firstEyeModeItem.showErrorView(true);
            } else if (secondEyeChannel == ringType) {
                secondEyeModeItem.showErrorView(true);
            }
        } else {
            mainModeItem.showErrorView(true);
        }
    }

    /**
     * Runs after a brightness save. It hides the progress dialog, shows the toast and reuses
     * showWhiteLightCount to redraw the level.
     */
    @Override
    public void showWhiteLightRange(int ringType, int ringVolume) {
        hideProgressDialog();
        showToastInfo(StringRes2.brightnessSetTip);

        showWhiteLightCount(ringType, ringVolume);
    }

    /**
     * Sets the switch of the row that matches ringType, then lets updateChannelSection show and
     * load that row's children or hide them.
     */
    @Override
    public void setWhiteLightState(int ringType, boolean isEnabled) {
        if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            if (firstEyeChannel == ringType) {
                firstEyeWhiteLightSwitch.showSwitch(true, isEnabled);
            } else if (secondEyeChannel == ringType) {
                secondEyeWhiteLightSwitch.showSwitch(true, isEnabled);
            }
        } else {
            mainWhiteLightSwitch.showSwitch(true, isEnabled);
        }

        updateChannelSection(ringType, isEnabled);
    }

    /**
     * Only the main brightness row is switched to its error view here, even on dual-eye devices.
     */
    @Override
    public void showWhiteLightLoading() {
        mainBrightnessItem.showErrorView(true);
    }

    /**
     * Shows the ringtone name in the ringtone row. onActivityResult also calls this after a new
     * ringtone is chosen.
     */
    @Override
    public void showWhiteLightTip(String ringName) {
        ringtoneItem.showRightContent(ringName);
    }

    /**
     * Hides any pending progress dialog and shows the empty-state toast.
     */
    @Override
    public void showWhiteLightEmpty() {
        hideProgressDialog();

        showToastInfo(StringRes2.whiteLightEmptyTip);
    }

    /**
     * Shows the ring times text when online. Otherwise it shows an error view, whose tap reloads
     * through loadRingtones.
     */
    @Override
    public void showWhiteLightMode(boolean isOnline, String subMode) {
        if (isOnline) {
            ringTimesItem.showRightContent(subMode);
        } else {
            ringTimesItem.showErrorView(true);
        }
    }

    /**
     * Puts the duration row for ringType into its error view, so a tap retries through
     * setRingType.
     */
    @Override
    public void showWhiteLightLevel(int ringType) {
        if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            if (firstEyeChannel == ringType) {
                firstEyeDurationItem.showErrorView(true);
            } else if (secondEyeChannel == ringType) {
                secondEyeDurationItem.showErrorView(true);
            }
        } else {
            mainDurationItem.showErrorView(true);
        }
    }

    @Override
    public void resetWhiteLight() {
        showToastInfo(StringRes2.whiteLightResetTip);
    }

    /**
     * Drives the same switch and section logic as setWhiteLightState for the row matching
     * ringType.
     */
    @Override
    public void setWhiteLightRepeat(int ringType, boolean isRepeat) {
        if (isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            if (firstEyeChannel == ringType) {
                firstEyeWhiteLightSwitch.showSwitch(true, isRepeat);
            } else if (secondEyeChannel == ringType) {
                secondEyeWhiteLightSwitch.showSwitch(true, isRepeat);
            }
        } else {
            mainWhiteLightSwitch.showSwitch(true, isRepeat);
        }

        // 从设备状态更新区块可见性 - 如果已启用则显示通道
        updateChannelSection(ringType, isRepeat);
    }

    /**
     * Puts the siren switch into its error view. Its retry listener shows loading and calls
     * playRingtone again.
     */
    @Override
    public void showWhiteLightSaved() {
        sirenItem.showErrorView(true);
    }

    /**
     * Sets the siren switch and, through updateRingtoneSection, shows or hides the ringtone and
     * ring times rows to match it.
     */
    @Override
    public void setWhiteLightEnabled(boolean isEnabled) {
        sirenItem.showSwitch(true, isEnabled);
        updateRingtoneSection(isEnabled);
    }

    /**
     * Has the same effect as setWhiteLightEnabled: siren switch state plus ringtone section
     * visibility.
     */
    @Override
    public void setWhiteLightAuto(boolean isEnabled) {
        sirenItem.showSwitch(true, isEnabled);
        updateRingtoneSection(isEnabled);
    }

    @Override
    public void setWhiteLightTimer(boolean isEnabled, int ringType) {
    }

    @Override
    public void showWhiteLightDefault() {
        showToastInfo(StringRes2.whiteLightDefaultTip);
    }

    /**
     * Shows the label for mode and caches it for the row. Only the primary constant shows the
     * primary label, and any other string, null included, shows the secondary one. On a dual-eye
     * device, a ringType matching neither lens is ignored.
     */
    @Override
    public void showWhiteLightPeriod(int ringType, String mode) {
        if (!isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            mainModeItem.showRightContent(DeviceConstantHelper.WHITE_LIGHT_MODE_PRIMARY.equals(mode) ? getString(StringRes2.whiteLightModePrimary) : getString(StringRes2.whiteLightModeSecondary));
            mainMode = mode;
        } else {
            if (firstEyeChannel == ringType) {
                firstEyeModeItem.showRightContent(DeviceConstantHelper.WHITE_LIGHT_MODE_PRIMARY.equals(mode) ? getString(StringRes2.whiteLightModePrimary) : getString(StringRes2.whiteLightModeSecondary));
                firstEyeMode = mode;
            } else if (secondEyeChannel == ringType) {
                secondEyeModeItem.showRightContent(DeviceConstantHelper.WHITE_LIGHT_MODE_PRIMARY.equals(mode) ? getString(StringRes2.whiteLightModePrimary) : getString(StringRes2.whiteLightModeSecondary));
                secondEyeMode = mode;
            }
        }
    }

    /**
     * Puts the ringtone row into its error view. Its retry shows loading and calls showRingLoading
     * again.
     */
    @Override
    public void hideWhiteLightLoading() {
        ringtoneItem.showErrorView(true);
    }

    /**
     * Stores the device's duration list and custom flag, then shows the label for the row matching
     * ringType. "auto" is rewritten to "Auto" so it matches the picker entry. When the label
     * equals the custom duration string, the row shows customDurationText plus "s", for example
     * "45s", but the cache keeps the label itself, not the number.
     */
    @Override
    public void showWhiteLightDuration(int ringType, String durationMode, boolean isAvalable, WhiteLightDurationElementBean durationRawValue) {
        whiteLightDuration = durationRawValue;
        customDurationFlag = isAvalable;

        if ("auto".equals(durationMode)) {
            durationMode = "Auto";
        }

        if (!isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            if (getString(StringRes2.customDuration).equals(durationMode)) {
                mainDurationItem.showRightContent(customDurationText + "s");
            } else {
                mainDurationItem.showRightContent(durationMode);
            }
            mainDuration = durationMode;
        } else {
            if (firstEyeChannel == ringType) {
                if (getString(StringRes2.customDuration).equals(durationMode)) {
                    firstEyeDurationItem.showRightContent(customDurationText + "s");
                } else {
                    firstEyeDurationItem.showRightContent(durationMode);
                }
                firstEyeDuration = durationMode;
            } else if (secondEyeChannel == ringType) {
                if (getString(StringRes2.customDuration).equals(durationMode)) {
                    secondEyeDurationItem.showRightContent(customDurationText + "s");
                } else {
                    secondEyeDurationItem.showRightContent(durationMode);
                }
                secondEyeDuration = durationMode;
            }
        }
    }

    /**
     * Once the presenter delivers the schedule fetched by testWhiteLight, the progress dialog is
     * closed and the schedule list opens with that data.
     */
    @Override
    public void showWhiteLightSection(TimeSectionWithoutChannelIdInfo timeSectionInfo) {
        hideProgressDialog();
        openScheduleTimeList(timeSectionInfo);
    }

    /**
     * Runs after a mode save. It hides the progress dialog, shows the toast, caches the mode for
     * the matching row, and then lets showWhiteLightPeriod redraw the label.
     */
    @Override
    public void showWhiteLightItem(int ringType, String mode) {
        hideProgressDialog();
        showToastInfo(StringRes2.lightModeSetTip);
        if (!isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            mainMode = mode;
        } else if (firstEyeChannel == ringType) {
            firstEyeMode = mode;
        } else if (secondEyeChannel == ringType) {
            secondEyeMode = mode;
        }
        showWhiteLightPeriod(ringType, mode);
    }

    /**
     * Picks the brightness row for ringType and shows its level. For example, 50 gives "2". On a
     * dual-eye device, a ringType matching neither lens returns without changing anything.
     */
    @Override
    public void showWhiteLightCount(int ringType, int ringVolume) {
        CommonItemView brightnessItem;
        if (!isDualEyeDevice(((RingtonePresenter) mPresenter).getDevice())) {
            brightnessItem = mainBrightnessItem;
        } else if (firstEyeChannel == ringType) {
            brightnessItem = firstEyeBrightnessItem;
        } else if (secondEyeChannel == ringType) {
            brightnessItem = secondEyeBrightnessItem;
        } else {
            return;
        }
        brightnessItem.showRightContent(brightnessLevel(ringVolume) + "");
    }

    /**
     * Puts all three white light switches into their error view at once, whether or not their
     * containers are visible. Each switch's retry then reloads only its own channel.
     */
    @Override
    public void clearWhiteLight() {
        mainWhiteLightSwitch.showErrorView(true);
        firstEyeWhiteLightSwitch.showErrorView(true);
        secondEyeWhiteLightSwitch.showErrorView(true);
    }

    /**
     * Closes the progress dialog left open by a save and reports the failure with a toast.
     */
    @Override
    public void loadWhiteLight() {
        hideProgressDialog();
        showToastInfo(StringRes2.whiteLightSetErrorTip);
    }

    /**
     * Closes the progress dialog opened by testWhiteLight and reports that the schedule could not
     * load.
     */
    @Override
    public void showWhiteLightError(String error) {
        hideProgressDialog();
        showToastInfo(StringRes2.scheduleLoadErrorTip);
    }

    /**
     * Closes the progress dialog and shows the save-failure toast.
     */
    @Override
    public void refreshWhiteLight() {
        hideProgressDialog();
        showToastInfo(StringRes2.whiteLightSaveErrorTip);
    }

    /**
     * Request code 136 returns from the custom ring screen. A result with an "index" applies the
     * returned config, stores the index, shows the new ring name and posts it on EventBus as
     * "device_modify_alarm_ring" for other screens. An index of -1, or none at all, changes
     * nothing. Request code 1111 returns the ring times text chosen in RingPlayTimesActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 136 && resultCode == RESULT_OK) {
            int mType = data.getIntExtra("index", -1);
            RingstoneConfig config = (RingstoneConfig) data.getSerializableExtra("config");
            if (mType != -1) {
                ((RingtonePresenter) mPresenter).applyRingtone(config);

                ((RingtonePresenter) mPresenter).getConfig().setRingIndex(mType);

                String mode = ((RingtonePresenter) mPresenter).getRingName(((RingtonePresenter) mPresenter).getConfig());
                showWhiteLightTip(mode);

                Bundle mBundle = new Bundle();
                mBundle.putString("alarm_ring", mode);
                EventBus.getDefault().post(new DeviceManagerCommonEvent("device_modify_alarm_ring", mBundle));
            }
        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            String ringTime = data.getStringExtra("ring_time");
            ringTimesItem.showRightContent(ringTime);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activitySirenAndWhiteLight);
    }

    /**
     * The unchecked cast means T is always whatever DeviceSettingPresenter builds, so it must
     * implement RingtonePresenter for the casts elsewhere to succeed.
     */
    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceSettingPresenter<>(this);
    }

    /**
     * dispatchIntentData runs first because every following check reads the device and ring type
     * from the presenter. The siren section then takes one of three forms: custom ring, linkage
     * siren, or hidden. updateChannelStates runs last and relies on the container and row fields
     * already being assigned.
     */
    @Override
    protected void initData() {
        ((RingtonePresenter) mPresenter).dispatchIntentData(getIntent());

        // 检查是否支持自定义提示音
        if (hasCustomRingAbility(((RingtonePresenter) mPresenter).getDevice(), ((RingtonePresenter) mPresenter).getRingType())) {
            // 显示警笛区块
            sirenContainer.setVisibility(View.VISIBLE);
            // The custom-ring form keeps sirenItem and hides the linkage switch. playRingtone is
            // the same call the siren row's error retry makes.
            linkageSirenItem.setVisibility(View.GONE);
            ((RingtonePresenter) mPresenter).playRingtone();
        } else {
            // 不支持自定义提示音，检查是否支持联动警笛
            if (((RingtonePresenter) mPresenter).getDevice().getId() >= 1000000 && ((RingtonePresenter) mPresenter).getDevice().getCloudDevice().hasAbility("LinkageSiren")) {
                // 显示警笛区块，使用联动警笛开关
                sirenContainer.setVisibility(View.VISIBLE);
                // The linkage form needs an id of 1000000 or more and the LinkageSiren ability. It
                // hides sirenItem and loads through saveRing, which the linkage row's retry also
                // calls.
                sirenItem.setVisibility(View.GONE);
                linkageSirenItem.setVisibility(View.VISIBLE);
                ((RingtonePresenter) mPresenter).saveRing();
            } else {
                // 不支持自定义提示音或联动警笛，隐藏警笛区块
                sirenContainer.setVisibility(View.GONE);
            }
        }

        updateChannelStates();
    }

    /**
     * Binds every row and attaches the listeners. Plain taps go to onClick. Switch changes and
     * error-view retries go straight to the presenter with the channel number of that row.
     */
    @Override
    protected void initView() {
        initTitle();

        sirenItem = findViewById(ResourceIds.sirenItem);
        sirenItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean isChecked) {
                // Turning the siren off needs confirmation, and only the positive button sends
                // setRingMute(true). Cancel sends nothing and does not move the switch back here.
                // Turning it on sends setRingMute(false) at once.
                if (!isChecked) {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(SirenAndWhiteLightActivity.this);
                    builder.setMessage(StringRes2.sirenCloseConfirm);
                    builder.setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            ((RingtonePresenter) mPresenter).setRingMute(true);
                        }
                    });
                    builder.setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                        }
                    });
                    builder.show();
                } else {
                    ((RingtonePresenter) mPresenter).setRingMute(false);
                }
            }

            @Override
            public void onErrorClick() {
                sirenItem.showLoading(true);
                ((RingtonePresenter) mPresenter).playRingtone();
            }
        });

        // 初始化联动警笛项
        linkageSirenItem = findViewById(ResourceIds.linkageSirenItem);
        // The linkage switch sends the inverse of isChecked to setRingRepeat, the same inversion
        // the white light switches use with setRingEnabled.
        linkageSirenItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean isChecked) {
                ((RingtonePresenter) mPresenter).setRingRepeat(!isChecked);
            }

            @Override
            public void onErrorClick() {
                linkageSirenItem.showLoading(true);
                ((RingtonePresenter) mPresenter).saveRing();
            }
        });

        // A plain tap opens RingPlayTimesActivity through onClick. A tap on the error view reloads
        // through loadRingtones instead.
        ringTimesItem = findViewById(ResourceIds.ringTimesItem);
        ringTimesItem.setOnClickListener(this);
        ringTimesItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ringTimesItem.showLoading(true);
                ((RingtonePresenter) mPresenter).loadRingtones();
            }
        });

        // A plain tap opens the custom ring screen through onClick. The error view retries the
        // name load through showRingLoading.
        ringtoneItem = findViewById(ResourceIds.ringtoneItem);
        ringtoneItem.setOnClickListener(this);
        ringtoneItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ringtoneItem.showLoading(true);
                ((RingtonePresenter) mPresenter).showRingLoading();
            }
        });

        sirenContainer = findViewById(ResourceIds.sirenContainer);
        whiteLightContainer = findViewById(ResourceIds.whiteLightContainer);
        dualEyeFirstContainer = findViewById(ResourceIds.dualEyeFirstContainer);
        dualEyeSecondContainer = findViewById(ResourceIds.dualEyeSecondContainer);

        // 初始化白光开关项
        mainWhiteLightSwitch = findViewById(ResourceIds.mainWhiteLightSwitch);
        firstEyeWhiteLightSwitch = findViewById(ResourceIds.firstEyeWhiteLightSwitch);
        secondEyeWhiteLightSwitch = findViewById(ResourceIds.secondEyeWhiteLightSwitch);

        // 初始化亮度项
        mainBrightnessItem = findViewById(ResourceIds.mainBrightnessItem);
        firstEyeBrightnessItem = findViewById(ResourceIds.firstEyeBrightnessItem);
        secondEyeBrightnessItem = findViewById(ResourceIds.secondEyeBrightnessItem);

        // 初始化模式项
        mainModeItem = findViewById(ResourceIds.mainModeItem);
        firstEyeModeItem = findViewById(ResourceIds.firstEyeModeItem);
        secondEyeModeItem = findViewById(ResourceIds.secondEyeModeItem);

        // 初始化时长项
        mainDurationItem = findViewById(ResourceIds.mainDurationItem);
        firstEyeDurationItem = findViewById(ResourceIds.firstEyeDurationItem);
        secondEyeDurationItem = findViewById(ResourceIds.secondEyeDurationItem);

        // 初始化白光时间计划项
        mainWhiteLightRow = findViewById(ResourceIds.mainWhiteLightRow);
        firstEyeWhiteLightRow = findViewById(ResourceIds.firstEyeWhiteLightRow);
        secondEyeWhiteLightRow = findViewById(ResourceIds.secondEyeWhiteLightRow);

        mainBrightnessItem.setOnClickListener(this);
        mainModeItem.setOnClickListener(this);
        mainDurationItem.setOnClickListener(this);
        mainWhiteLightRow.setOnClickListener(this);

        firstEyeBrightnessItem.setOnClickListener(this);
        firstEyeModeItem.setOnClickListener(this);
        firstEyeDurationItem.setOnClickListener(this);
        firstEyeWhiteLightRow.setOnClickListener(this);

        secondEyeBrightnessItem.setOnClickListener(this);
        secondEyeModeItem.setOnClickListener(this);
        secondEyeDurationItem.setOnClickListener(this);
        secondEyeWhiteLightRow.setOnClickListener(this);

        // The main switch always targets channel 0. Its retry sends setRingIds with just that
        // channel, so only that switch's state is fetched again.
        mainWhiteLightSwitch.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean isChecked) {
                ((RingtonePresenter) mPresenter).setRingEnabled(0, !isChecked);
            }

            @Override
            public void onErrorClick() {
                mainWhiteLightSwitch.showLoading(true);
                List<Integer> ringIds = new ArrayList<>();
                ringIds.add(0);
                ((RingtonePresenter) mPresenter).setRingIds(ringIds);
            }
        });

        // The lens listeners read firstEyeChannel and secondEyeChannel when clicked, so they
        // follow whatever updateChannelStates assigned.
        firstEyeWhiteLightSwitch.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean isChecked) {
                ((RingtonePresenter) mPresenter).setRingEnabled(firstEyeChannel, !isChecked);
            }

            @Override
            public void onErrorClick() {
                firstEyeWhiteLightSwitch.showLoading(true);
                List<Integer> ringIds = new ArrayList<>();
                ringIds.add(firstEyeChannel);
                ((RingtonePresenter) mPresenter).setRingIds(ringIds);
            }
        });

        secondEyeWhiteLightSwitch.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean isChecked) {
                ((RingtonePresenter) mPresenter).setRingEnabled(secondEyeChannel, !isChecked);
            }

            @Override
            public void onErrorClick() {
                secondEyeWhiteLightSwitch.showLoading(true);
                List<Integer> ringIds = new ArrayList<>();
                ringIds.add(secondEyeChannel);
                ((RingtonePresenter) mPresenter).setRingIds(ringIds);
            }
        });

        // Each retry below repeats the same presenter call its update method makes: brightness
        // uses setRingIndex, mode uses setRingVolume and duration uses setRingType. The main rows
        // use channel 0 and the lens rows use their channel field.
        mainBrightnessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                mainBrightnessItem.showLoading(true);
                ((RingtonePresenter) mPresenter).setRingIndex(0);
            }
        });

        mainModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                mainModeItem.showLoading(true);
                ((RingtonePresenter) mPresenter).setRingVolume(0);
            }
        });

        mainDurationItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                mainDurationItem.showLoading(true);
                ((RingtonePresenter) mPresenter).setRingType(0);
            }
        });

        firstEyeBrightnessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                firstEyeBrightnessItem.showLoading(true);
                ((RingtonePresenter) mPresenter).setRingIndex(firstEyeChannel);
            }
        });

        firstEyeModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                firstEyeModeItem.showLoading(true);
                ((RingtonePresenter) mPresenter).setRingVolume(firstEyeChannel);
            }
        });

        firstEyeDurationItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                firstEyeDurationItem.showLoading(true);
                ((RingtonePresenter) mPresenter).setRingType(firstEyeChannel);
            }
        });

        secondEyeBrightnessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                secondEyeBrightnessItem.showLoading(true);
                ((RingtonePresenter) mPresenter).setRingIndex(secondEyeChannel);
            }
        });

        secondEyeModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                secondEyeModeItem.showLoading(true);
                ((RingtonePresenter) mPresenter).setRingVolume(secondEyeChannel);
            }
        });

        secondEyeDurationItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                secondEyeDurationItem.showLoading(true);
                ((RingtonePresenter) mPresenter).setRingType(secondEyeChannel);
            }
        });
    }

    /**
     * Routes taps by view id. Back closes the screen, the ringtone and ring times rows open
     * screens for result, and the brightness, mode and duration rows open a picker for channel 0
     * or the matching lens channel.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        int requestCode = 0;
        if (v.getId() == ResourceIds.titleBack) {
            finish();
        } else if (v.getId() == ResourceIds.ringtoneItem) {
            // 加载通道列表
            loadChannelList();
            int cameraChannel = -1;
            boolean isCameraEntityPP1V2 = false;
            // The ring type is used as an index into the channel list, so it must be below the
            // list size. The IAR ability of that entry picks the IAR config screen. If the check
            // is skipped, the plain config screen is used.
            if (((RingtonePresenter) mPresenter).getRingType() != -1 && ((RingtonePresenter) mPresenter).getDevice().getChannelList() != null && ((RingtonePresenter) mPresenter).getDevice().getChannelList().size() > ((RingtonePresenter) mPresenter).getRingType()) {
                isCameraEntityPP1V2 = ((RingtonePresenter) mPresenter).getDevice().getChannelList().get(((RingtonePresenter) mPresenter).getRingType()).getChannelEntity().hasAbility("IAR");
            }

            if (((RingtonePresenter) mPresenter).getDevice() != null && ((RingtonePresenter) mPresenter).getDevice().getCloudDevice() != null) {
                Device deviceManager = ((RingtonePresenter) mPresenter).getDevice();
                // cameraChannel stays -1 unless the cloud device reports more than one channel or
                // is type 3. For example, a single-channel device of another type opens the config
                // screen with channel -1.
                if (deviceManager.getCloudDevice().getChannelCount() > 1) {
                    cameraChannel = ((RingtonePresenter) mPresenter).getRingType();
                }
                if (deviceManager.getCloudDevice().getDeviceType() == 3) {
                    cameraChannel = ((RingtonePresenter) mPresenter).getRingType();
                }
            }

            intent = new Intent(this, isCameraEntityPP1V2 ? CustomRingConfigIARActivity.class : CustomRingConfigActivity.class);
            intent.putExtra("channelNum", cameraChannel);
            intent.putExtra("config", ((RingtonePresenter) mPresenter).getConfig());
            intent.putExtra("deviceSN", ((RingtonePresenter) mPresenter).getDevice().getIp());
            // 136 is the code onActivityResult checks for the ringtone result.
            requestCode = 136;
            goToActivityForResult(intent, requestCode);
        } else if (v.getId() == ResourceIds.ringTimesItem) {
            intent = new Intent(this, RingPlayTimesActivity.class);
            intent.putExtra("device", ((RingtonePresenter) mPresenter).getDevice());
            intent.putExtra("ring_time", ringTimesItem.getRightContent());
            // The current text of the row is passed in, and the reply comes back under "ring_time"
            // with code 1111.
            requestCode = 1111;
            goToActivityForResult(intent, requestCode);
        } else if (v.getId() == ResourceIds.mainBrightnessItem) {
            // 单目摄像机亮度点击
            showBrightnessPicker(0);
        } else if (v.getId() == ResourceIds.firstEyeBrightnessItem) {
            showBrightnessPicker(firstEyeChannel);
        } else if (v.getId() == ResourceIds.secondEyeBrightnessItem) {
            showBrightnessPicker(secondEyeChannel);
        } else if (v.getId() == ResourceIds.mainModeItem) {
            // 单目摄像机模式点击
            showModePicker(0);
        } else if (v.getId() == ResourceIds.firstEyeModeItem) {
            showModePicker(firstEyeChannel);
        } else if (v.getId() == ResourceIds.secondEyeModeItem) {
            showModePicker(secondEyeChannel);
        } else if (v.getId() == ResourceIds.mainDurationItem) {
            // 单目摄像机时长点击
            showDurationPicker(0);
        } else if (v.getId() == ResourceIds.firstEyeDurationItem) {
            showDurationPicker(firstEyeChannel);
        } else if (v.getId() == ResourceIds.secondEyeDurationItem) {
            showDurationPicker(secondEyeChannel);
        } else if (v.getId() == ResourceIds.mainWhiteLightRow || v.getId() == ResourceIds.secondEyeWhiteLightRow) {
            // 获取白光时间计划后打开计划页
            testWhiteLight();
        } else if (v.getId() == ResourceIds.firstEyeWhiteLightRow) {
            testWhiteLight();
        }
    }
}
