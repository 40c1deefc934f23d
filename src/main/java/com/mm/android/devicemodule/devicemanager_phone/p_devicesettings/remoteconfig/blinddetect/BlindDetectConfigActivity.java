/*
 * Lets the user view and edit one channel's blind-detect settings: the enable flag, the weekly
 * schedule, and the record, alarm-out and snapshot linkage with their channels and latch delays.
 * onCreate reads the starting config from the intent, binds the views and fills them from
 * shelterInfo. A click either flips a switch and writes the change into shelterInfo at once, or
 * opens a chooser whose result onActivityResult writes back under its request code. Edits reach
 * the device only on Save through ShelterConfig, and picking another channel reloads the config
 * through onShelterConfigLoaded. While shelterInfo is null, every editing handler and Save return
 * without doing anything.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.blinddetect;


import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
import com.company.NetSDK.CFG_SHELTER_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DelaySettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.model.TitleList;

import org.greenrobot.eventbus.ThreadMode;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import shelter.ShelterConfig;

/**
 * Edits the blind-detect (shelter) config of one channel of a device. shelterInfo is changed in
 * place through ShelterConfig and is only sent to the device on Save. Load and save results come back
 * through onShelterConfigLoaded and onShelterConfigSaved.
 */
public class BlindDetectConfigActivity extends BaseMvpActivity implements View.OnClickListener, ShelterConfig.LoadListener, ShelterConfig.SaveListener {

    /**
     * Top section rows: the channel picker, the enable switch, the expand row that shows or hides
     * detailLayout, and the row that opens the weekly schedule.
     */
    private RelativeLayout channelLayout, enableLayout, expandLayout, timeLayout;
    private ImageView expandArrow, enableSwitch;
    private LinearLayout detailLayout;
    private TextView channelNameText;

    /**
     * Each toggle method reads its switch's selected state as the current value, so refreshViews
     * must set these from shelterInfo before any toggle is used.
     */
    private ImageView recordSwitch, alarmOutSwitch, snapshotSwitch;
    private RelativeLayout recordChannelLayout, recordLatchLayout, alarmOutLayout, alarmOutChannelLayout, alarmOutLatchLayout;
    private TextView recordChannelText, recordLatchText, alarmOutChannelText, alarmOutLatchText;
    private View snapshotLayout;
    private TextView snapshotChannelText;

    /**
     * Looked up by the intent's deviceId and may be null; getChannelName and startWeekTimeList
     * check for that.
     */
    private Device device;
    private int channelId;
    /**
     * The config being edited in place; it becomes null after a failed load, which disables
     * editing and saving.
     */
    private CFG_SHELTER_INFO shelterInfo;

    /**
     * Both arrays are indexed by channel number; joinChannelNames and showSnapshotChannels skip
     * any channel index at or past an array's length.
     */
    private String[] channelNames, alarmOutChannelNames;
    /**
     * channelNum stays -1 unless the intent supplies it, and any other value hides the channel
     * picker row.
     */
    private int channelNum, alarmOutChannelCount;

