/*
 * Shows and edits a device's motion alarm settings: an on/off switch for the channel 0 alarm
 * subscription, a detection sensitivity level, and links to area detection and motion reminders.
 * onCreate does all setup and starts two independent loads. loadAlarmState refreshes alarm configs
 * through a task and sets the switch from the stored channel 0 record, while loadMotionRegion
 * fetches sensitivity parameters on a worker thread and hands them to motionHandler. Toggling the
 * switch goes through setChannelAlarm, which sends the new state and writes the reported state
 * into the channel and device tables before redrawing the switch. The sensitivity row opens
 * DetectionSensitivityActivity, and onActivityResult takes the chosen level back.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cloud.buss.ability.DeviceAbilityTaskServer;
import com.cloud.buss.ability.SetChannelListAbilityStatusTask;
import com.cloud.buss.task.GetSingeDeviceAlarmConfigsWithBackTask;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.VTOMotionActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import config2.DeviceCloudApi;

import rx.Observable;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class PirAlarmConfigActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Its tag holds the state shown, 1 for on and -1 for off; a tap asks for the opposite.
     */
    private ImageView alarmSwitch;
    private View progressView;

    private Device device;
    /**
     * Channel 0 of the device as read from ChannelDao; null until loadAlarmState finds it.
     */
    private ChannelEntity channel;
    /**
     * Level shown in the sensitivity row and passed to the sensitivity screen; set from the
     * fetched parameters or from that screen's result.
     */
    private int sensitivity;
    private LinearLayout extraLayout;
    private TextView sensitivityText;

    private View areaDetectView;
    private View sensitivityView;

    private View motionView;
    private View loadingView;
    private View errorView;

    /**
     * The four init hooks are left empty; all setup happens in onCreate after super.onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.encrypt_activity_pir_configure);
        device = (Device)getIntent().getSerializableExtra("device");
        initTitle();
        motionView = findViewById(ResourceIds.tv_motion_remind);
        alarmSwitch = (ImageView) findViewById(ResourceIds.common_alarm_btn);
        loadingView = findViewById(ResourceIds.common_loading_layout);
        errorView = findViewById(ResourceIds.error_view);
        errorView.setOnClickListener(this);
        motionView.setOnClickListener(this);
        alarmSwitch.setOnClickListener(this);
        // The switch stays hidden until the alarm config task reports success.
        alarmSwitch.setVisibility(View.GONE);

        extraLayout = (LinearLayout) findViewById(ResourceIds.device_motion_detect_layout);
        sensitivityText = (TextView) findViewById(ResourceIds.device_motion_sensitivity);
        areaDetectView = findViewById(ResourceIds.tv_motion_area);
        sensitivityView = findViewById(ResourceIds.tv_motion_sensitivity);
        progressView = findViewById(ResourceIds.device_motion_sensitivity_progressbar);
        areaDetectView.setOnClickListener(this);
        sensitivityView.setOnClickListener(this);
        // The sensitivity row stays disabled, with its progress bar showing, until motionHandler
        // receives parameters.
        sensitivityView.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);

        // Device types 5 and 12 show the extra motion layout; type 12 also hides the motion
        // reminder row.
        if(device.getCloudDevice().getDeviceType() == 5 ||
                device.getCloudDevice().getDeviceType() == 12){
            extraLayout.setVisibility(View.VISIBLE);
        }

        if (device.getCloudDevice().getDeviceType() == 12) {
            motionView.setVisibility(View.GONE);
        }

        loadAlarmState();
        loadMotionRegion();

        // Area detection needs the MDW ability; the sensitivity row is made visible for any of
        // MDS, COMSEN or COMSENV2 and otherwise keeps its layout visibility.
        if (!device.getCloudDevice().hasAbility("MDW")) {
            areaDetectView.setVisibility(View.GONE);
        }
        if(device.getCloudDevice().hasAbility("MDS") || device.getCloudDevice().hasAbility("COMSEN") || device.getCloudDevice().hasAbility("COMSENV2")){
            sensitivityView.setVisibility(View.VISIBLE);
        }

    }

    private void initTitle() {

        ImageView leftButton = (ImageView) findViewById(ResourceIds.title_left_image);
        leftButton.setBackgroundResource(DrawableRes2.ARROW_LEFT);
        leftButton.setOnClickListener(this);

        ImageView rightButton = (ImageView) findViewById(ResourceIds.title_right_image);
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setOnClickListener(this);

        ((TextView) findViewById(ResourceIds.title_center_text)).setText(getResources().getString(StringRes2.ga_setting_dj_gravadevice_alarmset_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 138 matches the request code used when opening the sensitivity screen; a missing value
        // extra yields -1 and keeps the current level.
        if(requestCode == 138 && resultCode == RESULT_OK) {
            int value = data.getIntExtra("value", -1);
            if(value != -1) {
                // 更新灵敏度，并设置右边值
                sensitivity = value;
                sensitivityText.setText(String.valueOf(value));
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceIds.title_left_image) {
            finish();
        } else if (v.getId() == ResourceIds.tv_motion_remind) {
            Intent motionIntent = new Intent();
            // The device's getIp value is passed under the name sn; the same value serves as the
            // serial number in the DAO lookups below.
            motionIntent.putExtra("sn", device.getIp());
            motionIntent.setClass(this, VTOMotionActivity.class);
            startActivity(motionIntent);
        } else if (v.getId() == ResourceIds.tv_motion_area) {
            // Area detection opens for the first channel listed for this device id; with no
            // channels the tap does nothing.
            List<Channel> mRestChannelList = ChannelManager.instance().getChannelsByDid(device.getId());
            if (mRestChannelList != null && mRestChannelList.size() > 0) {
                ARouter.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity")
                        .withInt("channel_id",
                                mRestChannelList.get(0).getId())
                        .withBoolean("is_from_new_area_detect", true)
                        .withSerializable("motionDetect", null)
                        .navigation(this);
            }
        } else if (v.getId() == ResourceIds.tv_motion_sensitivity) {
            // The sensitivity screen opens only when channel 0 exists in the local table;
            // otherwise the tap is ignored.
            ChannelDao channelDao = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
            if(channelDao == null) {
                return;
            }
            ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(device.getIp(), 0);
            if(channelEntity == null) {
                return;
            }
            Intent intent = new Intent(this, DetectionSensitivityActivity.class);
            intent.putExtra("device", device);
            intent.putExtra("sensitivity", sensitivity);
            // isMobile is true when either the device or channel 0 lists MobileDetect; the screen
            // receives it under the name ability.
            boolean isMobile = (device.getCloudDevice().getAbility() != null && device.getCloudDevice().getAbility().contains("MobileDetect"))
                    || (channelEntity.getAbility() != null && channelEntity.getAbility().contains("MobileDetect"));
            intent.putExtra("ability", isMobile);
            startActivityForResult(intent, 138);
        } else if(v.getId() == ResourceIds.common_alarm_btn) {
            // The alarm type follows the same MobileDetect rule; a tag other than 1 means the
            // switch shows off, so the request turns the alarm on, and tag 1 turns it off.
            String type = (device.getCloudDevice().getAbility() != null && device.getCloudDevice().getAbility().contains("MobileDetect")) || (channel.getAbility() != null && channel.getAbility().contains("MobileDetect")) ? "mobileDetect" : "motionDetect";
            setChannelAlarm(type, (int)alarmSwitch.getTag() != 1);
        } else if (v.getId() == ResourceIds.error_view) {
            // Tapping the error view retries the alarm state load.
            loadAlarmState();
        }
    }

    private void setChannelAlarm(final String alarmType, final boolean isOpen) {
        showProgressDialog(StringRes2.lc_pc_common_loading, false);
        Observable.OnSubscribe<Object> onSubscribe = new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // Request map: channel 0 maps to a single alarm type, which maps to the wanted
                // state.
                final HashMap<Integer, HashMap<String, Boolean>> subscribeChannelSUETypes = new HashMap<>();
                HashMap<String, Boolean> eventTypes = new HashMap<>();
                eventTypes.put(alarmType, isOpen);
                subscribeChannelSUETypes.put(0, eventTypes);
                DeviceAbilityTaskServer.instance().setChannelListAblityStatus(new SetChannelListAbilityStatusTask.SetChannelAbilityStatusListener() {
                    @Override
                    public void setChannelAbilityStatusResult(int failedCount, String statusType, HashMap<Integer, HashMap<String, Boolean>> results) {
                        List<String> alarmTypes = new ArrayList<String>();
                        // The state reported back for channel 0, not the requested one, decides
                        // what is stored: alarmTypes gets the type only if the result marks it on.
                        if (results.get(0).get(alarmType)) {
                            alarmTypes.add(alarmType);
                        }

                        ChannelDao.getInstance(PirAlarmConfigActivity.this, ProviderManager.getAccountCustomProvider().getUsername(3)).updateChannelAlarm(device.getIp(), 0, alarmTypes);

                        DeviceDao deviceDao = DeviceDao.getInstance(PirAlarmConfigActivity.this, ProviderManager.getAccountCustomProvider().getUsername(3));
                        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(device.getIp());
                        // The subscription flag is "1" when the type is on and "0" when the list
                        // is empty; the switch below is drawn from this stored flag.
                        deviceEntity.setAlarmSunscription(alarmTypes.isEmpty() ? "0" : "1");
                        deviceDao.updateDevice(deviceEntity);

                        hideProgressDialog();
                        if ("1".equals(deviceEntity.getAlarmSunscription())) {
                            alarmSwitch.setImageResource(DrawableRes2.device_switch_open);
                            alarmSwitch.setTag(1);
                        } else {
                            alarmSwitch.setImageResource(DrawableRes2.device_switch_close);
                            alarmSwitch.setTag(-1);
                        }
                    }
                }, device.getIp(), subscribeChannelSUETypes);
            }
        };
        new RxThread().createThread(onSubscribe);
    }

    /**
     * Built on the main thread with the no-argument constructor, so its view updates run on that
     * looper.
     */
    private Handler motionHandler = new Handler() {
        public void handleMessage(Message msg) {

            // The progress bar hides on any outcome; a message other than 1 shows the unknown text
            // and keeps the row disabled.
            progressView.setVisibility(View.GONE);
            if (msg.what != 1) {
                sensitivityText.setText(StringRes2.lc_pc_sensitivity_unknown);
                return;
            }
            MotionRegionInfo motionRegionInfo = (MotionRegionInfo)msg.obj;
            if (motionRegionInfo == null) {
                return;
            }
            // Stall is used as is for PaaS devices and whenever the device or channel 0 lists
            // MobileDetect; other devices derive the level from sensitive and threshold through
            // calcSensitivity.
            sensitivity = motionRegionInfo.getStall();
            if(device != null && device.getCloudDevice() != null && !device.getCloudDevice().isPaasDevice()) {
                ChannelDao channelDao = ChannelDao.getInstance(PirAlarmConfigActivity.this, ProviderManager.getAccountCustomProvider().getUsername(3));
                // If the DAO or channel 0 is missing, the handler returns before enabling the row,
                // so sensitivity holds the stall value but the label is not updated.
                if(channelDao == null) {
                    return;
                }
                ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(device.getIp(), 0);
                if(channelEntity == null) {
                    return;
                }
                if (!((device.getCloudDevice().getAbility() != null && device.getCloudDevice().getAbility().contains("MobileDetect")) || (channelEntity.getAbility() != null && channelEntity.getAbility().contains("MobileDetect")))) {
                    sensitivity = calcSensitivity(motionRegionInfo.getSensitive(), motionRegionInfo.getThreshold());
                }
            }
            sensitivityView.setEnabled(true);
            sensitivityText.setText(String.valueOf(sensitivity));
        }
    };

    private void loadMotionRegion() {

        if (device == null || device.getCloudDevice() == null) {
            return;
        }
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(motionHandler) {
            @Override
            public void doTask() throws BusinessException {
                MotionRegionInfo motionRegionInfo = null;
                // PaaS devices query the cloud API, while others go through the SaaS provider with
                // the device's source type and a 15000 timeout; both ask for channel "0".
                if(device.getCloudDevice().isPaasDevice()) {
                    motionRegionInfo = DeviceCloudApi.queryDetectionSensitive(device.getCloudDevice().getSN(), "0");
                } else {
                    motionRegionInfo = ProviderManager.getSassProvider().getMotionDetectParamNew(device.getCloudDevice().getSN(), "0", device.getCloudDevice().getSourceType(), 15000);
                }
                Handler handler = getHander();
                // A null result sends no message, so the progress bar keeps showing and the row
                // stays disabled.
                if (handler != null && motionRegionInfo != null) {
                    handler.obtainMessage(1, motionRegionInfo).sendToTarget();
                }
            }
        };
        new RxThread().createThread(subscribe);
    }

    private void loadAlarmState() {
        // The error view is cleared before each attempt so a retry starts from the loading state.
        errorView.setVisibility(View.GONE);
        ChannelDao channelDao = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
        // Channel 0 must already be stored locally; without it the task is not started and the
        // error view offers a retry.
        channel = channelDao.getChannelBySNAndNum(device.getIp(), 0);
        if (channel == null) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            return;
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        new GetSingeDeviceAlarmConfigsWithBackTask(this,
                ProviderManager.getAccountCustomProvider().getUsername(3),
                device.getIp(),
                new GetSingeDeviceAlarmConfigsWithBackTask.Callback() {
            @Override
            public void result(boolean result) {
                if (result) {
                    loadingView.setVisibility(View.GONE);
                    alarmSwitch.setVisibility(View.VISIBLE);
                    // Channel 0 is read again after the task, so the switch follows the record as
                    // it is stored at that point.
                    channel = ChannelDao.getInstance(PirAlarmConfigActivity.this, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getIp(), 0);
                    // The switch shows on when the stored alarm type string contains motionDetect
                    // or mobileDetect; a missing channel or an empty string shows off.
                    if (channel == null || TextUtils.isEmpty(channel.getAlarmTypeString()) || !(channel.getAlarmTypeString().contains("motionDetect") || channel.getAlarmTypeString().contains("mobileDetect"))) {
                        alarmSwitch.setImageResource(DrawableRes2.device_switch_close);
                        alarmSwitch.setTag(-1);
                    } else {
                        alarmSwitch.setImageResource(DrawableRes2.device_switch_open);
                        alarmSwitch.setTag(1);
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        }).executeOnExecutor(Executors.newCachedThreadPool());
    }

    // 由灵敏度和阈值换算出1~5档
    private int calcSensitivity(int mstrate, int threshold) {
        // Checks run from the strongest level down, and the first match wins. For example, mstrate
        // 75 with threshold 2 fails the level-5 test (75 < 80) and passes the level-4 test, giving
        // 4; mstrate 65 with threshold 5 gives 3; any threshold above 8, or any mstrate below 40,
        // gives 1.
        int sensitivity = 1;
        if(mstrate >= 80 && threshold <= 1) {
            sensitivity = 5;
        } else if(mstrate >= 70 && threshold <= 3) {
            sensitivity = 4;
        } else if(mstrate >= 60 && threshold <= 8) {
            sensitivity = 3;
        } else if(mstrate >= 40 && threshold <= 8) {
            sensitivity = 2;
        }
        return sensitivity;
    }
}
