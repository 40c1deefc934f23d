/*
 * Lets the user view and edit the network-disconnect alarm settings of one device channel and send
 * them back to the device. onCreate reads the device, port counts and a starting
 * CFG_NET_MONITOR_ABORT_INFO from the intent, builds label arrays, queues handler messages that
 * fill the views from netInfo, and wires every settings row. Row clicks open chooser or delay
 * screens whose results are written into netInfo in onActivityResult, switch rows flip an
 * "on"/"off" tag, and Save copies those tags into netInfo and hands it to MonitorAbortController.
 * The controller answers through onAbortAlarm for queries and onAbortCancel for saves, while a
 * "disconnect" broadcast raises an alert that closes the page, deferred to onResume when it
 * arrives during a pause.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutline;

import android.app.Activity;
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

import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DelaySettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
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

import org.greenrobot.eventbus.Subscribe;
import app.model.PathList;
import netmonitor.MonitorAbortController;

import resources6.AnimRes2;
import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Set as MonitorAbortController's listener in every onResume, so query and save results arrive at
 * onAbortAlarm and onAbortCancel of the page that is in front.
 */
public class AlarmIpcOutlineActivity extends BaseMvpActivity implements MonitorAbortController.Listener {

    /**
     * Last lifecycle phase seen, read and written under stateLock; before the first onPause it is
     * null, which DisconnectReceiver treats the same as Resume and alerts at once.
     */
    private enum ActivityState {
        Pause,
        Resume
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Request codes passed to goToActivityForResult and matched again in onActivityResult to
     * decide which netInfo field the result updates.
     */
    private static final int REQ_WEEKTIME = 102;
    private static final int REQ_DELAY_EVENTLATCH = 103;
    private static final int REQ_DELAY_FLASHLATCH = 104;
    private static final int REQ_DELAY_RECORDLATCH = 105;
    private static final int REQ_DELAY_ALARMOUTLATCH = 106;
    private static final int REQ_CHOOSE_ONECHANNEL = 108;
    private static final int REQ_CHOOSE_RECORDCHANNELS = 109;
    private static final int REQ_CHOOSE_ALARMINCHANNEL = 110;
    private static final int REQ_CHOOSE_ALARMOUTCHANNELS = 111;
    private static final int REQ_CHOOSE_SNAPCHANNELS = 112;

    /**
     * MSG_UPDATE_UI carries the edited channel in arg1 and the alarm-input index in arg2 for
     * updateUi; MSG_UPDATE_VIEW carries nothing and runs updateVisibility.
     */
    private static final int MSG_UPDATE_UI = 100;
    private static final int MSG_UPDATE_VIEW = 101;