    /**
     * Set by saveConfig and cleared only in onShelterConfigSaved, so Save taps made while a save
     * is pending are ignored.
     */
    private boolean requesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: readIntentExtras supplies shelterInfo and the name arrays, and initViews
        // binds the views, before refreshViews reads both.
        super.onCreate(savedInstanceState);
        ProviderManager.getDMSSMainProvider().checkInit();
        setContentView(ResourceIds2.activity_blind_detect_config);
        readIntentExtras();
        initViews();
        refreshViews();
    }

    /**
     * The base class's setup hooks are left empty; all setup runs from onCreate instead.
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

    private void readIntentExtras(){
        channelNum = getIntent().getIntExtra("channelNum",-1);
        int did = getIntent().getIntExtra("deviceId", -1);
        device = DeviceManager.instance().getDeviceByID(did);
        // The config arrives under the extra key "motionDetect"; it must not be null, because
        // channelId is read from it below.
        shelterInfo = (CFG_SHELTER_INFO) getIntent().getSerializableExtra("motionDetect");
        List<String> strList = ChannelManager.instance().getNormalChannelNamesByDid(did);
        channelNames = strList.toArray(new String[]{});
        // The count defaults to 0, which leaves the names array empty and makes refreshViews hide
        // the three alarm-out rows.
        alarmOutChannelCount = getIntent().getIntExtra("alarmout_channel", 0);
        alarmOutChannelNames = new String[alarmOutChannelCount];
        channelId = shelterInfo.nChannelID;
        // Builds each display name from the prefix string and a two-digit, 1-based number; for
        // example, a count of 3 gives the prefix followed by " 01", " 02" and " 03".
        int i = 0;
        while (i < alarmOutChannelCount) {
            alarmOutChannelNames[i] = getString(StringRes2.alarm_out_channel_prefix) + " " + String.format("%02d", i + 1);
            i++;
        }
    }

    private void initViews(){
        ((TextView)findViewById(ResourceIds.title_center)).setText(StringRes2.blind_detect_config_title);
        // Title bar: the left image closes the screen and the right text saves, both through
        // onClick.
        ImageView back_img = (ImageView)findViewById(ResourceIds.title_left_image);
        back_img.setBackgroundResource(DrawableRes2.title_back_selector);
        back_img.setOnClickListener(this);
        TextView save_txt = (TextView)findViewById(ResourceIds.title_right_text);
        save_txt.setVisibility(View.VISIBLE);
        save_txt.setText(StringRes2.save);
        save_txt.setOnClickListener(this);

        detailLayout = (LinearLayout)findViewById(ResourceIds.detail_layout);
        channelLayout = (RelativeLayout)findViewById(ResourceIds.channel_layout);
        channelNameText = (TextView)findViewById(ResourceIds.channel_name);
        enableLayout = (RelativeLayout)findViewById(ResourceIds.enable_layout);
        enableSwitch = (ImageView)findViewById(ResourceIds.enable_switch);
        expandArrow = (ImageView)findViewById(ResourceIds.expand_arrow);
        expandLayout = (RelativeLayout)findViewById(ResourceIds.expand_layout);
        timeLayout = (RelativeLayout)findViewById(ResourceIds.time_layout);


        RelativeLayout recordLayout = (RelativeLayout)findViewById(ResourceIds.record_layout);
        recordSwitch = (ImageView)findViewById(ResourceIds.record_switch);
        recordChannelLayout = (RelativeLayout)findViewById(ResourceIds.record_channel_layout);
        recordChannelText = (TextView)findViewById(ResourceIds.record_channel_text);
        recordLatchLayout = (RelativeLayout)findViewById(ResourceIds.record_latch_layout);
        recordLatchText = (TextView)findViewById(ResourceIds.record_latch_text);
        alarmOutLayout = (RelativeLayout)findViewById(ResourceIds.alarm_out_layout);
        alarmOutSwitch = (ImageView)findViewById(ResourceIds.alarm_out_switch);
        alarmOutChannelLayout = (RelativeLayout)findViewById(ResourceIds.alarm_out_channel_layout);
        alarmOutChannelText = (TextView)findViewById(ResourceIds.alarm_out_channel_text);
        alarmOutLatchLayout = (RelativeLayout)findViewById(ResourceIds.alarm_out_latch_layout);
        alarmOutLatchText = (TextView)findViewById(ResourceIds.alarm_out_latch_text);
        // snapshot_layout is the row holding the snapshot switch and stays a local; the field
        // snapshotLayout is the snapshot channel row, so the two rows get different listeners.
        View snapshotLayout = findViewById(ResourceIds.snapshot_layout);
        snapshotSwitch = (ImageView)findViewById(ResourceIds.snapshot_switch);
        this.snapshotLayout = findViewById(ResourceIds.snapshot_channel_layout);
        this.snapshotChannelText = (TextView)findViewById(ResourceIds.snapshot_channel_text);
        // The snapshot channel row bypasses onClick and opens the chooser directly with request
        // code 112.
        this.snapshotLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BlindDetectConfigActivity.this.startSnapshotChannelChooser(112);
            }
        });

        // Every other row goes through onClick, which dispatches on the view id.
        channelLayout.setOnClickListener(this);
        enableLayout.setOnClickListener(this);
        enableLayout.setOnClickListener(this);
        expandLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        recordChannelLayout.setOnClickListener(this);
        recordLatchLayout.setOnClickListener(this);
        alarmOutLayout.setOnClickListener(this);
        alarmOutChannelLayout.setOnClickListener(this);
        alarmOutLatchLayout.setOnClickListener(this);
        snapshotLayout.setOnClickListener(this);
    }

    private void refreshViews(){
        // The channel name is set before the null check, so it still shows when there is no
        // config.
        channelNameText.setText(getChannelName());
        if(null == shelterInfo) {
            resetViews();
            return;
        }

        if(shelterInfo.bEnable){
            enableSwitch.setSelected(true);
        }else{
            enableSwitch.setSelected(false);
        }

        String timeUnit = getString(StringRes2.delay_time_unit);
        CFG_ALARM_MSG_HANDLE event = shelterInfo.stuEventHandler;
        recordSwitch.setSelected(event.bRecordEnable);
        // Each bit mask is turned into a list of channel indexes by StringUtility.getUseFulChns,
        // and then into a joined name string.
        int[] recChns = StringUtility.getUseFulChns(event.dwRecordMask);
        recordChannelText.setText(joinChannelNames(recChns, channelNames));
        // The latch is shown as the number followed by the unit string; for example, 30 becomes
        // "30" plus the unit.
        recordLatchText.setText(String.valueOf(event.nRecordLatch) + timeUnit);
        // With no alarm-out channel names, the three alarm-out rows are hidden and their values
        // are left unfilled.
        if(alarmOutChannelNames.length == 0) {
            alarmOutLayout.setVisibility(View.GONE);
            alarmOutLatchLayout.setVisibility(View.GONE);
            alarmOutChannelLayout.setVisibility(View.GONE);
        } else {
            alarmOutSwitch.setSelected(event.bAlarmOutEn);
            int[] outChns = StringUtility.getUseFulChns(event.dwAlarmOutMask);
            alarmOutChannelText.setText(joinChannelNames(outChns, alarmOutChannelNames));
            alarmOutLatchText.setText(String.valueOf(event.nAlarmOutLatch) + timeUnit);
        }
        showSnapshotChannels(StringUtility.getUseFulChns(event.dwSnapshot));
        snapshotSwitch.setSelected(event.bSnapshotEn);

        // A channel number fixed by the intent hides the picker. A device with a single channel
        // also hides every channel picker, since there is nothing to choose.
        if (channelNum != -1) {
            channelLayout.setVisibility(View.GONE);
        }
        if (channelNames.length == 1) {
            channelLayout.setVisibility(View.GONE);
            recordChannelLayout.setVisibility(View.GONE);
            alarmOutChannelLayout.setVisibility(View.GONE);
            snapshotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears shelterInfo as well as the views, so after a failed load the guards in the click
     * handlers and saveConfig block all edits and saves.
     */
    private void resetViews() {
        shelterInfo = null;
        recordSwitch.setSelected(false);
        recordChannelText.setText("");
        recordLatchText.setText("");
        alarmOutSwitch.setSelected(false);
        alarmOutChannelText.setText("");
        alarmOutLatchText.setText("");
        snapshotSwitch.setSelected(false);
    }

    /**
     * Appends each in-range name followed by a space; for example, channels [0, 3] with two names
     * give "name0 ", keeping the trailing space.
     */
    private void showSnapshotChannels(int[] channels) {
        StringBuffer content = new StringBuffer();
        int i = 0;
        while (i < channels.length) {
            if (channels[i] < channelNames.length) {
                content.append(channelNames[channels[i]] + " ");
            }
            i++;
        }
        snapshotChannelText.setText(content.toString());
    }

    @Override
    public void onClick(View view) {
        // The view ids title_right and title_right_text both lead to saveConfig.
        int id = view.getId();
        if(id == ResourceIds.title_left_image)
            closeActivity();
        else if(id == ResourceIds.title_right) {
            saveConfig();
        } else if(id == ResourceIds.title_right_text) {
            saveConfig();
        } else if(id == ResourceIds.channel_layout) {
            // Sends type 100 with the current channel preselected; the result returns under
            // request code 100, and onActivityResult then reloads the config for the chosen
            // channel.
            startChannelChooser(100, channelNames, new int[]{channelId}, 100);
        } else if(id == ResourceIds.enable_layout) {
            toggleMotionEnable();
        } else if(id == ResourceIds.expand_layout) {
            toggleDetailPanel();
        } else if(id == ResourceIds.time_layout) {
            startWeekTimeList();
        } else if(id == ResourceIds.record_layout) {
            toggleRecord();
        } else if(id == ResourceIds.record_channel_layout) {
            if(null == shelterInfo) return;
            // The current mask is decoded to preselect channels in the chooser; the result returns
            // under request code 101.
            int[] recordMask = shelterInfo.stuEventHandler.dwRecordMask;
            int[] recChns = StringUtility.getUseFulChns(recordMask);
            startChannelChooser(-1, channelNames, recChns, 101);
        } else if(id == ResourceIds.record_latch_layout) {
            if(null == shelterInfo) return;
            int latchTime = shelterInfo.stuEventHandler.nRecordLatch;
            // The record latch is limited to 10–300 and returns under request code 108; the
            // alarm-out latch below uses 0–300 and returns under 109.
            startDelaySetting(108, latchTime, 10, 300, getString(StringRes2.delay_setting_title));
        } else if(id == ResourceIds.alarm_out_layout) {
            toggleAlarmOut();
        } else if(id == ResourceIds.alarm_out_channel_layout) {
            if(null == shelterInfo) return;
            int[] alarmOutMask = shelterInfo.stuEventHandler.dwAlarmOutMask;
            int[] outChns = StringUtility.getUseFulChns(alarmOutMask);
            startChannelChooser(-1, alarmOutChannelNames, outChns, 102);
        } else if(id == ResourceIds.alarm_out_latch_layout) {
            if(null == shelterInfo) return;
            int latchTime = shelterInfo.stuEventHandler.nAlarmOutLatch;
            startDelaySetting(109, latchTime, 0, 300, getString(StringRes2.delay_setting_title));
        } else if(id==ResourceIds.snapshot_layout) {
            toggleSnapshot();
        }
    }

    /**
     * channelCode is sent as the "type" extra, which is -1 for the linkage channel lists;
     * sourceActivity is used as the request code.
     */
    private void startChannelChooser(int channelCode, String[] channelNames, int[] usefulChannels, int sourceActivity){
        Intent intent = new Intent();
        intent.putExtra("type",channelCode);
        intent.putExtra("channelNames",channelNames);
        intent.putExtra("usefulChannel",usefulChannels);
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent,sourceActivity);
    }

    private void startSnapshotChannelChooser(int sourceActivity) {
        if (this.shelterInfo == null) return;
        Intent it = new Intent();
        int[] defaultChns = null;
        String[] chnNames = null;
        CFG_ALARM_MSG_HANDLE event = this.shelterInfo.stuEventHandler;
        // Only code 112 fills the extras; any other code sends both extras as null.
        switch (sourceActivity) {
            case 112:
                defaultChns = StringUtility.getUseFulChns(event.dwSnapshot);
                chnNames = this.channelNames;
                break;
        }
        it.putExtra("usefulChannel", defaultChns);
        it.putExtra("channelNames", chnNames);
        it.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(it, sourceActivity);
    }

    /**
     * limit1 and limit2 are sent as the "min" and "max" extras and constant as the title; nothing
     * is launched while shelterInfo is null.
     */
    private void startDelaySetting(int activityCode, int time, int limit1, int limit2, String constant){
        if(null == shelterInfo) return;
        Intent intent = new Intent();
        intent.setClass(this, DelaySettingActivity.class);
        intent.putExtra("delay", time);
        intent.putExtra("min", limit1);
        intent.putExtra("max", limit2);
        intent.putExtra("configTitle", constant);
        goToActivityForResult(intent, activityCode);
    }

    /**
     * Launched with goToActivity, not goToActivityForResult, so no request code is passed.
     */
    private void startWeekTimeList(){
        if(device == null)return;
        if(shelterInfo == null)return;
        Bundle bundle = new Bundle();
        bundle.putString("type", "type_blind_Info");
        // The map keys are the day indexes 0–6, each holding that day's six sections.
        bundle.putSerializable("time", buildWeekTimeMap(shelterInfo));
        bundle.putSerializable("device",device);
        goToActivity(WeekDetectTimeListActivity.class,bundle);
    }

    private void saveConfig(){
        if(null == shelterInfo) return;
        // Checks for a missing config first, then for a pending save; requesting is set before the
        // asynchronous call so a later tap is ignored.
        if(requesting) return;
        requesting = true;
        showProgressDialog(StringRes2.saving_config, false);
        // Sends the current channelId and the edited shelterInfo; completion arrives in
        // onShelterConfigSaved.
        ShelterConfig.getInstance().saveShelterConfig(device,channelId,shelterInfo, this);
    }

    private void closeActivity(){
        finish();
    }

    private void toggleMotionEnable() {
        if(null == shelterInfo) return;
        // The new value is the inverse of the switch's current state; the view is updated first,
        // then the config.
        boolean selected = !enableSwitch.isSelected();
        enableSwitch.setSelected(selected);
        ShelterConfig.getInstance().setDetectEnable(shelterInfo,selected);
    }
    /**
     * Changes only visibility; nothing is written to shelterInfo, and the arrow's selected state
     * mirrors whether the details are shown.
     */
    private void toggleDetailPanel() {
        if(null == shelterInfo) return;
        if(expandArrow.isSelected()){
            expandArrow.setSelected(false);
            detailLayout.setVisibility(View.GONE);
        }else{
            expandArrow.setSelected(true);
            detailLayout.setVisibility(View.VISIBLE);
        }
    }
    private void toggleRecord(){
        if(null == shelterInfo) return;
        boolean selected = !recordSwitch.isSelected();
        recordSwitch.setSelected(selected);
        ShelterConfig.getInstance().setRecordEnable(shelterInfo,selected);
    }

    private void toggleAlarmOut() {
        if(null == shelterInfo) return;
        boolean selected = !alarmOutSwitch.isSelected();
        alarmOutSwitch.setSelected(selected);
        ShelterConfig.getInstance().setAlarmOutEnable(shelterInfo,selected);
    }

    private void toggleSnapshot() {
        if(null == shelterInfo) return;
        boolean selected = !snapshotSwitch.isSelected();
        snapshotSwitch.setSelected(selected);
        ShelterConfig.getInstance().setSnapshotEnable(shelterInfo,selected);
    }

    private String getChannelName(){
        if(this.device != null){
            // Returns null when channelId is not a key in the device's channel-name map.
            String channel_name = ChannelManager.instance().getNormalChannelNameMapByDid(device.getId()).get(channelId);
            return channel_name;
        }
        return "";
    }

    /**
     * Flattens the 7×6 stuTimeSection grid into day keys 0–6, each with six beans holding the
     * section's mask and "HH:MM - HH:MM" text, with seconds dropped. Every one of the 42 sections
     * must be non-null.
     */
    private HashMap<Integer,ArrayList<DetectWeekTimeBean>> buildWeekTimeMap(CFG_SHELTER_INFO info){
        HashMap<Integer,ArrayList<DetectWeekTimeBean>> map = new HashMap<Integer,ArrayList<DetectWeekTimeBean>>();
        CFG_TIME_SECTION[][] timeMap = info.stuTimeSection;
        int i = 0;
        while (i < 7) {
            ArrayList<DetectWeekTimeBean> sectionList = new ArrayList<DetectWeekTimeBean>();
            int j = 0;
            while (j < 6) {
                // Locale.US keeps the digits ASCII; for example, 8, 0, 24, 0 formats to "08:00 -
                // 24:00", which normalizeTimeText turns into "08:00 - 23:59".
                String timeSection= normalizeTimeText(String.format(Locale.US, "%02d:%02d - %02d:%02d", timeMap[i][j].nBeginHour,timeMap[i][j].nBeginMin,
                        timeMap[i][j].nEndHour,timeMap[i][j].nEndMin));
                DetectWeekTimeBean blindWeekTimeInfo = new DetectWeekTimeBean(timeMap[i][j].dwRecordMask,timeSection);
                sectionList.add(blindWeekTimeInfo);
                j++;
            }
            map.put(i, sectionList);
            i++;
        }
        return map;
    }
    /**
     * Only an end time of exactly "24:00" is rewritten to "23:59"; a start time of 24:00 is left
     * as it is.
     */
    private String normalizeTimeText(String timeText) {
        if (StringUtils.notNullNorEmpty(timeText)) {
            if (timeText.contains("24:00")) {
                String[] times = timeText.split(" - ");
                if (times[1].equals("24:00")) {
                    timeText = times[0] + " - 23:59";
                }
            }
        }
        return timeText;
    }
    /**
     * Expects "mask HH:MM:SS-HH:MM:SS" with no spaces around the dash; for example, "1
     * 08:00:00-23:59:59" gives mask 1 and a section from 8:00:00 to 23:59:59. Any other shape
     * throws an index or number-format exception.
     */
    private CFG_TIME_SECTION parseTimeSection(String timeSection){
        CFG_TIME_SECTION timeSectionObj = new CFG_TIME_SECTION();
        String[] strArr = timeSection.split(" ");
        timeSectionObj.dwRecordMask = Integer.valueOf(strArr[0]);
        strArr = strArr[1].split("-");
        String[] beginStr = strArr[0].split(":");
        String[] endStr = strArr[1].split(":");
        timeSectionObj.nBeginHour = Integer.parseInt(beginStr[0]);
        timeSectionObj.nBeginMin = Integer.parseInt(beginStr[1]);
        timeSectionObj.nBeginSec = Integer.parseInt(beginStr[2]);
        timeSectionObj.nEndHour = Integer.parseInt(endStr[0]);
        timeSectionObj.nEndMin = Integer.parseInt(endStr[1]);
        timeSectionObj.nEndSec = Integer.parseInt(endStr[2]);
        return timeSectionObj;
    }
    /**
     * Out-of-range channels are dropped first, so the separator logic counts only the kept ones;
     * for example, [0, 2, 5] with four names gives name0, the separator, then name2.
     */
    private String joinChannelNames(int[] channels, String[] names){
        int i;
        List<Integer> channelList = new ArrayList<Integer>();
        for (i = 0; i < channels.length; i++) {
            if(channels[i] < names.length) channelList.add(channels[i]);
        }
        StringBuffer nameStr = new StringBuffer();
        for (i = 0; i < channelList.size(); i++) {
            int channel = channelList.get(i);
            nameStr.append(i==(channelList.size()-1)?names[channel]:names[channel]+getString(StringRes2.channel_name_separator));
        }
        return nameStr.toString();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // When a chooser returns no data, nothing changes.
        if(data == null)return;
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            // Switching channel reloads the whole config for that channel; the progress dialog is
            // hidden in onShelterConfigLoaded.
            showProgressDialog(StringRes2.loading_config, false);
            channelId = data.getIntExtra("channelNum", 0);
            // The returned channel number indexes channelNames directly.
            channelNameText.setText(channelNames[channelId]);
            ShelterConfig.getInstance().requestConfig(device, channelId, this);
        } else if(requestCode == 103 && resultCode == Activity.RESULT_OK){
            //将周时间集合处理为二维数组
            ArrayList<String> timeSectionList = data.getStringArrayListExtra("time");
            // The flat list is read day by day: entry i*6+j is day i, section j, so it needs at
            // least 42 entries. If the list is null, a 7×6 array of nulls is passed on.
            CFG_TIME_SECTION[][] weekTimeMap = new CFG_TIME_SECTION[7][6];
            if(timeSectionList != null){
                for(int i=0;i<7;i++){
                    for(int j=0;j<6;j++){
                        String timeText = timeSectionList.get(i*6+j);
                        weekTimeMap[i][j] = parseTimeSection(timeText);//数据格式转换
                    }
                }
            }
            ShelterConfig.getInstance().setTimeSections(shelterInfo, weekTimeMap);
        } else if(requestCode == 101 && resultCode == Activity.RESULT_OK){
            int[] recChns = data.getIntArrayExtra("usefulChannel");
            // The mask is updated through ShelterConfig, and the label is rebuilt from the
            // returned index array.
            ShelterConfig.getInstance().setRecordChannels(shelterInfo, recChns);
            recordChannelText.setText(joinChannelNames(recChns, channelNames));
        } else if(requestCode == 102 && resultCode == Activity.RESULT_OK){
            int[] alarmOutChns = data.getIntArrayExtra("usefulChannel");
            ShelterConfig.getInstance().setAlarmOutChannels(shelterInfo, alarmOutChns);
            alarmOutChannelText.setText(joinChannelNames(alarmOutChns, alarmOutChannelNames));
        } else if(requestCode == 112 && resultCode == Activity.RESULT_OK){
            CFG_ALARM_MSG_HANDLE event = shelterInfo.stuEventHandler;
            int[] snapshotChannels = data.getIntArrayExtra("usefulChannel");
            // The new mask is built from the chosen indexes and the previous mask. abSnapshot is
            // set true only when at least one channel is chosen; an empty selection leaves it
            // unchanged.
            event.dwSnapshot = StringUtility.intArrayToMask(snapshotChannels,event.dwSnapshot);
            if(snapshotChannels.length>0) event.abSnapshot=true;
            showSnapshotChannels(snapshotChannels);
        } else if((requestCode == 108 || requestCode == 109) && resultCode == Activity.RESULT_OK){
            String timeUnit = getString(StringRes2.delay_time_unit);
            int delayValue = data.getIntExtra("delay", 0);
            // The label and the config are updated together, so the display matches what will be
            // saved.
            if(requestCode == 108){
                recordLatchText.setText(delayValue+timeUnit);
                ShelterConfig.getInstance().setRecordLatch(shelterInfo, delayValue);
            } else if(requestCode == 109){
                alarmOutLatchText.setText(delayValue+timeUnit);
                ShelterConfig.getInstance().setAlarmOutLatch(shelterInfo, delayValue);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes at once, so unsaved edits are dropped; returning true consumes the
        // key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            closeActivity();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onShelterConfigLoaded(int type, LoginHandle handle, int channelCount, CFG_SHELTER_INFO config) {
        // If the screen is already finishing, the loaded result is discarded and only the dialog
        // is hidden.
        if(isFinishing()) {
            hideProgressDialog();
            return;
        }

        // The config and alarm-out names are replaced before the result type is checked; a
        // non-zero type then sets shelterInfo to null again through resetViews.
        shelterInfo = config;
        alarmOutChannelCount = channelCount;
        // Rebuilds the alarm-out names as readIntentExtras does, but from the channel count in the
        // load result.
        alarmOutChannelNames = new String[alarmOutChannelCount];
        int i = 0;
        while (i < alarmOutChannelCount) {
            alarmOutChannelNames[i] = getString(StringRes2.alarm_out_channel_prefix) + " " + String.format("%02d", i + 1);
            i++;
        }
        if (type == 0) {
            refreshViews();
        } else {
            resetViews();
            // The failure toast text comes from the main provider's error string for code 60004.
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this, 60004, ""), 0);
        }
        hideProgressDialog();
    }


    /**
     * EventBus delivers on the main thread, so the views and config are touched from the UI
     * thread. Entries are parsed by parseSimpleTimeSection in the same day-by-day, 42-entry layout
     * used for request 103.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TitleList Week_time){
        //将周时间集合处理为二维数组
        ArrayList<String> timeSectionList = Week_time.getItems();
        CFG_TIME_SECTION[][] weekTimeMap = new CFG_TIME_SECTION[7][6];
        if(timeSectionList != null){
            for(int i=0;i<7;i++){
                for(int j=0;j<6;j++){
                    String timeText = timeSectionList.get(i*6+j);
                    weekTimeMap[i][j] = parseSimpleTimeSection(timeText);//数据格式转换
                }
            }
        }
        ShelterConfig.getInstance().setTimeSections(shelterInfo, weekTimeMap);
    }

    @Override
    public void onShelterConfigSaved(int errorType) {
        // Code 0 means success; the one separately handled error code shows the no-permission text
        // plus the provider message for 60005; any other code shows a generic failure.
        if (errorType == 0) {
            showToastInfo(StringRes2.save_config_success, 20000);
        }
        else if (errorType == -2147483623) {
            String msg = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60005, "");
            showToastInfo(getString(StringRes2.save_config_no_permission) + "," + msg, 0);
        } else {
            showToastInfo(StringRes2.save_config_failed);
        }
        // requesting is cleared only here, which allows the next Save.
        hideProgressDialog();
        requesting = false;
    }

    /**
     * For example, "1 08:00 - 23:59" splits on spaces into ["1", "08:00", "-", "23:59"], so index
     * 2 holds the dash and is skipped; both seconds fields are set to 0.
     */
    private CFG_TIME_SECTION parseSimpleTimeSection(String timeSection) {
        CFG_TIME_SECTION timeSectionObj = new CFG_TIME_SECTION();
        String[] strArr = timeSection.split(" ");
        timeSectionObj.dwRecordMask = Integer.valueOf(strArr[0]);
        String[] beginStr = strArr[1].split(":");
        String[] endStr = strArr[3].split(":");
        timeSectionObj.nBeginHour = Integer.parseInt(beginStr[0]);
        timeSectionObj.nBeginMin = Integer.parseInt(beginStr[1]);
        timeSectionObj.nBeginSec = 0;
        timeSectionObj.nEndHour = Integer.parseInt(endStr[0]);
        timeSectionObj.nEndMin = Integer.parseInt(endStr[1]);
        timeSectionObj.nEndSec = 0;

        return timeSectionObj;
    }
}
