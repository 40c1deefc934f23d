/*
 * Shows a device's channels as a list and lets the user pick one or more of them, or use a tap to
 * start a remote configuration query. The launching Intent fixes the behaviour through its "type"
 * extra: 100 picks a single channel, 101 opens a live preview, 102 sends a query for the setting
 * in remoteSettingItem, and any other value allows several checked rows. With type 102, a tap
 * stores the channel in chosenChannel and calls openSetting, which shows a loading dialog and
 * starts a query on a manager singleton. The answer comes back through one of this activity's
 * listener callbacks, which hides the dialog, reports errors as toasts, or opens the matching
 * configuration screen with the loaded data and chosenChannel. onResume registers this activity
 * with most of those managers, and openSetting passes it straight to the others.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_ENCODE_INFO;
import com.company.NetSDK.CFG_EXALARMINPUT_INFO;
import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_SHELTER_INFO;
import com.company.NetSDK.NET_CFG_COAXIAL_LIGHT_INFO;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmboxin.AlarmboxInActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion.AlarmMotionActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmnet.AlarmNetActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutline.AlarmIpcOutlineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutside.AlarmIpcOutsideActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.blinddetect.BlindDetectConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode.ChannelConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode.ClipRect;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.motiondetect.MotionDetectConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.pir.LightConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan.RecordPlanConfigActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.alarm.AlarmConfigManager;
import app.alarm.config.AlarmInStateManager;
import app.tortavel.TortaVelManager;
import netmonitor.MonitorAbortController;
import devicesettings.DeviceSettingsManager;
import devicehelper.DefenceHelper;
import shelter.ShelterConfig;
import config.ConfigController;
import app.motion.MotionConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;
import resources6.AnimRes2;
import resources6.DrawableRes2;


import config.ConfigCallbacks;

/**
 * Implements one listener per configuration manager so that each asynchronous query result comes
 * back here and can be turned into a navigation to its configuration screen.
 */