    // Refreshes the config views or the row visibility on the main thread
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages queued from onCreate or a controller callback can still arrive after
            // finish; dropping them keeps a closing page from being redrawn.
            if (isFinishing()) {
                return;
            }
            if (msg.what == MSG_UPDATE_UI) {
                updateUi(msg.arg1, msg.arg2);
            } else if (msg.what == MSG_UPDATE_VIEW) {
                updateVisibility();
            }
        }
    };
    private TextView titleText;
    private View channelRow;
    private TextView alarmInChannelText;
    private View alarmInChannelRow;
    /**
     * Each switch ImageView keeps its state as the String tag "on" or "off"; saveConfig reads the
     * tag rather than the selected flag, so toggleSwitch and setSwitchState always update both,
     * and a switch must already carry a tag before its first click.
     */
    private ImageView enableSwitch;
    private View enableRow;
    private TextView weekTimeText;
    private View weekTimeRow;
    private TextView eventLatchText;
    private View eventLatchRow;

    private ImageView buzzerSwitch;
    private View buzzerRow;
    private ImageView flashSwitch;
    private View flashRow;

    private TextView flashLatchText;
    private View flashLatchRow;

    private ImageView recordSwitch;
    private View recordRow;
    private TextView recordLatchText;
    private View recordLatchRow;
    private TextView recordChannelText;
    private View recordChannelRow;

    private ImageView alarmOutSwitch;
    private View alarmOutRow;
    private TextView alarmOutLatchText;
    private View alarmOutLatchRow;
    private TextView alarmOutChannelText;
    private View alarmOutChannelRow;

    private ImageView snapshotSwitch;
    private View snapshotRow;
    private TextView snapshotChannelText;
    private View snapshotChannelRow;
    /**
     * The expand row fades expandPanel in and out; the panel only becomes GONE when
     * fadeOutAnimation ends.
     */
    private ImageView expandSwitch;
    private View expandRow;
    private View expandPanel;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * Port counts from the intent, 0 when absent; they size the label arrays and decide which rows
     * updateVisibility hides.
     */
    private Integer alarmInCount = 0;
    private Integer alarmOutCount = 0;

    /**
     * Labels handed to ChannelChooseActivity and used for row text, indexed by the same positions
     * the masks decode to.
     */
    private String[] alarmInNames;
    private String[] channelNames;
    private String[] alarmOutNames;

    private List<ChannelEntity> cloudChannels;
    private DBHelper dbHelper;
    /**
     * Working copy of the channel's disconnect-alarm config: taken from the intent, replaced by
     * each successful query, edited in place by the result handlers, and sent whole by saveConfig.
     */
    private CFG_NET_MONITOR_ABORT_INFO netInfo;
    private DisconnectReceiver disconnectReceiver;
    private int deviceId;
    private Device device;
    /**
     * Channel passed in by the caller, -1 when none was given; any other value hides the channel
     * chooser row in initViews.
     */
    private int channelNum;
    private int dvrType;
    /**
     * Channel whose config is shown and saved; -1 is turned into 0 before it is displayed or
     * queried again.
     */
    private int chosenChannel = 0;
    private int selectedAlarmInChannel = 0;
    private boolean hasMultipleAlarmIn = true;
    /**
     * Starts from the intent and is cleared whenever a config reports abFlashEn false; nothing
     * after initIntentData sets it back to true, so hidden flash rows stay hidden.
     */
    private boolean flashEnabled = true;
    /**
     * Channel index to display name for the title; an index missing from the map gives setText a
     * null value.
     */
    private Map<Integer, String> channelNameMap = new HashMap<>();
    /**
     * Set by DisconnectReceiver while paused and consumed by onResume, so a disconnect during a
     * pause is shown once on return.
     */
    private boolean pendingDisconnect = false;
    private ActivityState activityState;
    /**
     * Lock object for activityState and pendingDisconnect, shared by the lifecycle callbacks and
     * DisconnectReceiver.
     */
    private byte[] stateLock = new byte[1];

    /**
     * Any tag other than "off" counts as on and becomes "off"; the selected state is then set to
     * match the new tag.
     */
    private void toggleSwitch(ImageView switchView) {
        boolean isOn;
        if (switchView.getTag().equals("off")) {
            switchView.setTag("on");
            isOn = true;
        } else {
            switchView.setTag("off");
            isOn = false;
        }
        switchView.setSelected(isOn);
    }

    /**
     * Reached from both exitActivity and onDestroy, so it can run twice for one page;
     * unregisterDisconnectReceiver nulls its field, which makes the second unregister a no-op.
     */
    private void releaseResources() {
        this.dbHelper.close();
        this.clearCallbacks();
        this.unregisterDisconnectReceiver();
    }

    /**
     * Only hides rows, never shows them again: one or no alarm input hides the channel row and
     * gives the record-latch row the bottom-item background, one or fewer video channels hide the
     * record chooser, and no alarm outputs hide all three alarm-out rows.
     */
    private void updateVisibility() {
        if (!this.hasMultipleAlarmIn) {
            this.channelRow.setVisibility(View.GONE);
            this.recordLatchRow.setBackgroundResource(DrawableRes2.setting_item_bottom_bg);
        }
        if (this.channelNames.length <= 1) {
            this.recordChannelRow.setVisibility(View.GONE);
        }
        if (this.alarmOutCount <= 0) {
            this.alarmOutRow.setVisibility(View.GONE);
            this.alarmOutLatchRow.setVisibility(View.GONE);
            this.alarmOutChannelRow.setVisibility(View.GONE);
        }
    }

    /**
     * With useDefault false it shows a progress dialog and asks the controller to query the
     * device, and the reply arrives in onAbortAlarm; with true it redraws from the current netInfo
     * by posting MSG_UPDATE_UI.
     */
    private void requestConfig(int channelNum, int alarmInChannel, boolean useDefault) {
        if (!useDefault) {
            showProgressDialog(StringRes2.please_wait, false);
            MonitorAbortController.getInstance().queryAbortInfo(this.device, channelNum);
        } else {
            if (!this.netInfo.stuEventHandler.abFlashEn) {
                this.flashEnabled = false;
            }
            Message msg = new Message();
            // A caller channel of -1 is shown as channel 0, e.g. requestConfig(-1, 2, true) posts
            // arg1 0 and arg2 2.
            int channelToUse = channelNum;
            if (channelNum == -1) {
                channelToUse = 0;
            }
            msg.what = MSG_UPDATE_UI;
            msg.arg1 = channelToUse;
            msg.arg2 = alarmInChannel;
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Labels are numbered from 1 with two digits in Locale.US, e.g. count 3 gives the label
     * followed by " 01", " 02" and " 03"; count 0 gives an empty array.
     */
    private void buildAlarmInNames(int count) {
        String alarmInLabel = getString(StringRes2.alarm_in_label);
        alarmInNames = new String[count];
        for (int i = 0; i < count; ++i) {
            String formattedName = alarmInLabel + String.format(Locale.US, " %02d", i + 1);
            alarmInNames[i] = formattedName;
        }
    }

    /**
     * Uses the numbers in channelIndices as they are, so loadAlarmData passes 1..n; an empty array
     * leaves alarmOutNames unchanged, which may still be null.
     */
    private void buildAlarmOutNames(int[] channelIndices) {
        int count = channelIndices.length;
        if (count > 0) {
            String alarmOutLabel = getString(StringRes2.alarm_out_label);
            alarmOutNames = new String[count];
            for (int i = 0; i < count; ++i) {
                String formattedName = alarmOutLabel + String.format(Locale.US, " %02d", channelIndices[i]);
                alarmOutNames[i] = formattedName;
            }
        }
    }

    /**
     * Turns the 7-day by 6-section grid into day-keyed lists of "HH:mm - HH:mm" beans paired with
     * each section's dwRecordMask, dropping seconds; e.g. begin 8:0 and end 24:0 becomes "08:00 -
     * 23:59" after trimMidnightEnd.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekTimeMap(CFG_NET_MONITOR_ABORT_INFO info) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> weekTimeMap = new HashMap<>();
        CFG_TIME_SECTION[][] timeSections = info.stuEventHandler.stuTimeSection.stuTimeSection;
        for (int day = 0; day < 7; ++day) {
            ArrayList<DetectWeekTimeBean> dayTimeList = new ArrayList<>();
            for (int section = 0; section < 6; ++section) {
                String timeStr = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                        timeSections[day][section].nBeginHour,
                        timeSections[day][section].nBeginMin,
                        timeSections[day][section].nEndHour,
                        timeSections[day][section].nEndMin);
                timeStr = trimMidnightEnd(timeStr);
                DetectWeekTimeBean timeBean = new DetectWeekTimeBean(timeSections[day][section].dwRecordMask, timeStr);
                dayTimeList.add(timeBean);
            }
            weekTimeMap.put(day, dayTimeList);
        }
        return weekTimeMap;
    }

    /**
     * Expects "mask HH:mm:ss-HH:mm:ss", e.g. "1 08:00:00-17:30:00" sets mask 1, begin 8:0:0 and
     * end 17:30:0; any other shape throws from the split indexing or parseInt.
     */
    private void parseTimeSectionWithSeconds(String timeStr, CFG_TIME_SECTION timeSection) {
        String[] parts = timeStr.split(" ");
        timeSection.dwRecordMask = Integer.parseInt(parts[0]);
        String[] timeParts = parts[1].split("-");
        String[] startTime = timeParts[0].split(":");
        String[] endTime = timeParts[1].split(":");
        timeSection.nBeginHour = Integer.parseInt(startTime[0]);
        timeSection.nBeginMin = Integer.parseInt(startTime[1]);
        timeSection.nBeginSec = Integer.parseInt(startTime[2]);
        timeSection.nEndHour = Integer.parseInt(endTime[0]);
        timeSection.nEndMin = Integer.parseInt(endTime[1]);
        timeSection.nEndSec = Integer.parseInt(endTime[2]);
    }

    /**
     * Expects "mask HH:mm - HH:mm" with spaces around the dash, so parts[2] is the dash itself;
     * e.g. "1 08:00 - 23:59" sets mask 1, begin 8:0 and end 23:59, with both seconds zeroed.
     */
    private void parseTimeSection(String timeStr, CFG_TIME_SECTION timeSection) {
        String[] parts = timeStr.split(" ");
        timeSection.dwRecordMask = Integer.parseInt(parts[0]);
        String[] startTime = parts[1].split(":");
        String[] endTime = parts[3].split(":");
        timeSection.nBeginHour = Integer.parseInt(startTime[0]);
        timeSection.nBeginMin = Integer.parseInt(startTime[1]);
        timeSection.nBeginSec = 0;
        timeSection.nEndHour = Integer.parseInt(endTime[0]);
        timeSection.nEndMin = Integer.parseInt(endTime[1]);
        timeSection.nEndSec = 0;
    }

    /**
     * Stops with a toast when deviceId matched no device. Otherwise it derives hasMultipleAlarmIn,
     * builds the labels, loads channel names and queues both redraw messages, which run only after
     * onCreate returns and initViews has bound the view fields.
     */
    private void loadAlarmData() {
        if (this.device == null) {
            showToastInfo(StringRes2.device_not_found, 0);
            return;
        }
        if (this.alarmInCount > 1) {
            this.hasMultipleAlarmIn = true;
        } else {
            this.hasMultipleAlarmIn = false;
        }
        this.handler.sendEmptyMessage(MSG_UPDATE_VIEW);
        // Output ports are numbered from 1, e.g. alarmOutCount 2 gives {1, 2} and labels ending "
        // 01" and " 02".
        int[] alarmOutChannels = new int[this.alarmOutCount];
        for (int i = 0; i < this.alarmOutCount; ++i) {
            alarmOutChannels[i] = i + 1;
        }
        this.buildAlarmInNames(this.alarmInCount);
        this.buildAlarmOutNames(alarmOutChannels);
        // initViews reads channelNames.length, so this assignment has to happen before initViews
        // runs.
        this.channelNames = ChannelManager.instance().getNormalChannelNamesByDid(this.deviceId).toArray(new String[0]);
        if (this.device.isFromCloud()) {
            this.cloudChannels = ChannelManager.instance().getCloudNormalChannelByDid(this.deviceId);
        }
        this.requestConfig(this.chosenChannel, 0, true);
    }

    /**
     * Binds each settings row to its view field and click action; the week-time, event-latch and
     * buzzer rows start hidden here.
     */
    private void initViews() {
        ((TextView)findViewById(ResourceIds.title_center)).setText(StringRes2.outline_alarm_title);
        ((ImageView) findViewById(ResourceIds.title_left)).setBackgroundResource(DrawableRes2.title_back_icon);
        findViewById(ResourceIds.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        TextView saveButton = (TextView) findViewById(ResourceIds.title_right);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(StringRes2.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });
        this.titleText = (TextView) findViewById(ResourceIds.channel_name_text);
        this.channelRow = findViewById(ResourceIds.channel_row);
        this.channelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(REQ_CHOOSE_ONECHANNEL);
            }
        });
        this.enableSwitch = (ImageView) findViewById(ResourceIds.enable_switch);
        this.enableRow = findViewById(ResourceIds.enable_row);
        this.enableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(enableSwitch);
            }
        });
        this.expandSwitch = (ImageView) findViewById(ResourceIds.expand_switch);
        this.expandRow = findViewById(ResourceIds.expand_row);
        this.expandRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpandPanel();
            }
        });
        this.expandPanel = findViewById(ResourceIds.expand_panel);
        this.alarmInChannelText = (TextView) findViewById(ResourceIds.alarm_in_channel_text);
        this.alarmInChannelRow = findViewById(ResourceIds.alarm_in_channel_row);
        this.alarmInChannelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(REQ_CHOOSE_ALARMINCHANNEL);
            }
        });
        this.weekTimeText = (TextView) findViewById(ResourceIds.week_time_text);
        this.weekTimeRow = findViewById(ResourceIds.week_time_row);
        this.weekTimeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeekTimeList();
            }
        });
        this.weekTimeRow.setBackgroundResource(ColorRes2.setting_item_bg);
        this.weekTimeRow.setVisibility(View.GONE);
        this.eventLatchText = (TextView) findViewById(ResourceIds.event_latch_text);
        this.eventLatchRow = findViewById(ResourceIds.event_latch_row);
        this.eventLatchRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event latch may range from 0 to 100 seconds when dvrType is 20, and from 0 to
                // 600 otherwise.
                int maxDelay = 20 == dvrType ? 100 : 600;
                openDelaySetting(REQ_DELAY_EVENTLATCH, netInfo.stuEventHandler.nEventLatch, 0, maxDelay, getString(StringRes2.event_latch_title));
            }
        });
        this.eventLatchRow.setVisibility(View.GONE);
        this.buzzerSwitch = (ImageView) findViewById(ResourceIds.buzzer_switch);
        this.buzzerRow = findViewById(ResourceIds.buzzer_row);
        this.buzzerRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(buzzerSwitch);
            }
        });
        this.buzzerRow.setVisibility(View.GONE);
        this.flashSwitch = (ImageView) findViewById(ResourceIds.flash_switch);
        this.flashRow = findViewById(ResourceIds.flash_row);
        this.flashRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(flashSwitch);
            }
        });
        this.flashLatchText = (TextView) findViewById(ResourceIds.flash_latch_text);
        this.flashLatchRow = findViewById(ResourceIds.flash_latch_row);
        this.flashLatchRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flash and record latches use a 10 to 300 second range, the alarm-out latch 0 to
                // 300.
                openDelaySetting(REQ_DELAY_FLASHLATCH, netInfo.stuEventHandler.nFlashLatch, 10, 300, getString(StringRes2.latch_delay_title));
            }
        });
        this.recordSwitch = (ImageView) findViewById(ResourceIds.record_switch);
        this.recordRow = findViewById(ResourceIds.record_row);
        this.recordRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(recordSwitch);
            }
        });
        this.recordLatchText = (TextView) findViewById(ResourceIds.record_latch_text);
        this.recordLatchRow = findViewById(ResourceIds.record_latch_row);
        this.recordLatchRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDelaySetting(REQ_DELAY_RECORDLATCH, netInfo.stuEventHandler.nRecordLatch, 10, 300, getString(StringRes2.latch_delay_title));
            }
        });
        this.recordChannelText = (TextView) findViewById(ResourceIds.record_channel_text);
        this.recordChannelRow = findViewById(ResourceIds.record_channel_row);
        this.recordChannelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(REQ_CHOOSE_RECORDCHANNELS);
            }
        });
        this.alarmOutSwitch = (ImageView) findViewById(ResourceIds.alarm_out_switch);
        this.alarmOutRow = findViewById(ResourceIds.alarm_out_row);
        this.alarmOutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(alarmOutSwitch);
            }
        });
        this.alarmOutLatchText = (TextView) findViewById(ResourceIds.alarm_out_latch_text);
        this.alarmOutLatchRow = findViewById(ResourceIds.alarm_out_latch_row);
        this.alarmOutLatchRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDelaySetting(REQ_DELAY_ALARMOUTLATCH, netInfo.stuEventHandler.nAlarmOutLatch, 0, 300, getString(StringRes2.latch_delay_title));
            }
        });
        this.alarmOutChannelText = (TextView) findViewById(ResourceIds.alarm_out_channel_text);
        this.alarmOutChannelRow = findViewById(ResourceIds.alarm_out_channel_row);
        this.alarmOutChannelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(REQ_CHOOSE_ALARMOUTCHANNELS);
            }
        });
        this.snapshotSwitch = (ImageView) findViewById(ResourceIds.snapshot_switch);
        this.snapshotChannelText = (TextView) findViewById(ResourceIds.snapshot_channel_text);
        this.snapshotRow = findViewById(ResourceIds.snapshot_row);
        this.snapshotRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(snapshotSwitch);
            }
        });
        this.snapshotChannelRow = findViewById(ResourceIds.snapshot_channel_row);
        this.snapshotChannelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(REQ_CHOOSE_SNAPCHANNELS);
            }
        });
        // A caller-fixed channel leaves nothing to choose, so the channel row is hidden.
        if (this.channelNum != -1) {
            this.channelRow.setVisibility(View.GONE);
        }
        // With exactly one video channel the snapshot chooser is hidden; updateVisibility does the
        // same for the record chooser at one or fewer.
        if (this.channelNames.length == 1) {
            this.snapshotChannelRow.setVisibility(View.GONE);
        }
    }

    /**
     * Builds labels on demand when none exist yet, and leaves the text unchanged if there are
     * still none. Indices are positions in alarmOutNames and out-of-range ones are skipped, e.g.
     * selection {0, 2} with three labels shows the " 01" and " 03" labels, each followed by a
     * space.
     */
    private void updateAlarmOutChannels(int[] selectedChannels) {
        if (this.alarmOutNames == null) {
            this.buildAlarmOutNames(selectedChannels);
        }
        if (this.alarmOutNames == null) {
            return;
        }
        StringBuffer channelText = new StringBuffer();
        for (int i = 0; i < selectedChannels.length; ++i) {
            int channelIndex = selectedChannels[i];
            if (channelIndex < this.alarmOutNames.length) {
                channelText.append(this.alarmOutNames[channelIndex] + " ");
            }
        }
        this.alarmOutChannelText.setText(channelText.toString());
    }

    /**
     * Joins the names at each selected index with a trailing space; indices at or past
     * channelNames.length are dropped, e.g. {0, 5} with 4 names shows only the first name.
     */
    private void updateRecordChannels(int[] selectedChannels) {
        StringBuffer channelText = new StringBuffer();
        for (int i = 0; i < selectedChannels.length; ++i) {
            int channelIndex = selectedChannels[i];
            if (channelIndex < this.channelNames.length) {
                channelText.append(this.channelNames[channelIndex] + " ");
            }
        }
        this.recordChannelText.setText(channelText.toString());
    }

    private void updateSnapshotChannels(int[] selectedChannels) {
        StringBuffer channelText = new StringBuffer();
        for (int i = 0; i < selectedChannels.length; ++i) {
            int channelIndex = selectedChannels[i];
            if (channelIndex < this.channelNames.length) {
                channelText.append(this.channelNames[channelIndex] + " ");
            }
        }
        this.snapshotChannelText.setText(channelText.toString());
    }

    /**
     * Fills every row from netInfo for the given channel and alarm-input index; masks become index
     * arrays through StringUtility.getUseFulChns before labelling, and when flashEnabled is false
     * the flash rows are hidden instead of filled.
     */
    private void updateUi(int chosenChannel, int alarmInChannel) {
        CFG_ALARM_MSG_HANDLE alarmHandler = this.netInfo.stuEventHandler;
        this.setChannelTitle(chosenChannel);
        this.setSwitchState(this.enableSwitch, this.netInfo.bEnable);
        this.alarmInChannelText.setText(this.getString(StringRes2.alarm_in_label) + String.format(Locale.US, " %02d", alarmInChannel + 1));
        String latchUnit = this.getString(StringRes2.second_unit);
        this.weekTimeText.setText("");
        this.eventLatchText.setText(String.valueOf(alarmHandler.nEventLatch) + latchUnit);
        if (this.flashEnabled) {
            this.setSwitchState(this.flashSwitch, alarmHandler.bFlashEnable);
            this.flashLatchText.setText(alarmHandler.nFlashLatch + latchUnit);
        } else {
            this.flashRow.setVisibility(View.GONE);
            this.flashLatchRow.setVisibility(View.GONE);
        }
        this.setSwitchState(this.recordSwitch, alarmHandler.bRecordEnable);
        this.recordLatchText.setText(alarmHandler.nRecordLatch + latchUnit);
        int[] recordChannels = StringUtility.getUseFulChns(alarmHandler.dwRecordMask);
        this.updateRecordChannels(recordChannels);
        this.setSwitchState(this.alarmOutSwitch, alarmHandler.bAlarmOutEn);
        this.alarmOutLatchText.setText(alarmHandler.nAlarmOutLatch + latchUnit);
        int[] alarmOutChannels = StringUtility.getUseFulChns(alarmHandler.dwAlarmOutMask);
        this.updateAlarmOutChannels(alarmOutChannels);
        int[] snapshotChannels = StringUtility.getUseFulChns(alarmHandler.dwSnapshot);
        this.updateSnapshotChannels(snapshotChannels);
        this.setSwitchState(this.snapshotSwitch, alarmHandler.bSnapshotEn);
    }

    private void clearCallbacks() {
    }

    /**
     * Sends the current selection and its labels to ChannelChooseActivity: the multi-select
     * choices take their selection from the matching mask, while the one-channel and alarm-input
     * choices add the type extra 0x64 and send a single current index.
     */
    private void openChannelChooser(int requestCode) {
        Intent intent = new Intent();
        CFG_ALARM_MSG_HANDLE alarmHandler = this.netInfo.stuEventHandler;
        int[] selectedChannels = null;
        String[] channelNames = null;
        switch (requestCode) {
            case REQ_CHOOSE_ALARMOUTCHANNELS:
                selectedChannels = StringUtility.getUseFulChns(alarmHandler.dwAlarmOutMask);
                channelNames = this.alarmOutNames;
                break;
            case REQ_CHOOSE_RECORDCHANNELS:
                selectedChannels = StringUtility.getUseFulChns(alarmHandler.dwRecordMask);
                channelNames = this.channelNames;
                break;
            case REQ_CHOOSE_ONECHANNEL:
                intent.putExtra("type", 0x64);
                selectedChannels = new int[]{this.chosenChannel};
                channelNames = this.channelNames;
                break;
            case REQ_CHOOSE_ALARMINCHANNEL:
                intent.putExtra("type", 0x64);
                selectedChannels = new int[]{this.selectedAlarmInChannel};
                channelNames = this.alarmInNames;
                break;
            case REQ_CHOOSE_SNAPCHANNELS:
                selectedChannels = StringUtility.getUseFulChns(alarmHandler.dwSnapshot);
                channelNames = this.channelNames;
                break;
        }
        intent.putExtra("usefulChannel", selectedChannels);
        intent.putExtra("channelNames", channelNames);
        intent.putExtra("deviceId", this.deviceId);
        intent.putExtra("device", this.device);
        intent.setClass(this, ChannelChooseActivity.class);
        this.goToActivityForResult(intent, requestCode);
    }

    /**
     * Passes the current value and the allowed range in seconds; the chosen value comes back as
     * the "delay" extra in onActivityResult.
     */
    private void openDelaySetting(int requestCode, int delay, int minDelay, int maxDelay, String title) {
        Intent intent = new Intent();
        intent.setClass(this, DelaySettingActivity.class);
        intent.putExtra("delay", delay);
        intent.putExtra("min", minDelay);
        intent.putExtra("max", maxDelay);
        intent.putExtra("configTitle", title);
        this.goToActivityForResult(intent, requestCode);
    }

    /**
     * Opens only when a device and a config exist; the grid is sent as the map from
     * buildWeekTimeMap, and the screen is started without a request code.
     */
    private void openWeekTimeList() {
        if (this.device != null && this.netInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "type_ipc_out_line_alarm");
            bundle.putSerializable("time", this.buildWeekTimeMap(this.netInfo));
            bundle.putSerializable("device", this.device);
            this.goToActivity(WeekDetectTimeListActivity.class, bundle);
        }
    }

    /**
     * Reads a flat list in day-major order, index = day * 6 + section, so day 2, section 3 is
     * entry 15 and the list needs at least 42 entries.
     */
    private void applyTimeSectionsWithSeconds(ArrayList<String> timeStrings) {
        CFG_TIME_SECTION[][] timeSections = this.netInfo.stuEventHandler.stuTimeSection.stuTimeSection;
        for (int day = 0; day < 7; ++day) {
            for (int section = 0; section < 6; ++section) {
                int index = day * 6 + section;
                this.parseTimeSectionWithSeconds(timeStrings.get(index), timeSections[day][section]);
            }
        }
    }

    /**
     * Same layout as applyTimeSectionsWithSeconds but for the "mask HH:mm - HH:mm" form;
     * onMessageEvent feeds it.
     */
    private void applyTimeSections(ArrayList<String> timeStrings) {
        CFG_TIME_SECTION[][] timeSections = this.netInfo.stuEventHandler.stuTimeSection.stuTimeSection;
        for (int day = 0; day < 7; ++day) {
            for (int section = 0; section < 6; ++section) {
                int index = day * 6 + section;
                this.parseTimeSection(timeStrings.get(index), timeSections[day][section]);
            }
        }
    }

    /**
     * Only the switch tags are copied here, because latches, masks and times were written into
     * netInfo as each result came back; the controller answers through onAbortCancel, which hides
     * the progress dialog.
     */
    private void saveConfig() {
        this.showProgressDialog(StringRes2.please_wait, false);
        CFG_NET_MONITOR_ABORT_INFO abortInfo = this.netInfo;
        CFG_ALARM_MSG_HANDLE alarmHandler = abortInfo.stuEventHandler;
        abortInfo.bEnable = this.enableSwitch.getTag().equals("on");
        alarmHandler.bFlashEnable = this.flashSwitch.getTag().equals("on");
        alarmHandler.bRecordEnable = this.recordSwitch.getTag().equals("on");
        alarmHandler.bAlarmOutEn = this.alarmOutSwitch.getTag().equals("on");
        alarmHandler.bSnapshotEn = this.snapshotSwitch.getTag().equals("on");
        MonitorAbortController.getInstance().setAbortInfo(this.device, this.chosenChannel, this.netInfo);
    }

    private void setChannelTitle(int channelNum) {
        this.titleText.setText(this.channelNameMap.get(channelNum));
    }

    /**
     * Sets tag and selected state together so later tag reads in saveConfig match what the user
     * sees.
     */
    private void setSwitchState(ImageView switchView, boolean isOn) {
        boolean selected;
        if (isOn) {
            switchView.setTag("on");
            selected = true;
        } else {
            switchView.setTag("off");
            selected = false;
        }
        switchView.setSelected(selected);
    }

    /**
     * runOnUiThread runs the alert at once when called on the main thread and posts it otherwise;
     * passing true makes confirming close the page.
     */
    private void showAlertDialog2(int messageRes, boolean shouldFinish) {
        this.runOnUiThread(new AlarmDialogRunnable(this, messageRes, shouldFinish));
    }

    /**
     * Replaces an end of "24:00" with "23:59", e.g. "08:00 - 24:00" becomes "08:00 - 23:59"; a
     * range that only starts at 24:00 is returned unchanged.
     */
    private String trimMidnightEnd(String timeRange) {
        if (StringUtils.notNullNorEmpty(timeRange) && timeRange.contains("24:00")) {
            String[] parts = timeRange.split(" - ");
            if (parts[1].equals("24:00")) {
                timeRange = parts[0] + " - 23:59";
            }
        }
        return timeRange;
    }

    /**
     * Reads the launch extras; the config comes under the key "alamrNetInfo", and deviceId
     * defaults to -1 and the port counts to 0 when absent.
     */
    private void initIntentData() {
        ProviderManager.getDMSSMainProvider().checkInit();
        this.dbHelper = new DBHelper();
        this.channelNum = this.getIntent().getIntExtra("channelNum", -1);
        this.flashEnabled = this.getIntent().getBooleanExtra("flashLightInfo", true);
        this.deviceId = this.getIntent().getIntExtra("deviceId", -1);
        this.dvrType = this.getIntent().getIntExtra("dvrType", 0);
        this.alarmInCount = this.getIntent().getIntExtra("alarmInCount", 0);
        this.alarmOutCount = this.getIntent().getIntExtra("alarmOutCount", 0);
        this.netInfo = (CFG_NET_MONITOR_ABORT_INFO) this.getIntent().getSerializableExtra("alamrNetInfo");
        this.chosenChannel = this.getIntent().getIntExtra("chooseChannel", 0);
        this.device = DeviceManager.instance().getDeviceByID(this.deviceId);
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, AnimRes2.fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this, AnimRes2.fade_out);
        // Registered before initViews binds expandPanel; the listener only fires after a fade-out
        // started by toggleExpandPanel, by which time the field is set.
        this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                expandPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Both branches look the map up by device id; the found device's own id is used when there
        // is one.
        this.channelNameMap = this.device != null
                ? ChannelManager.instance().getNormalChannelNameMapByDid(this.device.getId())
                : ChannelManager.instance().getNormalChannelNameMapByDid(this.deviceId);
    }

    private void unregisterDisconnectReceiver() {
        if (this.disconnectReceiver != null) {
            this.unregisterReceiver(this.disconnectReceiver);
            this.disconnectReceiver = null;
        }
    }

    /**
     * Package-visible so AlarmDialogClickListener can close the page after the disconnect alert;
     * resources are released before finish.
     */
    final void exitActivity() {
        this.releaseResources();
        this.finish();
    }

    /**
     * Showing sets VISIBLE before fading in; hiding only starts the fade-out, whose listener sets
     * GONE when the animation ends.
     */
    private void toggleExpandPanel() {
        if (this.expandSwitch.getTag().equals("off")) {
            this.expandSwitch.setTag("on");
            this.expandSwitch.setSelected(true);
            this.expandPanel.setVisibility(View.VISIBLE);
            this.expandPanel.startAnimation(this.fadeInAnimation);
        } else {
            this.expandSwitch.setTag("off");
            this.expandSwitch.setSelected(false);
            this.expandPanel.startAnimation(this.fadeOutAnimation);
        }
    }

    /**
     * Ignores anything but RESULT_OK. Delay results read the "delay" extra, 0 if missing, and
     * write both the row text and netInfo; mask choices rebuild the mask with intArrayToMask and
     * set the matching ab flag only when at least one channel is selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String latchUnit = this.getString(StringRes2.second_unit);
            int delay = 0;
            if (data != null) {
                delay = data.getIntExtra("delay", 0);
            }
            CFG_ALARM_MSG_HANDLE alarmHandler = this.netInfo.stuEventHandler;
            switch (requestCode) {
                case REQ_CHOOSE_SNAPCHANNELS:
                    if (data != null) {
                        int[] selectedChannels = data.getIntArrayExtra("usefulChannel");
                        alarmHandler.dwSnapshot = StringUtility.intArrayToMask(selectedChannels, alarmHandler.dwSnapshot);
                        if (selectedChannels.length > 0) {
                            alarmHandler.abSnapshot = true;
                        }
                        this.updateSnapshotChannels(selectedChannels);
                    }
                    break;
                case REQ_WEEKTIME:
                    if (data != null) {
                        ArrayList<String> timeStrings = data.getStringArrayListExtra("time");
                        this.applyTimeSectionsWithSeconds(timeStrings);
                    }
                    break;
                case REQ_DELAY_EVENTLATCH:
                    this.eventLatchText.setText(delay + latchUnit);
                    alarmHandler.nEventLatch = delay;
                    break;
                case REQ_DELAY_RECORDLATCH:
                    this.recordLatchText.setText(delay + latchUnit);
                    alarmHandler.nRecordLatch = delay;
                    break;
                case REQ_DELAY_FLASHLATCH:
                    this.flashLatchText.setText(delay + latchUnit);
                    alarmHandler.nFlashLatch = delay;
                    break;
                case REQ_DELAY_ALARMOUTLATCH:
                    this.alarmOutLatchText.setText(delay + latchUnit);
                    alarmHandler.nAlarmOutLatch = delay;
                    break;
                case REQ_CHOOSE_ONECHANNEL:
                    if (data != null) {
                        // A newly chosen channel needs that channel's config, so a device query
                        // starts and the reply arrives in onAbortAlarm.
                        this.chosenChannel = data.getIntExtra("channelNum", 0);
                        this.requestConfig(this.chosenChannel, this.selectedAlarmInChannel, false);
                    }
                    break;
                case REQ_CHOOSE_RECORDCHANNELS:
                    if (data != null) {
                        int[] selectedChannels = data.getIntArrayExtra("usefulChannel");
                        alarmHandler.dwRecordMask = StringUtility.intArrayToMask(selectedChannels, alarmHandler.dwRecordMask);
                        if (selectedChannels.length > 0) {
                            alarmHandler.abRecordMask = true;
                        }
                        this.updateRecordChannels(selectedChannels);
                    }
                    break;
                case REQ_CHOOSE_ALARMINCHANNEL:
                    if (data != null) {
                        int channel = data.getIntExtra("channelNum", 0);
                        // The returned index must be below alarmInCount, since it indexes
                        // alarmInNames directly; a new input only redraws from the current
                        // netInfo.
                        this.alarmInChannelText.setText(this.alarmInNames[channel]);
                        this.selectedAlarmInChannel = channel;
                        this.updateUi(this.chosenChannel, channel);
                    }
                    break;
                case REQ_CHOOSE_ALARMOUTCHANNELS:
                    if (data != null) {
                        int[] selectedChannels = data.getIntArrayExtra("usefulChannel");
                        alarmHandler.dwAlarmOutMask = StringUtility.intArrayToMask(selectedChannels, alarmHandler.dwAlarmOutMask);
                        if (selectedChannels.length > 0) {
                            alarmHandler.abAlarmOutMask = true;
                        }
                        this.updateAlarmOutChannels(selectedChannels);
                    }
                    break;
            }
        }
    }

    /**
     * Order matters: initIntentData sets the device and counts, loadAlarmData fills channelNames
     * that initViews reads, and the messages it queues run after onCreate, when the views are
     * bound. The disconnect receiver is registered with RECEIVER_NOT_EXPORTED from API 33, which
     * limits it to broadcasts sent by this app.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initIntentData();
        this.setContentView(ResourceIds2.activity_alarm_ipc_outline);
        this.loadAlarmData();
        this.initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("disconnect");
        this.disconnectReceiver = new DisconnectReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.disconnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.disconnectReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Also reached after exitActivity's finish; the receiver field is already null by then, so
        // it is not unregistered twice.
        this.releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitActivity so resources are released before finishing; returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Edited week times arrive as a PathList on the main thread and are written into netInfo in
     * the seconds-less form; a null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathList pathList) {
        ArrayList<String> allPaths = pathList.getItems();
        if (allPaths != null) {
            this.applyTimeSections(allPaths);
        }
    }

    @Override
    protected void onPause() {
        // Recorded under the lock so a disconnect broadcast sees either the old or the new state,
        // never a half-updated one.
        synchronized (this.stateLock) {
            this.activityState = ActivityState.Pause;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // A disconnect received while paused is shown here, once.
        synchronized (this.stateLock) {
            this.activityState = ActivityState.Resume;
            if (this.pendingDisconnect) {
                this.pendingDisconnect = false;
                this.showAlertDialog2(StringRes2.device_disconnected, true);
            }
        }
        // Registered on every resume so query and save callbacks reach this page.
        MonitorAbortController.getInstance().setListener(this);
        super.onResume();
    }

    /**
     * requestType 0 means the query succeeded: the new config replaces netInfo, a false abFlashEn
     * hides the flash rows, and the redraw goes through the handler so it runs on the main thread
     * whichever thread calls back. Any other type shows a failure toast and keeps the old config.
     */
    @Override
    public void onAbortAlarm(int requestType, LoginHandle loginHandle, Integer channelNum, Integer flags, CFG_NET_MONITOR_ABORT_INFO abortInfo) {
        this.hideProgressDialog();
        if (requestType == 0) {
            this.netInfo = abortInfo;
            if (!this.netInfo.stuEventHandler.abFlashEn) {
                this.flashEnabled = false;
            }
            Message msg = new Message();
            if (this.chosenChannel == -1) {
                this.chosenChannel = 0;
            }
            msg.what = MSG_UPDATE_UI;
            msg.arg1 = this.chosenChannel;
            msg.arg2 = this.selectedAlarmInChannel;
            this.handler.sendMessage(msg);
        } else {
            this.showToastInfo(StringRes2.query_config_failed, 0);
        }
    }

    @Override
    public void onAbortCancel(int requestType) {
        // Reports the save result: requestType 0 shows the success toast with duration argument
        // 20000, any other type shows the failure toast with 0.
        this.hideProgressDialog();
        int messageRes;
        int duration;
        if (requestType == 0) {
            messageRes = StringRes2.save_config_success;
            duration = 20000;
        } else {
            messageRes = StringRes2.save_config_failed;
            duration = 0;
        }
        this.showToastInfo(messageRes, duration);
    }

    /**
     * Handles only the first "disconnect" broadcast: it alerts at once unless paused, otherwise
     * sets pendingDisconnect for onResume, and then unregisters itself either way.
     */
    private class DisconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("disconnect")) {
                synchronized (AlarmIpcOutlineActivity.this.stateLock) {
                    if (AlarmIpcOutlineActivity.this.activityState == ActivityState.Pause) {
                        AlarmIpcOutlineActivity.this.pendingDisconnect = true;
                    } else {
                        AlarmIpcOutlineActivity.this.showAlertDialog2(StringRes2.device_disconnected, true);
                    }
                }
                AlarmIpcOutlineActivity.this.unregisterDisconnectReceiver();
            }
        }
    }
}
