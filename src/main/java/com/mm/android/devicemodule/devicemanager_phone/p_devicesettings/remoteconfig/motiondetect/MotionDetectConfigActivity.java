/*
 * Lets the user view and edit one device channel's motion-detection settings, held as a
 * CFG_MOTION_INFO in the motionInfo field. onCreate reads intent extras and a config cached under
 * "motionDetect" in WeakDataHolder, binds the views, then calls updateViews to render it. Row
 * clicks either flip a flag through a MotionConfig setter or open a sub-screen whose result comes
 * back in onActivityResult (or, for the weekly schedule, as a SourceList event) and is written
 * into motionInfo. Choosing another channel reloads through MotionConfig.requestConfig, which
 * answers in onMotionInfoLoaded; Save sends motionInfo through MotionConfig.saveConfig, which
 * answers in onSaveResult.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.motiondetect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DelaySettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import config.ConfigCallbacks;
import config.DeviceConfigRequests;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.model.SourceList;

import app.motion.MotionConfig;

import org.greenrobot.eventbus.ThreadMode;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Acts as its own click listener, config-load callback and save callback, so both MotionConfig
 * calls pass this.
 */
public class MotionDetectConfigActivity extends BaseMvpActivity implements View.OnClickListener, ConfigCallbacks.ConfigCallback, DeviceConfigRequests.SetConfigCallback {
    /**
     * Request codes pair each launched sub-screen with its branch in onActivityResult. onClick,
     * bindViews and openDetectArea pass some of these values as bare literals (100, 101, 102, 104,
     * 112), so changing a constant means changing those call sites too.
     */
    private static final int REQUEST_CODE_ALARM_OUT_LATCH = 109;
    private static final int REQUEST_CODE_ALARM_OUT_MASK = 102;
    private static final int REQUEST_CODE_CHOOSE_CHANNEL = 100;
    private static final int REQUEST_CODE_CHOOSE_SNAPSHOT_CHANNEL = 112;
    private static final int REQUEST_CODE_DETECT_AREA = 104;
    private static final int REQUEST_CODE_EVENT_LATCH = 105;
    private static final int REQUEST_CODE_FLASH_LATCH = 107;
    private static final int REQUEST_CODE_RECORD_LATCH = 108;
    private static final int REQUEST_CODE_RECORD_MASK = 101;
    private static final int REQUEST_CODE_SENSE_LEVEL = 106;
    private TextView alarmOutChannelText;
    private RelativeLayout alarmOutChannelRow;
    private RelativeLayout alarmOutLatchRow;
    private TextView alarmOutLatchText;
    private ImageView alarmOutSwitch;
    /**
     * One label per alarm output, for example prefix plus " 01" and " 02" for two outputs; an
     * empty array hides every alarm-out row in updateViews.
     */
    private String[] alarmOutNames;
    private int alarmOutCount;
    private RelativeLayout alarmOutRow;
    /**
     * The config under edit; every setter and toggle writes straight into it, and null means
     * nothing is loaded, which most handlers treat as "do nothing".
     */
    private CFG_MOTION_INFO motionInfo;
    /**
     * Set by saveConfig and cleared only in onSaveResult, so a second Save tap while a request is
     * pending is ignored.
     */
    private boolean saving = false;
    private Device device;
    private ImageView snapshotSwitch;
    private View snapshotRow;
    private TextView snapshotChannelText;
    private RelativeLayout channelRow;
    private TextView channelNameText;
    private RelativeLayout enableRow;
    private ImageView enableSwitch;
    private TextView eventLatchText;
    private TextView senseLevelText;
    private RelativeLayout detectAreaRow;
    private LinearLayout detailLayout;
    private ImageView expandIcon;
    /**
     * Channel whose config is shown; starts as motionInfo.nChannelID and is replaced when the
     * channel chooser returns.
     */
    private int channelNum;
    private int deviceId;
    private int dvrType;
    private RelativeLayout expandRow;
    private RelativeLayout timeRow;
    private RelativeLayout eventLatchRow;
    private RelativeLayout senseLevelRow;
    private RelativeLayout flashRow;
    private ImageView flashSwitch;
    private TextView flashLatchText;
    private RelativeLayout flashLatchRow;
    /**
     * Starts true from the constructor, but readIntentData overwrites it with the "flashLightInfo"
     * extra, which defaults to false when absent.
     */
    private boolean flashLightEnabled;
    private ImageView recordSwitch;
    private RelativeLayout recordChannelRow;
    /**
     * Stays -1 when no "channelNum" extra is passed; any other value makes updateViews hide the
     * channel row.
     */
    private int initialChannel;
    private TextView recordChannelText;
    private RelativeLayout recordLatchRow;
    private TextView recordLatchText;
    /**
     * Names indexed by channel number; indexes from channel masks are checked against its length
     * before use, and a single entry hides all channel-choice rows.
     */
    private String[] channelNames;

