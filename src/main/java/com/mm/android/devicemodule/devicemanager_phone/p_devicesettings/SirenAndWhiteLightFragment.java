/*
 * Shows and edits the siren and white light settings of one device, or of one channel on it, and
 * talks to a DeviceSettingPresenter through the WhiteLightView callbacks. initView binds every
 * item and gives each one a retry handler. initData then reads the device and channel number from
 * the arguments, looks up the matching channel record, decides which siren items appear and starts
 * the first presenter requests. This order is required, because initData uses layouts that
 * initView binds. The presenter answers through the callbacks at the end of the file, which fill
 * in item texts and switches and reveal the sub-items that depend on each switch. The pickers send
 * a chosen value to the presenter behind a progress dialog, and a later callback hides that dialog
 * and caches the new value in the mode, duration and channel fields.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ability.WhiteLightView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingPresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingConfigIARActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.ringtimes.RingPlayTimesActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerWithIconDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import picker.PickerFactory;

import resources.LayoutIds;
import resources6.ResourceIds;
import resources.StringIds;

import wheel.ListWheelAdapter;

/**
 * The presenter type is generic, but initPresenter always builds a DeviceSettingPresenter and
 * casts it to T. The fragment is both the presenter's view and the click listener for its items,
 * so each callback and click lands in a method below.
 */
