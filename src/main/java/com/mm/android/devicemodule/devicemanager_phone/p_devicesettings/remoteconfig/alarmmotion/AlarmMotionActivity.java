/*
 * Lets the user view and edit one alarm input's configuration on a device: enable state, sensor
 * type, weekly schedule, and the flash, record, alarm-output and snapshot actions with their
 * delays and channels. onCreate reads the starting CFG_ALARMIN_INFO from the intent and builds the
 * channel name tables. It then posts refresh messages to uiHandler, which copies alarmInfo into
 * the rows once the views exist. Each row opens a picker activity, and onActivityResult writes the
 * returned value straight into alarmInfo. Save copies the switch tags into alarmInfo and hands it
 * to AlarmInStateManager, which reports back through the AlarmStateListener callbacks. A
 * disconnect broadcast shows a dialog that closes the screen, and it waits until onResume if it
 * arrives while the screen is paused.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion;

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
import android.widget.Toast;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DelaySettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.sensorsetting.SensorSettingActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.alarm.config.AlarmInStateManager;
import org.greenrobot.eventbus.Subscribe;
import app.model.TagList;
import resources6.AnimRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class AlarmMotionActivity extends BaseMvpActivity implements AlarmInStateManager.AlarmStateListener {

    /**
     * Device type read from the intent; it is used only to choose the upper bound of the event
     * latch picker (100 when it equals 20, otherwise 600).
     */
    private int dvrType;
    /**
     * Database id of the device, -1 when the intent lacks it; used to look up the Device and its
     * video channel names.
     */
    private int deviceId ;
    /**
     * Index of the alarm input being edited. It starts from alarmInfo.nChannelID, and -1 is turned
     * into 0 before any refresh.
     */
    private int mainChannel = 0;

    /**
     * Index shown in the linked-input row. It is passed to refreshUi only to format that row's
     * text.
     */
    private int secondChannel = 0 ;

    private View secondChannelRow;
    private TextView secondChannelText;
    private TextView eventStatusText;
    private View scheduleRow;
    private TextView eventLatchText;
    private View eventLatchRow;

    /**
     * Overwritten in loadInitialData: true only when the device has more than one alarm input,
     * which keeps the channel chooser rows visible.
     */
    private boolean showAdvanced = true ;


    /**
     * Counts come from the intent extras and default to 0, which gives empty name tables.
     */
    private Integer alarmInCount = 0;
    private Integer alarmOutCount = 0;
    //true表示支持此字段,显示; false or null表示不支持此字段，隐藏
    //默认是支持的，所有闪光灯配置项显示;
    private boolean flashEnabled = true ;

    private View mainExpandRow, mainChannelRow;
    private View expandRow, expandPanel, sensorSettingRow;
    private View flashRow, flashLatchRow;
    private View recordRow, recordLatchRow, recordChannelRow;
    private View alarmOutRow, alarmOutLatchRow, alarmOutChannelRow;
    private View snapshotRow, snapshotChannelRow;

    private TextView mainChannelText, recordChannelText, alarmOutChannelText, flashLatchText;
    private TextView recordLatchText, alarmOutLatchText, alarmTypeText, snapshotChannelText;
    private ImageView mainEnableSwitch, expandSwitch, alarmTypeSwitch;
    private ImageView flashSwitch, recordSwitch, alarmOutSwitch, snapshotSwitch;

    /**
     * Video channel names for the record and snapshot choosers, indexed by channel number.
     */
    private String[] channelNames;
    private String[] alarmInNames;
    private String[] alarmOutNames;

    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Opened in readIntentExtras and closed in releaseResources.
     */
    private DBHelper dbHelper;
    private Device device;
    private DisconnectReceiver disconnectReceiver;
    /**
     * Monitor shared by onPause, onResume and DisconnectReceiver, so state and pendingDisconnect
     * are read and written together.
     */
    private byte[] stateLock = new byte[1] ;
    /**
     * Set when a disconnect arrives while paused; onResume consumes it and shows the dialog then.
     */
    private boolean pendingDisconnect = false ;

    /**
     * Stays null until the first onResume, so a disconnect before that is treated as not paused
     * and the dialog is shown at once.
     */
    private ActivityState state ;

    /**
     * Only Pause versus not-Pause matters to DisconnectReceiver.
     */
    private enum ActivityState{
        Pause,
        Resume
    }
    /**
     * Toggles the "on"/"off" tag and the selected state of the switch image.
     */
    private void toggleSwitch(ImageView iv) {
        // The image must already carry a String tag, or getTag().equals throws. saveConfig reads
        // the tag, not the selected state.
        if (iv.getTag().equals("off")) {
            iv.setTag("on");
            iv.setSelected(true);
        } else {
            iv.setTag("off");
            iv.setSelected(false);
        }
    }

    /**
     * Runs from both closePage and onDestroy, so it can run twice; the receiver part is guarded by
     * the null check in unregisterDisconnectReceiver.
     */
    private void releaseResources() {
        dbHelper.close();
        clearState();

        unregisterDisconnectReceiver();
    }

    /**
     * Runs from message 101, after initViews has assigned the rows it touches.
     */
    private void hideUnusedRows() {
        if (!showAdvanced) {
            mainChannelRow.setVisibility(View.GONE);
            recordChannelRow.setVisibility(View.GONE);
            // With the record channel row hidden, the record latch row becomes the last visible
            // row of its group, so it takes the last-row background.
            recordLatchRow.setBackgroundResource(DrawableRes2.lastRowBackground);
            alarmOutChannelRow.setVisibility(View.GONE);
        }
    }

    /**
     * With fromCache true it redraws from the alarmInfo already held, and configType is forwarded
     * as the second channel index (msg.arg2). Otherwise it asks the device for channelNum's
     * config, and the answer arrives in onConfigQueried.
     */
    private void loadChannelConfig(int channelNum, int configType, boolean fromCache) {
        if (fromCache) {
            // flashEnabled is only ever cleared here, never set back to true, so once the device
            // reports no flash support the flash rows stay hidden.
            if (!alarmInfo.stuEventHandler.abFlashEn) {
                flashEnabled = false;
            }
            Message msg = new Message();
            // -1 is mapped to input 0, and mainChannel follows, so that refreshUi indexes
            // alarmInNames within range.
            if (channelNum == -1) {
                channelNum = 0;
                mainChannel = 0;
            }
            msg.what = 100;
            msg.arg1 = channelNum;
            msg.arg2 = configType ;
            // Going through uiHandler defers refreshUi until after onCreate returns, when
            // initViews has looked up every view.
            uiHandler.sendMessage(msg);
        }else {
            showProgressDialog(StringRes2.pleaseWait, false);
            // The progress dialog is hidden in onConfigQueried.
            AlarmInStateManager.getInstance().queryAlarmInState(device, channelNum);
        }

    }

    /**
     * Example: alarmInCount 3 gives prefix + " 01", " 02" and " 03", one-based, with a leading
     * space and two digits; a count of 0 gives an empty array.
     */
    private void buildAlarmInNames(int alarmInCount) {
        String aiName = getString(StringRes2.alarmInPrefix);
        alarmInNames = new String[alarmInCount];
        for (int i = 0; i < alarmInCount; i++) {
            String channelNumString = String.format(Locale.US, " %02d", i + 1);
            alarmInNames[i] = aiName + channelNumString;
        }
    }

    /**
     * Names use the channel id values themselves, not their positions. With an empty array,
     * alarmOutNames keeps its previous value, which may be null.
     */
    private void buildAlarmOutNames(int channelIds[]) {
        int channelCount = channelIds.length;
        if (channelCount > 0) {
            String aoName = getString(StringRes2.alarmOutPrefix);
            alarmOutNames = new String[channelCount];
            for (int i = 0; i < channelCount; i++) {
                // Example: ids {1, 2} give prefix + " 01" and prefix + " 02"; these are stored at
                // positions 0 and 1.
                String channelNumString = String.format(Locale.US, " %02d", channelIds[i]);
                alarmOutNames[i] = aoName + channelNumString;
            }
        }
    }

    /**
     * Turns the 7 by 6 section table into a map from day index 0–6 to six beans, each holding the
     * record mask and an "HH:MM - HH:MM" string. Example: 0:00 to 24:00 becomes "00:00 - 23:59".
     * Seconds are dropped.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekTimeMap(CFG_ALARMIN_INFO alarmInfo) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> weekTime = new HashMap<Integer, ArrayList<DetectWeekTimeBean>>();
        CFG_TIME_SECTION[][] timeSections = alarmInfo.stuTimeSection;
        for (int i = 0; i < 7; i++) {
            ArrayList<DetectWeekTimeBean> timeValues = new ArrayList<DetectWeekTimeBean>();
            CFG_TIME_SECTION sections;
            // stuTimeSection must have at least 7 rows of 6 sections, or the index throws.
            for (int m = 0; m < 6; m++) {
                sections = timeSections[i][m];
                String motionTime = String.format(Locale.US,
                        "%02d:%02d - %02d:%02d",
                        sections.nBeginHour,
                        sections.nBeginMin,
                        sections.nEndHour,
                        sections.nEndMin);
                timeValues.add(new DetectWeekTimeBean(sections.dwRecordMask, clampMidnightEnd(motionTime)));
            }
            weekTime.put(i, timeValues);
        }
        return weekTime;
    }

    /**
     * Expects "mask HH:MM:SS-HH:MM:SS" with one space and no spaces around the dash. Example: "1
     * 08:00:00-17:30:00" sets mask 1, begin 8:00:00 and end 17:30:00. Bad input throws
     * NumberFormatException or ArrayIndexOutOfBoundsException.
     */
    private void parseTimeSection(String timeInfo, CFG_TIME_SECTION section) {
        String[] infos = timeInfo.split(" ");
        section.dwRecordMask = Integer.parseInt(infos[0]);
        String[] timeStrings = infos[1].split("-");
        String[] start = timeStrings[0].split(":");
        String[] end = timeStrings[1].split(":");
        section.nBeginHour = Integer.parseInt(start[0]);
        section.nBeginMin = Integer.parseInt(start[1]);
        section.nBeginSec = Integer.parseInt(start[2]);
        section.nEndHour = Integer.parseInt(end[0]);
        section.nEndMin = Integer.parseInt(end[1]);
        section.nEndSec = Integer.parseInt(end[2]);
    }

    /**
     * Expects "mask HH:MM - HH:MM". Splitting on single spaces gives four tokens with the dash at
     * index 1 and the end time at index 3. Example: "1 08:00 - 23:59" sets mask 1, begin 8:00:00
     * and end 23:59:00.
     */
    private void parseSimpleTimeSection(String timeInfo, CFG_TIME_SECTION section) {
        String[] infos = timeInfo.split(" ");
        section.dwRecordMask = Integer.parseInt(infos[0]);
        String[] start = infos[1].split(":");
        String[] end = infos[3].split(":");
        section.nBeginHour = Integer.parseInt(start[0]);
        section.nBeginMin = Integer.parseInt(start[1]);
        // This format carries no seconds, so both second fields are zeroed. An end of 23:59 stays
        // 23:59 and is not turned back into 24:00.
        section.nBeginSec = 0;
        section.nEndHour = Integer.parseInt(end[0]);
        section.nEndMin = Integer.parseInt(end[1]);
        section.nEndSec = 0;
    }

    /**
     * Without a Device it only toasts, so no name tables are built and no refresh is posted.
     */
    private void loadInitialData() {
        if (device == null) {
            showToastInfo(StringRes2.deviceNotFound, Toast.LENGTH_SHORT);
            return;
        }

        if (alarmInCount > 1) {
            showAdvanced = true;
        }else {
            showAdvanced = false;
        }

        // Posted before the names are built, but handled later on the main thread, after
        // initViews.
        uiHandler.sendEmptyMessage(101);

        // One-based ids for the output names. Example: alarmOutCount 3 gives {1, 2, 3}.
        int[] temp = new int[alarmOutCount];
        for (int i = 0; i < alarmOutCount; i++) {
            temp[i] = i + 1;
        }

        buildAlarmInNames(alarmInCount);
        buildAlarmOutNames(temp);

        // channelNames must be set before initViews, which reads its length to hide the snapshot
        // channel row.
        channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);

        // Draws from the intent's alarmInfo with second channel 0 and no device round trip.
        loadChannelConfig(mainChannel, 0, true);
    }

    /**
     * Also used by the back button, the back key and the disconnect dialog.
     */
    final void closePage() {
        releaseResources();
        finish();
    }

    /**
     * Only looks up views and wires click handlers; their values are filled later by refreshUi.
     */
    private void initViews() {

        ((TextView) findViewById(ResourceIds.titleCenter)).setText(StringRes2.alarmMotionTitle);

        ImageView backImage = (ImageView) findViewById(ResourceIds.titleLeft);
        backImage.setBackgroundResource(DrawableRes2.backIcon);
        backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closePage();
            }
        });

        TextView save = (TextView) findViewById(ResourceIds.titleRight);
        save.setVisibility(View.VISIBLE);
        save.setText(StringRes2.save);
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveConfig();
            }
        });

        // 通道
        mainChannelText = (TextView) findViewById(ResourceIds.alarmChannelText);
        mainChannelRow = findViewById(ResourceIds.alarmChannelRow);
        // Each chooser request code here matches a case in openChannelChooser and a case in
        // onActivityResult.
        mainChannelRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openChannelChooser(108);
            }
        });


        // 输入通道有效
        mainEnableSwitch = (ImageView) findViewById(ResourceIds.enableSwitch);
        mainExpandRow = findViewById(ResourceIds.enableRow);
        mainExpandRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(mainEnableSwitch);
            }
        });


        // 展开
        expandSwitch = (ImageView) findViewById(ResourceIds.expandSwitch);
        expandRow = findViewById(ResourceIds.expandRow);
        expandRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleExpand();
            }
        });

        // 展开的面板
        expandPanel = findViewById(ResourceIds.expandPanel);

        // 其它外部输出通道
        secondChannelText = (TextView) findViewById(ResourceIds.linkChannelText);
        secondChannelRow = findViewById(ResourceIds.linkChannelRow);
        secondChannelRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openChannelChooser(110);
            }
        });

        // 事件状态
        eventStatusText = (TextView) findViewById(ResourceIds.scheduleText);
        // 计划
        scheduleRow = findViewById(ResourceIds.scheduleRow);
        scheduleRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWeekTimeList();
            }
        });

        // 后延
        eventLatchText = (TextView) findViewById(ResourceIds.eventLatchText);
        eventLatchRow = findViewById(ResourceIds.eventLatchRow);
        eventLatchRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Event latch range is 0 to 100 for dvrType 20, and 0 to 600 otherwise.
                int maxDelay = 20 == dvrType ? 100 : 600;
                int nEventLatch = alarmInfo.stuEventHandler.nEventLatch;
                openDelaySetting(103, nEventLatch, 0, maxDelay, getString(StringRes2.eventLatchTitle));
            }
        });

        alarmTypeSwitch = (ImageView) findViewById(ResourceIds.sensorSwitch);
        alarmTypeText = (TextView) findViewById(ResourceIds.sensorText);

        sensorSettingRow = findViewById(ResourceIds.sensorRow);
        sensorSettingRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(AlarmMotionActivity.this, SensorSettingActivity.class);
                // Passes the current tag state so the sensor screen starts from it; the answer
                // returns under request code 113.
                intent.putExtra("is_open", alarmTypeSwitch.getTag().equals("on"));
                goToActivityForResult(intent, 113);
            }
        });

        flashSwitch = (ImageView) findViewById(ResourceIds.flashSwitch);
        flashRow = findViewById(ResourceIds.flashRow);
        flashRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleSwitch(flashSwitch);
            }
        });
        flashLatchText = (TextView) findViewById(ResourceIds.flashLatchText);
        flashLatchRow = findViewById(ResourceIds.flashLatchRow);
        flashLatchRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Flash delay range is 10 to 300, starting from the value currently in alarmInfo.
                int flashLatch = alarmInfo.stuEventHandler.nFlashLatch;
                int maxDelay = 300;
                openDelaySetting(104, flashLatch, 10, maxDelay, getString(StringRes2.delayTitle));
            }
        });

        recordSwitch = (ImageView) findViewById(ResourceIds.recordSwitch);
        recordRow = findViewById(ResourceIds.recordRow);
        recordRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleSwitch(recordSwitch);
            }
        });
        recordLatchText = (TextView) findViewById(ResourceIds.recordLatchText);
        recordLatchRow = findViewById(ResourceIds.recordLatchRow);
        recordLatchRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Record delay range is 10 to 300.
                int recordLatch = alarmInfo.stuEventHandler.nRecordLatch;
                int maxDelay = 300;
                openDelaySetting(105, recordLatch, 10, maxDelay, getString(StringRes2.delayTitle));
            }
        });

        recordChannelText = (TextView) findViewById(ResourceIds.recordChannelText);
        recordChannelRow = findViewById(ResourceIds.recordChannelRow);
        recordChannelRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openChannelChooser(109);
            }
        });

        alarmOutSwitch = (ImageView) findViewById(ResourceIds.alarmOutSwitch);
        alarmOutRow = findViewById(ResourceIds.alarmOutRow);
        alarmOutRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleSwitch(alarmOutSwitch);
            }
        });
        alarmOutLatchText = (TextView) findViewById(ResourceIds.alarmOutLatchText);
        alarmOutLatchRow = findViewById(ResourceIds.alarmOutLatchRow);
        alarmOutLatchRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Alarm output delay range is 1 to 300.
                int alarmOutLatch = alarmInfo.stuEventHandler.nAlarmOutLatch;
                int maxDelay = 300;
                openDelaySetting(106, alarmOutLatch, 1, maxDelay, getString(StringRes2.delayTitle));
            }
        });

        alarmOutChannelText = (TextView) findViewById(ResourceIds.alarmOutChannelText);
        alarmOutChannelRow = findViewById(ResourceIds.alarmOutChannelRow);
        alarmOutChannelRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openChannelChooser(111);
            }
        });

        snapshotSwitch = (ImageView) findViewById(ResourceIds.snapshotSwitch);
        snapshotChannelText = (TextView) findViewById(ResourceIds.snapshotChannelText);
        snapshotRow = findViewById(ResourceIds.snapshotRow);
        snapshotRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(snapshotSwitch);
            }
        });
        snapshotChannelRow = findViewById(ResourceIds.snapshotChannelRow);
        snapshotChannelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(112);
            }
        });

        // With a single video channel there is nothing to choose, so the snapshot channel row is
        // hidden; with null names it stays visible.
        if (channelNames != null && channelNames.length == 1) {
            snapshotChannelRow.setVisibility(View.GONE);
        }

    }

    /**
     * When alarmOutCount was 0, the names are built from the given channel values themselves. If
     * that array is empty too, the method returns and leaves the text unchanged.
     */
    private void showAlarmOutChannels(int[] alarmOutChannels) {
        // 以字符串显示通道
        if (alarmOutNames == null)
            buildAlarmOutNames(alarmOutChannels);

        if (alarmOutNames == null) {
            return;
        }

        // Indexes not below alarmOutNames.length are skipped. Each name gets a trailing space, so
        // the text ends with a space and is empty when nothing matches.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < alarmOutChannels.length; ++i) {
            int channelIndex = alarmOutChannels[i];
            if (channelIndex < alarmOutNames.length) {
                sb.append(alarmOutNames[channelIndex] + " ");
            }
        }
        alarmOutChannelText.setText(sb.toString());
    }

    /**
     * Example: channels {0, 3} with two video names shows only the first name followed by a space.
     * channelNames must be non-null here.
     */
    private void showRecordChannels(int[] recordChannels) {
        // 以字符串显示通道
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < recordChannels.length; ++i) {
            int channelIndex = recordChannels[i];
            if (channelIndex < channelNames.length) {
                sb.append(channelNames[channelIndex] + " ");
            }
        }
        recordChannelText.setText(sb.toString());
    }

    /**
     * Same display rule as showRecordChannels, applied to the snapshot channels.
     */
    private void showSnapshotChannels(int[] snapshotChannels) {
        // 以字符串显示通道
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < snapshotChannels.length; ++i) {
            int channelIndex = snapshotChannels[i];
            if (channelIndex < channelNames.length) {
                sb.append(channelNames[channelIndex] + " ");
            }
        }
        snapshotChannelText.setText(sb.toString());
    }

    /**
     * Copies every field of alarmInfo into the rows and switches. Any switch toggled but not yet
     * saved is reset to the alarmInfo value. firstChannel must be a valid index into alarmInNames.
     */
    private void refreshUi(int firstChannel, int secondChannel) {
        CFG_ALARM_MSG_HANDLE alarmCfg = alarmInfo.stuEventHandler;

        mainChannelText.setText(alarmInNames[firstChannel]);
        setSwitchState(mainEnableSwitch, alarmInfo.bEnable);

        // Built from the prefix rather than alarmInNames, so any index formats without a bounds
        // check. Example: 0 gives prefix + " 01".
        secondChannelText.setText(getString(StringRes2.alarmInPrefix) + String.format(Locale.US, " %02d",
                secondChannel + 1));
        String timeUnit = getString(StringRes2.timeUnit);
        eventStatusText.setText("");
        eventLatchText.setText(String.valueOf(alarmCfg.nEventLatch) + timeUnit);

        // Sensor type 1 is shown as on, and any other value as off; saveConfig writes back 1 or 0.
        boolean open = alarmInfo.nAlarmType == 1;
        setSwitchState(alarmTypeSwitch, open);
        alarmTypeText.setText(open ? StringRes2.sensorOn : StringRes2.sensorOff);

        // When flash is unsupported, its rows are only hidden and the flash fields keep their old
        // values.
        if (flashEnabled) {
            setSwitchState(flashSwitch, alarmCfg.bFlashEnable);
            flashLatchText.setText(String.valueOf(alarmCfg.nFlashLatch) + timeUnit);
        } else {
            flashRow.setVisibility(View.GONE);
            flashLatchRow.setVisibility(View.GONE);
        }

        setSwitchState(recordSwitch, alarmCfg.bRecordEnable);
        recordLatchText.setText(String.valueOf(alarmCfg.nRecordLatch) + timeUnit);

        // The record mask is turned into channel indexes by getUseFulChns before display. The
        // output and snapshot masks below go the same way.
        int[] recordChannels = StringUtility.getUseFulChns(alarmCfg.dwRecordMask);
        showRecordChannels(recordChannels);

        setSwitchState(alarmOutSwitch, alarmCfg.bAlarmOutEn);
        alarmOutLatchText.setText(String.valueOf(alarmCfg.nAlarmOutLatch) + timeUnit);
        int[] alarmOutChannels = StringUtility.getUseFulChns(alarmCfg.dwAlarmOutMask);
        showAlarmOutChannels(alarmOutChannels);

        int[] snapshotChannels = StringUtility.getUseFulChns(alarmCfg.dwSnapshot);
        showSnapshotChannels(snapshotChannels);
        setSwitchState(snapshotSwitch, alarmCfg.bSnapshotEn);
    }


    /**
     * Each value is both the request code sent to the picker and the case key in onActivityResult;
     * 102 and 113 belong to the schedule list and the sensor screen.
     */
    private final static int DIALOG_MAIN_CHANNEL = 108;
    private final static int DIALOG_LATCH = 103;
    private final static int DIALOG_FLASH_LATCH = 104;
    private final static int DIALOG_RECORD_LATCH = 105;
    private final static int DIALOG_ALARM_LATCH = 106;

    private final static int DIALOG_SECOND_CHAN = 110;
    private final static int DIALOG_CHANNELS_RECORD = 109;
    private final static int DIALOG_CHANNELS_ALARM_OUT = 111;
    private final static int DIALOG_CHANNELS_SNAPSHOT = 112;
    private final static int DIALOG_SENSOR_SETTING = 113;
    private final static int DIALOG_WEEK_TIME_LIST = 102 ;

    /**
     * 打开通道选择框
     */
    private void openChannelChooser(int requestCode) {
        // Picks the names to list and the preselected indexes for the chooser. Input choosers send
        // a single index, and the other choosers send the indexes decoded from the matching mask.
        Intent intent = new Intent();
        CFG_ALARM_MSG_HANDLE alarmCfg = alarmInfo.stuEventHandler;
        String[] showNames = null;
        int[] usefulChannel = null;

        switch (requestCode) {
            case DIALOG_MAIN_CHANNEL:
                // Only the two input choosers add the "type" extra; the output, record and
                // snapshot choosers send none.
                intent.putExtra("type", 100);        // 表示报警输入
                showNames = alarmInNames;
                usefulChannel = new int[]{mainChannel};
                break;

            case DIALOG_SECOND_CHAN:
                intent.putExtra("type", 100);        // 此处是配置当前报警通道联动哪个报警通道
                showNames = alarmInNames;
                usefulChannel = new int[]{secondChannel};
                break;


            case DIALOG_CHANNELS_ALARM_OUT:
                showNames = alarmOutNames;
                usefulChannel = StringUtility.getUseFulChns(alarmCfg.dwAlarmOutMask);
                break;

            case DIALOG_CHANNELS_RECORD:
                showNames = channelNames;
                usefulChannel = StringUtility.getUseFulChns(alarmCfg.dwRecordMask);
                break;

            case DIALOG_CHANNELS_SNAPSHOT:
                showNames = channelNames;
                usefulChannel = StringUtility.getUseFulChns(alarmCfg.dwSnapshot);

                break;

        }

        // A request code with no case here sends null names and selection.
        intent.putExtra("usefulChannel", usefulChannel);
        intent.putExtra("channelNames", showNames);
        intent.setClass(AlarmMotionActivity.this, ChannelChooseActivity.class);
        goToActivityForResult(intent, requestCode);
    }

    /**
     * The picker gets the current value, its bounds and a title, and returns the chosen value as
     * the "delay" int extra under the same request code.
     */
    private void openDelaySetting(int requestCode, int delay, int min, int max, String title) {
        Intent i = new Intent();
        i.setClass(this, DelaySettingActivity.class);
        i.putExtra("delay", delay);
        i.putExtra("min", min);
        i.putExtra("max", max);
        i.putExtra("configTitle", title);
        goToActivityForResult(i, requestCode);
    }

    /**
     * Needs both the device and a loaded config. The schedule is passed as display strings built
     * from alarmInfo, together with the Device.
     */
    private void openWeekTimeList() {
        if (device == null || alarmInfo == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString("type", "type_motion_alarm");
        // Started through goToActivity, not for a result.
        bundle.putSerializable("time", buildWeekTimeMap(alarmInfo));
        bundle.putSerializable("device", device);
        goToActivity(WeekDetectTimeListActivity.class, bundle);
    }

    /**
     * Only an end time of exactly "24:00" is changed. Example: "08:00 - 24:00" becomes "08:00 -
     * 23:59", while a start of 24:00 is left as it is.
     */
    private String clampMidnightEnd(String motionTime) {
        if (StringUtils.notNullNorEmpty(motionTime) && motionTime.contains("24:00")) {
            String[] temps = motionTime.split(" - ");
            if (temps[1].equals("24:00")) {
                motionTime = temps[0] + " - 23:59";
            }
        }
        return motionTime;
    }

    /**
     * Items are read row-major, six per day. Example: day 2, section 3 reads item 2*6+3 = 15. The
     * list needs at least 42 entries in the full "HH:MM:SS-HH:MM:SS" format.
     */
    private void applyTimeSections(ArrayList<String> items) {
        CFG_TIME_SECTION[][] timeSections = alarmInfo.stuTimeSection;
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 6; j++) {
                String info = items.get(i * 6 + j);
                parseTimeSection(info, timeSections[i][j]);
            }
        }
    }

    /**
     * Same 42-item layout as applyTimeSections, but in the "HH:MM - HH:MM" format parsed by
     * parseSimpleTimeSection.
     */
    private void applySimpleTimeSections(ArrayList<String> items) {
        CFG_TIME_SECTION[][] timeSections = alarmInfo.stuTimeSection;
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 6; j++) {
                String info = items.get(i * 6 + j);
                parseSimpleTimeSection(info, timeSections[i][j]);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, so alarmInfo is changed there like every other
     * edit. A null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagList event) {
        ArrayList<String> items = event.getItems();
        if (items != null) {
            applySimpleTimeSections(items);
        }
    }

    /**
     * Only the switch states are copied here; delays, masks and schedule sections were already
     * written into alarmInfo as they were edited. The outcome arrives in onConfigSet.
     */
    private void saveConfig() {
        showProgressDialog(StringRes2.pleaseWait, false);
        CFG_ALARM_MSG_HANDLE alarmCfg = alarmInfo.stuEventHandler;
        // The "on" tag is the source of truth for each switch, and a missing tag throws here.
        alarmInfo.bEnable = mainEnableSwitch.getTag().equals("on");

        alarmInfo.nAlarmType = alarmTypeSwitch.getTag().equals("on") ? 1 : 0;
        alarmCfg.bFlashEnable = flashSwitch.getTag().equals("on");

        alarmCfg.bRecordEnable = recordSwitch.getTag().equals("on");
        alarmCfg.bAlarmOutEn = alarmOutSwitch.getTag().equals("on");
        alarmCfg.bSnapshotEn = snapshotSwitch.getTag().equals("on");
        // Saves to the currently chosen input, mainChannel, not to the channel id inside
        // alarmInfo.
        AlarmInStateManager.getInstance().setAlarmInConfig(device, mainChannel, alarmInfo);
    }


    /**
     * Sets the tag that saveConfig reads and changes the selected state only when it differs from
     * the wanted value.
     */
    private void setSwitchState(ImageView switch_image, boolean on) {
        if (on) {
            switch_image.setTag("on");
            if (!switch_image.isSelected())
                switch_image.setSelected(true);
        } else {
            switch_image.setTag("off");
            if (switch_image.isSelected())
                switch_image.setSelected(false);
        }
    }
    /**
     * The configuration being edited. It comes from the intent, is replaced wholesale by a
     * successful query, and is mutated in place by every edit.
     */
    private CFG_ALARMIN_INFO alarmInfo;

    /**
     * msg is a string resource id. When isFinishActivity is true, confirming the dialog closes the
     * page.
     */
    private void showDialogOnUiThread(final int msg, final boolean isFinishActivity) {
        AlarmMotionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once the activity is finishing, no dialog is shown.
                if (isFinishing()) {
                    return;
                }
                // Any exception from building or showing the dialog is printed and dropped, so a
                // failed dialog does not crash the screen.
                try {
                    new CommonAlertDialog.Builder(AlarmMotionActivity.this)
                            .setMessage(msg)
                            .setCancelable(false)
                            .setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {

                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    if(isFinishActivity){
                                        closePage();
                                    }
                                }

                            })
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }


    /**
     * A bSuccess of 0 means success; any other value only shows a failure toast and keeps the old
     * alarmInfo.
     */
    @Override
    public void onConfigQueried(int bSuccess, LoginHandle loginHandle, Integer channelId, Integer alarmInChnCnt, CFG_ALARMIN_INFO info) {
        hideProgressDialog();
        if(bSuccess == 0){
            alarmInfo = info ;

            // Flash support is taken from the freshly queried config, and once cleared it stays
            // cleared.
            if (!alarmInfo.stuEventHandler.abFlashEn) {
                flashEnabled = false;
            }

            Message msg = new Message();
            // refreshUi runs through uiHandler, so the redraw happens on the main thread whatever
            // thread delivered this callback. It keeps the current secondChannel.
            if (mainChannel == -1) {
                mainChannel = 0;
            }
            msg.what = 100;
            msg.arg1 = mainChannel;
            msg.arg2 = secondChannel ;
            uiHandler.sendMessage(msg);
        }else {
            showToastInfo(StringRes2.queryFailed, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 0 means the device accepted the config. The toast length argument is 20000 on success and 0
     * on failure.
     */
    @Override
    public void onConfigSet(int bSuccess) {
        hideProgressDialog();
        showToastInfo(bSuccess == 0 ? StringRes2.saveSuccess : StringRes2.saveFailed,
                bSuccess == 0 ? 20000 : 0);
    }

    /**
     * Built with the no-argument Handler constructor while the activity is created, so it uses the
     * main thread's Looper. Message 100 redraws with arg1 and arg2 as the two channel indexes, and
     * message 101 hides rows.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after finish() are dropped, so views are not touched once the
            // screen is closing.
            if(isFinishing())
                return ;
            switch (msg.what) {

                case 100:
                    refreshUi(msg.arg1, msg.arg2);
                    break;

                case 101:
                    hideUnusedRows();
                    break;

                default:
                    break;
            }
        }

    };

    private void clearState() {

    }

    /**
     * Clearing the field makes later calls no-ops, so the receiver is unregistered at most once
     * even though both onReceive and releaseResources call this.
     */
    private void unregisterDisconnectReceiver(){
        if(disconnectReceiver != null) {
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }

    /**
     * The base class hooks are left empty; layout, data and views are set up directly in onCreate.
     */
    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled pickers change nothing.
        if(resultCode == -1){
        String timeUnit = getString(StringRes2.timeUnit);
        int value = 0;
        // With no data, value stays 0, and the latch cases below write 0.
        if (data != null)
            value = data.getIntExtra("delay", 0);
        CFG_ALARM_MSG_HANDLE alarmCfg = alarmInfo.stuEventHandler;
        switch (requestCode) {
            case DIALOG_MAIN_CHANNEL:
                // 报警通道
                if (data != null) {

                    int channelNum = data.getIntExtra("channelNum", 0);
                    mainChannel = channelNum;
                    // A new input needs its own config from the device, so this queries it rather
                    // than redrawing; the screen updates when onConfigQueried arrives.
                    loadChannelConfig(channelNum, secondChannel, false);
                }
                break;

            case DIALOG_LATCH:
                // 后延
                eventLatchText.setText(value + timeUnit);
                alarmCfg.nEventLatch = value;
                break;

            case DIALOG_FLASH_LATCH:
                // 闪光灯 延时时长
                flashLatchText.setText(value + timeUnit);
                alarmCfg.nFlashLatch = value;
                break;

            case DIALOG_RECORD_LATCH:
                // 录像 延时时长
                recordLatchText.setText(value + timeUnit);
                alarmCfg.nRecordLatch = value;
                break;

            case DIALOG_ALARM_LATCH:
                // 外部报警输出 延时时长
                alarmOutLatchText.setText(value + timeUnit);
                alarmCfg.nAlarmOutLatch = value;
                break;

            // Only the display index changes; refreshUi then redraws every row from alarmInfo.
            case DIALOG_SECOND_CHAN:
                // 其它外部输出通道联动
                if (data != null) {
                    int channel = data.getIntExtra("channelNum", 0);
                    secondChannelText.setText(alarmInNames[channel]);
                    secondChannel = channel ;
                    refreshUi(mainChannel, channel);
                }
                break;


            case DIALOG_CHANNELS_RECORD:
                // 录像选择的通道
                if (data != null) {
                    int[] usefulChannel = data.getIntArrayExtra("usefulChannel");
                    // intArrayToMask receives the new indexes together with the old mask and
                    // returns the mask stored for saving.
                    alarmCfg.dwRecordMask = StringUtility.intArrayToMask(usefulChannel, alarmCfg.dwRecordMask);

                    // The matching ab flag is only set to true on a non-empty selection; an empty
                    // selection leaves it as it was. The output and snapshot cases follow the same
                    // rule.
                    if(usefulChannel.length > 0)
                        alarmCfg.abRecordMask = true ;

                    showRecordChannels(usefulChannel);
                }
                break;

            case DIALOG_CHANNELS_ALARM_OUT:
                // 外部报警输出 选择的通道
                if (data != null) {
                    int[] usefulChannel = data.getIntArrayExtra("usefulChannel");
                    alarmCfg.dwAlarmOutMask = StringUtility.intArrayToMask(usefulChannel, alarmCfg.dwAlarmOutMask);

                    if(usefulChannel.length > 0)
                        alarmCfg.abAlarmOutMask = true ;

                    showAlarmOutChannels(usefulChannel);
                }
                break;

            case DIALOG_CHANNELS_SNAPSHOT:
                if (data != null) {
                    int[] usefulChannel = data.getIntArrayExtra("usefulChannel");
                    alarmCfg.dwSnapshot = StringUtility.intArrayToMask(usefulChannel, alarmCfg.dwSnapshot);

                    if(usefulChannel.length > 0)
                        alarmCfg.abSnapshot = true ;

                    showSnapshotChannels(usefulChannel);
                }
                break;

            // Only the switch and label change here; the sensor type reaches alarmInfo when
            // saveConfig reads the tag.
            case DIALOG_SENSOR_SETTING:
                if (data != null) {
                    boolean isOpen = data.getBooleanExtra("is_open", false);
                    setSwitchState(alarmTypeSwitch, isOpen);
                    alarmTypeText.setText(isOpen ? StringRes2.sensorOn : StringRes2.sensorOff);
                }
                break;

            // This result carries the 42 sections in the full "HH:MM:SS-HH:MM:SS" format.
            case DIALOG_WEEK_TIME_LIST:
                if(data != null) {
                    ArrayList<String> items = data.getStringArrayListExtra("time");
                    applyTimeSections(items);
                }
                break;

        }
        }
    }

    /**
     * 打开展开面板
     */
    private void toggleExpand() {
        if (expandSwitch.getTag().equals("off")) {
            expandSwitch.setTag("on");
            expandSwitch.setSelected(true);
            expandPanel.setVisibility(View.VISIBLE);
            expandPanel.startAnimation(showAnimation);
        } else {
            expandSwitch.setTag("off");
            expandSwitch.setSelected(false);
            // The panel stays visible while the hide animation plays; the listener set in
            // readIntentExtras makes it GONE when the animation ends.
            expandPanel.startAnimation(hideAnimation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it loads alarmInfo, the counts and the animations that later steps use.
        readIntentExtras();

        setContentView(ResourceIds2.activityAlarmMotion);

        // Runs before initViews, but its UI work is only posted to uiHandler. It sets
        // channelNames, which initViews reads.
        loadInitialData();
        initViews();
        // Listens for the "disconnect" action. From Android 13 (TIRAMISU) on, the receiver is
        // registered as not exported, so other apps cannot deliver to it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("disconnect");
        disconnectReceiver = new DisconnectReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(disconnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(disconnectReceiver, filter);
        }
    }

    private void readIntentExtras() {
        ProviderManager.getDMSSMainProvider().checkInit();

        // Closed again in releaseResources.
        dbHelper = new DBHelper();

        //闪光灯选项配置支持与否
        //true表示支持此字段,显示; false or null表示不支持此字段，隐藏
        boolean flashEnabled = getIntent().getBooleanExtra("flashLightInfo", true);

        this.flashEnabled = flashEnabled;
        deviceId = getIntent().getIntExtra("deviceId", -1);
        dvrType = getIntent().getIntExtra("dvrType", 0);
        alarmInCount = getIntent().getIntExtra("alarmInCount", 0);
        alarmOutCount = getIntent().getIntExtra("alarmOutCount", 0);

        // The "alarmMotionInfo" extra is required: a missing or null value throws on the next
        // line.
        alarmInfo = (CFG_ALARMIN_INFO) getIntent().getSerializableExtra("alarmMotionInfo");
        mainChannel = alarmInfo.nChannelID;

        // May be null when the id is unknown; loadInitialData and openWeekTimeList check for that.
        device = DeviceManager.instance().getDeviceByID(deviceId);
        showAnimation = AnimationUtils.loadAnimation(this, AnimRes2.panelIn);
        hideAnimation = AnimationUtils.loadAnimation(this, AnimRes2.panelOut);

        // Only onAnimationEnd does work: it hides the panel after the slide-out finishes.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                expandPanel.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }


    /**
     * Back is consumed so that closePage releases resources before finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Recorded under the lock so a disconnect arriving now is deferred to onResume.
     */
    @Override
    protected void onPause() {
        synchronized (stateLock) {
            state = ActivityState.Pause ;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        synchronized (stateLock) {
            state = ActivityState.Resume;
            // Consumes a disconnect that arrived while paused, and the flag is cleared so the
            // dialog shows once.
            if(pendingDisconnect){
                pendingDisconnect = false;
                showDialogOnUiThread(StringRes2.disconnected, true);
            }
        }
        // Called on every resume, so query and save results from the AlarmInStateManager singleton
        // reach this activity.
        AlarmInStateManager.getInstance().setStateListener(this);
        super.onResume();
    }

    /**
     * Handles only the "disconnect" action: it shows the closing dialog now, or defers it to
     * onResume when the screen is paused.
     */
    private class DisconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("disconnect")) {
                synchronized (stateLock) {
                    // A null state, before the first onResume, counts as not paused.
                    boolean bPause = state == ActivityState.Pause;
                    if(bPause){
                        pendingDisconnect = true ;
                    }else {
                        showDialogOnUiThread(StringRes2.disconnected, true);
                    }
                }
                // The receiver removes itself, so only the first disconnect broadcast is handled.
                unregisterDisconnectReceiver();
            }
        }
    }
}
