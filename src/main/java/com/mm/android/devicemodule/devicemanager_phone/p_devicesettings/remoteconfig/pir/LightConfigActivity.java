/*
 * Edits the light-linkage settings of one device channel and writes them back to the device. It
 * works on one of two parameter objects handed in by the opening screen: a coaxial light config
 * when the isCVI extra is true, otherwise a PIR alarm config. Rows open picker screens (channel,
 * delay values, link type, week schedule, detect area), and their results are copied into the
 * active parameter object in onActivityResult or onMessageEvent. Saving sends that object through
 * the DeviceSettingsManager singleton, plus the cached motion config in HDCVI mode.
 * handleSaveReply counts the replies and closes the page only when all of them report success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.pir;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.NET_CFG_COAXIAL_LIGHT_INFO;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.CommonSpinnerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DelaySettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.Subscribe;

import app.model.KeyList;

import devicesettings.DeviceSettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import config.ConfigCallbacks;
import config.DeviceConfigRequests;

/**
 * LightConfigActivity：灯光联动相关设置页面
 */
public class LightConfigActivity extends BaseMvpActivity
        implements View.OnClickListener, DeviceSettingsManager.SettingsListener,
        ConfigCallbacks.ConfigCallback, DeviceConfigRequests.SetConfigCallback {

    // 设备相关参数
    private Device device;
    /**
     * Stays -1 when the deviceId extra is absent, and then device is never looked up and stays
     * null.
     */
    private int deviceId;
    /**
     * Read from the channelID extra; used as the channel number for device requests and for
     * ChannelManager lookups.
     */
    private int channelId;

    // 是否为 HDCVI 设备
    // 为 HDCVI 时使用 coaxialLightInfo，否则使用 pirAlarmParam
    private boolean isCvi;
    // HDCVI 时的灯光参数
    private NET_CFG_COAXIAL_LIGHT_INFO coaxialLightInfo;
    // 非 HDCVI 时的 PIR 报警参数
    private NET_OUT_GET_PIR_ALARM_PARAM pirAlarmParam;
    // 检测区域
    private CFG_MOTION_INFO motionInfo;
    // 录像时长
    private int recordLatch = -1;
    // 打开检测区域页面 request code
    private int regionRequestCode = 100;
    // 保存时尚未返回的请求数
    private int pendingSaves;
    // 保存时是否有请求失败
    private boolean saveFailed;

    // 灯光联动方式选项
    private ArrayList<String> options = new ArrayList<>();

    // 通道参数
    private String[] channelNames;

    /*------------------ view define ------------------*/
    private LinearLayout detailLayout;
    // 通道选择
    private RelativeLayout channelLayout;
    /**
     * Field is bound but never given text here; only the layout's own text shows.
     */
    private TextView channelText;
    // 启用开关
    private ImageView enableSwitch;
    // 是否展开更多设置
    private ImageView expandIcon;
    // 周计划时间设置模块
    private RelativeLayout weekLayout;
    // 检测区域设置模块
    private RelativeLayout regionLayout;

    // 录像锁定时间
    private RelativeLayout latchLayout;
    /**
     * Shows the record latch in seconds; only set in PIR mode, both at bind time and after a delay
     * reply.
     */
    private TextView latchText;

    // 灯光联动方式
    private RelativeLayout lightLinkLayout;
    /**
     * Shows the label of the current link type; left unchanged when the stored type is outside
     * 1..2.
     */
    private TextView lightLinkText;

    // 防抖时间
    private RelativeLayout dejitterLayout;
    /**
     * Dejitter value plus seconds unit; only filled in PIR mode.
     */
    private TextView dejitterText;

    // 灵敏度
    private RelativeLayout sensitivityLayout;
    /**
     * Sensitivity shown as a bare number; only filled in PIR mode.
     */
    private TextView sensitivityText;

    // 录像开关
    private ImageView recordSwitch;
    /*------------------ view define ------------------*/


    @Override
    protected void initView() {

    }

    /**
     * The base-class init hooks are left empty; onCreate sets the layout, reads the extras and
     * binds the views itself.
     */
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
     * Dispatches picker replies by request code and writes each value into the parameter object
     * for the current mode; nothing reaches the device until save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers that return without an Intent leave all state unchanged, whatever the request
        // code.
        if (null == data) {
            return;
        }
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // 周计划时间
            ArrayList<String> times = data.getStringArrayListExtra("time");
            if (times != null) {
                if (isCvi && coaxialLightInfo != null) {
                    // The list is flat, with 6 segments per day for 7 days, so 42 entries are
                    // read; day 2, segment 3 is at index 6*2+3 = 15.
                    for (int i = 0; i < 7; i++) {
                        for (int j = 0; j < 6; j++) {
                            String time = times.get(6 * i + j);
                            // These strings are parsed in the seconds-bearing form, e.g. "1
                            // 08:00:00-17:30:00".
                            coaxialLightInfo.stuTimeSection[i][j] = parseTimeSection(time);
                        }
                    }
                }
                if (!isCvi && pirAlarmParam != null) {
                    for (int i = 0; i < 7; i++) {
                        for (int j = 0; j < 6; j++) {
                            String time = times.get(6 * i + j);
                            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stTimeShecule.stuTimeSection[i][j]
                                    = parseTimeSection(time);
                        }
                    }
                }
            }
        } else if (requestCode == regionRequestCode) {
            // 检测区域
            RegionInfo regionInfo = (RegionInfo) data.getSerializableExtra("regionInfo");
            // Both branches copy every row and column of the returned grid, sized by its first
            // row.
            if (regionInfo != null) {
                if (!isCvi && pirAlarmParam != null) {
                    for (int i = 0; i < regionInfo.byRegion.length; i++) {
                        for (int j = 0; j < regionInfo.byRegion[0].length; j++) {
                            pirAlarmParam.stPirAlarmInfoEx[0].stDetectWindow[0].byRegion[i][j] = regionInfo.byRegion[i][j];
                        }
                    }
                }
                if (isCvi && coaxialLightInfo != null) {
                    for (int i = 0; i < regionInfo.byRegion.length; i++) {
                        for (int j = 0; j < regionInfo.byRegion[0].length; j++) {
                            // In HDCVI mode the grid goes into region 3 of the motion config, the
                            // same region openDetectArea sends out; it is saved only if motionInfo
                            // is set.
                            motionInfo.stuRegion[3].byRegion[i][j] = regionInfo.byRegion[i][j];
                        }
                    }
                }
            }
        } else if (requestCode == 105) {
            // 录像锁定
            int delay = data.getIntExtra("delay", 5);
            // Stored before the mode check, so the next open of the delay screen starts from the
            // chosen value in either mode.
            recordLatch = delay;
            // HDCVI parameters have no latch field here, so only the field keeps the value.
            if (isCvi || pirAlarmParam == null) {
                return;
            }
            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.nRecordLatch = delay;
            // The reply label uses the plain second unit, while bindViews uses the interval-second
            // string.
            latchText.setText(delay + getString(StringRes2.common_second_unit));
        } else if (requestCode == 101) {
            // 防抖时间
            int delay = data.getIntExtra("delay", 5);
            if (isCvi || pirAlarmParam == null) {
                return;
            }
            // A missing "delay" extra yields 5 seconds.
            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.nDejitter = delay;
            dejitterText.setText(delay + getString(StringRes2.common_second_unit));
        } else if (requestCode == 102) {
            // 灵敏度
            int sensitive = data.getIntExtra("delay", 5);
            if (isCvi || pirAlarmParam == null) {
                return;
            }
            // Sensitivity comes back under the "delay" key because the same delay screen is used
            // for it.
            pirAlarmParam.stPirAlarmInfoEx[0].stDetectWindow[0].nSensitive = sensitive;
            sensitivityText.setText(sensitive + "");
        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            // 灯光联动方式
            int selected = data.getIntegerArrayListExtra("item_selected_ids").get(0);
            // The picker returns 0-based positions in options; the device type is 1-based, so the
            // second option (index 1) is stored as type 2.
            lightLinkText.setText(options.get(selected));
            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stLightingLink.emLightLinkType = selected + 1;
        }
    }

    @Override
    public void onClick(View v) {
        // The back button and the save text share this listener; save is reached through either
        // right-side view id.
        if (v.getId() == ResourceIds.title_bar_back_id) {
            finish();
        } else if (v.getId() == ResourceIds.right_icon_id
                || v.getId() == ResourceIds.right_txt_id) {
            saveConfig();
        } else if (v.getId() == ResourceIds.channel_layout_id) {
            // 通道选择
            int flag = 100;
            // The channel chooser gets the current channelId as its only useful channel; 100 is
            // used both as the chooser type and the request code.
            openChannelChooser(flag, channelNames, new int[]{channelId}, flag);
        } else if (v.getId() == ResourceIds.enable_switch_id) {
            // 启用开关
            toggleEnable();
        } else if (v.getId() == ResourceIds.expand_icon_id) {
            // The icon's selected state records whether the detail section is expanded.
            if (expandIcon.isSelected()) {
                detailLayout.setVisibility(View.GONE);
                expandIcon.setSelected(false);
            } else {
                detailLayout.setVisibility(View.VISIBLE);
                expandIcon.setSelected(true);
            }
        } else if (v.getId() == ResourceIds.week_time_layout_id) {
            openWeekDetectTimeList();
        } else if (v.getId() == ResourceIds.region_layout_id) {
            openDetectArea();
        } else if (v.getId() == ResourceIds.record_latch_layout_id) {
            // 录像锁定
            openDelaySetting(105, recordLatch, 10, 300, getString(StringRes2.common_activity_device_settings_smart_light_record_latch_title));
        } else if (v.getId() == ResourceIds.light_link_layout_id && pirAlarmParam != null) {
            // 灯光联动方式

            ArrayList<Integer> selected = new ArrayList<>();
            // Converts the stored 1-based type to the picker's 0-based index, e.g. type 1
            // preselects index 0.
            selected.add(Integer.valueOf(pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stLightingLink.emLightLinkType - 1));
            Intent intent = new Intent();
            intent.putStringArrayListExtra("item_titles", options);
            intent.putIntegerArrayListExtra("item_selected_ids", selected);
            intent.putExtra("eventId", 118);
            intent.setClass(this, CommonSpinnerActivity.class);
            // Request code 104 is answered by the light-link branch of onActivityResult, which
            // needs RESULT_OK.
            startActivityForResult(intent, 104);
        } else if (v.getId() == ResourceIds.dejitter_layout_id && pirAlarmParam != null) {
            // 防抖时间
            openDelaySetting(101, pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.nDejitter, 0, 100, getString(StringRes2.common_activity_device_settings_smart_light_dejitter_title));
        } else if (v.getId() == ResourceIds.sensitivity_layout_id && pirAlarmParam != null) {
            // 灵敏度
            openDelaySetting(102, pirAlarmParam.stPirAlarmInfoEx[0].stDetectWindow[0].nSensitive, 0, 100, getString(StringRes2.common_activity_device_settings_smart_light_sensitivity_title));
        } else if (v.getId() == ResourceIds.record_switch_id && pirAlarmParam != null) {
            // 录像开关
            if (recordSwitch.isSelected()) {
                recordSwitch.setSelected(false);
            } else {
                recordSwitch.setSelected(true);
            }
            // The switch state is written straight into the PIR link and sent only on save.
            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.bRecordEnable = (recordSwitch.isSelected());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must run before bindViews, because binding reads the parameter objects
        // and the options list it fills.
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.layoutLightConfig);
        readIntentExtras();
        bindViews();
    }


    // 首先读取上一个 Activity 传入的相关参数
    private void readIntentExtras() {
        deviceId = getIntent().getIntExtra("deviceId", -1);
        channelId = getIntent().getIntExtra("channelID", -1);
        isCvi = getIntent().getBooleanExtra("isCVI", false);

        if (isCvi) {
            // The same LightPara extra is cast to a different type depending on isCVI; the other
            // parameter object stays null.
            coaxialLightInfo = (NET_CFG_COAXIAL_LIGHT_INFO) getIntent().getSerializableExtra("LightPara");
        } else {
            pirAlarmParam = (NET_OUT_GET_PIR_ALARM_PARAM) getIntent().getSerializableExtra("LightPara");
        }
        // Without a valid id, device stays null, and openWeekDetectTimeList then returns without
        // opening anything.
        if (deviceId != -1) {
            device = DeviceManager.instance().getDeviceByID(deviceId);
        }
        // Channel names are looked up even for -1; the result feeds only the channel chooser.
        channelNames =
                ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);

        // 初始化参数
        options.add(getString(StringRes2.lightLinkOption1));
        // The order of these two entries sets the index-to-type mapping: index 0 is type 1, index
        // 1 is type 2.
        options.add(getString(StringRes2.lightLinkOption2));
    }

    // 绑定根据读取进来的相关资源参数进行页面更新
    private void bindViews() {
        ((TextView) findViewById(ResourceIds.title_center_txt_id))
                .setText(StringRes2.lightConfigTitle);
        ImageView titleBack =
                (ImageView) findViewById(ResourceIds.title_bar_back_id);
        // Only the back button and save text get listeners from this block; the title is static.
        titleBack.setBackgroundResource(DrawableRes2.closeBackground);
        titleBack.setOnClickListener(this);
        detailLayout = (LinearLayout) findViewById(ResourceIds.detail_layout_id);
        TextView saveView = (TextView) findViewById(ResourceIds.right_txt_id);
        saveView.setVisibility(View.VISIBLE);
        saveView.setText(StringRes2.saveText);
        saveView.setOnClickListener(this);

        channelLayout = (RelativeLayout) findViewById(ResourceIds.channel_layout_id);
        channelText = (TextView) findViewById(ResourceIds.channel_txt_id);
        enableSwitch = (ImageView) findViewById(ResourceIds.enable_switch_id);
        expandIcon = (ImageView) findViewById(ResourceIds.expand_icon_id);
        weekLayout = (RelativeLayout) findViewById(ResourceIds.week_time_layout_id);
        regionLayout = (RelativeLayout) findViewById(ResourceIds.region_layout_id);

        latchLayout = (RelativeLayout) findViewById(ResourceIds.record_latch_layout_id);
        latchText = (TextView) findViewById(ResourceIds.record_latch_txt_id);

        lightLinkLayout = (RelativeLayout) findViewById(ResourceIds.light_link_layout_id);
        lightLinkText = (TextView) findViewById(ResourceIds.light_link_txt_id);
        // These three rows are clickable in both modes, but onClick acts on them only when
        // pirAlarmParam is non-null.
        lightLinkLayout.setOnClickListener(this);

        dejitterLayout = (RelativeLayout) findViewById(ResourceIds.dejitter_layout_id);
        dejitterText = (TextView) findViewById(ResourceIds.dejitter_txt_id);
        dejitterLayout.setOnClickListener(this);

        sensitivityLayout = (RelativeLayout) findViewById(ResourceIds.sensitivity_layout_id);
        sensitivityText = (TextView) findViewById(ResourceIds.sensitivity_txt_id);
        sensitivityLayout.setOnClickListener(this);

        recordSwitch = (ImageView) findViewById(ResourceIds.record_switch_id);
        recordSwitch.setOnClickListener(this);

        // In HDCVI mode only the enable switch reflects the loaded parameters; the other rows keep
        // their layout defaults.
        if (isCvi) {
            if (coaxialLightInfo != null) {
                if (coaxialLightInfo.bEnable) {
                    enableSwitch.setSelected(true);
                } else {
                    enableSwitch.setSelected(false);
                }
            }
        }
        if (!isCvi) {
            if (pirAlarmParam != null) {
                if (pirAlarmParam.stPirAlarmInfoEx[0].bEnable) {
                    enableSwitch.setSelected(true);
                } else {
                    enableSwitch.setSelected(false);
                }
                // recordLatch takes the device value here, replacing -1, so the latch picker opens
                // on the current setting.
                recordLatch = pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.nRecordLatch;
                latchText.setText(recordLatch + getString(StringRes2.common_activity_device_settings_interval_second));

                int lightType = pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stLightingLink.emLightLinkType;
                // Only types 1 and 2 have labels; any other value leaves the text empty, e.g. 0
                // shows nothing.
                if (lightType > 0 && lightType <= 2) {
                    lightLinkText.setText(options.get(lightType - 1));
                }
                dejitterText.setText(pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.nDejitter + getString(StringRes2.common_activity_device_settings_interval_second));
                sensitivityText.setText("" + pirAlarmParam.stPirAlarmInfoEx[0].stDetectWindow[0].nSensitive);

                // Record switch state comes from bRecordEnable and is written back by onClick.
                recordSwitch.setSelected(pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.bRecordEnable);
            }
        }

        // The remaining listeners are attached after the views reflect the loaded state.
        expandIcon.setOnClickListener(this);
        channelLayout.setOnClickListener(this);
        enableSwitch.setOnClickListener(this);
        weekLayout.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        latchLayout.setOnClickListener(this);
    }

    /**
     * Builds the chooser Intent and starts it through the base class's goToActivityForResult under
     * the given request code.
     */
    private void openChannelChooser(int type, String[] channels, int[] usefulChannel, int requestCode) {
        Intent screenIntent = new Intent();
        screenIntent.putExtra("type", type);
        screenIntent.putExtra("channelNames", channels);
        screenIntent.putExtra("usefulChannel", usefulChannel);
        screenIntent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(screenIntent, requestCode);
    }

    /**
     * Builds the schedule map for the week screen: keys 0..6, each holding 6 beans, one per time
     * segment, read from the active mode's parameters.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekTimeMap() {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> beans = new HashMap<>();
        for (int i = 0; i < 7; i++) {
            ArrayList<DetectWeekTimeBean> subBeans = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                DetectWeekTimeBean bean = null;
                String timesStr = "";
                if (isCvi) {
                    // Locale.US keeps the digits ASCII; begin 8:05, end 17:30 formats as "08:05 -
                    // 17:30".
                    timesStr = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                            coaxialLightInfo.stuTimeSection[i][j].iBeginHour,
                            coaxialLightInfo.stuTimeSection[i][j].iBeginMin,
                            coaxialLightInfo.stuTimeSection[i][j].iEndHour,
                            coaxialLightInfo.stuTimeSection[i][j].iEndMin);
                    // End times of 24:00 are shown as 23:59.
                    timesStr = normalizeEndTime(timesStr);
                    bean = new DetectWeekTimeBean(
                            coaxialLightInfo.stuTimeSection[i][j].bEnable, timesStr);
                } else {
                    timesStr = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stTimeShecule.stuTimeSection[i][j].iBeginHour,
                            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stTimeShecule.stuTimeSection[i][j].iBeginMin,
                            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stTimeShecule.stuTimeSection[i][j].iEndHour,
                            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stTimeShecule.stuTimeSection[i][j].iEndMin);
                    timesStr = normalizeEndTime(timesStr);
                    bean = new DetectWeekTimeBean(
                            pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stTimeShecule.stuTimeSection[i][j].bEnable, timesStr);
                }

                // bean is always assigned by one of the two branches before being added.
                subBeans.add(bean);
            }
            beans.put(i, subBeans);
        }
        return beans;
    }

    /**
     * Flips the switch, then copies its new state into the enable flag of whichever parameter
     * object is active.
     */
    private void toggleEnable() {
        if (enableSwitch.isSelected()) {
            enableSwitch.setSelected(false);
        } else {
            enableSwitch.setSelected(true);
        }

        if (isCvi) {
            if (coaxialLightInfo != null) {
                coaxialLightInfo.bEnable = enableSwitch.isSelected();
            }
        }
        if (!isCvi) {
            if (pirAlarmParam != null) {
                pirAlarmParam.stPirAlarmInfoEx[0].bEnable = enableSwitch.isSelected();
            }
        }
    }

    /**
     * Passes the current value, allowed range and title to the delay screen; its reply returns
     * under flag, and onActivityResult matches that flag as the request code.
     */
    private void openDelaySetting(int flag, int delay, int min, int max, String title) {
        Intent screenIntent = new Intent();
        screenIntent.setClass(this, DelaySettingActivity.class);
        screenIntent.putExtra("delay", delay);
        screenIntent.putExtra("min", min);
        screenIntent.putExtra("max", max);
        screenIntent.putExtra("configTitle", title);
        goToActivityForResult(screenIntent, flag);
    }

    private void openWeekDetectTimeList() {
        // The list opens only when both a device and the parameters for the current mode are present.
        if (device == null || (isCvi ? coaxialLightInfo == null : pirAlarmParam == null)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The type string tells the week list which caller's schedule it shows.
        bundle.putString("type", "type_light_config");
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> beans = buildWeekTimeMap();
        bundle.putSerializable("time", beans);
        bundle.putSerializable("device", device);
        // This call does not request a result, so onActivityResult's 103 branch is not reached
        // from here.
        goToActivity(WeekDetectTimeListActivity.class, bundle);
    }

    /**
     * Opens the detect-area play screen on the current channel with the grid and its size for the
     * active mode.
     */
    private void openDetectArea() {
        if (isCvi && coaxialLightInfo != null) {
            // The motion config is fetched once; onMotionInfoLoaded caches it and opens the area
            // screen, and later clicks reuse the cache.
            if (motionInfo == null) {
                showProgressDialog(StringRes2.common_msg_loading, false);
                new ConfigCallbacks(device, channelId, this).execute();
            } else {
                Intent intent = new Intent();
                RegionInfo regionInfo = new RegionInfo();
                // Region 3 of the motion config is used in HDCVI mode; the same index is written
                // back in onActivityResult.
                regionInfo.byRegion = motionInfo.stuRegion[3].byRegion;
                regionInfo.nRegionCol = motionInfo.stuRegion[3].nMotionCol;
                regionInfo.nRegionRow = motionInfo.stuRegion[3].nMotionRow;
                LogUtil.e("col", regionInfo.nRegionCol + "");
                LogUtil.e("row", regionInfo.nRegionRow + "");
                intent.putExtra("regionInfo", regionInfo);
                // Nothing opens if no channel matches this device and channel number.
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), channelId);
                if (null != channel) {
                    ARouter.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity")
                            .withInt("channel_id", channel.getId())
                            .withSerializable("regionInfo", regionInfo)
                            .navigation(this, regionRequestCode);
                }
            }
        }

        // In PIR mode the grid and size come from detect window 0 of the first extended alarm
        // entry.
        if (!isCvi && pirAlarmParam != null) {
            Intent intent = new Intent();
            RegionInfo regionInfo = new RegionInfo();
            regionInfo.byRegion = pirAlarmParam.stPirAlarmInfoEx[0].stDetectWindow[0].byRegion;
            regionInfo.nRegionCol = pirAlarmParam.stPirAlarmInfoEx[0].stDetectWindow[0].nRegionCol;
            regionInfo.nRegionRow = pirAlarmParam.stPirAlarmInfoEx[0].stDetectWindow[0].nRegionRow;
            LogUtil.e("col", regionInfo.nRegionCol + "");
            LogUtil.e("row", regionInfo.nRegionRow + "");
            intent.putExtra("regionInfo", regionInfo);
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), channelId);
            if (null != channel) {
                ARouter.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity")
                        .withInt("channel_id", channel.getId())
                        .withSerializable("regionInfo", regionInfo)
                        .navigation(this, regionRequestCode);
            }
        }
    }

    /**
     * Applies a 42-entry schedule list, indexed 6*day+segment as in onActivityResult, to the
     * active mode's schedule; a null list changes nothing.
     */
    private void applyTimeSections(ArrayList<String> times) {
        if (null == times) {
            return;
        }

        if (isCvi && coaxialLightInfo != null) {
            for (int i = 0; i < 7; i++) {
                for (int j = 0; j < 6; j++) {
                    String time = times.get(6 * i + j);
                    // These strings use the hour-minute form parsed by parseTimeSectionHm.
                    coaxialLightInfo.stuTimeSection[i][j] = parseTimeSectionHm(time);
                }
            }
        }

        if (!isCvi && pirAlarmParam != null) {
            for (int i = 0; i < 7; i++) {
                for (int j = 0; j < 6; j++) {
                    String time = times.get(6 * i + j);
                    pirAlarmParam.stPirAlarmInfoEx[0].stPirLink.stTimeShecule.stuTimeSection[i][j]
                            = parseTimeSectionHm(time);
                }
            }
        }
    }

    /**
     * Parses "flag HH:MM - HH:MM": splitting on spaces gives [flag, begin, "-", end], so "1 08:00
     * - 17:30" gives enabled, 8:00 to 17:30, with seconds set to 0.
     */
    private SDK_TSECT parseTimeSectionHm(String time) {
        SDK_TSECT sect = new SDK_TSECT();
        String[] strings = time.split(" ");
        // Any non-zero flag enables the segment; a non-numeric flag throws NumberFormatException.
        sect.bEnable = Integer.valueOf(strings[0]) != 0;
        String[] bt = strings[1].split(":");
        String[] et = strings[3].split(":");
        sect.iBeginHour = Integer.parseInt(bt[0]);
        sect.iBeginMin = Integer.parseInt(bt[1]);
        sect.iBeginSec = 0;
        sect.iEndHour = Integer.parseInt(et[0]);
        sect.iEndMin = Integer.parseInt(et[1]);
        sect.iEndSec = 0;

        return sect;
    }

    /**
     * HDCVI saves can issue two requests: the motion config, if one was loaded, and the light
     * config. The page closes only after every reply has arrived and all of them succeeded.
     */
    private void saveConfig() {
        if (isCvi && coaxialLightInfo != null) {
            showProgressDialog(StringRes2.common_msg_loading, false);
            // The counter is set before any request goes out, so a reply that arrives early still
            // finds it set.
            pendingSaves = motionInfo != null ? 2 : 1;
            saveFailed = false;
            if (motionInfo != null) {
                new DeviceConfigRequests(device, channelId, motionInfo, this).execute();
            }
            // This reply arrives in onCoaxialLightSaved.
            DeviceSettingsManager.getInstance().setCoaxialLight(device, channelId, coaxialLightInfo);
        }
        if (!isCvi && pirAlarmParam != null) {
            showProgressDialog(StringRes2.common_msg_loading, false);
            pendingSaves = 1;
            saveFailed = false;
            // This reply arrives in onCommandResult.
            DeviceSettingsManager.getInstance().setPirAlarm(device, channelId, pirAlarmParam);
        }
    }

    /**
     * Counts down one reply; with 2 pending, the first reply leaves 1 and returns, the second
     * reaches 0, hides the progress dialog and closes the page if nothing failed.
     */
    private void handleSaveReply(int result) {
        // The count is clamped at zero, so extra replies cannot make it negative.
        if (pendingSaves > 0) {
            pendingSaves--;
        }
        if (result != 0) {
            // A failure shows the error text at once, and the page stays open after the last reply
            // so the user can retry.
            saveFailed = true;
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this, result, ""), 0);
        }
        if (pendingSaves > 0) {
            return;
        }
        hideProgressDialog();
        if (!saveFailed) {
            showToastInfo(StringRes2.saveSuccess, 20000);
            finish();
        }
    }

    /**
     * Receives KeyList events on the main thread and applies their items as schedule strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyList keyList) {
        ArrayList<String> data = keyList.getItems();
        if (null != data) {
            applyTimeSections(data);
        }
    }

    /**
     * Parses "flag HH:MM:SS-HH:MM:SS": "1 08:00:00-17:30:00" splits into the flag and one range,
     * then on "-" and ":", giving enabled, 8:00:00 to 17:30:00.
     */
    private SDK_TSECT parseTimeSection(String time) {
        SDK_TSECT sect = new SDK_TSECT();
        String[] strings = time.split(" ");
        sect.bEnable = Integer.valueOf(strings[0]) != 0;
        String[] bt = strings[1].split("-");
        String[] st = bt[0].split(":");
        String[] et = bt[1].split(":");
        sect.iBeginHour = Integer.parseInt(st[0]);
        sect.iBeginMin = Integer.parseInt(st[1]);
        sect.iBeginSec = Integer.parseInt(st[2]);
        sect.iEndHour = Integer.parseInt(et[0]);
        sect.iEndMin = Integer.parseInt(et[1]);
        sect.iEndSec = Integer.parseInt(et[2]);

        return sect;
    }

    /**
     * Replaces an end time of 24:00 with 23:59, e.g. "08:00 - 24:00" becomes "08:00 - 23:59";
     * other strings come back unchanged.
     */
    private String normalizeEndTime(String time) {
        // Null or empty input is returned as is.
        if (!StringUtils.notNullNorEmpty(time)) {
            return time;
        }
        // Strings without 24:00 skip the split.
        if (!time.contains("24:00")) {
            return time;
        }
        // 取 「 - 」之后的字符串，判断结束时间是否是 24:00
        String[] times = time.split(" - ");
        // Only the end part is compared, so a begin time of 24:00 is left alone.
        if (times[1].equals("24:00")) {
            time = times[0] + " - 23:59";
        }
        return time;
    }

    /**
     * Reply to the motion-config load from openDetectArea: on success it caches the config for
     * later clicks and saves, then opens the area screen on region 3; on failure it shows the
     * error text.
     */
    @Override
    public void onMotionInfoLoaded(int result, LoginHandle loginHandle, int channelIndex, CFG_MOTION_INFO motionCfg) {
        hideProgressDialog();
        if (result == 0) {
            motionInfo = motionCfg;
            Intent intent = new Intent();
            RegionInfo regionInfo = new RegionInfo();
            regionInfo.byRegion = motionCfg.stuRegion[3].byRegion;
            regionInfo.nRegionCol = motionCfg.stuRegion[3].nMotionCol;
            regionInfo.nRegionRow = motionCfg.stuRegion[3].nMotionRow;
            LogUtil.e("col", regionInfo.nRegionCol + "");
            LogUtil.e("row", regionInfo.nRegionRow + "");
            intent.putExtra("regionInfo", regionInfo);
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), channelId);
            if (null != channel) {
                ARouter.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity")
                        .withInt("channel_id", channel.getId())
                        .withSerializable("regionInfo", regionInfo)
                        .navigation(this, regionRequestCode);
            }
        } else {
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this, result, ""), 0);
        }
    }

    @Override
    public void onCoaxialCapsReady(int result, NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps) {
    }

    @Override
    public void onCommandResult(int result) {
        // The PIR save reports here, while the motion-config save reports to onSaveResult and the
        // coaxial light save to onCoaxialLightSaved.
        handleSaveReply(result);
    }

    /**
     * Reply to the motion-config save started in saveConfig.
     */
    @Override
    public void onSaveResult(int result) {
        handleSaveReply(result);
    }

    @Override
    public void onChannelStateResult(int result, int channel) {
    }

    /**
     * Reply to the coaxial light save; it counts toward the same pending total as the
     * motion-config save.
     */
    @Override
    public void onCoaxialLightSaved(int result) {
        handleSaveReply(result);
    }

    @Override
    public void onCoaxialLightLoaded(int result, NET_CFG_COAXIAL_LIGHT_INFO lightInfo) {
    }

    @Override
    public void onPirAlarmParamReady(int result, NET_OUT_GET_PIR_ALARM_PARAM param) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets this activity as the singleton's listener on every resume, so replies to
        // setCoaxialLight and setPirAlarm reach it.
        DeviceSettingsManager.getInstance().setListener(this);
    }
}
