/*
 * Siren settings screen: it hands its intent to a DeviceRingPresenter2 and shows the presenter's
 * callbacks on three rows, which are an on/off switch, a ring-times row and a custom-ring row.
 * initData reads ringTimesItem, so initView must have bound the rows before it runs. Tapping the
 * custom-ring row first fills the device's channel list when it is empty, picks the IAR or plain
 * custom-ring page from the selected channel's abilities, and starts that page. Its result comes
 * back through onActivityResult, which applies the chosen ring, shows its name and posts a change
 * event on the EventBus.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.RecordSettingsView;
import ability.RingtoneSettingsPresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceRingPresenter2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingConfigIARActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.ringtimes.RingPlayTimesActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Siren config activity for siren
 *
 */
public class SirenConfigActivity<T extends RingtoneSettingsPresenter>
        extends BaseMvpActivity<T>
        implements RecordSettingsView, View.OnClickListener {

    /** Alarm sound switch item  */
    private CommonItemView alarmSwitchItem;
    /** Ring times item */
    private CommonItemView ringTimesItem;
    /** Custom ring item */
    private CommonItemView customRingItem;

    /**
     * Set by updateCustomRingSupport during initData and false until then. setRecordAuto and
     * setRecordEnabledView show the custom-ring row only when this flag and the switch state are
     * both true.
     */
    private boolean customRingSupported = false;

    //***************************************
    // Override
    //**************************************
    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_siren_config);
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked; the object created is always a DeviceRingPresenter2,
        // whatever T is bound to.
        mPresenter = (T) new DeviceRingPresenter2<>(this);
    }

    @Override
    protected void initData() {
        // Runs first because every later step here reads the device through
        // mPresenter.getDevice().
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.playRingtoneSample();
        mPresenter.showRingtoneLoading();
        // Must run before setRecordAuto or setRecordEnabledView are called, because both read
        // customRingSupported; until then the custom-ring row stays hidden.
        updateCustomRingSupport();
        DeviceEntity cloud = mPresenter.getDevice().getCloudDevice();
        // The ring-times row is shown, and its list loaded, only when a cloud device exists and
        // reports the RINGTIMES ability; a null cloud device hides the row.
        if (cloud != null && cloud.hasAbility("RINGTIMES")) {
            ringTimesItem.setVisibility(View.VISIBLE);
            mPresenter.loadRingtoneList();
        } else {
            ringTimesItem.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView() {
        initTitle();

        alarmSwitchItem = (CommonItemView) findViewById(ResourceIds.siren_switch_item);
        alarmSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean isCheck) {
                // Turning the switch off asks for confirmation first and mutes only on confirm;
                // cancelling sends nothing to the presenter. Turning it on unmutes at once.
                if (!isCheck) {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(SirenConfigActivity.this);
                    builder.setMessage(StringRes2.siren_close_confirm);
                    builder.setPositiveButton(StringRes2.common_confirm,
                            new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                        mPresenter.setRingtoneMute(true);
                                }
                            });
                    builder.setNegativeButton(StringRes2.common_cancel,
                            new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                }
                            });
                    builder.show();
                } else {
                    mPresenter.setRingtoneMute(false);
                }
            }

            @Override
            public void onErrorClick() {
                // Retry after an error: the row shows loading and the same playRingtoneSample
                // request made in initData is sent again.
                alarmSwitchItem.showLoading(true);
                mPresenter.playRingtoneSample();
            }
        });


        ringTimesItem = (CommonItemView) findViewById(ResourceIds.ring_times_item);
        // A plain tap goes to onClick, which opens the ring-times page; the common listener below
        // handles only taps on the error state.
        ringTimesItem.setOnClickListener(this);
        ringTimesItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ringTimesItem.showLoading(true);
                mPresenter.loadRingtoneList();
            }
        });

        customRingItem = (CommonItemView) findViewById(ResourceIds.custom_ring_item);
        customRingItem.setOnClickListener(this);
        customRingItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                customRingItem.showLoading(true);
                mPresenter.showRingtoneLoading();
            }
        });
    }

    /**
     * Handles the results of the custom ring page and the ring times page
     * @param requestCode request code
     * @param resultCode result code
     * @param data returned data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 136 is the request code used when the custom-ring page is launched. data is read without
        // a null check, so a RESULT_OK reply must carry an intent.
        if (requestCode == 136
                && resultCode == Activity.RESULT_OK) {
            int index = data.getIntExtra("index", -1);
            RingstoneConfig config = (RingstoneConfig) data.getSerializableExtra("config");
            // applyRingtone
            if (index != -1) {
                mPresenter.applyRingtoneConfig(config);
                mPresenter.getConfig().setRingIndex(index);
                String tip = mPresenter.getRingtoneName(mPresenter.getConfig());
                showRecordTip(tip);
                Bundle bundle = new Bundle();
                bundle.putString("alarm_ring", tip);
                EventBus.getDefault().post(new DeviceManagerCommonEvent("device_modify_alarm_ring", bundle));
            }
        } else if (requestCode == 1111
                && resultCode == Activity.RESULT_OK) {
            // The ring-times page returns its display text, which replaces the row's right-hand
            // text as it is.
            String value = data.getStringExtra("ring_time");
            ringTimesItem.showRightContent(value);
        }
    }

    private void initTitle() {
        ImageView backImageView = (ImageView) findViewById(ResourceIds.title_left);
        backImageView.setBackgroundResource(DrawableRes2.title_back);
        backImageView.setOnClickListener(this);

        View rightView = findViewById(ResourceIds.title_right);
        rightView.setVisibility(View.INVISIBLE);

        TextView textView = (TextView) findViewById(ResourceIds.title_center);
        textView.setText(getResources().getString(StringRes2.siren_config_title));
    }

    /**
     * Fills the channel list only when a ringtone type is set (not -1) and the list is null or
     * empty. Ids of 1000000 or more are looked up as a cloud device at id minus 1000000 (e.g.
     * 1000042 reads cloud device 42), and that device's channels are fetched by serial number;
     * smaller ids come from ChannelManager. If the cloud device is missing, an empty list is
     * stored, so the next call tries again.
     */
    private void loadChannelList() {
        if (mPresenter.getRingtoneType() != -1) {
            if (mPresenter.getDevice().getChannelList() == null || mPresenter.getDevice().getChannelList().size() == 0) {
                ArrayList<Channel> channelList  = new ArrayList<>();
                if((mPresenter.getDevice().getId() >= 1000000)) {
                    DeviceEntity deviceEntity  = DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(mPresenter.getDevice().getId()-1000000);
                    if (deviceEntity != null) {
                        List<ChannelEntity> cloudChannelList = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceEntity.getSN());
                        if(cloudChannelList != null && cloudChannelList.size() > 0) {
                            for (ChannelEntity channelEntity:cloudChannelList) {
                                Channel channel = channelEntity.toChannel();
                                channelList.add(channel);
                            }

                        }
                    }
                }else {
                    channelList  = (ArrayList<Channel>) ChannelManager.instance().getNormalChannelsByDid(mPresenter.getDevice().getId());
                }

                mPresenter.getDevice().setChannelList(channelList);
            }
        }
    }

    private void updateCustomRingSupport() {
        DeviceEntity cloud = mPresenter.getDevice().getCloudDevice();
        // Custom ring is supported when there is no cloud device, or when its type is neither 13
        // nor 14.
        customRingSupported = cloud == null || (
                cloud.getDeviceType() != 13 && cloud.getDeviceType() != 14);
    }


    /**
     * 点击事件回调
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == ResourceIds.title_left) {
            finish();
        }else if (i == ResourceIds.custom_ring_item) {
            // The list must be filled before the IAR check, which indexes it by ringtone type.
            loadChannelList();
            boolean isIar = false;
            // The ringtone type is used as a channel index: type 2 on a three-channel list reads
            // channel 2. When the type is -1 or out of range, isIar stays false and the plain page
            // opens.
            if (mPresenter.getRingtoneType() != -1 && mPresenter.getDevice().getChannelList() != null &&
                    mPresenter.getDevice().getChannelList().size() > mPresenter.getRingtoneType()) {
                isIar = mPresenter.getDevice().getChannelList().get(mPresenter.getRingtoneType()).getChannelEntity().hasAbility("IAR");
            }
            // channelNum stays -1 unless the cloud device has more than one channel or is of type
            // 3; in either case the ringtone type is passed instead.
            int channelNum = -1;
            if (mPresenter.getDevice() != null &&
                    mPresenter.getDevice().getCloudDevice() != null) {
                if (mPresenter.getDevice().getCloudDevice().getChannelCount() > 1) {
                    channelNum = mPresenter.getRingtoneType();
                }
                if (mPresenter.getDevice().getCloudDevice().getDeviceType() == 3) {
                    channelNum = mPresenter.getRingtoneType();
                }
            }
            Class clazz = isIar ? CustomRingConfigIARActivity.class : CustomRingConfigActivity.class;
            Intent intent = new Intent(SirenConfigActivity.this, clazz);
            intent.putExtra("channelNum",channelNum);
            intent.putExtra("config", mPresenter.getConfig());
            // The device's IP value is sent under the deviceSN key.
            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
            // This request code is matched in onActivityResult, which applies the returned ring.
            goToActivityForResult(intent, 136);
        } else if(i == ResourceIds.ring_times_item) {
            Intent intent = new Intent(SirenConfigActivity.this, RingPlayTimesActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("ring_time",  ringTimesItem.getRightContent());
            // Request code 1111 is matched in onActivityResult, which shows the returned
            // ring_time.
            goToActivityForResult(intent, 1111);
        }
    }

    //***************************************
    // Interface
    //**************************************
    @Override
    public void showRecordTip(String tip) {
        // Also called from onActivityResult, so the ring name comes either from the presenter or
        // from the custom-ring page's result.
        customRingItem.showRightContent(tip);
    }


    @Override
    public void showRecordMode(boolean isAuto, String times) {
        // In auto mode the times text is shown; otherwise the ring-times row goes to its error
        // state, and tapping it reloads the list.
        if(isAuto) {
            ringTimesItem.showRightContent(times);
        }else {
            ringTimesItem.showErrorView(true);
        }
    }

    @Override
    public void showRecordSaved() {
        // Puts the switch in its error state and hides the custom-ring row, whatever
        // customRingSupported holds.
        alarmSwitchItem.showErrorView(true);
        customRingItem.setVisibility(View.GONE);
    }


    @Override
    public void setRecordAuto(boolean open) {
        alarmSwitchItem.showSwitch(true, open);
        // Both conditions are required: e.g. open true on a device of type 13 still hides the
        // custom-ring row.
        customRingItem.setVisibility(open && customRingSupported ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecordEnabledView(boolean enabled) {
        alarmSwitchItem.showSwitch(true, enabled);
        customRingItem.setVisibility(enabled && customRingSupported ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRecordDefault() {
        showToastInfo(StringRes2.siren_config_tip);
    }

    @Override
    public void hideRecordLoading() {
        // The error state's retry handler, set in initView, sends showRingtoneLoading again.
        customRingItem.showErrorView(true);
    }



}
