/*
 * Screen for a device's or channel's sound detection settings: a mutation switch with a detail
 * value, and an alarm-sound switch with a decibel value. initView reads the device and channel
 * number from the intent and wires up the rows. initData then looks up the channel and, based on
 * the device's abilities, asks the presenter for each switch state. The presenter answers through
 * showLoginResult, which reveals a detail row and requests its value when a switch is on; values
 * come back through showDeviceInfo. Edits go back through setShareCodeEnabled for switches and
 * createShareCode for picked values, keyed by ability name and channel number.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.ShareCodePresenter;
import ability.ChannelView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.SoundVolumePresenter;
import com.mm.android.devicemodule.devicemanager_phone.utils.MessagePushExtKt;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceAudioDetectionConfigActivity<T extends ShareCodePresenter> extends BaseMvpActivity<T> implements ChannelView, View.OnClickListener {
    private String mutationKey = DeviceEntity.AbilitysSwitch.audioMutation.name();
    private String alarmSoundKey = DeviceEntity.AbilitysSwitch.abAlarmSound.name();
    /**
     * Holds the same enum name as mutationKey, so key strings cannot tell switch and detail apart;
     * instead each is handled by its own callback, showLoginResult for switches and showDeviceInfo
     * for values.
     */
    private String mutationDetailKey = DeviceEntity.AbilitysSwitch.audioMutation.name();
    private String decibleKey = DeviceEntity.AbilitysSwitch.decible.name();
    private CommonItemView mutationSwitchItem;//静音检测是否开关
    private CommonItemView mutationDetailItem;//静音检测选项值
    private CommonItemView alarmSoundSwitchItem;//声音告警是否开关
    private CommonItemView decibleItem;//声音告警分贝值
    private Device device;
    private ChannelEntity channel;
    /**
     * Start index of the mutation detail picker; it stays 0 until showDeviceInfo reports a shown
     * value for that row.
     */
    private int selectedIndex;
    /**
     * Start index of the decible picker, set the same way from showDeviceInfo for the decible row.
     */
    private int decibleSelectedIndex;
    /**
     * -1 when the intent carries no channel number; initData then queries channel 0, but
     * getChannelIndex still reports -1.
     */
    private int channelNum = -1;
    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.n);
    }

    @Override
    protected void initData() {
        // device is set from the intent in initView, so this needs initView to have run first;
        // with no device nothing is queried and the rows keep their layout state.
        if (device == null) {
            return;
        }
        // For example, channelNum -1 looks up channel 0 of the device, while channelNum 3 looks up
        // channel 3.
        int channelIndex = channelNum == -1 ? 0 : channelNum;
        channel = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getIp(), channelIndex);
        // An NVR opened for a specific channel shows only the mutation switch, queried without an
        // ability check, and hides both alarm-sound rows.
        if(device.getCloudDevice().isNVRDevice() && channelNum != -1){
            alarmSoundSwitchItem.setVisibility(View.GONE);
            decibleItem.setVisibility(View.GONE);
            toggleAbility(mutationKey);
        }else {
            // Otherwise each switch is shown and queried only when the device lists the matching
            // ability; a missing ability hides the switch together with its value row.
            if (device.getCloudDevice().hasAbility("AudioMutation")) {
                mutationSwitchItem.setVisibility(View.VISIBLE);
                toggleAbility(mutationKey);
            } else {
                mutationSwitchItem.setVisibility(View.GONE);
                mutationDetailItem.setVisibility(View.GONE);
            }

            if (!device.getCloudDevice().hasAbility("AbAlarmSound")) {
                alarmSoundSwitchItem.setVisibility(View.GONE);
                decibleItem.setVisibility(View.GONE);
            } else {
                alarmSoundSwitchItem.setVisibility(View.VISIBLE);
                toggleAbility(alarmSoundKey);
            }
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter = (T) new SoundVolumePresenter(this, this);
    }

    @Override
    protected void initView() {
        // Both extras are read here because initData and the switch callbacks depend on device and
        // channelNum.
        device = (Device) getIntent().getSerializableExtra("device");
        channelNum = getIntent().getIntExtra("channelNum", -1);
        mutationDetailItem = (CommonItemView) findViewById(ResourceIds.resourceId_C7);
        mutationDetailItem.setOnClickListener(this);
        // Tapping this row's error view retries fetching its value.
        mutationDetailItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                applyAudioConfig(mutationDetailKey, String.valueOf(channel.getNum()));
            }
        });
        decibleItem = (CommonItemView) findViewById(ResourceIds.resourceId_t7);
        decibleItem.setOnClickListener(this);
        decibleItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                applyAudioConfig(decibleKey, String.valueOf(channel.getNum()));
            }
        });

        String deviceSettingTitle = getString(StringRes2.De);
        mutationSwitchItem = (CommonItemView) findViewById(ResourceIds.resourceId_B7);
        alarmSoundSwitchItem = (CommonItemView) findViewById(ResourceIds.resourceId_s7);

        ((TextView) findViewById(ResourceIds.resourceId_hx)).setText(deviceSettingTitle);
        ImageView left = (ImageView) findViewById(ResourceIds.resourceId_nx);
        left.setBackgroundResource(DrawableRes2.E8);
        // The right icon stays hidden; only the left back icon is wired into onClick.
        ImageView right = (ImageView) findViewById(ResourceIds.resourceId_sx);
        left.setOnClickListener(this);
        right.setVisibility(View.INVISIBLE);
        mutationSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean isOpen) {
                // The requested state is !isOpen, and the presenter write runs only when
                // checkMessagePushState invokes the callback.
                MessagePushExtKt.checkMessagePushState(DeviceAudioDetectionConfigActivity.this, !isOpen, device, channelNum, () -> {
                    ((ShareCodePresenter) mPresenter).setShareCodeEnabled(mutationKey, !isOpen);
                    // The lambda fills a Kotlin function type and must return a value, so it
                    // returns null.
                    return null;
                });
            }

            @Override
            public void onErrorClick() {
                // Tapping the switch's error view queries its state again.
                toggleAbility(mutationKey);
            }
        });
        alarmSoundSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean isOpen) {
                MessagePushExtKt.checkMessagePushState(DeviceAudioDetectionConfigActivity.this, !isOpen, device, channelNum, () -> {
                    ((ShareCodePresenter) mPresenter).setShareCodeEnabled(alarmSoundKey, !isOpen);
                    return null;
                });
            }

            @Override
            public void onErrorClick() {
                toggleAbility(alarmSoundKey);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.resourceId_nx) {
            finish();
        } else if (id == ResourceIds.resourceId_C7) {
            SingleWheelPickerDialog picker;
            // The picker opens at selectedIndex, which showDeviceInfo sets for the mutation detail
            // row only.
            picker = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.S6), "", ((ShareCodePresenter) mPresenter).getShareCodes(), selectedIndex);
            picker.setConfirmButtonClickListener(v1 -> {
                picker.dismiss();
                // The dialog is dismissed before the double-click check, so a rapid second confirm
                // still closes it but sends no request.
                if (UIUtils.isFastDoubleClick()) {
                    return;
                }
                ((ShareCodePresenter) mPresenter).createShareCode(mutationDetailKey,
                        String.valueOf(channel.getNum()),
                        picker.getCurrentSelectedIndex());
            });
            picker.show(getSupportFragmentManager(), picker.getTag());
        } else if (id == ResourceIds.resourceId_t7) {
            SingleWheelPickerDialog picker;
            // Offers the same option list as the mutation picker, but it opens at
            // decibleSelectedIndex.
            picker = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.S6), "", ((ShareCodePresenter) mPresenter).getShareCodes(), decibleSelectedIndex);
            picker.setConfirmButtonClickListener(v1 -> {
                picker.dismiss();
                if (UIUtils.isFastDoubleClick()) {
                    return;
                }
                ((ShareCodePresenter) mPresenter).createShareCode(decibleKey,
                        String.valueOf(channel.getNum()),
                        picker.getCurrentSelectedIndex());
            });
            picker.show(getSupportFragmentManager(), picker.getTag());
        }
    }

    /**
     * Any key other than mutationKey is treated as the alarm-sound key. With no channel the row
     * shows its error view, and tapping it calls back here to retry. Otherwise the row shows
     * loading and the presenter is asked for the state, which showLoginResult applies.
     */
    private void toggleAbility(String key) {
        if (key.equals(mutationKey)) {
            if (channel == null) {
                mutationSwitchItem.showErrorView(true);
                return;
            } else {
                mutationSwitchItem.showLoading(true);
                ((ShareCodePresenter) mPresenter).showShareCode(mutationKey);
            }
        } else {
            if (channel == null) {
                alarmSoundSwitchItem.showErrorView(true);
                return;
            } else {
                alarmSoundSwitchItem.showLoading(true);
                ((ShareCodePresenter) mPresenter).showShareCode(alarmSoundKey);
            }
        }
    }

    @Override
    public DeviceEntity getDeviceEntity() {
        return this.device.getCloudDevice();
    }

    /**
     * Returns the raw intent value, so -1 means no channel was given, even though initData loaded
     * channel 0.
     */
    @Override
    public int getChannelIndex() {
        return this.channelNum;
    }

    /**
     * Presenter callback for a detail row value. Any key other than mutationDetailKey updates the
     * decible row. The row's selected index is stored only when show is true, and it becomes the
     * start position of that row's next picker.
     */
    @Override
    public void showDeviceInfo(boolean show, boolean error, String value, int selectedIndex, String key) {
        if (key.equals(mutationDetailKey)) {
            if (show) {
                mutationDetailItem.setVisibility(View.VISIBLE);
                this.selectedIndex = selectedIndex;
                if (error) {
                    mutationDetailItem.showErrorView(true);
                } else {
                    mutationDetailItem.showRightContent(value);
                }
            } else {
                mutationDetailItem.setVisibility(View.GONE);
            }
        } else {
            if (show) {
                decibleItem.setVisibility(View.VISIBLE);
                this.decibleSelectedIndex = selectedIndex;
                if (error) {
                    decibleItem.showErrorView(true);
                } else {
                    decibleItem.showRightContent(value);
                }
            } else {
                decibleItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ChannelEntity getChannelEntity() {
        return this.channel;
    }

    /**
     * Presenter callback for a switch state. For mutationKey: hidden when show is false, error
     * view on error, otherwise the switch shows isOpen; when open, the detail row is revealed and
     * its value is requested through applyAudioConfig, and when closed it is hidden. Any other key
     * drives the alarm-sound switch and decible row the same way.
     */
    @Override
    public void showLoginResult(boolean show, boolean error, boolean isOpen, String key) {
        if (key.equals(mutationKey)) {
            if (show) {
                mutationSwitchItem.setVisibility(View.VISIBLE);
                if (error) {
                    mutationSwitchItem.showErrorView(true);
                } else {
                    mutationSwitchItem.showSwitch(true, isOpen);
                    if (isOpen) {
                        mutationDetailItem.setVisibility(View.VISIBLE);
                        applyAudioConfig(mutationDetailKey, String.valueOf(channel.getNum()));
                    } else {
                        mutationDetailItem.setVisibility(View.GONE);
                    }
                }
            } else {
                mutationSwitchItem.setVisibility(View.GONE);
            }
        } else {
            if (show) {
                // For an NVR channel the alarm switch stays hidden even when show is true, though
                // the error or switch state below is still applied to it.
                if (device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && channelNum != -1) {
                    alarmSoundSwitchItem.setVisibility(View.GONE);
                } else {
                    alarmSoundSwitchItem.setVisibility(View.VISIBLE);
                }
                if (error) {
                    alarmSoundSwitchItem.showErrorView(true);
                } else {
                    alarmSoundSwitchItem.showSwitch(true, isOpen);
                    if (isOpen) {
                        decibleItem.setVisibility(View.VISIBLE);
                        applyAudioConfig(decibleKey, String.valueOf(channel.getNum()));
                    } else {
                        decibleItem.setVisibility(View.GONE);
                    }
                }
            } else {
                alarmSoundSwitchItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests a detail value; any key other than mutationDetailKey targets the decible row. With
     * no channel the row shows an error; otherwise it shows loading until showDeviceInfo delivers
     * the value. num is the channel number as text.
     */
    private void applyAudioConfig(String key, String num) {
        if (key.equals(mutationDetailKey)) {
            if (channel == null) {
                mutationDetailItem.showErrorView(true);
                return;
            } else {
                mutationDetailItem.showLoading(true);
                ((ShareCodePresenter) mPresenter).saveShareCode(key, num);
            }
        } else {
            if (channel == null) {
                decibleItem.showErrorView(true);
                return;
            } else {
                decibleItem.showLoading(true);
                ((ShareCodePresenter) mPresenter).saveShareCode(key, num);
            }
        }
    }
}