public class ChannelChooseActivity extends BaseActivity implements ConfigCallbacks.ConfigCallback,
        ShelterConfig.LoadListener, devicehelper.ClipRect.RecordPlanCallback, ConfigController.ConfigCallback,
        MonitorAbortController.Listener, AlarmInStateManager.AlarmStateListener, TortaVelManager.TortaVelListener,
        DeviceSettingsManager.SettingsListener,
        ClipRect.ConfigListener, AlarmConfigManager.AlarmConfigListener {

    /**
     * Setting category code from the Intent (-1 when absent). openSetting uses it to choose which
     * query to send, and the type 102 tap handler uses it to choose between list position and
     * device channel number.
     */
    private int remoteSettingItem;
    private Device device;
    private ArrayList<Integer> channelNumbers;
    private int deviceId;
    /**
     * Defaults to true when the extra is missing. It is passed on unchanged as "flashLightInfo" to
     * the alarm and motion configuration screens.
     */
    private boolean flashLightEnabled;
    /**
     * -1 means "not supplied". Every callback that forwards it as "channelNum" checks for -1
     * first, so the extra is left out in that case.
     */
    private int extraChannelNum;
    /**
     * Keys are list positions, which is what the adapter checks to draw a row as checked. Values
     * are channel ids when seeded from "usefulChannel" and plain positions when set by a tap; only
     * the keys are ever read back.
     */
    private Map<Integer, Integer> selectedChannels = new HashMap<Integer, Integer>();
    private String[] channelNames;
    /**
     * Channel the pending type 102 query is for. It is set on the tap, before openSetting runs,
     * and read later by every result callback, so it must not change while a query is outstanding.
     */
    private int chosenChannel;
    private ChannelAdapter channelAdapter;
    /**
     * 100 is single select, 101 is preview, 102 is open a setting, and anything else is
     * multi-select with a Done button. Types 101 and 102 also set readOnly.
     */
    private int type;
    /**
     * Read from the "key" extra and only used with type 100. A value of 1 keeps the screen open
     * until Done is pressed; any other value returns as soon as a row is tapped.
     */
    private int mode;
    /**
     * List position picked in type 100 with mode 1. It stays 0 if Done is pressed before any tap,
     * so the first row is returned.
     */
    private int selectedChannel;
    /**
     * Set for types 101 and 102. It disables the row checkboxes and hides the Done button, because
     * rows there act as buttons rather than selections.
     */
    boolean readOnly;
    /**
     * When non-null, only the list positions it contains are drawn; every other position is
     * rendered as an empty view.
     */
    private ArrayList<Integer> showList = null;
    /**
     * Channel ids used for the type 101 preview, matched to the list by position.
     */
    private ArrayList<Integer> openChannels;
    private int alarmInCount = 0;
    private int alarmOutCount = 0;
    private ArrayList<Integer> alarmBoxIn = new ArrayList<>();
    private ArrayList<Integer> alarmBoxOut = new ArrayList<>();
    /**
     * Channel number to channel name for this device. Names are the only link between list rows
     * and real channel numbers, both when seeding selections and in resolveChannelNum.
     */
    private Map<Integer, String> channelNameMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.layoutChannelChoose);

        // Must run before getViewElement, because the title buttons, the click handling and the
        // adapter all read type, mode, readOnly and channelNames.
        initData();
        getViewElement();
    }

    private void initData() {
        remoteSettingItem = this.getIntent()
                .getIntExtra("remote_setting_item",
                        -1);
        device = (Device) this.getIntent().getSerializableExtra("device");
        channelNumbers = this.getIntent().getIntegerArrayListExtra("channel_numbers");
        deviceId = this.getIntent().getIntExtra("deviceId", -1);
        flashLightEnabled = this.getIntent().getBooleanExtra("flashLightInfo", true);
        extraChannelNum = this.getIntent().getIntExtra("channel_numbers", -1);
        alarmInCount = this.getIntent().getIntExtra("alarmInCount",
                -1);
        alarmOutCount = this.getIntent().getIntExtra("alarmOutCount",
                -1);
        alarmBoxIn = this.getIntent().getIntegerArrayListExtra("alarmboxin");
        alarmBoxOut = this.getIntent().getIntegerArrayListExtra("alarmboxout");

        type = this.getIntent().getIntExtra("type", 0);
        mode = this.getIntent().getIntExtra("key", 0);
        channelNames = this.getIntent().getStringArrayExtra("channelNames");
        showList = this.getIntent().getIntegerArrayListExtra("showlist");
        openChannels = this.getIntent().getIntegerArrayListExtra("openChannels");
        // Channel ids that should start out checked. They are mapped to list rows by name below.
        int[] usefulChannel = this.getIntent().getIntArrayExtra("usefulChannel");
        // The id of the Device object is preferred. The "deviceId" extra is the fallback when no
        // Device was passed.
        if (device != null) {
            channelNameMap = ChannelManager.instance().getNormalChannelNameMapByDid(device.getId());
        } else {
            channelNameMap = ChannelManager.instance().getNormalChannelNameMapByDid(deviceId);
        }
        // Pre-checks rows by matching names, ignoring case. Example: usefulChannel {5},
        // channelNameMap {5:"Lobby"} and channelNames ["Gate","LOBBY"] give selectedChannels
        // {1:5}. Rows with the same name all match, and channelNames must be present whenever
        // usefulChannel is sent.
        if (usefulChannel != null) {
            for (int channelid : usefulChannel) {
                String name = channelNameMap.get(channelid);
                for (int i = 0; i < channelNames.length; i++) {
                    if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase(channelNames[i])) {
                        selectedChannels.put(i, channelid);
                    }
                }
            }
        }
        if (type == 101 || type == 102) {
            readOnly = true;
        }
    }

    private void getViewElement() {
        ImageView close = (ImageView) findViewById(ResourceIds.titleLeftImage);
        close.setBackgroundResource(DrawableRes2.closeIcon);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        TextView title = (TextView) findViewById(ResourceIds.titleCenterText);
        title.setText(StringRes2.title);

        TextView right = (TextView) findViewById(ResourceIds.titleRightText);
        right.setText(getResources().getString(StringRes2.done));
        // In single-select mode, the Done button only exists for mode 1. Other modes return from
        // onItemChecked directly.
        if (type == 100) {
            if (mode != 1) {
                right.setVisibility(View.INVISIBLE);
            } else {
                right.setVisibility(View.VISIBLE);
                right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("channelNum", selectedChannel);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        overridePendingTransition(
                                AnimRes2.closeEnter, AnimRes2.closeExit);
                    }
                });
            }
        } else {
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Collects the keys, which are list positions, not the stored channel ids. For
                    // {1:5, 3:3} the result holds 1 and 3, in HashMap iteration order, which is
                    // not defined.
                    int[] channelIds = new int[selectedChannels.size()];
                    int i = 0;
                    Iterator iterator = selectedChannels.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry mapentry = (Map.Entry) iterator.next();
                        channelIds[i] = (Integer) mapentry.getKey();
                        i++;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("usefulChannel", channelIds);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(AnimRes2.closeEnter,
                            AnimRes2.closeExit);
                }
            });
        }
        // Applied after the branches above so that it overrides the VISIBLE they set for types 101
        // and 102.
        if (readOnly) {
            right.setVisibility(View.GONE);
        }

        ListView channelsListView = (ListView) findViewById(ResourceIds.channelList);
        channelsListView.setDividerHeight(0);
        channelAdapter = new ChannelAdapter(this);
        channelsListView.setAdapter(channelAdapter);
        channelsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Preview mode opens a single window through ARouter. The channel id is attached
                // only when openChannels has an entry at this position; the channel name is always
                // sent.
                if (type == 101) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("play_with_single_window", true);
                    if (openChannels != null && position < openChannels.size()) {
                        ArrayList<Integer> multiWindow = new ArrayList<>();
                        multiWindow.add(openChannels.get(position));
                        bundle.putIntegerArrayList("gIds", multiWindow);
                    }
                    bundle.putString("channelNames", channelNames[position]);
                    bundle.putBoolean("play_show_settings", false);
                    bundle.putBoolean("play_show_none", true);

                    ARouter.getInstance().build("/DMSSPlayModule/activity/ ConfigPreviewActivity")
                            .withBundle("play_param", bundle)
                            .withInt("play_type", AppDefine.PlayType.config_preview.ordinal())
                            .navigation();
                } else if (type == 102) {
                    // Defaults to the list position. Setting items that need the device's own
                    // channel number replace it just below.
                    chosenChannel = position;
                    // these items take the device's channel number instead of the list position
                    if (remoteSettingItem == 11
                            || remoteSettingItem == 26
                            || remoteSettingItem == 25
                            || remoteSettingItem == 12
                            || remoteSettingItem == 21
                            || remoteSettingItem == 31) {
                        // Positions are indexed into the device's channel list without the zero
                        // channel. Example: position 2 with channel numbers [1,2,4] selects
                        // channel 4. If device is null or the position is past the end, no query
                        // is sent.
                        if (device != null && device.getChannelList() != null
                                && device.getChannelListWithoutZeroChannel().size() > position) {
                            int channelNum = device.getChannelListWithoutZeroChannel().get(position).getNum();
                            chosenChannel = channelNum;
                            openSetting(remoteSettingItem, chosenChannel);
                        }
                    } else {
                        openSetting(remoteSettingItem, chosenChannel);
                    }
                } else {
                    // Multi-select and type 100 rows toggle through the row's checkbox view,
                    // sharing the same logic as a direct checkbox tap.
                    ImageView checkbox = (ImageView) view.findViewById(ResourceIds.channelCheckbox);
                    onItemChecked(checkbox, position);
                }
            }
        });
    }

    /**
     * Reads the row's current state from the checkbox tag ("on" or "off") set in getView, updates
     * selectedChannels, and for type 100 may finish the screen with a result.
     */
    private void onItemChecked(ImageView checkbox, int position) {
        // 判断是否选中
        if ("on".equals(checkbox.getTag())) {
            // In single-select mode a checked row cannot be unchecked. A repeat tap does nothing.
            if (type == 100) {
                return;
            }
            selectedChannels.remove(position);
        } else {
            if (type == 100) {
                // Clearing before the put keeps at most one entry in single-select mode.
                selectedChannels.clear();
            }
            selectedChannels.put(position, position);
        }
        // With mode other than 1, a tap ends the screen at once. It returns the real channel
        // number found by name, not the list position.
        if (type == 100) {
            if (mode != 1) {
                channelAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("channelNum", resolveChannelNum(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
                overridePendingTransition(AnimRes2.closeEnter,
                        AnimRes2.closeExit);
                return;
            } else {
                // With mode 1 only the position is stored. Done returns it as-is, without the name
                // lookup.
                selectedChannel = position;
            }
        }
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a list position into a channel number by matching the row name against channelNameMap,
     * ignoring case. It falls back to the position itself. Example: names ["Front","Back"] with
     * map {3:"front", 7:"back"} give 7 for position 1, and position 1 with no match gives 1.
     */
    private int resolveChannelNum(int position) {
        int channelNum = position;
        String name = "";
        if (channelNames != null && channelNames.length > position) {
            name = channelNames[position];
        }
        // Scans every entry without breaking, so if several channels share the name, the last one
        // in HashMap order is used.
        for (int num : channelNameMap.keySet()) {
            String numName = channelNameMap.get(num);
            if (!TextUtils.isEmpty(numName) && numName.equalsIgnoreCase(name)) {
                channelNum = num;
            }
        }
        return channelNum;
    }

    /**
     * Cancels the screen and drops the "motionDetect" entry that onMotionInfoLoaded may have
     * stored in WeakDataHolder.
     */
    private void closePage() {
        WeakDataHolder.getInstance().clearData("motionDetect");
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
        this.overridePendingTransition(AnimRes2.closeEnter,
                AnimRes2.closeExit);
    }

    /**
     * Draws one row per channel name. The row's check state is read from selectedChannels and
     * stored in the checkbox tag, which onItemChecked reads back.
     */
    private class ChannelAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public ChannelAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // An empty list is shown when no "channelNames" extra was sent.
            return channelNames == null ? 0 : channelNames.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {

            ImageView img;

            TextView channelName;

            ImageView checkbox;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. Tags and listeners
            // therefore never carry over from another position.
            convertView = inflater.inflate(ResourceIds2.itemChannelChoose, null);
            ViewHolder mHolder = new ViewHolder();
            mHolder.img = (ImageView) convertView.findViewById(ResourceIds.channelIcon);
            mHolder.channelName = (TextView) convertView.findViewById(ResourceIds.channelName);
            mHolder.checkbox = (ImageView) convertView.findViewById(ResourceIds.channelCheckbox);
            // In read-only mode the checkbox keeps the disabled background and no tag. Those types
            // never reach onItemChecked through row taps.
            if (readOnly) {
                mHolder.checkbox.setBackgroundResource(DrawableRes2.disabledBg);
                mHolder.checkbox.setEnabled(false);
            }
            // This check runs after inflating, so hidden positions still cost an inflate before
            // being replaced by an empty view.
            if (showList != null && !showList.contains(position)) {
                return new View(getBaseContext());
            }
            mHolder.img.setVisibility(View.GONE);
            mHolder.channelName.setText(channelNames[position]);
            if (!readOnly) {
                mHolder.checkbox.setEnabled(true);
                // The tag written here is what onItemChecked uses to decide between checking and
                // unchecking.
                if (selectedChannels.containsKey(position)) {
                    mHolder.checkbox.setTag("on");
                    mHolder.checkbox.setBackgroundResource(DrawableRes2.checkedIcon);
                } else {
                    mHolder.checkbox.setTag("off");
                    mHolder.checkbox.setBackgroundResource(DrawableRes2.uncheckedIcon);
                }
            }

            // Taps on the checkbox itself take the same path as row taps.
            mHolder.checkbox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemChecked((ImageView) v, position);
                }
            });

            return convertView;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closePage, so the caller gets RESULT_CANCELED and the cached motion
        // data is cleared.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSetResult(int ret) {
    }

    /**
     * Result of the record plan query started by openSetting case 41. On the no-permission code
     * the method stops. Any other failure shows an error, but the record plan screen still opens,
     * with a null plan.
     */
    @Override
    public void onRecordPlanQueried(int ret, CFG_RECORD_INFO info) {
        hindProgressDialog();
        if (isFinishing())
            return;
        if (ret == -2147483623) {
            showToast(getString(StringRes2.noPermission), Toast.LENGTH_SHORT);
            return;
        }
        // The message comes from getErrorStr with the fixed code 60004 rather than ret. The same
        // pattern is used in the callbacks below.
        if (ret != 0) {
            info = null;
            String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
            showToast(errorMsg, Toast.LENGTH_SHORT);
        }
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("recordPlan", info);
        intent.putExtra("chooseChannel", chosenChannel);
        if (extraChannelNum != -1) {
            intent.putExtra("channelNum", extraChannelNum);
        }

        intent.setClass(this, RecordPlanConfigActivity.class);
        goToActivity(intent);
    }

    @Override
    public void onCoaxialCapsReady(int result, NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps) {
        // The caps object is only read when result is 0, thanks to short-circuit evaluation. On
        // success the loading dialog stays up while the channel state query runs.
        if (result == 0 && caps.bSupportControlLight) {
            DeviceSettingsManager.getInstance().queryChannelState(device, chosenChannel);
        } else {
            hindProgressDialog();
            showToast(getString(StringRes2.notSupported), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Second step of the light setting flow. State 1 fetches the coaxial light config and state 2
     * fetches the PIR alarm parameters. For any other state nothing further is requested.
     */
    @Override
    public void onChannelStateResult(int result, int state) {
        if (result == 0) {
            if (state == 1) {
                DeviceSettingsManager.getInstance().fetchCoaxialLight(device, chosenChannel);
            } else if (state == 2) {
                DeviceSettingsManager.getInstance().fetchPirAlarm(device, chosenChannel);
            }
            // Hidden right after the next fetch is sent, so no dialog is shown while it runs.
            // onCoaxialLightLoaded and onPirAlarmParamReady hide it again.
            hindProgressDialog();
        } else {
            hindProgressDialog();
            String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, result, "");
            LogUtil.d(errorMsg);
            showToast(errorMsg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onGetConfigResult(int ret, LoginHandle handle, Integer alarmInCount, Integer alarmOutCount, CFG_EXALARMINPUT_INFO info) {
        // isFinishing is read before the dialog is dismissed. If the screen is closing, nothing is
        // opened.
        boolean isFinishing = isFinishing();
        hindProgressDialog();
        if (isFinishing)
            return;

        if (ret != 0) {
            if (ret == -2147483623) {
                String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, ret, "");
                showToast(errorMsg, Toast.LENGTH_SHORT);
                return;
            }
            String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
            showToast(errorMsg, Toast.LENGTH_SHORT);
        } else {
            // The loaded config is stamped with the chosen channel before being handed to the next
            // screen.
            info.stuAlarmIn.nChannelID = chosenChannel;
            Intent intent = new Intent();
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("dvrType", handle.dvrType);

            intent.putExtra("alarmInCount", alarmInCount.intValue());
            intent.putExtra("alarmOutCount", alarmOutCount.intValue());
            // Extras are looked up by key string, so the "alamrNetInfo" spelling has to stay
            // exactly as written here.
            intent.putExtra("alamrNetInfo", info);
            intent.putExtra("flashLightInfo", flashLightEnabled);
            if (extraChannelNum != -1) {
                intent.putExtra("channelNum", extraChannelNum);
            }
            intent.setClass(this, AlarmIpcOutsideActivity.class);
            goToActivity(intent);
        }
    }

    @Override
    public void onCommandResult(int ret) {

    }

    public void onExitCommand(int ret) {

    }

    /**
     * Network alarm input result. Unlike its neighbours it opens AlarmNetActivity without the
     * "channelNum" extra.
     */
    @Override
    public void onQueryResult(int ret, LoginHandle handle, Integer alarmInCount, Integer alarmOutCount, CFG_NETALARMIN_INFO info) {
        boolean isFinishing = isFinishing();
        hindProgressDialog();
        if (isFinishing)
            return;

        if (ret != 0) {
            if (ret == -2147483623) {
                String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, ret, "");
                showToast(errorMsg, Toast.LENGTH_SHORT);
            } else {
                String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
                showToast(errorMsg, Toast.LENGTH_SHORT);
            }
        } else {
            info.nChannelID = chosenChannel;
            Intent intent = new Intent();
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("dvrType", handle.dvrType);

            intent.putExtra("alarmInCount", alarmInCount.intValue());
            intent.putExtra("alarmOutCount", alarmOutCount.intValue());
            intent.putExtra("alamrNetInfo", info);
            intent.putExtra("flashLightInfo", flashLightEnabled);
            intent.setClass(this, AlarmNetActivity.class);
            goToActivity(intent);
        }
    }

    @Override
    public void onConfigSet(int ret) {

    }

    /**
     * Uses device.getId(), so device must be non-null. openSetting case 27, which starts this
     * chain, only runs with a device. isCVI is false on this path and true in
     * onCoaxialLightLoaded.
     */
    @Override
    public void onPirAlarmParamReady(int result, NET_OUT_GET_PIR_ALARM_PARAM para) {
        hindProgressDialog();
        if (result == 0) {
            Intent intent = new Intent();
            intent.putExtra("deviceId", device.getId());
            intent.putExtra("channelID", chosenChannel);
            intent.putExtra("isCVI", false);
            intent.putExtra("LightPara", para);
            intent.setClass(this, LightConfigActivity.class);
            goToActivity(intent);
        } else {
            String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, result, "");
            showToast(errorMsg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shelter config result. It goes to BlindDetectConfigActivity under the "motionDetect" extra
     * key, together with the alarm-out channel reported by the query.
     */
    @Override
    public void onShelterConfigLoaded(int ret, LoginHandle handle, int alarminChunnel, CFG_SHELTER_INFO info) {
        hindProgressDialog();
        if (isFinishing())
            return;
        if (ret == -2147483623) {
            showToast(getString(StringRes2.noPermission), Toast.LENGTH_SHORT);
            return;
        }
        if (ret != 0) {
            String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
            showToast(errorMsg, Toast.LENGTH_SHORT);
        } else {
            info.nChannelID = chosenChannel;
            Intent intent = new Intent();
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("dvrType", handle.dvrType);
            intent.putExtra("motionDetect", info);
            intent.putExtra("alarmout_channel", alarminChunnel);
            if (extraChannelNum != -1) {
                intent.putExtra("channelNum", extraChannelNum);
            }
            intent.setClass(this, BlindDetectConfigActivity.class);
            goToActivity(intent);
        }
    }

    @Override
    public void onSetConfigResult(int result) {

    }

    public void onSetDone(int ret) {

    }

    /**
     * Motion detection config result. On success it opens MotionDetectConfigActivity.
     */
    @Override
    public void onMotionInfoLoaded(int ret, LoginHandle handle, int alarminChunnel,
                                   CFG_MOTION_INFO info) {
        hindProgressDialog();
        if (isFinishing()) {
            return;
        }
        if (ret == -2147483623) {
            showToast(getString(StringRes2.noPermission), Toast.LENGTH_SHORT);
            return;
        }
        if (ret != 0) {
            String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
            showToast(errorMsg, Toast.LENGTH_SHORT);
        } else {
            info.nChannelID = chosenChannel;
            Intent intent = new Intent();
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("dvrType", handle.dvrType);
            intent.putExtra("flashLightInfo", flashLightEnabled);

            // The config object is passed through WeakDataHolder under "motionDetect" instead of
            // as an Intent extra. closePage clears that same entry.
            WeakDataHolder.getInstance().saveData("motionDetect", info);
            intent.putExtra("alarmout_channel", alarminChunnel);
            if (extraChannelNum != -1) {
                intent.putExtra("channelNum", extraChannelNum);
            }
            intent.setClass(this, MotionDetectConfigActivity.class);
            goToActivity(intent);
        }

    }

    @Override
    public void onCoaxialLightSaved(int result) {

    }

    /**
     * Listeners are registered on every resume, not just once, so they are set again each time
     * this screen returns to the front. openSetting relies on them for the managers it calls
     * without passing this.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ClipRect.getInstance().setListener(this);
        AlarmInStateManager.getInstance().setStateListener(this);
        TortaVelManager.getInstance().setListener(this);
        DeviceSettingsManager.getInstance().setListener(this);
        ConfigController.getInstance().setCallback(this);
        MonitorAbortController.getInstance().setListener(this);
        AlarmConfigManager.getInstance().setListener(this);
    }

    /**
     * Local alarm box result. It forwards the alarm counts and box lists read from this activity's
     * own Intent, not values returned by the query.
     */
    @Override
    public void onGetConfigResult(int result, LoginHandle handle,
                                  CFG_LOCAL_EXT_ALARME_INFO info) {
        boolean isFinishing = isFinishing();
        hindProgressDialog();
        if (isFinishing)
            return;

        String errorMsg = "";
        if (result != 0) {
            if (result == -2147483623) {
                errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, result, "");
            } else {
                errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
            }
            showToast(errorMsg);
        } else {
            Intent intent = new Intent();
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("dvrType", handle.dvrType);
            // These are the fields from initData. The callback's own signature has no counts.
            intent.putExtra("alarmInCount", alarmInCount);
            intent.putExtra("alarmOutCount", alarmOutCount);
            intent.putExtra("alarmboxin", alarmBoxIn);
            intent.putExtra("alarmboxout", alarmBoxOut);
            intent.putExtra("alamrNetInfo", info);
            intent.putExtra("chooseChannel", chosenChannel);
            intent.putExtra("flashLightInfo", flashLightEnabled);
            intent.setClass(this, AlarmboxInActivity.class);
            goToActivity(intent);
        }
    }

    /**
     * Encode capability result. Besides the no-permission code, a second fixed code shows the "not
     * supported" toast. On success the returned channel name list is passed on as "channelNames".
     */
    @Override
    public void onEncodeCapabilities(int result, CFG_ENCODE_INFO info, EncodeCapabilities capacities, VideoStandar standars, ArrayList<String> arrayList) {
        hindProgressDialog();
        if (isFinishing())
            return;

        String errorMsg = "";
        if (result == -2147483623) {
            showToast(getString(StringRes2.noPermission), Toast.LENGTH_SHORT);
            return;
        } else if (result == -2147483625) {
            showToast(getString(StringRes2.notSupported), Toast.LENGTH_SHORT);
            return;
        } else if (result != 0) {
            errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
            showToast(errorMsg, Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent();
            intent.putExtra("deviceId", deviceId);
            intent.putStringArrayListExtra("channelNames", arrayList);
            intent.putExtra("chooseChannel", chosenChannel);
            if (extraChannelNum != -1) {
                intent.putExtra("channelNum", extraChannelNum);
            }
            intent.setClass(this, ChannelConfigActivity.class);
            goToActivity(intent);
        }
    }

    /**
     * Network monitor abort result. On success it opens AlarmIpcOutlineActivity with the counts
     * returned by the query.
     */
    @Override
    public void onAbortAlarm(int ret, LoginHandle handle, Integer alarmInCount, Integer alarmOutCount, CFG_NET_MONITOR_ABORT_INFO info) {
        boolean isFinishing = isFinishing();
        hindProgressDialog();
        if (isFinishing)
            return;

        if (ret != 0) {
            if (ret == -2147483623) {
                String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, ret, "");
                showToast(errorMsg, Toast.LENGTH_SHORT);
            } else {
                String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
                showToast(errorMsg, Toast.LENGTH_SHORT);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("dvrType", handle.dvrType);
            intent.putExtra("alarmInCount", alarmInCount.intValue());
            intent.putExtra("alarmOutCount", alarmOutCount.intValue());
            intent.putExtra("alamrNetInfo", info);
            intent.putExtra("chooseChannel", chosenChannel);
            intent.putExtra("flashLightInfo", flashLightEnabled);
            if (extraChannelNum != -1) {
                intent.putExtra("channelNum", extraChannelNum);
            }
            intent.setClass(this, AlarmIpcOutlineActivity.class);
            goToActivity(intent);
        }
    }

    @Override
    public void onAbortCancel(int result) {
    }

    /**
     * Each exit path hides the dialog itself, including the early return when finishing. The
     * success path hides it only after starting the next screen.
     */
    @Override
    public void onEncodeInfoReceived(int result, CFG_ENCODE_INFO info, EncodeCapabilities capacities, VideoStandar standars) {
        if (isFinishing()) {
            hindProgressDialog();
            return;
        }
        String errorMsg = "";
        if (result == -2147483623) {
            hindProgressDialog();
            showToast(getString(StringRes2.noPermission), Toast.LENGTH_SHORT);
            return;
        } else if (result != 0) {
            hindProgressDialog();
            errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
            showToast(errorMsg, Toast.LENGTH_SHORT);
            return;
        }
        // Only deviceId is forwarded. The received encode data is not attached.
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.setClass(this, ChannelConfigActivity.class);
        goToActivity(intent);
        hindProgressDialog();
    }

    @Override
    public void onSaveResult(int result) {
    }

    /**
     * Alarm input config result. The channel is stamped on the config, which is then forwarded as
     * "alarmMotionInfo" to AlarmMotionActivity.
     */
    @Override
    public void onConfigQueried(int ret, LoginHandle handle, Integer alarmInCount, Integer alarmOutCount, CFG_ALARMIN_INFO info) {
        boolean isFinishing = isFinishing();
        hindProgressDialog();
        if (isFinishing)
            return;

        if (ret != 0) {
            if (ret == -2147483623) {
                String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, ret, "");
                showToast(errorMsg, Toast.LENGTH_SHORT);
            } else {
                String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelChooseActivity.this, 60004, "");
                showToast(errorMsg, Toast.LENGTH_SHORT);
            }
        } else {
            info.nChannelID = chosenChannel;
            Intent intent = new Intent();
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("dvrType", handle.dvrType);

            intent.putExtra("alarmInCount", alarmInCount.intValue());
            intent.putExtra("alarmOutCount", alarmOutCount.intValue());
            intent.putExtra("alarmMotionInfo", info);
            intent.putExtra("flashLightInfo", flashLightEnabled);
            intent.setClass(this, AlarmMotionActivity.class);
            goToActivity(intent);
        }
    }

    /**
     * Coaxial light result, the state 1 branch of onChannelStateResult. It needs a non-null
     * device, which case 27 guarantees.
     */
    @Override
    public void onCoaxialLightLoaded(int ret, NET_CFG_COAXIAL_LIGHT_INFO info) {
        hindProgressDialog();
        if (ret == 0) {
            Intent intent = new Intent();
            intent.putExtra("deviceId", device.getId());
            intent.putExtra("channelID", chosenChannel);
            intent.putExtra("isCVI", true);
            intent.putExtra("LightPara", info);
            intent.setClass(this, LightConfigActivity.class);
            goToActivity(intent);
        } else {
            String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(this, ret, "");
            showToast(errorMsg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts the asynchronous query for a setting category on chosenChannel. Nothing is opened
     * here; the matching listener callback reacts to the result.
     */
    private void openSetting(int catergory, int channelId) {
        // Category codes with no case fall to default and start nothing, so no loading dialog
        // appears and no callback follows.
        switch (catergory) {
            case 11:    //动检
                showProgressDialog(StringRes2.loading, false);
                MotionConfig.getInstance().requestConfig(device, channelId, this);
                break;
            case 12:    //遮挡
                showProgressDialog(StringRes2.loading, false);
                ShelterConfig.getInstance().requestConfig(device, channelId, this);
                break;
            case 23:
                showProgressDialog(StringRes2.loading, false);
                AlarmInStateManager.getInstance().queryAlarmInState(device, channelId);
                break;
            case 24:
                showProgressDialog(StringRes2.loading, false);
                TortaVelManager.getInstance().queryAlarmConfig(device, channelId);
                break;
            case 25:
                showProgressDialog(StringRes2.loading, false);
                ConfigController.getInstance().queryConfig(device, channelId);
                break;
            case 26:
                showProgressDialog(StringRes2.loading, false);
                MonitorAbortController.getInstance().queryAbortInfo(device, channelId);
                break;
            // The request is skipped when device is null, and no loading dialog is shown.
            case 27:
                if (device != null) {
                    showProgressDialog(StringRes2.loading, false);
                    DeviceSettingsManager.getInstance().fetchCoaxialCaps(device, channelId);
                }
                break;
            case 31:    //编码
                showProgressDialog(StringRes2.loading, false);
                ClipRect.getInstance().requestEncode(device, channelId);
                break;
            case 41:
                showProgressDialog(StringRes2.loading, false);
                DefenceHelper.getInstance().queryRecordPlan(device, channelId, this);
                break;
            // The request is skipped when device is null, and no loading dialog is shown.
            case 61:
                if (device != null) {
                    showProgressDialog(StringRes2.loading, false);
                    AlarmConfigManager.getInstance().getConfig(device, channelId);
                }
                break;
            default:
                break;
        }
    }
}
