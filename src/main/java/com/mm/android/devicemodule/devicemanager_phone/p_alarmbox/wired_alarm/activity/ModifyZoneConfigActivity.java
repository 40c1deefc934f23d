/*
 * Edits one wired-alarm zone: it shows the zone's name, state and bypass switch, links the zone to
 * a camera channel, and opens a live preview of that channel. The zone and the alarm box arrive as
 * serializable intent extras. The channel link and the custom name are kept in a SharedPreferences
 * file named from the alarm box IP, keyed by zone number. Picking a channel and renaming go
 * through child activities whose results come back in onActivityResult. Bypass changes run on a
 * thread pool and report back to the UI through uiHandler messages, and several changes post the
 * same device-manager event so other screens can refresh.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.NET_IN_SET_BYPASSMODE;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box.LinkDeviceListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.SwitchButton;

import events.EventDispatcher;

import alarm.PgmStateHolder;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class ModifyZoneConfigActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private TextView zoneNameText;
    private TextView zoneStateText;
    private TextView channelNameText;
    private RelativeLayout channelLayout;
    private SwitchButton bypassSwitch;
    private RelativeLayout nameLayout;

    /**
     * Message codes for uiHandler. Each branch of handleMessage casts msg.obj to a different type,
     * so a code must be sent only with its matching payload: an Integer string resource id for
     * toastMsgWhat, a Boolean for bypassMsgWhat.
     */
    private final int bypassMsgWhat = 222;
    private final int toastMsgWhat = 123232;

    private TextView previewButton;

    private DataBean.ChildBean childBean;
    private AlarmBoxDevice alarmBoxDevice;

    /**
     * Camera channel linked to this zone, where -1 means none. It is loaded from preferences in
     * initData, replaced by the picker result, and read by the preview click, which refuses to
     * open while it is -1.
     */
    private int channelId = -1;

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case toastMsgWhat:
                    int msgInt = (int) msg.obj;
                    Toast.makeText(ModifyZoneConfigActivity.this, msgInt, Toast.LENGTH_SHORT)
                            .show();
                    break;
                // Reached only after the device accepted the bypass change, so the switch shows
                // the confirmed state and other screens are told to refresh.
                case bypassMsgWhat:
                    if ((boolean) msg.obj) {
                        bypassSwitch.setOpened(true);
                    } else {
                        bypassSwitch.setOpened(false);
                    }
                    EventDispatcher.getInstance()
                            .post(new DeviceManagerCommonEvent("modify_wired_alarm_device_zone_name"));
                    break;
                default:
            }
        }
    };
    private final int extraCodeOne = 5;
    private final int extraCodeTwo = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_modify_zone_config);
        if (getIntent().getExtras() != null) {
            childBean = (DataBean.ChildBean) getIntent().getExtras()
                    .getSerializable("dataBean");
            alarmBoxDevice = (AlarmBoxDevice) getIntent().getExtras()
                    .getSerializable("alarmBoxInfo");
        }
        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initData() {
        if (childBean != null) {
            if (childBean.getChildZoneName() != null) {
                zoneNameText.setText(childBean.getChildZoneName());
                zoneStateText.setText(childBean.getChildZoneState());
                // The bypass state is stored as display text, so it is compared with the enabled
                // string resource rather than a flag; any other text leaves the switch off.
                if (childBean.getChildZoneBypassState()
                        .equals(getResources().getString(StringRes2.zone_bypass_enabled))) {
                    bypassSwitch.setOpened(true);
                } else {
                    bypassSwitch.setOpened(false);
                }
            }
        }
        if (childBean != null) {
            // An empty stored name means this zone has no linked channel, so the text view keeps
            // what it already shows.
            if (!getChannelName(childBean.getChildZoneNum()).equals("")) {
                channelNameText.setText(getChannelName(childBean.getChildZoneNum()));
            }
        }
        if (childBean != null) {
            // Reads the saved channel id, or -1 if this zone was never linked; for zone 4 the key
            // is WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_4.
            channelId = getChannelId(childBean.getChildZoneNum());
        }
        // Preview is disabled and dimmed to half opacity only when a zone is present and has no
        // saved channel name; with no zone bean at all it stays enabled.
        if (childBean != null && getChannelName(childBean.getChildZoneNum()).equals("")) {
            previewButton.setSelected(false);
            previewButton.setEnabled(false);
            previewButton.setAlpha((float) 0.5);
        } else {
            previewButton.setSelected(true);
            previewButton.setEnabled(true);
            previewButton.setAlpha((float) 1.0);
        }
    }

    private void initTitle() {
        backButton = (ImageView) this.findViewById(ResourceIds.svc_left_img);
        backButton.setBackgroundResource(DrawableRes2.title_back);
        // The title back button saves before finishing, the same as onBackPressed, so the caller
        // gets a result whichever way the user leaves.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
                ModifyZoneConfigActivity.this.finish();
            }
        });

        titleText = (TextView) this.findViewById(ResourceIds.svc_title_txt);
        if (childBean != null) {
            if (childBean.getChildZoneName() != null) {
                titleText.setText(childBean.getChildZoneName());
            }
        }
    }

    /**
     * Persists the displayed zone name and hands the zone back to the caller. The name is
     * committed synchronously under WIRED_ALARM_DEVICE_ZONE_NAME_ plus the zone number, the same
     * key onActivityResult writes after a rename. The result code is always RESULT_OK.
     */
    private void saveResult() {
        SharedPreferences sharedPre = getSharedPreferences(
                "WIRED_ALARM_DEVICE_ZONE_" + alarmBoxDevice.getIp(), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString("WIRED_ALARM_DEVICE_ZONE_NAME_" +
                String.valueOf(childBean.getChildZoneNum()), zoneNameText.getText().toString());
        editor.commit();

        Intent intent = new Intent();
        // aboutChannel is added only when a real channel name is shown, so a missing extra means
        // the zone is unlinked.
        if (!getString(StringRes2.no_linked_channel).equals(channelNameText.getText().toString())) {
            intent.putExtra("aboutChannel", channelNameText.getText());
        }
        intent.putExtra("resultDataBean", childBean);
        setResult(RESULT_OK, intent);
    }

    /**
     * Results from both child screens land here. Request 11 is the name editor, which answers with
     * result code 11. Every other request is treated as the channel picker's answer; the picker is
     * started with request 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if (resultCode == 11 && data != null) {
                String name = data.getStringExtra("name");
                // A blank name is ignored, so the old name stays.
                if (StringUtils.isNullOrEmpty(name)) {
                    return;
                }
                zoneNameText.setText(name);

                // Saved at once rather than waiting for saveResult, and the event lets other
                // screens pick up the new name.
                SharedPreferences sharedPre =
                        getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + alarmBoxDevice.getIp
                                (), MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPre.edit();
                editor.putString(
                        "WIRED_ALARM_DEVICE_ZONE_NAME_" + childBean.getChildZoneNum(),
                        zoneNameText.getText().toString());
                editor.commit();

                titleText.setText(name);

                EventDispatcher.getInstance().post(new DeviceManagerCommonEvent("modify_wired_alarm_device_zone_name"));
            }
            // Name-editor results stop here so they never reach the channel branch below, which
            // would otherwise clear the link.
            return;
        }

        // RESULT_OK (-1) with data means a channel was chosen. The link is stored only if
        // DeviceManager knows the device that owns that channel; otherwise the text and channelId
        // change for this session but nothing is saved.
        if (resultCode == -1 && data != null) {
            String channelName = data.getStringExtra("channelName");
            channelNameText.setText(channelName);
            channelId = data.getIntExtra("channelID", -1);
            Device device = DeviceManager.instance().getDeviceByChannelID(channelId);
            if (null != device) {
                storeZoneChannel(childBean.getChildZoneNum(), device.getIp(), channelId,
                        channelName);
            }
        } else {
            // Any other outcome, including leaving the picker without choosing, clears the link:
            // the text is reset, channelId becomes -1, and empty values are written for this zone.
            channelNameText.setText(StringRes2.no_linked_channel);
            channelId = -1;
            saveZoneChannel(childBean.getChildZoneNum(), "", channelId, "");
        }
        // The preview button follows the same outcome: enabled at full opacity after a pick,
        // disabled and half transparent after a clear.
        if (resultCode == -1 && data != null) {
            previewButton.setSelected(true);
            previewButton.setAlpha((float) 1.0);
            previewButton.setEnabled(true);
        } else {
            previewButton.setSelected(false);
            previewButton.setAlpha((float) 0.5);
            previewButton.setEnabled(false);
        }
    }

    /**
     * Sends a bypass change for this one zone to the device, off the main thread. The request
     * carries type 3 to enable or 2 to disable, a zone count of 1 with this zone in slot 0, and
     * the stored device password. A false return from setBypassMode shows the generic failure
     * toast, and a true return with a non-OK result shows the bypass-specific toast. Only success
     * updates the switch, through uiHandler.
     */
    private void setBypassMode(final boolean enable) {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NET_IN_SET_BYPASSMODE intrusionbypassMode = new NET_IN_SET_BYPASSMODE();
                intrusionbypassMode.emType = enable ? 3 : 2;
                intrusionbypassMode.nZoneNum = 1;
                byte[] pwdstr = DeviceManager.instance()
                        .getCurrentDevicePSD(alarmBoxDevice.getId()).getBytes();
                System.arraycopy(pwdstr, 0, intrusionbypassMode.szPwd, 0, pwdstr.length);
                intrusionbypassMode.arrZones[0] = childBean.getChildZoneNum();
                if (PgmStateHolder.getInstance().setBypassMode(intrusionbypassMode)) {
                    if (PgmStateHolder.getInstance().isResultOk()) {
                        sendBypassMessage(enable);
                    } else {
                        sendToastMessage(StringRes2.bypass_set_failed);
                    }
                } else {
                    sendToastMessage(StringRes2.operation_failed);
                }
            }
        });
    }

    /**
     * Does not call super; saveResult runs before finish so the result is set before the activity
     * closes.
     */
    @Override
    public void onBackPressed() {
        saveResult();
        finish();
    }

    /**
     * Writes the serial, channel id and name for a zone with a synchronous commit, posts the
     * refresh event, and returns the name read back. onActivityResult calls it with empty strings
     * and -1 to unlink a zone; it uses the same keys as storeZoneChannel.
     */
    public String saveZoneChannel(int zoneID, String deviceSN, int channelID, String name) {
        SharedPreferences sharedPre =
                getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + alarmBoxDevice.getIp(),
                        MODE_PRIVATE);
        if (null == sharedPre)
            return "";
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + zoneID, deviceSN);
        editor.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + zoneID, channelID);
        editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + zoneID, name);
        editor.commit();

        EventDispatcher.getInstance().post(new DeviceManagerCommonEvent("modify_wired_alarm_device_zone_name"));

        return sharedPre.getString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + zoneID, "");

    }

    /**
     * Returns the linked channel id for a zone from the alarm box's preferences file, or -1 when
     * the key is absent.
     */
    public int getChannelId(int zoneID) {
        SharedPreferences sharedPre =
                getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + alarmBoxDevice.getIp(),
                        MODE_PRIVATE);
        if (null == sharedPre)
            return -1;
        return sharedPre.getInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + zoneID, -1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.modify_zone_config_channel) {
            Intent intent = new Intent(this, LinkDeviceListActivity.class);
            // Sends the current channelId with request code 1; onActivityResult handles every
            // request other than 11 as this picker's answer.
            intent.putExtra("from", 1);
            intent.putExtra("channelID", channelId);
            startActivityForResult(intent, 1);
        } else if (v.getId() == ResourceIds.modify_zone_config_custom) {
            Intent intent = new Intent(this, ModifyZoneNameActivity.class);
            intent.putExtra("preName", zoneNameText.getText().toString());
            // Request 11 pairs with the name editor's result code 11, which onActivityResult
            // checks.
            startActivityForResult(intent, 11);
        } else if (v.getId() == ResourceIds.modify_zone_config_preview_button) {
            // -1 marks that no channel is linked, and the toast reuses the no_linked_channel
            // string.
            if (channelId == -1) {
                showToast(StringRes2.no_linked_channel);
                return;
            }
            Device device = DeviceManager.instance().getDeviceByChannelID(channelId);
            if (device != null) {
                device.getType();
            }
            // The preview screen reads this bundle under preview_key and takes device and
            // ChannelID from it; the device passed is the alarm box, not the camera.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isWiredAlarmDevice", true);
            bundle.putInt("ChannelID", channelId);
            bundle.putSerializable("device", alarmBoxDevice);

            Intent intent = new Intent(this, WiredPreviewActivity.class);
            intent.putExtra("preview_key", bundle);
            goToActivity(intent);
        } else if (v.getId() == ResourceIds.title_save_btn) {
            // Saving only stores the zone alias
            if (!zoneNameText.getText().toString().trim().equals("")) {
                // The name is checked with StringHelper.stringFilter only when it is not blank; a
                // rejected name keeps the screen open with focus on the name text.
                if (!StringHelper.stringFilter(zoneNameText.getText().toString().trim())) {
                    showToast(StringRes2.name_invalid_characters);
                    zoneNameText.requestFocus();
                    return;
                }
                saveResult();
                finish();
            } else {
                Toast.makeText(this, StringRes2.name_empty, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Looks up the views and wires their listeners. Both row layouts and the preview button share
     * this activity's onClick, while the switch calls setBypassMode directly with the new state.
     */
    public void initView() {
        initTitle();
        zoneNameText = (TextView) findViewById(ResourceIds.modify_zone_config_name_text);
        zoneStateText = (TextView) findViewById(ResourceIds.modify_zone_config_state_content);
        channelNameText = (TextView) findViewById(ResourceIds.modify_zone_config_channel_info_text);
        channelLayout = (RelativeLayout) findViewById(ResourceIds.modify_zone_config_channel);
        channelLayout.setOnClickListener(this);
        nameLayout = (RelativeLayout) findViewById(ResourceIds.modify_zone_config_custom);
        nameLayout.setOnClickListener(this);
        bypassSwitch = (SwitchButton) findViewById(ResourceIds.modify_zone_config_switch_button);
        bypassSwitch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchButton button) {
                setBypassMode(false);
            }

            @Override
            public void toggleToOn(SwitchButton button) {
                setBypassMode(true);
            }
        });
        previewButton = (TextView) findViewById(ResourceIds.modify_zone_config_preview_button);
        previewButton.setOnClickListener(this);
    }

    /**
     * Posts a string resource id to uiHandler so the worker thread can show a toast on the main
     * thread.
     */
    private void sendToastMessage(int resourceId) {
        Message msg = uiHandler.obtainMessage();
        msg.what = toastMsgWhat;
        msg.obj = resourceId;
        uiHandler.sendMessage(msg);
    }

    /**
     * Hands the confirmed bypass state to uiHandler, which sets the switch on the main thread.
     */
    private void sendBypassMessage(boolean mode) {
        Message msg = uiHandler.obtainMessage();
        msg.what = bypassMsgWhat;
        msg.obj = mode;
        uiHandler.sendMessage(msg);
    }

    /**
     * Returns the saved channel name for a zone, or an empty string when none is linked; callers
     * use the empty string to mean unlinked.
     */
    public String getChannelName(int zoneID) {
        SharedPreferences sharedPref =
                getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + alarmBoxDevice.getIp(),
                        MODE_PRIVATE);
        if (null == sharedPref)
            return "";
        return sharedPref.getString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + zoneID, "");
    }

    /**
     * Links a zone to a camera channel using the same three keys as saveZoneChannel, committed
     * synchronously, then posts the refresh event and returns the saved name; for zone 2 the name
     * lands under WIRED_ALARM_DEVICE_ZONE_IPC_NAME_2.
     */
    public String storeZoneChannel(int zoneIndex, String deviceSerialNum, int channelID,
                                   String channelName) {
        SharedPreferences sharedPre =
                getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + alarmBoxDevice.getIp(),
                        MODE_PRIVATE);
        if (null == sharedPre)
            return "";

        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + zoneIndex, deviceSerialNum);
        editor.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + zoneIndex, channelID);
        editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + zoneIndex, channelName);
        editor.commit();

        EventDispatcher.getInstance().post(new DeviceManagerCommonEvent("modify_wired_alarm_device_zone_name"));

        return sharedPre.getString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + zoneIndex, "");

    }
}