public class SirenAndWhiteLightFragment<T extends DeviceSettingPresenter> extends BaseMvpFragment<T> implements
        WhiteLightView, View.OnClickListener {
    /**
     * Starting value of lightMode until the presenter reports a mode. showLightModePicker compares
     * lightMode with DeviceConstantHelper.LIGHT_MODE_LONG, so the first picker row it selects
     * depends on that constant.
     */
    private static final String LIGHT_MODE = "long";
    /**
     * Label used both as a duration picker entry and as shown text. showWhiteLightDuration maps a
     * reported "auto" onto it, and showLightDurationPicker always moves it to the front of the
     * list.
     */
    private static final String DEFAULT_DURATION = "Auto";

    private CommonItemView sirenItem; // 蜂鸣器item
    private CommonItemView linkageSirenItem; // 本地警戒蜂鸣器item
    private CommonItemView ringTimeItem; // 铃声播放次数item
    private CommonItemView alarmRingItem; // 报警铃声item
    private LinearLayout noWhiteLightLayout; // Shown for dual-eye devices with channel white light
    private LinearLayout whiteLightLayout; // White light settings layout
    private LinearLayout ringLayout; // Siren layout
    private CommonItemView whiteLightSwitchItem; // Item for enabling/disabling white light
    private CommonItemView whiteLightSettingItem; // Opens the white light settings page
    private CommonItemView flashModeItem; // Flash mode
    private CommonItemView brightnessItem; // light brightness item
    private CommonItemView lightModeItem; // light mode item
    private CommonItemView lightDurationItem; // light duration item
    private CommonItemView timeSectionItem; // time section
    /**
     * Channel record found in initData by device SN and ring type. It may be null. For NVR
     * channels its abilities decide white light, brightness and ring times visibility, and
     * hasCustomRing reads it for multi-channel devices.
     */
    private ChannelEntity channelEntity;
    /**
     * Last light mode the presenter reported, kept by showWhiteLightPeriod. It chooses the row
     * that the light mode picker opens on.
     */
    private String lightMode = LIGHT_MODE;
    /**
     * Last duration text shown. findSelectedDurationIndex compares it without regard to case so
     * the picker reopens on the current value.
     */
    private String durationMode = DEFAULT_DURATION;
    /**
     * Duration choices reported by the presenter. It stays null until showWhiteLightDuration runs,
     * and until then the picker uses its built-in list.
     */
    private WhiteLightDurationElementBean durationElement;
    /**
     * Text typed into the custom duration dialog. After a successful parse it is rewritten as the
     * plain integer, so "007" becomes "7".
     */
    private String customDuration = "";
    /**
     * Number of the resolved channel, or 0 when initData finds no channel record. Every white
     * light request and retry passes it to the presenter.
     */
    private int channelNum = 0;
    /**
     * True only for an NVR device with a ring type other than -1. In that case visibility rules
     * read channelEntity abilities instead of device abilities.
     */
    private boolean isNvrChannel = false;
    /**
     * Set by showWhiteLightDuration. When true, the duration picker appends a custom entry as its
     * last row, and that row opens the numeric input dialog.
     */
    private boolean hasCustomDurationOption = false;

    // Check if the device has custom ring ability
    private boolean hasCustomRing(Device device, int channelNum) {
        // A null device, or any id below 1000000, gives false without any ability check.
        if (device == null) return false;
        // Only devices with an id of at least 1000000 are checked
        if (device.getId() >= 1000000) {
            // A MultiFlag device is decided by its CustomRing ability alone, and the channel rules
            // below are skipped.
            if (device.getCloudDevice().hasAbility("MultiFlag")) {
                if (device.getCloudDevice().hasAbility("CustomRing")) {
                    return true;
                } else {
                    return false;
                }
            }
            // For multi-channel devices, a specific channel (not -1) counts only through the
            // cached channelEntity field and its CCR ability. The channelNum argument only picks
            // this branch; it is not used to look up the channel.
            if (device.getCloudDevice().getChannelAllCount() > 1) {
                if (channelNum != -1) {
                    LogHelper.d("blue", "channel ability = " + (channelEntity == null ? null : channelEntity.getAbility()), null);
                    if (channelEntity != null && channelEntity.hasAbility("CCR")) {
                        return true;
                    }
                } else {
                    // Device type 3 whose model is not an XVR has no custom ring
                    if (device.getCloudDevice().getDeviceType() == 3 &&
                            !TextUtils.isEmpty(device.getCloudDevice().getDeviceModel()) &&
                            !device.getCloudDevice().getDeviceModel().toUpperCase(Locale.getDefault()).contains("XVR")) {
                        return false;
                    }
                    // With channelNum -1, every channel stored under the device SN for the current
                    // account is scanned. The first one with CCR or Ring gives true. A null or
                    // empty list falls through to false.
                    List<ChannelEntity> channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                            ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device.getCloudDevice().getSN());
                    if (channelList != null) {
                        for (ChannelEntity channel : channelList) {
                            LogHelper.d("blue", "channel ability = " + channel.getAbility(), null);
                            if (channel.hasAbility("CCR") ||
                                    channel.hasAbility("Ring")) {
                                return true;
                            }
                        }
                    }
                }
            } else {
                // Device types 13 and 14 need a linked alarm ability
                if (device.getCloudDevice().getDeviceType() == 13 ||
                        device.getCloudDevice().getDeviceType() == 14) {
                    if (device.getCloudDevice().hasAbility("LinkDevAlarm") ||
                            device.getCloudDevice().hasAbility("LinkAccDevAlarm")) {
                        return true;
                    } else {
                        return false;
                    }
                }
                // Other devices need the custom ring ability, except type 15 and DB devices
                if (device.getCloudDevice().hasAbility("CustomRing") &&
                        device.getCloudDevice().getDeviceType() != 15
                        && !device.getCloudDevice().isDBDevice()) {
                    return true;
                }
            }
        }
        // Reached for ids below 1000000, for a multi-channel device where no channel matched, and
        // for a single-channel device without the required abilities.
        return false;
    }

    // Check if a dual-eye device supports channel white light
    private boolean isWhiteLightChannel(Device device) {
        if (device == null) return false;
        // Ids below 1000000 always give false, whatever the device abilities are.
        return device.getId() >= 1000000 &&
                DeviceExtensionKt.isDualEyeAndSupportChannelAbility(device, "ChnWhiteLight");
    }

    // Check if the device has white light ability
    private boolean hasWhiteLightAbility(Device device) {
        if (device == null) return false;
        // Any device that isWhiteLightChannel accepts also passes here. updateWhiteLightVisibility
        // therefore checks the narrower dual-eye case first, so those devices get the notice
        // layout and not the full settings.
        return device.getId() >= 1000000 &&
                (device.getCloudDevice().hasAbility("WhiteLight") || device.getCloudDevice().hasAbility("WLV2") ||
                        DeviceExtensionKt.isDualEyeAndSupportChannelAbility(device, "ChnWhiteLight"));
    }

    /**
     * Fills the device's channel list, but only when a ring type is set (not -1) and the list is
     * null or empty, so the alarm ring click can search it for the IAR ability. Ids of 1000000 or
     * more are resolved through DeviceDao using the id minus 1000000, so 1000042 looks up 42.
     * Their stored channels are then converted into Channel objects. Other ids come from
     * ChannelManager. An empty result is still stored, and because its size is 0 the next call
     * tries again.
     */
    private void loadChannelList() {
        if (mPresenter.getRingType() != -1) {
            if (null == mPresenter.getDevice().getChannelList()
                    || mPresenter.getDevice().getChannelList().size() == 0) {
                ArrayList<Channel> channelList = new ArrayList<>();
                int id = mPresenter.getDevice().getId();
                DeviceEntity deviceEntity;
                if (id >= 1000000) {
                    deviceEntity = DeviceDao.getInstance(getActivity(),
                            ProviderManager.getAccountCustomProvider().getUsername(3))
                            .getDeviceById(id - 1000000);
                    if (deviceEntity != null) {
                        List<ChannelEntity> channelEntities = ChannelDao.getInstance(getActivity(),
                                ProviderManager.getAccountCustomProvider().getUsername(3))
                                .getChannelListBySN(deviceEntity.getSN());
                        if (channelEntities != null && channelEntities.size() > 0) {
                            for (ChannelEntity channelEntity : channelEntities) {
                                channelList.add(channelEntity.toChannel());
                            }
                        }
                    }
                } else {
                    channelList = (ArrayList<Channel>) ChannelManager.instance().getNormalChannelsByDid(id);
                }

                mPresenter.getDevice().setChannelList(channelList);
            }
        }
    }

    // Check if the channel has the specified ability
    private boolean hasChannelAbility(String ability, int channelId) {
        // Without a presenter nothing can be checked, so every visibility rule that uses this
        // method hides its item.
        if (mPresenter == null) {
            return false;
        }
        // There are three sources, tried in order. An NVR device with a known channel and cached
        // channelEntity uses the presenter's ring channel entity. Otherwise, when ring is enabled
        // and that channel has an entity, the same entity is used. Otherwise the device-level
        // ability decides. For example, a non-NVR device with ring disabled always falls through
        // to the device check.
        if (channelId != -1 && channelEntity != null
                && mPresenter.getDevice() != null
                && mPresenter.getDevice().getCloudDevice() != null
                && mPresenter.getDevice().getCloudDevice().isNVRDevice()
                && mPresenter.getRingChannel(channelId) != null
                && mPresenter.getRingChannel(channelId).getChannelEntity() != null) {
            return mPresenter.getRingChannel(channelId).getChannelEntity().hasAbility(ability);
        } else if (mPresenter.isRingEnabled() && mPresenter.getRingChannel(channelId) != null
                && mPresenter.getRingChannel(channelId).getChannelEntity() != null) {
            return mPresenter.getRingChannel(channelId).getChannelEntity().hasAbility(ability);
        } else if (mPresenter.getDevice() != null
                && mPresenter.getDevice().getCloudDevice() != null) {
            return mPresenter.getDevice().getCloudDevice().hasAbility(ability);
        }

        return false;
    }

    @Override
    protected void initData() {
        // The presenter must hold the device before anything else, because every later step reads
        // mPresenter.getDevice(). The argument keys match those that newInstance callers are
        // expected to put in the bundle.
        mPresenter.setDevice((Device) getArguments().getSerializable("mDevice"));
        mPresenter.setChannelNum((Integer) getArguments().getSerializable("mChannelNum"));

        // The lookup uses the device SN and the presenter's ring type and gives null when no
        // stored channel matches. That null leaves channelNum at 0 and makes the NVR white light
        // check hide both layouts.
        channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                ProviderManager.getAccountCustomProvider().getUsername(3)).
                getChannelBySNAndNum(mPresenter.getDevice().getCloudDevice().getSN(), mPresenter.getRingType());

        isNvrChannel = mPresenter.getDevice().getCloudDevice().isNVRDevice() &&
                mPresenter.getRingType() != -1;

        if (channelEntity != null) {
            channelNum = channelEntity.getNum();
        }

        // Three outcomes. A device with custom ring shows the siren layout with sirenItem and
        // requests its state. A device with the LinkageSiren ability shows only linkageSirenItem
        // and calls saveRing, the same call its retry handler makes. Any other device hides the
        // whole siren layout.
        if (hasCustomRing(mPresenter.getDevice(), mPresenter.getRingType())) {
            ringLayout.setVisibility(View.VISIBLE);
            linkageSirenItem.setVisibility(View.GONE);
            mPresenter.playRingtone();
        } else {
            if (mPresenter.getDevice().getId() >= 1000000 &&
                    mPresenter.getDevice().getCloudDevice().hasAbility("LinkageSiren")) {
                ringLayout.setVisibility(View.VISIBLE);
                sirenItem.setVisibility(View.GONE);
                linkageSirenItem.setVisibility(View.VISIBLE);
                mPresenter.saveRing();
            } else {
                ringLayout.setVisibility(View.GONE);
            }
        }
        // The white light decision runs last and does not depend on which siren branch was taken.
        updateWhiteLightVisibility();
    }

    @Override
    protected void initPresenter() {
        // The fragment passes itself as the view, so every result the presenter produces arrives
        // through the WhiteLightView methods of this class.
        mPresenter = (T) new DeviceSettingPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        // Each item gets an onErrorClick handler that switches it back to loading and repeats the
        // presenter request that fills that item. An item in its error view therefore retries with
        // a single tap.
        sirenItem = (CommonItemView) view.findViewById(ResourceIds.siren_switch);
        sirenItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                sirenItem.showLoading(true);
                mPresenter.playRingtone();
            }

            @Override
            public void onSwitchClick(boolean selected) {
                // Turning the siren off needs confirmation, and setRingMute(true) is sent only
                // from the positive button. Cancel sends nothing. Turning it on is sent at once
                // with no dialog.
                if (!selected) {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                    builder.setMessage(StringIds.siren_switch_confirm);
                    builder.setPositiveButton(StringIds.confirm,
                            new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    mPresenter.setRingMute(true);
                                }
                            });
                    builder.setNegativeButton(StringIds.cancel,
                            new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {

                                }
                            });
                    builder.show();
                } else {
                    mPresenter.setRingMute(false);
                }
            }
        });
        linkageSirenItem = (CommonItemView) view.findViewById(ResourceIds.linkage_siren);
        linkageSirenItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                linkageSirenItem.showLoading(true);
                mPresenter.saveRing();
            }

            @Override
            public void onSwitchClick(boolean selected) {
                // Sends the negation of selected, the same convention the white light switch uses
                // with setRingEnabled below.
                mPresenter.setRingRepeat(!selected);
            }
        });
        ringTimeItem = (CommonItemView) view.findViewById(ResourceIds.ring_time);
        // The ring time item has both a plain click, which opens RingPlayTimesActivity through
        // onClick, and a retry handler that reloads the count.
        ringTimeItem.setOnClickListener(this);
        ringTimeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ringTimeItem.showLoading(true);
                mPresenter.loadRingtones();
            }
        });
        alarmRingItem = (CommonItemView) view.findViewById(ResourceIds.alarm_ring);
        alarmRingItem.setOnClickListener(this);
        alarmRingItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                alarmRingItem.showLoading(true);
                mPresenter.showRingLoading();
            }
        });
        noWhiteLightLayout = (LinearLayout) view.findViewById(ResourceIds.layout_no_white_light);
        ringLayout = (LinearLayout) view.findViewById(ResourceIds.layout_ring);
        whiteLightLayout = (LinearLayout) view.findViewById(ResourceIds.layout_white_light);
        whiteLightSwitchItem = (CommonItemView) view.findViewById(ResourceIds.white_light_switch);
        whiteLightSettingItem = (CommonItemView) view.findViewById(ResourceIds.white_light_setting);
        whiteLightSettingItem.setOnClickListener(this);
        flashModeItem = (CommonItemView) view.findViewById(ResourceIds.flash_mode);
        flashModeItem.setOnClickListener(this);
        flashModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                flashModeItem.showLoading(true);
                mPresenter.loadGearConfig();
            }
        });
        brightnessItem = (CommonItemView) view.findViewById(ResourceIds.light_brightness);
        lightModeItem = (CommonItemView) view.findViewById(ResourceIds.light_mode);
        lightDurationItem = (CommonItemView) view.findViewById(ResourceIds.light_duration);
        timeSectionItem = (CommonItemView) view.findViewById(ResourceIds.time_section);
        brightnessItem.setOnClickListener(this);
        lightModeItem.setOnClickListener(this);
        lightDurationItem.setOnClickListener(this);
        timeSectionItem.setOnClickListener(this);
        whiteLightSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                whiteLightSwitchItem.showLoading(true);
                // Retrying rebuilds the same one-element channel list that
                // updateWhiteLightVisibility sends, so the state is reloaded only for channelNum.
                List<Integer> channelList = new ArrayList<>();
                channelList.add(channelNum);
                mPresenter.setRingIds(channelList);
            }

            @Override
            public void onSwitchClick(boolean selected) {
                mPresenter.setRingEnabled(channelNum, !selected);
            }
        });

        // The three retry handlers below repeat the load calls that updateBrightnessVisibility,
        // updateLightModeVisibility and updateDurationVisibility make, always for channelNum.
        brightnessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                brightnessItem.showLoading(true);
                mPresenter.setRingIndex(channelNum);
            }
        });

        lightModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                lightModeItem.showLoading(true);
                mPresenter.setRingVolume(channelNum);
            }
        });

        lightDurationItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                lightDurationItem.showLoading(true);
                mPresenter.setRingType(channelNum);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 136 comes back from the alarm ring screen opened in onClick, and 1111 from the ring
        // play times screen. Any other code, or a result other than OK, is ignored.
        if (requestCode == 136 && resultCode == Activity.RESULT_OK) {
            int index = data.getIntExtra("index", -1);
            RingstoneConfig config = (RingstoneConfig) data.getSerializableExtra("config");
            // An index of -1 means no ring was picked. The config is applied and the index is
            // stored before getRingName, so the resolved name matches the new choice. The name is
            // then shown in alarmRingItem and posted on EventBus for other listeners of
            // "device_modify_alarm_ring".
            if (index != -1) {
                mPresenter.applyRingtone(config);
                mPresenter.getConfig().setRingIndex(index);
                String ringAlias = mPresenter.getRingName(mPresenter.getConfig());
                showWhiteLightTip(ringAlias);
                Bundle bundle = new Bundle();
                bundle.putString("alarm_ring", ringAlias);
                EventBus.getDefault().post(new DeviceManagerCommonEvent("device_modify_alarm_ring", bundle));
            }
        } else if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // The returned text is shown as it is. It is also passed back as the starting value
            // the next time the ring time screen opens.
            String ringTimes = data.getStringExtra("ring_time");
            ringTimeItem.showRightContent(ringTimes);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id. Only the branch that matches runs, and an id with no
        // branch does nothing.
        if (view.getId() == ResourceIds.ib_back) {
            getActivity().finish();
        } else if (view.getId() == ResourceIds.alarm_ring) {
            // Loads the channel list first, so the IAR scan below has channels to search when the
            // device has none cached.
            loadChannelList();
            int channelId = -1;
            boolean isIAR = false;
            // The scan runs only when the list is larger than the ring type. For example, ring
            // type 2 with four channels is scanned, but with two channels it is skipped and isIAR
            // stays false. The channel whose entity number equals the ring type decides which ring
            // config screen opens.
            if (mPresenter.getRingType() != -1 && null != mPresenter.getDevice().getChannelList() &&
                    mPresenter.getDevice().getChannelList().size() > mPresenter.getRingType()) {
                for (Channel channel : mPresenter.getDevice().getChannelList()) {
                    if (channel != null && channel.getChannelEntity() != null &&
                            channel.getChannelEntity().getNum() == mPresenter.getRingType()) {
                        isIAR = channel.getChannelEntity().hasAbility("IAR");
                        break;
                    }
                }
            }

            // channelId stays -1 for a single-channel device whose type is not 3. Multi-channel
            // devices and type 3 devices pass the ring type as the channel.
            if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
                if (mPresenter.getDevice().getCloudDevice().getChannelCount() > 1) {
                    channelId = mPresenter.getRingType();
                }
                if (mPresenter.getDevice().getCloudDevice().getDeviceType() == 3) {
                    channelId = mPresenter.getRingType();
                }
            }

            Intent intent = new Intent(getActivity(), isIAR ? CustomRingConfigIARActivity.class : CustomRingConfigActivity.class);
            intent.putExtra("channelNum", channelId);
            intent.putExtra("config", mPresenter.getConfig());
            // The "deviceSN" extra carries the device's getIp() value.
            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
            goToActivityForResult(intent, 136);
        } else if (view.getId() == ResourceIds.ring_time) {
            Intent intent = new Intent(getActivity(), RingPlayTimesActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channel_id", mPresenter.getRingType());
            intent.putExtra("ring_time", ringTimeItem.getRightContent());
            goToActivityForResult(intent, 1111);
        } else if (view.getId() == ResourceIds.light_brightness) {
            showBrightnessPicker(channelNum);
        } else if (view.getId() == ResourceIds.light_mode) {
            showLightModePicker(channelNum);
        } else if (view.getId() == ResourceIds.light_duration) {
            showLightDurationPicker(channelNum);
        } else if (view.getId() == ResourceIds.time_section || view.getId() == ResourceIds.add_time_section || view.getId() == ResourceIds.edit_time_section) {
            refreshWhiteLightState();
        } else if (view.getId() == ResourceIds.white_light_setting) {
            Intent intent = new Intent(getActivity(), WhiteLightActivity.class);
            intent.putExtra("channelNum", mPresenter.getRingType());
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (view.getId() == ResourceIds.flash_mode) {
            // Drops a second tap that arrives in quick succession, so two flash pickers cannot
            // stack up.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            showFlashModePicker(flashModeItem.getRightContent());
        }
    }

    // Show brightness picker
    private void showBrightnessPicker(int channelId) {
        // Offers levels "1" to "4". Row i holds level i+1, so applyBrightnessSelection turns row 2
        // into level 3 and then into the value 75.
        ArrayList<String> brightnessList = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            brightnessList.add(String.valueOf(i));
        }
        // With no stored value (-1) the picker opens on row 3, level 4. Otherwise the stored value
        // maps back to a row: 50 gives 50/25-1 = 1, level 2, and 100 gives row 3.
        int brightnessLevel = 3;
        if (mPresenter.getRingDuration() != -1) {
            brightnessLevel = (mPresenter.getRingDuration() / 25) - 1;
        }

        SingleWheelPickerWithIconDialog dialog = SingleWheelPickerWithIconDialog.newInstance(
                getString(StringIds.brightness_title), "",
                brightnessList, brightnessLevel);

        dialog.setConfirmButtonClickListener(view -> applyBrightnessSelection(dialog, brightnessList, channelId, view));
        dialog.show(getActivity().getSupportFragmentManager(), "brightnessBottomPickerDialog");
    }

    // Apply brightness selection
    private void applyBrightnessSelection(SingleWheelPickerWithIconDialog pickerDialog, ArrayList<String> brightnessList, int channelId, View view) {
        // The dialog is closed before the fast-click check, so a dropped tap still closes the
        // picker without sending anything.
        pickerDialog.dismiss();
        if (FastClickHelper.isFastClick()) {
            return;
        }
        int selectedBrightness = Integer.parseInt(brightnessList.get(pickerDialog.getCurrentSelectedIndex()));
        // The device value is 25 times the level, so level 4 sends 100. toBrightnessLevel reverses
        // this when the value is reported back.
        setBrightness(channelId, 25 * selectedBrightness);
    }

    // Show light mode picker
    private void showLightModePicker(int channelId) {
        ArrayList<String> modeList = new ArrayList<>();
        modeList.add(getString(StringIds.light_mode_long));
        modeList.add(getString(StringIds.light_mode_short));
        String mode = lightMode;
        // Row 0 is the long mode and row 1 the short mode. Any stored mode other than
        // LIGHT_MODE_LONG opens on row 1.
        int selectedIndex = mode.equals(DeviceConstantHelper.LIGHT_MODE_LONG) ? 0 : 1;

        SingleWheelPickerWithIconDialog dialog = SingleWheelPickerWithIconDialog.newInstance(
                getString(StringIds.light_mode_title), "",
                modeList, selectedIndex);

        dialog.setConfirmButtonClickListener(view -> applyLightModeSelection(dialog, channelId, view));
        dialog.show(getActivity().getSupportFragmentManager(), "lightModeBottomPickerDialog");
    }

    // Apply light mode selection
    private void applyLightModeSelection(SingleWheelPickerWithIconDialog pickerDialog, int channelId, View view) {
        pickerDialog.dismiss();
        if (FastClickHelper.isFastClick()) {
            return;
        }
        int selectedIndex = pickerDialog.getCurrentSelectedIndex();
        // The progress dialog stays up until a callback calls hideProgressDialog, for example
        // showWhiteLightItem on success or showWhiteLightError on failure.
        showProgressDialog(StringIds.loading, false);
        mPresenter.renameRingtone(channelId, mPresenter.getDevice().getIp(),
                selectedIndex == 0 ? DeviceConstantHelper.LIGHT_MODE_LONG : DeviceConstantHelper.LIGHT_MODE_SHORT);
    }

    // Show flash mode picker
    private void showFlashModePicker(String mode) {
        if (getActivity() == null) return;
        List<String> modes = new ArrayList<>();
        // Rows run from level three down to level one. applyFlashModeSelection relies on this
        // order when it turns a row index into a level.
        modes.add(getString(StringIds.flash_mode_level_three));
        modes.add(getString(StringIds.flash_mode_level_two));
        modes.add(getString(StringIds.flash_mode_level_one));

        // The current text is matched against the labels without regard to case. Anything that
        // matches neither level three nor level two, including an empty right text, opens on row
        // 2, level one.
        int selectedIndex = 2;
        if (mode.equalsIgnoreCase(getString(StringIds.flash_mode_level_three))) {
            selectedIndex = 0;
        } else if (mode.equalsIgnoreCase(getString(StringIds.flash_mode_level_two))) {
            selectedIndex = 1;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setDismissWithAnimation(true);
        ListWheelAdapter adapter = new ListWheelAdapter<>(modes);
        List wheelList = new ArrayList<>();
        // Each wheel is a pair of adapter and starting index. This picker has exactly one wheel,
        // so the confirm listener reads only the first selected index.
        wheelList.add(new Pair<>(adapter, selectedIndex));

        dialog.setContentView(PickerFactory.INSTANCE.createListPicker(getActivity())
                .setAdapters(wheelList)
                .setConfirmListener(selectedIndexes -> applyFlashModeSelection(dialog, selectedIndexes))
                .setListener(() -> dismissDialog(dialog))
                .setCancelable(true)
                .setTitle(getString(StringIds.flash_mode_title))
                .setConfirmText(getString(StringIds.confirm))
                .setCancelText(getString(StringIds.cancel))
                .createPicker());
        dialog.show();
    }

    // Apply flash mode selection
    private void applyFlashModeSelection(BottomSheetDialog dialog, List<Integer> selectedIndexes) {
        // Dismisses before checking, so an empty selection closes the sheet and sends nothing.
        dialog.dismiss();
        if (selectedIndexes.isEmpty()) {
            return;
        }
        int selectedFlashMode = selectedIndexes.get(0);
        // Rows map to levels in reverse: row 0 to 3, row 1 to 2, anything else to 1.
        // setWhiteLightTimer maps 3, 2 and any other value back to the same labels.
        int flashMode;
        if (selectedFlashMode == 0) {
            flashMode = 3;
        } else if (selectedFlashMode == 1) {
            flashMode = 2;
        } else {
            flashMode = 1;
        }
        mPresenter.setGearValue(flashMode);
    }

    private static void dismissDialog(BottomSheetDialog dialog) {
        dialog.dismiss();
    }

    // Show light duration picker
    private void showLightDurationPicker(int channelId) {
        ArrayList<String> durations = new ArrayList<>();

        // When the presenter supplied choices, they are used in their own order, except that an
        // "auto" entry in any case is inserted at the front as "Auto". For example
        // ["10s","auto","30s"] becomes ["Auto","10s","30s"]. Without choices, a fixed list of
        // seven entries starting with "Auto" is used.
        if (durationElement != null && durationElement.getDurationModes() != null &&
                durationElement.getDurationModes().size() > 0) {
            for (String duration : durationElement.getDurationModes()) {
                if (duration.equalsIgnoreCase(DEFAULT_DURATION)) {
                    durations.add(0, DEFAULT_DURATION);
                } else {
                    durations.add(duration);
                }
            }
        } else {
            durations.add(DEFAULT_DURATION);
            durations.add("10s");
            durations.add("30s");
            durations.add("60s");
            durations.add("90s");
            durations.add("120s");
            durations.add("180s");
        }
        // The custom entry always goes last. Both findSelectedDurationIndex and
        // applyDurationSelection treat the last index as custom whenever hasCustomDurationOption
        // is true.
        if (hasCustomDurationOption) {
            durations.add(getContext().getString(StringIds.custom_duration));
        }

        int selectedIndex = findSelectedDurationIndex(channelId, durations);

        SingleWheelPickerWithIconDialog dialog = SingleWheelPickerWithIconDialog.newInstance(
                getString(StringIds.light_duration_title), "",
                durations, selectedIndex);

        dialog.setConfirmButtonClickListener(view -> applyDurationSelection(dialog, durations, channelId, view));
        dialog.show(getActivity().getSupportFragmentManager(), "lightDurationBottomPickerDialog");
    }

    // Find the selected duration index
    private int findSelectedDurationIndex(int channelId, List<String> durations) {
        // When no entry matches durationMode, the fallback is the custom row if one is offered,
        // otherwise row 0. For example, a stored "45" with the custom option selects the custom
        // row. The same "45" without it selects the first entry.
        int defaultIndex = hasCustomDurationOption ? durations.size() - 1 : 0;

        for (int i = 0; i <= durations.size() - 1; i++) {
            if (durations.get(i).equalsIgnoreCase(durationMode)) {
                return i;
            }
        }

        return defaultIndex;
    }

    // Apply duration selection
    private void applyDurationSelection(SingleWheelPickerWithIconDialog pickerDialog, ArrayList<String> durations, int channelId, View view) {
        // As with the other pickers, the dialog closes before the fast-click check.
        pickerDialog.dismiss();
        if (FastClickHelper.isFastClick()) {
            return;
        }

        int selectedIndex = pickerDialog.getCurrentSelectedIndex();

        // When the custom option is offered, the last entry is handled as the custom-duration entry.
        // This relies on the custom label being appended after every other duration in showLightDurationPicker.
        if (hasCustomDurationOption && selectedIndex == durations.size() - 1) {
            // Show custom input for duration
            showCustomBrightnessInput(channelId, durations, selectedIndex);
        } else {
            // A fixed entry is sent lower-cased, so "Auto" goes out as "auto" and "30s" is
            // unchanged. The final false marks it as a fixed choice, while the custom dialog sends
            // true.
            showProgressDialog(StringIds.loading, false);
            mPresenter.uploadRingtone(channelId, mPresenter.getDevice().getIp(),
                    durations.get(selectedIndex).toLowerCase(Locale.getDefault()), false);
        }
    }

    // Update white light visibility
    private void updateWhiteLightVisibility() {
        List<Integer> channels = new ArrayList<>();

        // For an NVR channel only the channel record counts. A missing record, or one without any
        // of the three white light abilities, hides both layouts and makes no request.
        if (isNvrChannel) {
            if (channelEntity == null ||
                    (!channelEntity.hasAbility("WhiteLight") &&
                            !channelEntity.hasAbility("WLV2") &&
                            !channelEntity.hasAbility("ChnWhiteLight"))) {
                noWhiteLightLayout.setVisibility(View.GONE);
                whiteLightLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            // Dual-eye devices with channel white light get only the notice layout and no state
            // request.
            if (isWhiteLightChannel(mPresenter.getDevice())) {
                noWhiteLightLayout.setVisibility(View.VISIBLE);
                whiteLightLayout.setVisibility(View.GONE);
                return;
            }

            if (!hasWhiteLightAbility(mPresenter.getDevice())) {
                noWhiteLightLayout.setVisibility(View.GONE);
                whiteLightLayout.setVisibility(View.GONE);
                return;
            }
        }

        // Any device that reaches this point shows the full white light layout and asks for the
        // switch state of channelNum alone. The switch's retry handler resends the same request.
        noWhiteLightLayout.setVisibility(View.GONE);
        whiteLightLayout.setVisibility(View.VISIBLE);

        channels.add(channelNum);
        mPresenter.setRingIds(channels);
    }

    // Set brightness
    private void setBrightness(int channelId, int brightness) {
        // The brightness arrives already scaled, 25 to 100 in steps of 25, from
        // applyBrightnessSelection.
        showProgressDialog(StringIds.loading, false);
        mPresenter.updateRingtone(channelId, mPresenter.getDevice().getIp(), brightness);
    }

    // Load the white light time sections
    private void refreshWhiteLightState() {
        // The ring type is passed as the channel. The progress dialog stays up until
        // showWhiteLightSection or another callback hides it.
        Device device = mPresenter.getDevice();
        showProgressDialog(StringIds.loading, false);
        mPresenter.setRingName(device.getIp(), mPresenter.getRingType());
    }

    // Show input for a custom light duration
    private void showCustomBrightnessInput(int channelId, ArrayList<String> brightnessList, int selectedItem) {
        // Opens a translucent dialog with a numeric keyboard for a custom light duration. The
        // dialog stays open until input is accepted or the user cancels.
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.p_dialog_change_value, null);
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();

        EditText brightnessEditText = (EditText) view.findViewById(ResourceIds.et_dialog);
        brightnessEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        UIUtils.showSoftInput(brightnessEditText);

        TextView cancelButton = (TextView) view.findViewById(ResourceIds.tv_cancel);
        TextView confirmButton = (TextView) view.findViewById(ResourceIds.tv_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDuration = brightnessEditText.getText().toString();
                // An empty field only shows the input_empty toast and keeps the dialog open.
                if (!customDuration.isEmpty()) {
                    confirmButton.setEnabled(true);

                    try {
                        // Accepts whole numbers from 5 to 180 inclusive. For example, "200" and
                        // "3" both show the range toast and leave the dialog open. Digits too
                        // large for an int make Integer.parseInt throw, and that is caught and
                        // shown with the same toast.
                        int duration = Integer.parseInt(customDuration);

                        if (duration < 5 || duration > 180) {
                            toast(StringIds.duration_out_of_range);
                        } else {
                            showProgressDialog(StringIds.loading, false);
                            // Sends the normalized integer text, not the raw input, with the
                            // custom flag set to true, and closes the dialog only after the
                            // request has been sent.
                            customDuration = duration + "";
                            mPresenter.uploadRingtone(channelId, mPresenter.getDevice().getIp(), customDuration, true);
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        toast(StringIds.duration_out_of_range);
                    }
                } else {
                    toast(StringIds.input_empty);
                }
            }
        });
    }

    // Update ring times
    private void updateRingTimes() {
        // NVR channels are decided by the ChnRingTimes ability of the channel record, and other
        // devices by the RINGTIMES ability of the device. A visible item loads its count at once.
        // The result reaches ringTimeItem through showWhiteLightMode.
        DeviceEntity deviceEntity = mPresenter.getDevice().getCloudDevice();
        if (isNvrChannel) {
            if (channelEntity.hasAbility("ChnRingTimes")) {
                ringTimeItem.setVisibility(View.VISIBLE);
                mPresenter.loadRingtones();
            } else {
                ringTimeItem.setVisibility(View.GONE);
            }
        } else {
            if (deviceEntity != null && deviceEntity.hasAbility("RINGTIMES")) {
                ringTimeItem.setVisibility(View.VISIBLE);
                mPresenter.loadRingtones();
            } else {
                ringTimeItem.setVisibility(View.GONE);
            }
        }
    }

    // Update time section visibility
    private void updateTimeSectionVisibility(int channelId) {
        // Only the visibility is set here. The sections themselves load when the item is clicked.
        if (hasChannelAbility("WLTM", channelId)) {
            timeSectionItem.setVisibility(View.VISIBLE);
        } else {
            timeSectionItem.setVisibility(View.GONE);
        }
    }

    // Update light mode visibility
    private void updateLightModeVisibility(int channelId) {
        // A visible light mode item starts in loading and requests the current mode. The result
        // reaches it through showWhiteLightPeriod.
        if (hasChannelAbility("WLM", channelId)) {
            lightModeItem.setVisibility(View.VISIBLE);
            lightModeItem.showLoading(true);
            mPresenter.setRingVolume(channelId);
        } else {
            lightModeItem.setVisibility(View.GONE);
        }
    }

    // Update duration visibility
    private void updateDurationVisibility(int channelId) {
        // A visible duration item starts in loading and requests the current duration. The result
        // reaches it through showWhiteLightDuration.
        if (hasChannelAbility("LightDuration", channelId)) {
            lightDurationItem.setVisibility(View.VISIBLE);
            lightDurationItem.showLoading(true);
            mPresenter.setRingType(channelId);
        } else {
            lightDurationItem.setVisibility(View.GONE);
        }
    }

    // Update brightness visibility
    private void updateBrightnessVisibility(int channelId) {
        boolean hideBrightness;
        // For NVR channels, brightness is hidden unless the channel has CWLL or CWL. For other
        // devices it is hidden only when the id is 1000000 or more and the type is 13 or the
        // device has WLV2. For example, an id below 1000000 always shows brightness.
        if (isNvrChannel) {
            hideBrightness = !channelEntity.hasAbility("CWLL") && !channelEntity.hasAbility("CWL");
        } else {
            hideBrightness = mPresenter.getDevice().getId() >= 1000000 &&
                    (mPresenter.getDevice().getCloudDevice().getDeviceType() == 13 ||
                            mPresenter.getDevice().getCloudDevice().hasAbility("WLV2"));
        }
        if (hideBrightness) {
            brightnessItem.setVisibility(View.GONE);
        } else {
            brightnessItem.setVisibility(View.VISIBLE);
            brightnessItem.showLoading(true);
            mPresenter.setRingIndex(channelId);
        }
    }

    // Update alarm ring visibility
    private void updateAlarmRingVisibility() {
        DeviceEntity deviceEntity = mPresenter.getDevice().getCloudDevice();
        // Device types 13 and 14 never show the alarm ring item. Every other device shows it and
        // requests its current ring, which arrives through showWhiteLightTip.
        if (deviceEntity != null && (deviceEntity.getDeviceType() == 13 ||
                deviceEntity.getDeviceType() == 14)) {
            alarmRingItem.setVisibility(View.GONE);
        } else {
            alarmRingItem.setVisibility(View.VISIBLE);
            mPresenter.showRingLoading();
        }
    }

    // Update siren section
    private void updateSirenSection(boolean isChecked) {
        // Called from setWhiteLightEnabled and setWhiteLightAuto after the siren switch is drawn.
        // Turning off hides both sub-items, and turning on checks each one's rule again and
        // reloads its value.
        if (isChecked) {
            updateRingTimes();
            updateAlarmRingVisibility();
            sirenItem.showDivider(true);
        } else {
            ringTimeItem.setVisibility(View.GONE);
            alarmRingItem.setVisibility(View.GONE);
            sirenItem.showDivider(false);
        }
    }

    // Update white light section
    private void updateWhiteLightSection(int channelId, boolean isChecked) {
        // Called from setWhiteLightState and setWhiteLightRepeat. Turning on runs every visibility
        // rule, and each visible item requests its own value. Turning off hides all five sub-items
        // without any request.
        if (isChecked) {
            updateBrightnessVisibility(channelId);
            updateLightModeVisibility(channelId);
            updateDurationVisibility(channelId);
            updateTimeSectionVisibility(channelId);
            whiteLightSwitchItem.showDivider(true);
            updateFlashModeVisibility();
        } else {
            brightnessItem.setVisibility(View.GONE);
            lightModeItem.setVisibility(View.GONE);
            lightDurationItem.setVisibility(View.GONE);
            timeSectionItem.setVisibility(View.GONE);
            whiteLightSwitchItem.showDivider(false);
            flashModeItem.setVisibility(View.GONE);
        }
    }

    // Update flash mode visibility
    private void updateFlashModeVisibility() {
        // Only the RBLF device ability decides. A missing device or cloud device leaves the item's
        // visibility unchanged.
        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
            if (mPresenter.getDevice().getCloudDevice().hasAbility("RBLF")) {
                flashModeItem.setVisibility(View.VISIBLE);
                flashModeItem.showLoading(true);
                mPresenter.loadGearConfig();
            } else {
                flashModeItem.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(LayoutIds.p_siren_lights_fragment, container, false);
    }

    @Override
    public void clearWhiteLight() {
        // Puts the white light switch into its error view. Tapping it reruns setRingIds through
        // the retry handler set in initView.
        whiteLightSwitchItem.showErrorView(true);
    }

    @Override
    public void showWhiteLightEmpty() {
        // Closes the progress dialog a picker or time section request opened, then shows the tip.
        hideProgressDialog();
        showToastInfo(StringIds.white_light_empty_tip);
    }

    @Override
    public void refreshWhiteLight() {
        hideProgressDialog();
        showToastInfo(StringIds.white_light_refresh_tip);
    }

    @Override
    public void showWhiteLightSaved() {
        // Puts the siren switch into its error view. Its retry handler calls playRingtone again.
        sirenItem.showErrorView(true);
    }

    @Override
    public void showWhiteLightTip(String ringAlias) {
        // Shows the ring name. onActivityResult also uses it after a new ring is chosen.
        alarmRingItem.showRightContent(ringAlias);
    }

    @Override
    public void hideWhiteLightLoading() {
        // Puts the alarm ring item into its error view. Tapping it calls showRingLoading again.
        alarmRingItem.showErrorView(true);
    }

    @Override
    public void setWhiteLightTimer(boolean success, int repeat) {
        // getString needs an attached fragment, so a result that arrives after detach is ignored.
        // Levels map to labels as 3 to level three, 2 to level two and any other value to level
        // one. For example, 0 shows level one.
        if (isAdded()) {
            if (success) {
                String modeText;
                if (repeat == 3) {
                    modeText = getString(StringIds.flash_mode_level_three);
                } else if (repeat == 2) {
                    modeText = getString(StringIds.flash_mode_level_two);
                } else {
                    modeText = getString(StringIds.flash_mode_level_one);
                }
                flashModeItem.showRightContent(modeText);
            } else {
                flashModeItem.showErrorView(true);
            }
        }
    }

    @Override
    public void showWhiteLightCount(int channelNum, int count) {
        // The raw value is shown as a level from 1 to 4. For example, 75 shows 3.
        brightnessItem.showRightContent(String.valueOf(toBrightnessLevel(count)));
    }

    @Override
    public void setWhiteLightEnabled(boolean status) {
        // Draws the siren switch and then updates its sub-items, the same steps setWhiteLightAuto
        // takes.
        sirenItem.showSwitch(true, status);
        updateSirenSection(status);
    }

    @Override
    public void showWhiteLightLevel(int channelNum) {
        // Puts the duration item into its error view. Its retry handler calls setRingType for
        // channelNum.
        lightDurationItem.showErrorView(true);
    }

    @Override
    public void setWhiteLightAuto(boolean value) {
        sirenItem.showSwitch(true, value);
        updateSirenSection(value);
    }

    @Override
    public void showWhiteLightRange(int channelNum, int count) {
        // The success path after a brightness save. It closes the progress dialog, confirms with a
        // toast and reuses the normal display path for the new value.
        hideProgressDialog();
        showToastInfo(StringIds.brightness_saved);
        showWhiteLightCount(channelNum, count);
    }

    @Override
    public void showWhiteLightBrightness(int channelNum) {
        // Puts the light mode item into its error view. Its retry handler calls setRingVolume for
        // channelNum.
        lightModeItem.showErrorView(true);
    }

    @Override
    public void loadWhiteLight() {
        hideProgressDialog();
        showToastInfo(StringIds.white_light_load_tip);
    }

    @Override
    public void setWhiteLightState(int channelNum, boolean state) {
        // Draws the white light switch and then shows or hides its sub-items, the same steps
        // setWhiteLightRepeat takes.
        whiteLightSwitchItem.showSwitch(true, state);
        updateWhiteLightSection(channelNum, state);
    }

    @Override
    public void showWhiteLightItem(int channelNum, String value) {
        // The success path after a light mode save. It closes the progress dialog, confirms with a
        // toast and updates the shown mode, which also updates lightMode for the next picker.
        hideProgressDialog();
        showToastInfo(StringIds.light_mode_saved);
        lightMode = value;
        showWhiteLightPeriod(channelNum, lightMode);
    }

    @Override
    public void showWhiteLightPeriod(int channelNum, String value) {
        // Any value other than LIGHT_MODE_LONG, including null, shows the short label. The value
        // is cached so the picker reopens on it.
        if (DeviceConstantHelper.LIGHT_MODE_LONG.equals(value)) {
            lightModeItem.showRightContent(getString(StringIds.light_mode_long));
        } else {
            lightModeItem.showRightContent(getString(StringIds.light_mode_short));
        }
        lightMode = value;
    }

    @Override
    public void showWhiteLightError(String error) {
        // The error text is not shown. Every failure gets the same generic tip after the progress
        // dialog closes.
        hideProgressDialog();
        showToastInfo(StringIds.white_light_error_tip);
    }

    @Override
    public void setWhiteLightRepeat(int channelNum, boolean status) {
        whiteLightSwitchItem.showSwitch(true, status);
        updateWhiteLightSection(channelNum, status);
    }

    @Override
    public void showWhiteLightSection(TimeSectionWithoutChannelIdInfo period) {
        // The progress dialog opened by refreshWhiteLightState closes before the schedule screen
        // opens with the loaded sections.
        hideProgressDialog();
        openScheduleTimeList(period);
    }

    // Convert brightness value to level
    private int toBrightnessLevel(int value) {
        // The value is treated as a percentage and truncated. For example, 100 gives 4, 60 gives
        // 2.4 and so 2, and 20 gives 0.
        return (int) ((value / 100.0) * 4);
    }

    // Open schedule time list
    private void openScheduleTimeList(TimeSectionWithoutChannelIdInfo timeSection) {
        // The arguments are nested under AppConstant.BUNDLE_KEY. The whiteLight ordinal tells the
        // schedule screen which kind of range it edits, and the channel id is the presenter's ring
        // type.
        Bundle bundle = new Bundle();
        bundle.putSerializable("time_section_info", timeSection);
        bundle.putSerializable("device", mPresenter.getDevice());
        bundle.putInt("schedule_time_type",
                AppConstant.TimeRangeSettingType.whiteLight.ordinal());
        bundle.putInt("channel_id", mPresenter.getRingType());
        Intent intent = new Intent(getActivity(), ScheduleTimeListNewActivity.class);
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    // Called after the light duration is saved
    @Override
    public void showWhiteLightName(int channelNum, String value) {
        // Reuses the current custom flag and cached choices, so a save does not lose the picker
        // options that the last full report supplied.
        hideProgressDialog();
        showToastInfo(StringIds.light_duration_saved);
        showWhiteLightDuration(channelNum, value, hasCustomDurationOption, durationElement);
    }

    // Show the linkage siren switch state
    @Override
    public void showWhiteLightSwitches(boolean isSuccess, boolean status, boolean state) {
        // status true means a request is still running, so the item shows loading whatever
        // isSuccess says. Otherwise success draws the switch with state and failure shows the
        // error view.
        if (status) {
            linkageSirenItem.showLoading(true);
        } else if (isSuccess) {
            linkageSirenItem.showSwitch(true, state);
        } else {
            linkageSirenItem.showErrorView(true);
        }
    }

    @Override
    public void showWhiteLightLoading() {
        brightnessItem.showErrorView(true);
    }

    @Override
    public void showWhiteLightMode(boolean isSuccess, String mode) {
        // On success the text goes into the ring time item, where onClick later reads it to pass
        // to the ring times screen.
        if (isSuccess) {
            ringTimeItem.showRightContent(mode);
        } else {
            ringTimeItem.showErrorView(true);
        }
    }

    @Override
    public void showWhiteLightDuration(int channelNum, String value, boolean hasCustomOption, WhiteLightDurationElementBean durationElement) {
        // Caches the options for the next picker. Only the exact lower-case "auto" is rewritten to
        // "Auto", so the shown text and durationMode match the picker's first entry. Other values
        // such as "30s" pass through unchanged.
        this.durationElement = durationElement;
        hasCustomDurationOption = hasCustomOption;
        if ("auto".equals(value)) {
            value = DEFAULT_DURATION;
        }
        lightDurationItem.showRightContent(value);
        durationMode = value;
    }

    @Override
    public void resetWhiteLight() {
        // Only shows a tip. No item state changes.
        showToastInfo(StringIds.white_light_reset_tip);
    }

    @Override
    public void showWhiteLightDefault() {
        showToastInfo(StringIds.white_light_default_tip);
    }

    /**
     * Uses the raw generic type. The bundle must carry the "mDevice" and "mChannelNum" entries
     * that initData reads.
     */
    public static SirenAndWhiteLightFragment newInstance(Bundle bundle) {
        SirenAndWhiteLightFragment fragment = new SirenAndWhiteLightFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
