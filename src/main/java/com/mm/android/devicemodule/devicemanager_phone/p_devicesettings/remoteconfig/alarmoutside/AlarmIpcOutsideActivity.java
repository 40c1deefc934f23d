/*
 * Settings screen for one external alarm input of a device: it shows a CFG_EXALARMINPUT_INFO, lets
 * the user edit it and sends it back to the device. readIntentExtras loads the config, counts and
 * device from the intent, and loadData builds the channel name lists. UI updates are posted to the
 * handler, so they run after initViews has bound the views. Each row opens a chooser, delay or
 * sensor screen with a request code, and onActivityResult writes the returned value straight into
 * alarmInfo, the one shared mutable copy. saveConfig copies the switch tags in and hands alarmInfo
 * to ConfigController, whose callbacks report query and save results, while a disconnect broadcast
 * shows a closing dialog that waits for resume if the screen is paused.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
import com.company.NetSDK.CFG_EXALARMINPUT_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DelaySettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.sensorsetting.SensorSettingActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import config.ConfigController;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.model.UrlList;

import org.greenrobot.eventbus.ThreadMode;

import resources6.AnimRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class AlarmIpcOutsideActivity extends BaseMvpActivity implements ConfigController.ConfigCallback {

    /**
     * Written under stateLock by onPause and onResume and read by DisconnectReceiver to decide
     * whether the disconnect dialog can be shown now or must wait for resume.
     */
    private ActivityState activityState;
    private Animation expandAnimation;
    private ImageView enableSwitch;
    private ImageView expandArrow;
    private ImageView sensorSwitch;
    private ImageView flashSwitch;
    private ImageView recordSwitch;
    private ImageView alarmOutSwitch;
    private ImageView snapshotSwitch;
    private Animation collapseAnimation;
    private View inputChannelLayout;
    private View timeLayout;
    private View sensorLayout;
    private View flashLayout;
    private View recordLayout;
    private View recordChannelLayout;
    private View alarmOutLayout;
    private View alarmOutChannelLayout;
    private View snapshotLayout;
    private View snapshotChannelLayout;
    private View channelLayout;
    private View enableLayout;
    private View expandLayout;
    private View detailLayout;
    private View eventLatchLayout;
    private View flashLatchLayout;
    private View recordLatchLayout;
    private View alarmOutLatchLayout;
    private TextView channelNameText;
    private TextView inputChannelText;
    private TextView timeText;
    private TextView sensorText;
    private TextView eventLatchText;
    private TextView flashLatchText;
    private TextView recordLatchText;
    private TextView alarmOutLatchText;
    private TextView recordChannelText;
    private TextView alarmOutChannelText;
    private TextView snapshotChannelText;
    /**
     * The single working copy of the alarm config: every edit is written into it in place and
     * saveConfig sends it whole. It is replaced only when a device query succeeds in
     * onGetConfigResult.
     */
    private CFG_EXALARMINPUT_INFO alarmInfo;
    /**
     * Recomputed in loadData as true only when alarmInCount is above 1; false makes
     * applyVisibility hide the channel row.
     */
    private boolean multiAlarmIn = true;
    /**
     * Read from the intent with -1 as the default; any other value hides the channel chooser row
     * in initViews.
     */
    private int channelNum;
    /**
     * Alarm channel whose config is shown and saved. It starts from the config's nChannelID and
     * changes with the 108 chooser result, and -1 is stored back as 0 in onGetConfigResult before
     * rendering.
     */
    private int channelId = 0;
    private int deviceId;
    private int dvrType;
    private Device device;
    /**
     * Zero-based alarm input port; it only drives the port label and the preselection in the 110
     * chooser, not which config is loaded.
     */
    private int inputChannelIndex = 0;
    private Integer alarmInCount = 0;
    private Integer alarmOutCount = 0;
    /**
     * Labels for the input ports, indexed by zero-based port number and built once in loadData.
     */
    private String[] inputChannelNames;
    /**
     * Labels for the alarm outputs; stays null while no outputs have been seen, which
     * showAlarmOutChannels treats as nothing to show.
     */
    private String[] alarmOutChannelNames;
    /**
     * Channel names from ChannelManager, indexed directly by the channel numbers decoded from the
     * record and snapshot masks. It stays null when the device is not found.
     */
    private String[] channelNames;
    private List<ChannelEntity> cloudChannels;
    private DBHelper dbHelper;
    /**
     * Starts from the intent and is cleared whenever a config has abFlashEn false; nothing sets it
     * back to true, so once it is cleared the flash rows stay hidden.
     */
    private boolean flashSupported = true;
    private DisconnectReceiver disconnectReceiver;
    /**
     * Set when a disconnect arrives while paused; onResume consumes it and shows the dialog then.
     */
    private boolean pendingDisconnect = false;
    /**
     * Lock object that guards activityState and pendingDisconnect together, so the check-and-set
     * in the receiver and the one in onResume cannot interleave.
     */
    private byte[] stateLock = new byte[1];
    /**
     * Channel id to display name, filled in readIntentExtras; an id missing from it gives a null
     * label in showChannelName.
     */
    private Map<Integer, String> channelNameMap = new HashMap<>();
    /**
     * Created while the activity is constructed, so the no-argument Handler binds to the main
     * thread's looper, and anything posted during onCreate runs only after onCreate returns.
     * Message 100 renders the config with arg1 as the channel and arg2 as the port; message 101
     * applies row visibility.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the screen starts finishing are dropped, so views are not
            // touched on a closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 100:
                    showAlarmInfo(msg.arg1, msg.arg2);
                    break;
                case 101:
                    applyVisibility();
                default:
                    break;
            }
        }
    };

    private enum ActivityState {
        Pause, Resume
    }

    /**
     * Flips a switch image between the tags "off" and "on"; the tag is the stored state that
     * saveConfig and the sensor row read. Any tag other than "off" becomes "off", and the tag must
     * not be null because equals is called on it.
     */
    private void toggleSwitch(ImageView switchView) {
        boolean selected;
        if (switchView.getTag().equals("off")) {
            switchView.setTag("on");
            selected = true;
        } else {
            switchView.setTag("off");
            selected = false;
        }
        switchView.setSelected(selected);
    }

    /**
     * Can run twice when the user leaves through exitPage, once there and once in onDestroy. The
     * receiver step tolerates this because unregisterDisconnectReceiver nulls its field.
     */
    private void releaseResources() {
        dbHelper.close();
        cleanup();
        unregisterDisconnectReceiver();
    }

    /**
     * Hides the rows the device cannot use. It runs from message 101 after initViews, because it
     * needs both the bound views and channelNames. Without multiple inputs the channel row goes
     * and the record latch row gets the setting_item_bg background.
     */
    private void applyVisibility() {
        if (multiAlarmIn == false) {
            this.channelLayout.setVisibility(View.GONE);
            recordLatchLayout.setBackgroundResource(DrawableRes2.setting_item_bg);
        }
        // With zero or one channel there is nothing to pick for record channels, so that row is
        // hidden.
        if (channelNames.length <= 1) {
            this.recordChannelLayout.setVisibility(View.GONE);
        }
        // A device with no alarm outputs loses the output switch, its delay row and its channel
        // row.
        if (alarmOutCount <= 0) {
            this.alarmOutLayout.setVisibility(View.GONE);
            alarmOutLatchLayout.setVisibility(View.GONE);
            alarmOutChannelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * needLoginHandle selects one of two paths. When it is false, the method shows progress and
     * asks ConfigController to query this channel's config from the device, and the answer arrives
     * in onGetConfigResult. When it is true, the method renders the alarmInfo already held by
     * posting message 100.
     */
    private void requestAlarmInfo(int channel, int alarmInNo, boolean needLoginHandle) {
        if (needLoginHandle == false) {
            showProgressDialog(StringRes2.common_msg_wait, false);
            ConfigController.getInstance().queryConfig(device, channel);
            return;
        }
        // Same flash check as onGetConfigResult, applied to the config taken from the intent.
        if (alarmInfo.stuAlarmIn.stuEventHandler.abFlashEn == false) {
            flashSupported = false;
        }
        Message msg = new Message();
        // Only the local argument is mapped from -1 to 0 for rendering; the channelId field is
        // left unchanged here.
        if (channel == -1) {
            channel = 0;
        }
        msg.what = 100;
        msg.arg1 = channel; // 报警通道Id
        msg.arg2 = alarmInNo; // 对应该页面报警通道的下拉框序号
        handler.sendMessage(msg);
    }

    /**
     * For example, a count of 3 gives the alarm_input string followed by " 01", " 02" and " 03";
     * numbers past 99 print in full, such as " 100", and a count of 0 gives an empty array.
     */
    private void buildInputChannelNames(int count) {
        String prefix = getString(StringRes2.alarm_input);
        inputChannelNames = new String[count];
        for (int i = 0; i < count; i++) {
            String name = prefix + String.format(Locale.US, " %02d", (i + 1));
            inputChannelNames[i] = name;
        }
    }

    /**
     * Names use the numbers held in outputCounts, not their positions: [1, 2] gives the
     * alarm_output string followed by " 01" and " 02". An empty input leaves the array as it was,
     * which is null if it was never built.
     */
    private void buildAlarmOutChannelNames(int[] outputCounts) {
        int count = outputCounts.length;
        if (count > 0) {
            String prefix = getString(StringRes2.alarm_output);
            alarmOutChannelNames = new String[count];
            for (int i = 0; i < count; i++) {
                String name = prefix + String.format(Locale.US, " %02d", outputCounts[i]);
                alarmOutChannelNames[i] = name;
            }
        }
    }

    /**
     * Builds the weekly schedule shown by WeekDetectTimeListActivity: keys 0 to 6, each holding
     * six "HH:mm - HH:mm" entries with their record masks in slot order, and the seconds are
     * dropped. stuTimeSection must be at least 7 by 6. For example, 8:00 to 24:00 formats as
     * "08:00 - 24:00" and normalizeEndTime turns it into "08:00 - 23:59".
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekTimeMap(CFG_EXALARMINPUT_INFO alarmInfo) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> timeMap = new HashMap<>();
        CFG_TIME_SECTION[][] sections = alarmInfo.stuAlarmIn.stuEventHandler.stuTimeSection.stuTimeSection; // 时间段
        for (int i = 0; i < 7; i++) {
            ArrayList<DetectWeekTimeBean> dayTimeBeans = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                String timeStr = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                        sections[i][j].nBeginHour,
                        sections[i][j].nBeginMin,
                        sections[i][j].nEndHour,
                        sections[i][j].nEndMin);
                timeStr = normalizeEndTime(timeStr);
                DetectWeekTimeBean timeBean = new DetectWeekTimeBean(sections[i][j].dwRecordMask, timeStr);
                dayTimeBeans.add(timeBean);
            }
            timeMap.put(i, dayTimeBeans);
        }
        return timeMap;
    }

    /*
     * Parses "mask HH:mm:ss-HH:mm:ss" (with seconds) into the time section.
     */
    private void parseTimeSectionWithSec(String timeSection, CFG_TIME_SECTION alarmTime) {
        // For example, "1 08:00:00-23:59:59" sets mask 1, begin 8:0:0 and end 23:59:59. A missing
        // field throws ArrayIndexOutOfBoundsException and a non-digit throws
        // NumberFormatException, and either can leave the section partly written.
        String[] fields = timeSection.split(" ");
        alarmTime.dwRecordMask = Integer.parseInt(fields[0]);
        String[] times = fields[1].split("-");
        String[] start = times[0].split(":");
        String[] end = times[1].split(":");
        alarmTime.nBeginHour = Integer.parseInt(start[0]);
        alarmTime.nBeginMin = Integer.parseInt(start[1]);
        alarmTime.nBeginSec = Integer.parseInt(start[2]);
        alarmTime.nEndHour = Integer.parseInt(end[0]);
        alarmTime.nEndMin = Integer.parseInt(end[1]);
        alarmTime.nEndSec = Integer.parseInt(end[2]);
    }

    /**
     * Parses "mask HH:mm - HH:mm" (without seconds) into the time section.
     */
    private void parseTimeSection(String timeSection, CFG_TIME_SECTION alarmTime) {
        // Splitting on single spaces yields the mask, the start, "-" and the end, so "1 08:00 -
        // 23:59" puts "23:59" in fields[3]. Seconds are forced to zero, and extra spaces shift the
        // fields and break parsing.
        String[] fields = timeSection.split(" ");
        alarmTime.dwRecordMask = Integer.parseInt(fields[0]);
        String[] start = fields[1].split(":");
        String[] end = fields[3].split(":");
        alarmTime.nBeginHour = Integer.parseInt(start[0]);
        alarmTime.nBeginMin = Integer.parseInt(start[1]);
        alarmTime.nBeginSec = 0;
        alarmTime.nEndHour = Integer.parseInt(end[0]);
        alarmTime.nEndMin = Integer.parseInt(end[1]);
        alarmTime.nEndSec = 0;
    }

    private void loadData() {
        // Without a device nothing else is prepared: channelNames stays null, no message is posted
        // and the rows keep their layout defaults.
        if (device == null) {
            // device not found
            showToastInfo(StringRes2.device_not_found, 0);
            return;
        }
        if (alarmInCount > 1) {
            multiAlarmIn = true;
        } else {
            multiAlarmIn = false;
        }
        // Posted now but handled after onCreate returns, by which time initViews has bound the
        // views and channelNames below is set.
        handler.sendEmptyMessage(101);
        // For example, alarmOutCount 3 gives [1, 2, 3]; a count of 0 gives an empty array, so no
        // output names are built.
        int[] alarmOutNums = new int[alarmOutCount]; // 报警输出通道编号，从1开始
        for (int i = 0; i < alarmOutCount; i++) {
            alarmOutNums[i] = i + 1;
        }
        buildInputChannelNames(alarmInCount);
        buildAlarmOutChannelNames(alarmOutNums);
        channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);
        if (device.isFromCloud()) {
            cloudChannels = ChannelManager.instance().getCloudNormalChannelByDid(deviceId);
        }
        // Passing true renders the config that came with the intent instead of querying the
        // device, with the port index starting at 0.
        requestAlarmInfo(channelId, 0, true);
    }

    private void initViews() {
        // title
        TextView title = (TextView) findViewById(ResourceIds.title_center);
        title.setText(StringRes2.alarm_outside_title);
        ImageView backButton = (ImageView) findViewById(ResourceIds.title_left);
        backButton.setBackgroundResource(DrawableRes2.title_back_icon);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        TextView saveText = (TextView) findViewById(ResourceIds.title_right);
        saveText.setVisibility(View.VISIBLE);
        saveText.setText(StringRes2.common_save);
        saveText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });
        // alarm enable
        channelNameText = (TextView) findViewById(ResourceIds.channel_name_text);
        channelLayout = findViewById(ResourceIds.channel_layout);
        // Request codes pair each row with its case in onActivityResult: 108 alarm channel, 109
        // record channels, 110 input port, 111 output channels, 112 snapshot channels, 103 to 106
        // delays and 113 sensor.
        channelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openChannelChooser(108);
            }
        });
        enableSwitch = (ImageView) findViewById(ResourceIds.enable_switch);
        enableLayout = findViewById(ResourceIds.enable_layout);
        enableLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleSwitch(enableSwitch);
            }
        });
        // details
        expandArrow = (ImageView) findViewById(ResourceIds.expand_arrow);
        expandLayout = findViewById(ResourceIds.expand_layout);
        expandLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
        detailLayout = findViewById(ResourceIds.detail_layout);
        // 报警输入端口
        inputChannelText = (TextView) findViewById(ResourceIds.input_channel_text);
        inputChannelLayout = findViewById(ResourceIds.input_channel_layout);
        inputChannelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openChannelChooser(110);
            }
        });
        // 报警设防时段
        timeText = (TextView) findViewById(ResourceIds.time_text);
        timeLayout = findViewById(ResourceIds.time_layout);
        timeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openWeekTimeList();
            }
        });
        // 事件延时
        eventLatchText = (TextView) findViewById(ResourceIds.event_latch_text);
        eventLatchLayout = findViewById(ResourceIds.event_latch_layout);
        eventLatchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The event delay picker allows 0 up to 100 when dvrType is 20 and up to 600
                // otherwise; for example, dvrType 20 opens the picker with a maximum of 100 even
                // if the stored delay is 300.
                int defaultTime = (20 == dvrType) ? 100 : 600;
                int currentDelay = alarmInfo.stuAlarmIn.stuEventHandler.nEventLatch; // 事件延时， 0-600
                openDelaySetting(103, currentDelay, 0, defaultTime, getString(StringRes2.event_delay_title));
            }
        });
        // 传感器类型
        sensorSwitch = (ImageView) findViewById(ResourceIds.sensor_switch);
        sensorText = (TextView) findViewById(ResourceIds.sensor_text);
        sensorLayout = findViewById(ResourceIds.sensor_layout);
        sensorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlarmIpcOutsideActivity.this, SensorSettingActivity.class);
                // Sends the current sensor state, and result 113 writes the returned state back to
                // the switch and its text.
                boolean isOpen = sensorSwitch.getTag().equals("on");
                intent.putExtra("is_open", isOpen);
                goToActivityForResult(intent, 113);
            }
        });
        // 警灯联动
        flashSwitch = (ImageView) findViewById(ResourceIds.flash_switch);
        flashLayout = findViewById(ResourceIds.flash_layout);
        flashLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleSwitch(flashSwitch);
            }
        });
        // 警灯延时
        flashLatchText = (TextView) findViewById(ResourceIds.flash_latch_text);
        flashLatchLayout = findViewById(ResourceIds.flash_latch_layout);
        flashLatchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int currentDelay = alarmInfo.stuAlarmIn.stuEventHandler.nFlashLatch; // 警灯延时， 10-300
                openDelaySetting(104, currentDelay, 10, 300, getString(StringRes2.delay_title));
            }
        });
        // 开启录像
        recordSwitch = (ImageView) findViewById(ResourceIds.record_switch);
        recordLayout = findViewById(ResourceIds.record_layout);
        recordLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleSwitch(recordSwitch);
            }
        });
        // 录像延时
        recordLatchText = (TextView) findViewById(ResourceIds.record_latch_text);
        recordLatchLayout = findViewById(ResourceIds.record_latch_layout);
        recordLatchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int currentDelay = alarmInfo.stuAlarmIn.stuEventHandler.nRecordLatch;
                // Record delay uses the same 10 to 300 bounds as the flash delay.
                openDelaySetting(105, currentDelay, 10, 300, getString(StringRes2.delay_title));
            }
        });
        // 录像通道
        recordChannelText = (TextView) findViewById(ResourceIds.record_channel_text);
        recordChannelLayout = findViewById(ResourceIds.record_channel_layout);
        recordChannelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openChannelChooser(109);
            }
        });
        // 报警输出
        alarmOutSwitch = (ImageView) findViewById(ResourceIds.alarm_out_switch);
        alarmOutLayout = findViewById(ResourceIds.alarm_out_layout);
        alarmOutLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleSwitch(alarmOutSwitch);
            }
        });
        // 报警输出延时
        alarmOutLatchText = (TextView) findViewById(ResourceIds.alarm_out_latch_text);
        alarmOutLatchLayout = findViewById(ResourceIds.alarm_out_latch_layout);
        alarmOutLatchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int currentDelay = alarmInfo.stuAlarmIn.stuEventHandler.nAlarmOutLatch;
                // Alarm output delay allows 0 to 300.
                openDelaySetting(106, currentDelay, 0, 300, getString(StringRes2.delay_title));
            }
        });
        // 输出通道
        alarmOutChannelText = (TextView) findViewById(ResourceIds.alarm_out_channel_text);
        alarmOutChannelLayout = findViewById(ResourceIds.alarm_out_channel_layout);
        alarmOutChannelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openChannelChooser(111);
            }
        });
        // 开启抓图
        snapshotSwitch = (ImageView) findViewById(ResourceIds.snapshot_switch);
        snapshotChannelText = (TextView) findViewById(ResourceIds.snapshot_channel_text);
        snapshotLayout = findViewById(ResourceIds.snapshot_layout);
        snapshotLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleSwitch(snapshotSwitch);
            }
        });
        // 抓图通道
        snapshotChannelLayout = findViewById(ResourceIds.snapshot_channel_layout);
        snapshotChannelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openChannelChooser(112);
            }
        });
        if (channelNum != -1) { // 单通道
            channelLayout.setVisibility(View.GONE);
        }
        // A single channel leaves only one possible snapshot channel, so that row is hidden. The
        // null check covers the case where loadData returned early for a missing device.
        if (channelNames != null && channelNames.length == 1) {
            snapshotChannelLayout.setVisibility(View.GONE);
        }
    }

    private void showAlarmOutChannels(int[] alarmOutputs) {
        // When loadData built no output names, they are built from the values passed in here.
        if (alarmOutChannelNames == null) {
            buildAlarmOutChannelNames(alarmOutputs);
        }
        if (alarmOutChannelNames == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        // Each entry of alarmOutputs is used directly as an index into alarmOutChannelNames;
        // entries at or past its length are skipped, and each name is followed by a space. For
        // example, with three names and [0, 2, 5], the text becomes names[0], a space, names[2]
        // and a space.
        for (int i = 0; i < alarmOutputs.length; i++) {
            int index = alarmOutputs[i]; // 通道号
            if (index < this.alarmOutChannelNames.length) {
                sb.append(alarmOutChannelNames[index] + " ");
            }
        }
        alarmOutChannelText.setText(sb.toString());
    }

    private void showRecordChannels(int[] channels) {
        // Same index-by-value rule against channelNames, which must be non-null here.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < channels.length; i++) {
            int channel = channels[i];
            if (channel < channelNames.length) {
                sb.append(channelNames[channel] + " ");
            }
        }
        recordChannelText.setText(sb.toString());
    }

    private void showSnapshotChannels(int[] channels) {
        // Same rule as showRecordChannels, applied to the snapshot row.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < channels.length; i++) {
            int channel = channels[i];
            if (channel < channelNames.length) {
                sb.append(channelNames[channel] + " ");
            }
        }
        snapshotChannelText.setText(sb.toString());
    }

    /**
     * 显示报警配置信息
     *
     * @param channelId 报警通道Id
     * @param channelNo 报警输入端口序号
     */
    private void showAlarmInfo(int channelId, int channelNo) {
        // Renders every row from alarmInfo; channelNo only changes the port label, so switching
        // ports re-renders the same config. The switch tags set here are what saveConfig later
        // reads back.
        CFG_ALARM_MSG_HANDLE eventHandler = alarmInfo.stuAlarmIn.stuEventHandler;
        showChannelName(channelId);
        setSwitchState(enableSwitch, alarmInfo.stuAlarmIn.bEnable);
        inputChannelText.setText(getString(StringRes2.alarm_input) + String.format(Locale.US, " %02d", (channelNo + 1)));
        String secUnit = getString(StringRes2.second_unit);
        // The schedule row label is cleared; the schedule itself is edited on its own screen.
        timeText.setText("");
        eventLatchText.setText(eventHandler.nEventLatch + secUnit);
        // nAlarmType 1 shows the sensor as open, and saveConfig writes 1 or 0 back from the switch
        // tag.
        boolean alarmEnable = alarmInfo.stuAlarmIn.nAlarmType == 1;
        setSwitchState(sensorSwitch, alarmEnable);
        sensorText.setText(alarmEnable ? StringRes2.sensor_open : StringRes2.sensor_close);
        // When flash is not supported, both flash rows are hidden; the switch still holds the
        // value read, which saveConfig writes back.
        setSwitchState(flashSwitch, eventHandler.bFlashEnable);
        if (flashSupported) {
            flashLatchText.setText(eventHandler.nFlashLatch + secUnit);
        } else {
            flashLayout.setVisibility(View.GONE);
            flashLatchLayout.setVisibility(View.GONE);
        }
        setSwitchState(recordSwitch, eventHandler.bRecordEnable);
        recordLatchText.setText(eventHandler.nRecordLatch + secUnit);
        // The record, output and snapshot masks are decoded by StringUtility.getUseFulChns into
        // index arrays before display.
        showRecordChannels(StringUtility.getUseFulChns(eventHandler.dwRecordMask));
        setSwitchState(alarmOutSwitch, eventHandler.bAlarmOutEn);
        alarmOutLatchText.setText(eventHandler.nAlarmOutLatch + secUnit);
        showAlarmOutChannels(StringUtility.getUseFulChns(eventHandler.dwAlarmOutMask));
        showSnapshotChannels(StringUtility.getUseFulChns(eventHandler.dwSnapshot));
        setSwitchState(snapshotSwitch, eventHandler.bSnapshotEn);
    }

    private void cleanup() {
    }

    /**
     * The request code picks the preselection and the name list: 108 and 110 pass one current
     * index with type 100, while 109, 111 and 112 pass masks decoded to index arrays. Any other
     * code sends both as null, and the result returns to onActivityResult under the same code.
     */
    private void openChannelChooser(int index) {
        Intent intent = new Intent();
        int[] useChannels = null;
        String[] channels = null;
        CFG_ALARM_MSG_HANDLE eventHandler = alarmInfo.stuAlarmIn.stuEventHandler;
        switch (index) {
            case 109:
                useChannels = StringUtility.getUseFulChns(eventHandler.dwRecordMask);
                channels = channelNames;
                break;
            case 110:
                intent.putExtra("type", 100);
                useChannels = new int[]{inputChannelIndex};
                channels = inputChannelNames;
                break;
            case 108:
                intent.putExtra("type", 100);
                useChannels = new int[]{channelId};
                channels = channelNames;
                break;
            case 111:
                useChannels = StringUtility.getUseFulChns(eventHandler.dwAlarmOutMask);
                channels = alarmOutChannelNames;
                break;
            case 112:
                useChannels = StringUtility.getUseFulChns(eventHandler.dwSnapshot);
                channels = channelNames;
                break;
        }
        intent.putExtra("usefulChannel", useChannels);
        intent.putExtra("channelNames", channels);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("device", device);
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent, index);
    }

    /**
     * The current value and its bounds go to DelaySettingActivity, and the returned "delay" lands
     * in onActivityResult under index.
     */
    private void openDelaySetting(int index, int delayTime, int min, int max, String title) {
        Intent intent = new Intent();
        intent.setClass(this, DelaySettingActivity.class);
        intent.putExtra("delay", delayTime);
        intent.putExtra("min", min);
        intent.putExtra("max", max);
        intent.putExtra("configTitle", title);
        goToActivityForResult(intent, index);
    }

    /**
     * Does nothing without a device or a config. The week map is rebuilt from the current
     * alarmInfo each time, so edits that have not been saved are shown.
     */
    private void openWeekTimeList() {
        if (device != null) {
            if (alarmInfo == null) {
                return;
            }
            Bundle extras = new Bundle();
            extras.putString("type", "type_ipc_out_side_alarm");
            extras.putSerializable("time", buildWeekTimeMap(alarmInfo));
            extras.putSerializable("device", device);
            goToActivity(WeekDetectTimeListActivity.class, extras);
        }
    }

    /**
     * Expects at least 42 lines ordered day by day, six per day; for example, day 2 slot 3 reads
     * index 15. A shorter list throws IndexOutOfBoundsException after earlier sections have
     * already been overwritten, and all changes stay local until saveConfig.
     */
    private void applyTimeStringsWithSec(ArrayList<String> timeLines) {
        CFG_TIME_SECTION[][] sections = alarmInfo.stuAlarmIn.stuEventHandler.stuTimeSection.stuTimeSection;
        for (int day = 0; day < 7; day++) {
            for (int slot = 0; slot < 6; slot++) {
                parseTimeSectionWithSec(timeLines.get(day * 6 + slot), sections[day][slot]);
            }
        }
    }

    /**
     * Same day-by-day layout as applyTimeStringsWithSec, but parsed in the seconds-free format.
     */
    private void applyTimeStrings(ArrayList<String> timeLines) {
        CFG_TIME_SECTION[][] sections = alarmInfo.stuAlarmIn.stuEventHandler.stuTimeSection.stuTimeSection;
        for (int day = 0; day < 7; day++) {
            for (int slot = 0; slot < 6; slot++) {
                parseTimeSection(timeLines.get(day * 6 + slot), sections[day][slot]);
            }
        }
    }

    /**
     * Only the switch states are copied here; delays, masks and schedules were already written
     * into alarmInfo as each screen returned. The progress dialog shown here is hidden in
     * onSetConfigResult.
     */
    private void saveConfig() {
        showProgressDialog(StringRes2.common_msg_wait, false);
        CFG_ALARMIN_INFO alarmIn = alarmInfo.stuAlarmIn;
        CFG_ALARM_MSG_HANDLE eventHandler = alarmIn.stuEventHandler;
        alarmIn.bEnable = enableSwitch.getTag().equals("on");
        alarmInfo.stuAlarmIn.nAlarmType = sensorSwitch.getTag().equals("on") ? 1 : 0;
        eventHandler.bFlashEnable = flashSwitch.getTag().equals("on");
        eventHandler.bRecordEnable = recordSwitch.getTag().equals("on");
        eventHandler.bAlarmOutEn = alarmOutSwitch.getTag().equals("on");
        eventHandler.bSnapshotEn = snapshotSwitch.getTag().equals("on");
        ConfigController.getInstance().setAlarmConfig(device, channelId, alarmInfo);
    }

    private void showChannelName(int channelId) {
        // A channel missing from channelNameMap yields null here.
        channelNameText.setText(channelNameMap.get(channelId));
    }

    /**
     * Keeps the tag and the selected state in step, so toggleSwitch and saveConfig see the same
     * value that is drawn.
     */
    private void setSwitchState(ImageView switchView, boolean enable) {
        boolean selected;
        if (enable) {
            switchView.setTag("on");
            selected = true;
        } else {
            switchView.setTag("off");
            selected = false;
        }
        switchView.setSelected(selected);
    }

    private void showErrorDialog(int messageResId, boolean finishOnClose) {
        // runOnUiThread runs the dialog at once when called on the UI thread and posts it
        // otherwise, so the receiver and onResume can both use this.
        runOnUiThread(new AlarmDialogRunnable(this, messageResId, finishOnClose));
    }

    private String normalizeEndTime(String timeRange) {
        String translated = timeRange;
        // Only an end time of exactly "24:00" is changed, and the begin time is left alone: "00:00
        // - 24:00" becomes "00:00 - 23:59". Any string containing "24:00" must also contain " - ",
        // and null or empty input is returned as is.
        if (StringUtils.notNullNorEmpty(timeRange) && timeRange.contains("24:00")) {
            String[] fields = timeRange.split(" - ");
            if (fields[1].equals("24:00")) {
                fields[1] = "23:59";
                translated = fields[0] + " - " + fields[1];
            }
        }
        return translated;
    }

    @Override
    protected void onActivityResult(int index, int resultCode, Intent data) {
        super.onActivityResult(index, resultCode, data);
        // Cancelled results are ignored and leave alarmInfo unchanged.
        if (resultCode == RESULT_OK) {
            // Stays 0 when no data came back, so the delay cases 103 to 106 then store 0.
            int delay = 0;
            if (data != null) {
                delay = data.getIntExtra("delay", 0);
            }
            String unit = getString(StringRes2.second_unit);
            CFG_ALARM_MSG_HANDLE eventHandler = alarmInfo.stuAlarmIn.stuEventHandler;
            switch (index) {
                case 102:
                    // Lines in the with-seconds format replace every schedule section.
                    if (data != null) {
                        ArrayList<String> times = data.getStringArrayListExtra("time");
                        applyTimeStringsWithSec(times);
                    }
                    break;
                case 103:
                    eventHandler.nEventLatch = delay; // 事件延时， 0-600
                    eventLatchText.setText(delay + unit);
                    break;
                case 104:
                    eventHandler.nFlashLatch = delay; // 警灯延时, 10 - 300
                    flashLatchText.setText(delay + unit);
                    break;
                case 105:
                    eventHandler.nRecordLatch = delay; // 录像延时， 10 - 300
                    recordLatchText.setText(delay + unit);
                    break;
                case 106:
                    eventHandler.nAlarmOutLatch = delay; // 报警输出延时, 0-300
                    alarmOutLatchText.setText(delay + unit);
                    break;
                case 108:
                    if (data != null) {
                        // Choosing another channel queries the device for that channel's config,
                        // keeping the current port index; a missing extra gives channel 0.
                        channelId = data.getIntExtra("channelNum", 0);
                        requestAlarmInfo(channelId, inputChannelIndex, false);
                    }
                    break;
                case 109:
                    if (data != null) {
                        int[] recordChannels = data.getIntArrayExtra("usefulChannel"); // 录像通道
                        // intArrayToMask also receives the old mask. The abRecordMask flag is set
                        // only for a non-empty selection and is never cleared here, and cases 111
                        // and 112 follow the same pattern.
                        eventHandler.dwRecordMask = StringUtility.intArrayToMask(recordChannels, eventHandler.dwRecordMask);
                        if (recordChannels.length > 0) {
                            eventHandler.abRecordMask = true;
                        }
                        showRecordChannels(recordChannels);
                    }
                    break;
                case 110:
                    if (data != null) {
                        int inputChannelNum = data.getIntExtra("channelNum", 0);
                        // The index must lie within inputChannelNames; showAlarmInfo then sets the
                        // same label again from it.
                        inputChannelText.setText(inputChannelNames[inputChannelNum]);
                        inputChannelIndex = inputChannelNum;
                        // Re-renders from the same alarmInfo without any device query.
                        showAlarmInfo(channelId, inputChannelNum);
                    }
                    break;
                case 111:
                    if (data != null) {
                        int[] showAlarmChannels = data.getIntArrayExtra("usefulChannel");
                        eventHandler.dwAlarmOutMask = StringUtility.intArrayToMask(showAlarmChannels, eventHandler.dwAlarmOutMask);
                        if (showAlarmChannels.length > 0) {
                            eventHandler.abAlarmOutMask = true;
                        }
                        showAlarmOutChannels(showAlarmChannels);
                    }
                    break;
                case 112:
                    if (data != null) {
                        int[] snapshots = data.getIntArrayExtra("usefulChannel");
                        eventHandler.dwSnapshot = StringUtility.intArrayToMask(snapshots, eventHandler.dwSnapshot);
                        if (snapshots.length > 0) {
                            eventHandler.abSnapshot = true;
                        }
                        showSnapshotChannels(snapshots);
                    }
                    break;
                case 113:
                    if (data != null) {
                        boolean isOpen = data.getBooleanExtra("is_open", false);
                        setSwitchState(sensorSwitch, isOpen);
                        sensorText.setText(isOpen ? StringRes2.sensor_open : StringRes2.sensor_close);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: loadData needs the device, the counts and alarmInfo it reads.
        readIntentExtras();
        setContentView(ResourceIds2.activity_alarm_ipc_outside);
        // Runs before initViews so channelNames exists for the single-channel check, while its
        // posted UI work still runs after initViews.
        this.loadData();
        initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("disconnect");
        disconnectReceiver = new DisconnectReceiver();
        // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the overload
        // without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(disconnectReceiver, filter, 4); // RECEIVER_NOT_EXPORTED
        } else {
            registerReceiver(disconnectReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitPage so resources are released before finishing, and returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UrlList event) {
        // Segments arrive in the seconds-free "mask HH:mm - HH:mm" form, and a null list is
        // ignored.
        ArrayList<String> timeSegments = event.getItems();
        if (timeSegments != null) {
            this.applyTimeStrings(timeSegments);
        }
    }

    @Override
    protected void onPause() {
        synchronized (stateLock) {
            activityState = ActivityState.Pause;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        synchronized (stateLock) {
            activityState = ActivityState.Resume;
            // The pending disconnect is consumed here, so the dialog appears once when the screen
            // returns.
            if (pendingDisconnect) {
                pendingDisconnect = false;
                showErrorDialog(StringRes2.device_disconnected, true);
            }
        }
        // Registers this screen as ConfigController's callback on every resume, so query and save
        // results are delivered here.
        ConfigController.getInstance().setCallback(this);
        super.onResume();
    }

    private void unregisterDisconnectReceiver() {
        // Nulling the field turns repeat calls from the receiver, exitPage and onDestroy into
        // no-ops.
        if (disconnectReceiver != null) {
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }

    /**
     * Package-private so AlarmDialogClickListener can close the screen.
     */
    final void exitPage() {
        releaseResources();
        finish();
    }

    private void toggleExpand() {
        // The tag "off" means collapsed. Expanding shows the details before animating, while
        // collapsing hides them only when the animation ends, through the listener set in
        // readIntentExtras.
        if (expandArrow.getTag().equals("off")) {
            expandArrow.setTag("on");
            expandArrow.setSelected(true);
            detailLayout.setVisibility(View.VISIBLE);
            detailLayout.startAnimation(expandAnimation);
        } else {
            expandArrow.setTag("off");
            expandArrow.setSelected(false);
            detailLayout.startAnimation(collapseAnimation);
        }
    }

    @Override
    public void onGetConfigResult(int errorCode, LoginHandle loginHandle, Integer alarmInputs, Integer alarmOutputs, CFG_EXALARMINPUT_INFO result) {
        // On success, alarmInfo is replaced wholesale, which discards unsaved edits, and message
        // 100 renders it for the current channelId and port. On failure the old config stays and a
        // toast is shown.
        hideProgressDialog();
        if (errorCode == 0) {
            alarmInfo = result;
            if (alarmInfo.stuAlarmIn.stuEventHandler.abFlashEn == false) {
                flashSupported = false;
            }
            Message msg = new Message();
            if (channelId == -1) {
                channelId = 0;
            }
            msg.what = 100;
            msg.arg1 = channelId; // 报警通道Id
            msg.arg2 = inputChannelIndex; // 对应该页面报警通道的下拉框序号
            handler.sendMessage(msg);
        } else {
            showToastInfo(StringRes2.get_config_failed, 0);
        }
    }

    @Override
    public void onSetConfigResult(int errorCode) {
        // A save success passes 20000 as the toast time, while a failure passes 0.
        hideProgressDialog();
        int msgId = 0;
        int toastTime = 0;
        if (errorCode == 0) {
            msgId = StringRes2.save_success;
            toastTime = 20000;
        } else {
            msgId = StringRes2.save_failed;
        }
        showToastInfo(msgId, toastTime);
    }

    /**
     * BaseMvpActivity hooks are left empty; all setup happens in onCreate through
     * readIntentExtras, loadData and initViews.
     */
    @Override
    protected void initLayout() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * One-shot receiver: it reacts to the first "disconnect" broadcast and then unregisters
     * itself.
     */
    private class DisconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("disconnect")) {
                synchronized (stateLock) {
                    // While paused the dialog is deferred to onResume; otherwise it is shown now
                    // with finishOnClose true, so confirming leaves the screen.
                    if (activityState == ActivityState.Pause) {
                        pendingDisconnect = true;
                    } else {
                        showErrorDialog(StringRes2.device_disconnected, true);
                    }
                }
                unregisterDisconnectReceiver();
            }
        }
    }

    private void readIntentExtras() {
        ProviderManager.getDMSSMainProvider().checkInit();
        dbHelper = new DBHelper();
        // -1 when the extra is absent.
        channelNum = getIntent().getIntExtra("channelNum", -1);
        flashSupported = getIntent().getBooleanExtra("flashLightInfo", true);
        deviceId = getIntent().getIntExtra("deviceId", -1);
        dvrType = getIntent().getIntExtra("dvrType", 0);
        alarmInCount = getIntent().getIntExtra("alarmInCount", 0);
        alarmOutCount = getIntent().getIntExtra("alarmOutCount", 0);
        // The config must come with the intent, because the next line dereferences it and a
        // missing extra throws NullPointerException.
        alarmInfo = (CFG_EXALARMINPUT_INFO) getIntent().getSerializableExtra("alamrNetInfo");
        channelId = alarmInfo.stuAlarmIn.nChannelID;
        // May be null, in which case loadData shows a toast and prepares nothing.
        device = DeviceManager.instance().getDeviceByID(deviceId);

        expandAnimation = AnimationUtils.loadAnimation(this, AnimRes2.expand);
        collapseAnimation = AnimationUtils.loadAnimation(this, AnimRes2.collapse);
        // Collapse hides detailLayout only when this animation ends, so the collapse stays visible
        // while it plays.
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                detailLayout.setVisibility(View.GONE);
            }
        });
        // Names are looked up by the device's own id when it was found, otherwise by the id from
        // the intent.
        if (device != null) {
            channelNameMap = ChannelManager.instance().getNormalChannelNameMapByDid(device.getId());
        } else {
            channelNameMap = ChannelManager.instance().getNormalChannelNameMapByDid(deviceId);
        }
    }
}