    public MotionDetectConfigActivity() {
        flashLightEnabled = true;
    }

    /**
     * maxSelections travels under the extra "type"; the channel row passes 100 while the record
     * and alarm-out rows pass -1, and the chooser sends its picks back under "channelNum" or
     * "usefulChannel".
     */
    private void startChannelChoose(int maxSelections, String[] channelNames, int[] preSelected, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("type", maxSelections);
        intent.putExtra("channelNames", channelNames);
        intent.putExtra("usefulChannel", preSelected);
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent, requestCode);
    }

    /**
     * Drops motionInfo as well as clearing the text, so after a failed load every handler that
     * checks motionInfo becomes a no-op until a config loads.
     */
    private void resetViews() {
        motionInfo = null;
        eventLatchText.setText("");
        senseLevelText.setText("");
        recordSwitch.setSelected(false);
        recordChannelText.setText("");
        recordLatchText.setText("");
        alarmOutSwitch.setSelected(false);
        alarmOutChannelText.setText("");
        alarmOutLatchText.setText("");
        snapshotSwitch.setSelected(false);
    }

    /**
     * Looks the name up in the device's channel-name map keyed by channelNum; without a device it
     * shows an empty string.
     */
    private String getChannelName() {
        if (device == null) {
            return "";
        }
        return ChannelManager.instance().getNormalChannelNameMapByDid(device.getId()).get(channelNum);
    }

    private void closePage() {
        finish();
    }

    /**
     * Drops indexes outside the name array, then joins the remaining names with the separator
     * string. Example: mask [0, 2, 5] with three names keeps 0 and 2 and yields names[0] +
     * separator + names[2], with no separator after the last.
     */
    private String joinChannelNames(int[] channelMask, String[] channelNames) {
        ArrayList<Integer> validChannels = new ArrayList<>();
        for (int i = 0; i < channelMask.length; i++) {
            if (channelMask[i] < channelNames.length) {
                validChannels.add(channelMask[i]);
            }
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < validChannels.size(); i++) {
            int channelIndex = validChannels.get(i);
            if (i == validChannels.size() - 1) {
                buffer.append(channelNames[channelIndex]);
            } else {
                buffer.append(channelNames[channelIndex] + getString(StringRes2.channel_separator));
            }
        }
        return buffer.toString();
    }

    /**
     * Builds the input for the week schedule screen: seven days keyed 0 to 6, six slots each,
     * every slot paired with its record mask. Example: begin 8:00 and end 24:00 format as "08:00 -
     * 24:00", which normalizeTimeSpan turns into "08:00 - 23:59". Locale.US keeps the digits ASCII
     * so parseTimeSection can read them back.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekTimeMap(CFG_MOTION_INFO motionInfo) {
        CFG_TIME_SECTION[][] timeSection = motionInfo.stuTimeSection;
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> result = new HashMap<>();
        for (int day = 0; day < 7; day++) {
            ArrayList<DetectWeekTimeBean> dayList = new ArrayList<>();
            for (int slot = 0; slot < 6; slot++) {
                String timeStr = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                    timeSection[day][slot].nBeginHour, timeSection[day][slot].nBeginMin,
                    timeSection[day][slot].nEndHour, timeSection[day][slot].nEndMin);
                timeStr = normalizeTimeSpan(timeStr);
                dayList.add(new DetectWeekTimeBean(timeSection[day][slot].dwRecordMask, timeStr));
            }
            result.put(day, dayList);
        }
        return result;
    }

    /**
     * Parses one schedule entry of the form "mask HH:MM - HH:MM". Example: "3 08:00 - 23:59"
     * splits on spaces into "3", "08:00", "-", "23:59", giving mask 3, begin 8:00 and end 23:59,
     * with both seconds set to 0. Input in any other shape throws a NumberFormatException or an
     * ArrayIndexOutOfBoundsException.
     */
    private CFG_TIME_SECTION parseTimeSection(String timeStr) {
        CFG_TIME_SECTION section = new CFG_TIME_SECTION();
        String[] maskPart = timeStr.split(" ");
        section.dwRecordMask = Integer.valueOf(maskPart[0]);
        String[] beginPart = maskPart[1].split("-")[0].split(":");
        String[] endPart = maskPart[3].split(":");
        section.nBeginHour = Integer.parseInt(beginPart[0]);
        section.nBeginMin = Integer.parseInt(beginPart[1]);
        section.nBeginSec = 0;
        section.nEndHour = Integer.parseInt(endPart[0]);
        section.nEndMin = Integer.parseInt(endPart[1]);
        section.nEndSec = 0;
        return section;
    }

    /**
     * Must run before bindViews and updateViews, which read the fields set here. motionInfo comes
     * from the shared WeakDataHolder cache and is dereferenced right away for nChannelID, so the
     * caller has to store it under "motionDetect" before starting this activity.
     */
    private void readIntentData() {
        initialChannel = getIntent().getIntExtra("channelNum", -1);
        deviceId = getIntent().getIntExtra("deviceId", -1);
        dvrType = getIntent().getIntExtra("dvrType", 0);
        device = DeviceManager.instance().getDeviceByID(deviceId);
        motionInfo = (CFG_MOTION_INFO) WeakDataHolder.getInstance().getData("motionDetect");
        channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);
        alarmOutCount = getIntent().getIntExtra("alarmout_channel", 0);
        int absoluteAlarmOutCount = alarmOutCount;
        alarmOutNames = new String[absoluteAlarmOutCount];
        channelNum = motionInfo.nChannelID;
        for (int i = 0; i < absoluteAlarmOutCount; i++) {
            // Example: with an alarm-out count of 3 this builds prefix + " 01", prefix + " 02" and
            // prefix + " 03".
            String alarmOutName = getString(StringRes2.alarm_out_channel_prefix) + " " + String.format("%02d", i + 1);
            alarmOutNames[i] = alarmOutName;
        }
        flashLightEnabled = getIntent().getBooleanExtra("flashLightInfo", false);
    }

    /**
     * Finds every row and value view and routes clicks to onClick, except the snapshot channel
     * row, which gets its own listener.
     */
    private void bindViews() {
        ((TextView) findViewById(ResourceIds.title_center)).setText(StringRes2.motion_detect_title);
        ImageView back = (ImageView) findViewById(ResourceIds.title_left);
        back.setBackgroundResource(DrawableRes2.title_back_icon);
        back.setOnClickListener(this);
        TextView saveBtn = (TextView) findViewById(ResourceIds.title_right_text);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText(StringRes2.save);
        saveBtn.setOnClickListener(this);

        detailLayout = (LinearLayout) findViewById(ResourceIds.detail_layout);
        channelRow = (RelativeLayout) findViewById(ResourceIds.channel_row);
        channelNameText = (TextView) findViewById(ResourceIds.channel_name);
        enableRow = (RelativeLayout) findViewById(ResourceIds.enable_row);
        enableSwitch = (ImageView) findViewById(ResourceIds.enable_switch);
        expandIcon = (ImageView) findViewById(ResourceIds.expand_icon);
        expandRow = (RelativeLayout) findViewById(ResourceIds.expand_row);
        timeRow = (RelativeLayout) findViewById(ResourceIds.time_row);
        eventLatchRow = (RelativeLayout) findViewById(ResourceIds.event_latch_row);
        eventLatchText = (TextView) findViewById(ResourceIds.event_latch_value);
        senseLevelRow = (RelativeLayout) findViewById(ResourceIds.sense_level_row);
        senseLevelText = (TextView) findViewById(ResourceIds.sense_level_value);
        detectAreaRow = (RelativeLayout) findViewById(ResourceIds.detect_area_row);
        flashRow = (RelativeLayout) findViewById(ResourceIds.flash_row);
        flashSwitch = (ImageView) findViewById(ResourceIds.flash_switch);
        flashLatchRow = (RelativeLayout) findViewById(ResourceIds.flash_latch_row);
        flashLatchText = (TextView) findViewById(ResourceIds.flash_latch_value);
        // The record row is only needed for its listener, so it stays local.
        RelativeLayout recordRow = (RelativeLayout) findViewById(ResourceIds.record_row);
        recordSwitch = (ImageView) findViewById(ResourceIds.record_switch);
        recordChannelRow = (RelativeLayout) findViewById(ResourceIds.record_channel_row);
        recordChannelText = (TextView) findViewById(ResourceIds.record_channel_value);
        recordLatchRow = (RelativeLayout) findViewById(ResourceIds.record_latch_row);
        recordLatchText = (TextView) findViewById(ResourceIds.record_latch_value);
        alarmOutRow = (RelativeLayout) findViewById(ResourceIds.alarm_out_row);
        alarmOutSwitch = (ImageView) findViewById(ResourceIds.alarm_out_switch);
        alarmOutChannelRow = (RelativeLayout) findViewById(ResourceIds.alarm_out_channel_row);
        alarmOutChannelText = (TextView) findViewById(ResourceIds.alarm_out_channel_value);
        alarmOutLatchRow = (RelativeLayout) findViewById(ResourceIds.alarm_out_latch_row);
        alarmOutLatchText = (TextView) findViewById(ResourceIds.alarm_out_latch_value);
        View snapshotRowShim = findViewById(ResourceIds.snapshot_row);
        snapshotSwitch = (ImageView) findViewById(ResourceIds.snapshot_switch);
        snapshotRow = findViewById(ResourceIds.snapshot_channel_row);
        snapshotChannelText = (TextView) findViewById(ResourceIds.snapshot_channel_value);
        // 112 equals REQUEST_CODE_CHOOSE_SNAPSHOT_CHANNEL, the only code for which
        // startSnapshotChannelChoose fills in the current selection and names.
        snapshotRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSnapshotChannelChoose(112);
            }
        });

        channelRow.setOnClickListener(this);
        enableRow.setOnClickListener(this);
        enableRow.setOnClickListener(this);
        expandRow.setOnClickListener(this);
        timeRow.setOnClickListener(this);
        eventLatchRow.setOnClickListener(this);
        senseLevelRow.setOnClickListener(this);
        detectAreaRow.setOnClickListener(this);
        flashRow.setOnClickListener(this);
        flashLatchRow.setOnClickListener(this);
        recordRow.setOnClickListener(this);
        recordChannelRow.setOnClickListener(this);
        recordLatchRow.setOnClickListener(this);
        alarmOutRow.setOnClickListener(this);
        alarmOutChannelRow.setOnClickListener(this);
        alarmOutLatchRow.setOnClickListener(this);
        snapshotRowShim.setOnClickListener(this);
    }

    /**
     * Each name is followed by a space, and indexes outside channelNames are skipped, as in
     * joinChannelNames.
     */
    private void showSnapshotChannels(int[] channelMask) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < channelMask.length; i++) {
            if (channelMask[i] < channelNames.length) {
                buffer.append(channelNames[channelMask[i]] + " ");
            }
        }
        snapshotChannelText.setText(buffer.toString());
    }

    /**
     * Pushes motionInfo into every view. The channel name is set before the null check so it still
     * shows when no config is loaded.
     */
    private void updateViews() {
        channelNameText.setText(getChannelName());
        if (motionInfo == null) {
            resetViews();
            return;
        }
        // The enable switch is updated only here and in toggleEnable; resetViews leaves it as it
        // was.
        if (motionInfo.bEnable) {
            enableSwitch.setSelected(true);
        } else {
            enableSwitch.setSelected(false);
        }
        String secondsUnit = getString(StringRes2.delay_unit);
        CFG_ALARM_MSG_HANDLE eventHandler = motionInfo.stuEventHandler;
        eventLatchText.setText(eventHandler.nEventLatch + secondsUnit);
        // When the config uses detection regions, the sense level is read from the first region
        // instead of the top-level field; onClick and openDetectArea make the same choice.
        if (motionInfo.abDetectRegion) {
            senseLevelText.setText(String.valueOf(motionInfo.stuRegion[0].nSenseLevel));
        } else {
            senseLevelText.setText(String.valueOf(motionInfo.nSenseLevel));
        }
        // Rows are only ever set to GONE in this method, so a row hidden once stays hidden for the
        // rest of the activity.
        if (flashLightEnabled) {
            flashSwitch.setSelected(eventHandler.bFlashEnable);
            flashLatchText.setText(eventHandler.nFlashLatch + secondsUnit);
        } else {
            flashRow.setVisibility(View.GONE);
            flashLatchRow.setVisibility(View.GONE);
        }
        recordSwitch.setSelected(eventHandler.bRecordEnable);
        // getUseFulChns turns the bit mask into the channel indexes that are then mapped to names.
        recordChannelText.setText(joinChannelNames(StringUtility.getUseFulChns(eventHandler.dwRecordMask), channelNames));
        recordLatchText.setText(eventHandler.nRecordLatch + secondsUnit);
        if (alarmOutNames.length == 0) {
            alarmOutRow.setVisibility(View.GONE);
            alarmOutLatchRow.setVisibility(View.GONE);
            alarmOutChannelRow.setVisibility(View.GONE);
        } else {
            alarmOutSwitch.setSelected(eventHandler.bAlarmOutEn);
            alarmOutChannelText.setText(joinChannelNames(StringUtility.getUseFulChns(eventHandler.dwAlarmOutMask), alarmOutNames));
            alarmOutLatchText.setText(eventHandler.nAlarmOutLatch + secondsUnit);
        }
        showSnapshotChannels(StringUtility.getUseFulChns(eventHandler.dwSnapshot));
        snapshotSwitch.setSelected(eventHandler.bSnapshotEn);
        // A channel fixed by the caller cannot be changed here, so its chooser row is hidden.
        if (initialChannel != -1) {
            channelRow.setVisibility(View.GONE);
        }
        // With a single channel there is nothing to choose, so every channel picker is hidden.
        if (channelNames.length == 1) {
            channelRow.setVisibility(View.GONE);
            recordChannelRow.setVisibility(View.GONE);
            alarmOutChannelRow.setVisibility(View.GONE);
            snapshotRow.setVisibility(View.GONE);
        }
    }

    /**
     * Only request code 112 fills the extras; for any other code both the selection and the names
     * go out as null. Unlike startChannelChoose, no "type" extra is sent.
     */
    private void startSnapshotChannelChoose(int requestCode) {
        if (motionInfo == null) {
            return;
        }
        Intent intent = new Intent();
        int[] selected = null;
        String[] names = null;
        CFG_ALARM_MSG_HANDLE eventHandler = motionInfo.stuEventHandler;
        if (requestCode == REQUEST_CODE_CHOOSE_SNAPSHOT_CHANNEL) {
            selected = StringUtility.getUseFulChns(eventHandler.dwSnapshot);
            names = channelNames;
        }
        intent.putExtra("usefulChannel", selected);
        intent.putExtra("channelNames", names);
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent, requestCode);
    }

    /**
     * Generic numeric picker used for every latch and for the sense level; the chosen value comes
     * back under "delay" and is routed by request code in onActivityResult.
     */
    private void openDelaySetting(int requestCode, int currentDelay, int minDelay, int maxDelay, String title) {
        if (motionInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, DelaySettingActivity.class);
        intent.putExtra("delay", currentDelay);
        intent.putExtra("min", minDelay);
        intent.putExtra("max", maxDelay);
        intent.putExtra("configTitle", title);
        goToActivityForResult(intent, requestCode);
    }

    /**
     * Started without a request code, so it produces no result of its own; onMessageEvent and the
     * 103 branch of onActivityResult both parse an edited schedule in the same "mask HH:MM -
     * HH:MM" format.
     */
    private void openWeekTimeList() {
        if (device == null || motionInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "type_motion_info");
        bundle.putSerializable("time", buildWeekTimeMap(motionInfo));
        bundle.putSerializable("device", device);
        goToActivity(WeekDetectTimeListActivity.class, bundle);
    }

    /**
     * Area editing needs either detection regions or a grid with non-zero rows and columns;
     * otherwise a toast reports it unsupported.
     */
    private void openDetectArea() {
        if (motionInfo == null) {
            return;
        }
        boolean hasRegion = motionInfo.abDetectRegion;
        if (!hasRegion && (motionInfo.nMotionRow == 0 || motionInfo.nMotionCol == 0)) {
            showToastInfo(StringRes2.detect_area_unsupported, 0);
            return;
        }
        // The area screen reads the config from the shared holder, and the 104 result branch reads
        // it back from there, so this save must happen before navigation.
        WeakDataHolder.getInstance().saveData("motionDetect", motionInfo);
        List<Channel> channels = ChannelManager.instance().getChannelsByDid(deviceId);
        if (channels == null) {
            return;
        }
        // The router needs the channel's database id, so the channel number is mapped through the
        // device's channel list; if no match is found nothing opens.
        Channel targetChannel = null;
        for (Channel ch : channels) {
            if (ch.getNum() == channelNum) {
                targetChannel = ch;
                break;
            }
        }
        if (targetChannel == null) {
            return;
        }
        ARouter.getInstance()
            .build("/DMSSPlayModule/activity/ DetectAreaPlayActivity")
            .withInt("channel_id", targetChannel.getId())
            .navigation(this, 104);
    }

    /**
     * The saving flag is raised before the asynchronous save so taps during the request are
     * dropped; onSaveResult lowers it and hides the dialog.
     */
    private void saveConfig() {
        if (motionInfo == null) {
            return;
        }
        if (saving) {
            return;
        }
        saving = true;
        showProgressDialog(StringRes2.saving, false);
        MotionConfig.instance().saveConfig(device, channelNum, motionInfo, this);
    }

    /**
     * Each toggle flips the switch's selected state and writes that same value into motionInfo, so
     * the view and the config stay in step until the next save.
     */
    private void toggleAlarmOut() {
        if (motionInfo == null) {
            return;
        }
        boolean newState = !alarmOutSwitch.isSelected();
        alarmOutSwitch.setSelected(newState);
        MotionConfig.instance().setAlarmOutEn(motionInfo, newState);
    }

    private void toggleEnable() {
        if (motionInfo == null) {
            return;
        }
        boolean newState = !enableSwitch.isSelected();
        enableSwitch.setSelected(newState);
        MotionConfig.instance().setEnable(motionInfo, newState);
    }

    private void toggleFlash() {
        if (motionInfo == null) {
            return;
        }
        boolean newState = !flashSwitch.isSelected();
        flashSwitch.setSelected(newState);
        MotionConfig.instance().setFlashEnable(motionInfo, newState);
    }

    /**
     * Only shows or hides the detail section; the config is not touched.
     */
    private void toggleDetail() {
        if (motionInfo == null) {
            return;
        }
        if (expandIcon.isSelected()) {
            expandIcon.setSelected(false);
            detailLayout.setVisibility(View.GONE);
        } else {
            expandIcon.setSelected(true);
            detailLayout.setVisibility(View.VISIBLE);
        }
    }

    private void toggleRecord() {
        if (motionInfo == null) {
            return;
        }
        boolean newState = !recordSwitch.isSelected();
        recordSwitch.setSelected(newState);
        MotionConfig.instance().setRecordEnable(motionInfo, newState);
    }

    private void toggleSnapshot() {
        if (motionInfo == null) {
            return;
        }
        boolean newState = !snapshotSwitch.isSelected();
        snapshotSwitch.setSelected(newState);
        MotionConfig.instance().setSnapshotEn(motionInfo, newState);
    }

    // Shows an end time of 24:00 as 23:59.
    private String normalizeTimeSpan(String timeStr) {
        if (StringUtils.notNullNorEmpty(timeStr) && timeStr.contains("24:00")) {
            // Only the end time is checked, so a span such as "24:00 - 24:00" becomes "24:00 -
            // 23:59" and a begin time of 24:00 stays as it is.
            String[] parts = timeStr.split(" - ");
            if (parts[1].equals("24:00")) {
                timeStr = parts[0] + " - 23:59";
            }
        }
        return timeStr;
    }

    @Override
    public void onSaveResult(int addrOfReturnResult) {
        if (addrOfReturnResult == 0) {
            showToastInfo(StringRes2.save_success, 20000);
        } else if (addrOfReturnResult == -2147483623) {
            String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60005, "");
            showToastInfo(getString(StringRes2.save_failed_prefix) + "," + errorMsg, 0);
        } else {
            showToastInfo(StringRes2.save_failed);
        }
        hideProgressDialog();
        saving = false;
    }

    @Override
    public void onMotionInfoLoaded(int errorCode, LoginHandle loginHandle, int alarmOutCount, final CFG_MOTION_INFO configInfo) {
        if (isFinishing()) {
            hideProgressDialog();
            return;
        }
        motionInfo = configInfo;
        this.alarmOutCount = alarmOutCount;
        alarmOutNames = new String[alarmOutCount];
        for (int i = 0; i < this.alarmOutCount; i++) {
            String alarmOutName = getString(StringRes2.alarm_out_channel_prefix) + " " + String.format("%02d", i + 1);
            alarmOutNames[i] = alarmOutName;
        }
        if (errorCode == 0) {
            updateViews();
        } else {
            resetViews();
            String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60004, "");
            showToastInfo(errorMsg, 0);
        }
        hideProgressDialog();
    }

    /**
     * Setup happens in onCreate, so these base-class hooks are left empty.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initView() {
    }

    /**
     * Results with no data intent are ignored, which includes a plain cancel; every branch also
     * requires RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Shows a loading dialog, then asks MotionConfig for the new channel's config;
        // onMotionInfoLoaded hides the dialog when it answers.
        if (requestCode == REQUEST_CODE_CHOOSE_CHANNEL && resultCode == Activity.RESULT_OK) {
            showProgressDialog(StringRes2.loading, false);
            channelNum = data.getIntExtra("channelNum", 0);
            channelNameText.setText(channelNames[channelNum]);
            MotionConfig.instance().requestConfig(device, channelNum, this);
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> newTimeInfo = data.getStringArrayListExtra("time");
            CFG_TIME_SECTION[][] timeSections = new CFG_TIME_SECTION[7][6];
            CFG_TIME_SECTION[][] configSections = new CFG_TIME_SECTION[8][6];
            if (newTimeInfo != null) {
                for (int day = 0; day < 8; day++) {
                    for (int slot = 0; slot < 6; slot++) {
                        if (day < 7) {
                            String timeStr = newTimeInfo.get(day * 6 + slot);
                            timeSections[day][slot] = parseTimeSection(timeStr);
                            configSections[day][slot] = parseTimeSection(timeStr);
                        } else {
                            CFG_TIME_SECTION unused = new CFG_TIME_SECTION();
                            configSections[day][slot] = unused;
                        }
                    }
                }
            }
            MotionConfig.instance().setTimeSection(motionInfo, timeSections, configSections);
        } else if (requestCode == REQUEST_CODE_DETECT_AREA && resultCode == Activity.RESULT_OK) {
            // The area screen has written its edit into the shared holder; the mask is copied from
            // the first region or from the top-level field, matching the kind of config.
            CFG_MOTION_INFO updatedInfo = (CFG_MOTION_INFO) WeakDataHolder.getInstance().getData("motionDetect");
            if (motionInfo.abDetectRegion) {
                MotionConfig.instance().setRegion(motionInfo, updatedInfo.stuRegion[0].byRegion);
            } else {
                MotionConfig.instance().setRegion(motionInfo, updatedInfo.byRegion);
            }
        } else if (requestCode == REQUEST_CODE_RECORD_MASK && resultCode == Activity.RESULT_OK) {
            int[] selectedChannels = data.getIntArrayExtra("usefulChannel");
            // The record-mask flag is raised before the new mask is stored.
            motionInfo.stuEventHandler.abRecordMask = true;
            MotionConfig.instance().setRecordMask(motionInfo, selectedChannels);
            recordChannelText.setText(joinChannelNames(selectedChannels, channelNames));
        } else if (requestCode == REQUEST_CODE_ALARM_OUT_MASK && resultCode == Activity.RESULT_OK) {
            int[] selectedChannels = data.getIntArrayExtra("usefulChannel");
            MotionConfig.instance().setAlarmOutMask(motionInfo, selectedChannels);
            alarmOutChannelText.setText(joinChannelNames(selectedChannels, alarmOutNames));
        } else if (requestCode == REQUEST_CODE_CHOOSE_SNAPSHOT_CHANNEL && resultCode == Activity.RESULT_OK) {
            CFG_ALARM_MSG_HANDLE eventHandler = motionInfo.stuEventHandler;
            int[] selectedChannels = data.getIntArrayExtra("usefulChannel");
            // The picked indexes are turned back into a bit mask, with the old mask passed in as
            // well; the snapshot flag is raised only when at least one channel was picked.
            eventHandler.dwSnapshot = StringUtility.intArrayToMask(selectedChannels, eventHandler.dwSnapshot);
            if (selectedChannels.length > 0) {
                eventHandler.abSnapshot = true;
            }
            showSnapshotChannels(selectedChannels);
        } else if (resultCode == Activity.RESULT_OK) {
            String secondsUnit = getString(StringRes2.delay_unit);
            int delayValue = data.getIntExtra("delay", 0);
            switch (requestCode) {
                case REQUEST_CODE_EVENT_LATCH:
                    eventLatchText.setText(delayValue + secondsUnit);
                    MotionConfig.instance().setEventLatch(motionInfo, delayValue);
                    break;
                case REQUEST_CODE_SENSE_LEVEL:
                    senseLevelText.setText(String.valueOf(delayValue));
                    MotionConfig.instance().setSenseLevel(motionInfo, delayValue);
                    break;
                case REQUEST_CODE_FLASH_LATCH:
                    flashLatchText.setText(delayValue + secondsUnit);
                    MotionConfig.instance().setFlashLatch(motionInfo, delayValue);
                    break;
                case REQUEST_CODE_RECORD_LATCH:
                    recordLatchText.setText(delayValue + secondsUnit);
                    MotionConfig.instance().setRecordLatch(motionInfo, delayValue);
                    break;
                case REQUEST_CODE_ALARM_OUT_LATCH:
                    alarmOutLatchText.setText(delayValue + secondsUnit);
                    MotionConfig.instance().setAlarmOutLatch(motionInfo, delayValue);
                    break;
            }
        }
    }

    /**
     * Routes clicks by view id; rows that open a picker read their current value from motionInfo,
     * so each first returns when no config is loaded.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            closePage();
        } else if (id == ResourceIds.title_right || id == ResourceIds.title_right_text) {
            saveConfig();
        } else if (id == ResourceIds.channel_row) {
            startChannelChoose(100, channelNames, new int[] { channelNum }, 100);
        } else if (id == ResourceIds.enable_row) {
            toggleEnable();
        } else if (id == ResourceIds.expand_row) {
            toggleDetail();
        } else if (id == ResourceIds.time_row) {
            openWeekTimeList();
        } else if (id == ResourceIds.event_latch_row) {
            if (motionInfo == null) return;
            // When dvrType is 20 the event latch is limited to 0 to 100 seconds, for any other
            // type to 0 to 600.
            int maxDelay = 20 != dvrType ? 600 : 100;
            openDelaySetting(REQUEST_CODE_EVENT_LATCH, motionInfo.stuEventHandler.nEventLatch, 0, maxDelay, getString(StringRes2.event_latch_title));
        } else if (id == ResourceIds.sense_level_row) {
            if (motionInfo == null) return;
            // Region-based configs take a sense level from 0 to 100, the others from 1 to 6.
            if (motionInfo.abDetectRegion) {
                openDelaySetting(REQUEST_CODE_SENSE_LEVEL, motionInfo.stuRegion[0].nSenseLevel, 0, 100, getString(StringRes2.sense_level_title));
            } else {
                openDelaySetting(REQUEST_CODE_SENSE_LEVEL, motionInfo.nSenseLevel, 1, 6, getString(StringRes2.sense_level_title));
            }
        } else if (id == ResourceIds.detect_area_row) {
            openDetectArea();
        } else if (id == ResourceIds.flash_row) {
            toggleFlash();
        } else if (id == ResourceIds.flash_latch_row) {
            if (motionInfo == null) return;
            // Flash and record latches range from 10 to 300 seconds, the alarm-out latch from 0 to
            // 300.
            openDelaySetting(REQUEST_CODE_FLASH_LATCH, motionInfo.stuEventHandler.nFlashLatch, 10, 300, getString(StringRes2.delay_title));
        } else if (id == ResourceIds.record_row) {
            toggleRecord();
        } else if (id == ResourceIds.record_channel_row) {
            if (motionInfo == null) return;
            // The current record mask is expanded into indexes so the chooser opens with those
            // channels already ticked.
            int[] selectedRecords = StringUtility.getUseFulChns(motionInfo.stuEventHandler.dwRecordMask);
            startChannelChoose(-1, channelNames, selectedRecords, 101);
        } else if (id == ResourceIds.record_latch_row) {
            if (motionInfo == null) return;
            openDelaySetting(REQUEST_CODE_RECORD_LATCH, motionInfo.stuEventHandler.nRecordLatch, 10, 300, getString(StringRes2.delay_title));
        } else if (id == ResourceIds.alarm_out_row) {
            toggleAlarmOut();
        } else if (id == ResourceIds.alarm_out_channel_row) {
            if (motionInfo == null) return;
            int[] selectedAlarmOuts = StringUtility.getUseFulChns(motionInfo.stuEventHandler.dwAlarmOutMask);
            startChannelChoose(-1, alarmOutNames, selectedAlarmOuts, 102);
        } else if (id == ResourceIds.alarm_out_latch_row) {
            if (motionInfo == null) return;
            openDelaySetting(REQUEST_CODE_ALARM_OUT_LATCH, motionInfo.stuEventHandler.nAlarmOutLatch, 0, 300, getString(StringRes2.delay_title));
        } else if (id == ResourceIds.snapshot_row) {
            toggleSnapshot();
        }
    }

    /**
     * The provider check runs before the layout is set, and readIntentData must come before
     * bindViews and updateViews because rendering reads channelNames, alarmOutNames and
     * motionInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProviderManager.getDMSSMainProvider().checkInit();
        setContentView(ResourceIds2.activity_motion_detect_config);
        readIntentData();
        bindViews();
        updateViews();
    }

    /**
     * The back key goes through closePage, as the title back button does, and is consumed so the
     * default handling does not run as well.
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
     * Delivered on the main thread through EventBus; it parses the schedule exactly like the 103
     * branch of onActivityResult, using index day * 6 + slot and an eighth row of empty sections,
     * but it does not check motionInfo first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SourceList event) {
        ArrayList<String> newTimeInfo = event.getItems();
        CFG_TIME_SECTION[][] timeSections = new CFG_TIME_SECTION[7][6];
        CFG_TIME_SECTION[][] configSections = new CFG_TIME_SECTION[8][6];
        if (newTimeInfo != null) {
            for (int day = 0; day < 8; day++) {
                for (int slot = 0; slot < 6; slot++) {
                    if (day < 7) {
                        String timeStr = newTimeInfo.get(day * 6 + slot);
                        timeSections[day][slot] = parseTimeSection(timeStr);
                        configSections[day][slot] = parseTimeSection(timeStr);
                    } else {
                        CFG_TIME_SECTION unused = new CFG_TIME_SECTION();
                        configSections[day][slot] = unused;
                    }
                }
            }
        }
        MotionConfig.instance().setTimeSection(motionInfo, timeSections, configSections);
    }
}
