/*
 * Shows one area of a wired alarm box: its name in the title, its child zones in a list, and four
 * arming buttons whose selection mirrors the area's arming state. initData reads the "device" and
 * "zonesAbout" extras and the area name, which is stored in SharedPreferences keyed by the device
 * IP. An arming button runs the request on a pool thread through armAlarmBox, and the result comes
 * back to the main thread as a uiHandler message that updates the buttons and closes the progress
 * dialog. The settings icon and the zone rows open edit screens with request codes 10 and 11, and
 * onActivityResult refreshes the title or the matching zone rows from preferences.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.NET_IN_SET_ALARMMODE;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity.ModifyAreaConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity.ModifyZoneConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.StringUtils;

import app.alarm.adapter.ChildZoneAdapter;
import alarm.PgmStateHolder;
import org.greenrobot.eventbus.EventBus;
import app.model.IntValueHolder;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import java.util.ArrayList;

/**
 * 防区配置界面
 */
public class ZonesAboutActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView areaNameView;
    private ChildZoneAdapter zoneAdapter;
    DataBean dataBean;
    ArrayList<DataBean.ChildBean> childBeans;
    Device device;
    private ListView zoneListView;
    private Button homeModeButton;
    private Button outdoorModeButton;
    private Button nightModeButton;
    private Button disarmButton;
    /**
     * State to show after a successful request, set in onClick before armAlarmBox runs; the worker
     * thread reads this field, not the requested type, so it can be 4 while the request sends 2 or
     * 3.
     */
    private int armingType;

    /**
     * Carries the type in arg1 so the button update runs on the main thread, where uiHandler
     * handles it.
     */
    private void sendArmSuccessMessage(int armingType) {
        Message message = uiHandler.obtainMessage();
        message.what = msgArmSuccess;
        message.arg1 = armingType;
        uiHandler.sendMessage(message);
    }

    private void sendArmFailedMessage() {
        Message message = uiHandler.obtainMessage();
        message.what = msgArmFailed;
        uiHandler.sendMessage(message);
    }

    /**
     * Opens a non-cancelable progress dialog, then sends the request for this single area on a
     * DMSSThreadPool thread; uiHandler hides the dialog on both the success and the failure path.
     */
    private void armAlarmBox(final int armType) {
        showProgressDialog(getString(StringRes2.setting_arm_mode), false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NET_IN_SET_ALARMMODE net_in_set_alarmmode = new NET_IN_SET_ALARMMODE();
                // Only one area is set per request, and it goes in slot 0 of arrAreas.
                net_in_set_alarmmode.nAreaNum = 1;
                net_in_set_alarmmode.emArmType = armType;
                String psw = DeviceManager.instance().getCurrentDevicePSD(device.getId());
                // The device password is written into szPwd starting at index 0.
                System.arraycopy(psw.getBytes(), 0, net_in_set_alarmmode.szPwd, 0, psw.getBytes().length);
                // Area numbers are one-based, so list position 0 becomes area 1.
                net_in_set_alarmmode.arrAreas[0] = dataBean.getPosition() + 1;
                // On success the field armingType (for example 4 for outdoor plus night) is posted
                // on EventBus and shown on screen, rather than armType.
                if (PgmStateHolder.getInstance().setAlarmMode(net_in_set_alarmmode)) {
                    EventBus.getDefault().post(new IntValueHolder(armingType));
                    sendArmSuccessMessage(armingType);
                } else {
                    sendArmFailedMessage();
                }
            }
        });
    }

    /**
     * Saves the type on dataBean, then selects buttons: 1 or 5 selects home, 2 outdoor, 3 night, 4
     * both outdoor and night, 6 disarm. Any other value is still saved but leaves the buttons as
     * they are. onClick reads these selections to skip repeat requests and to block modes while
     * home is on.
     */
    private void updateArmingState(int armingType) {
        dataBean.setParentArmingState(armingType);
        switch (armingType) {
            case 1:
            case 5:
                this.homeModeButton.setSelected(true);
                this.outdoorModeButton.setSelected(false);
                this.nightModeButton.setSelected(false);
                this.disarmButton.setSelected(false);
                break;
            case 2:
                this.homeModeButton.setSelected(false);
                this.outdoorModeButton.setSelected(true);
                this.nightModeButton.setSelected(false);
                this.disarmButton.setSelected(false);
                break;
            case 3:
                this.homeModeButton.setSelected(false);
                this.outdoorModeButton.setSelected(false);
                this.nightModeButton.setSelected(true);
                this.disarmButton.setSelected(false);
                break;
            case 4:
                this.homeModeButton.setSelected(false);
                this.outdoorModeButton.setSelected(true);
                this.nightModeButton.setSelected(true);
                this.disarmButton.setSelected(false);
                break;
            case 6:
                this.homeModeButton.setSelected(false);
                this.outdoorModeButton.setSelected(false);
                this.nightModeButton.setSelected(false);
                this.disarmButton.setSelected(true);
                break;
            default:
        }
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_zones_about);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * what codes for the two outcomes of armAlarmBox.
     */
    private final int msgArmSuccess = 100;
    private final int msgArmFailed = 101;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgArmSuccess:
                    updateArmingState(msg.arg1);
                    break;
                case msgArmFailed:
                    Toast.makeText(ZonesAboutActivity.this, StringRes2.set_arm_mode_failed, Toast.LENGTH_SHORT).show();
                    break;
            }
            hideProgressDialog();
        }
    };

    @Override
    protected void initView() {
        // Both title images send their clicks to onClick: the left one goes back and the right one
        // opens area settings.
        ImageView backImageView = (ImageView) findViewById(ResourceIds.title_left_image);
        backImageView.setBackgroundResource(DrawableRes2.title_back_icon);
        backImageView.setOnClickListener(this);
        ImageView rightImageView = (ImageView) findViewById(ResourceIds.title_right_image);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setBackgroundResource(DrawableRes2.area_settings_icon);
        rightImageView.setOnClickListener(this);
        areaNameView = (TextView) findViewById(ResourceIds.title_center_text);
        zoneListView = (ListView) findViewById(ResourceIds.zone_list);
        zoneListView.setOnItemClickListener(this);
        homeModeButton = (Button) findViewById(ResourceIds.home_mode_button);
        outdoorModeButton = (Button) findViewById(ResourceIds.outdoor_mode_button);
        nightModeButton = (Button) findViewById(ResourceIds.night_mode_button);
        disarmButton = (Button) findViewById(ResourceIds.disarm_button);
        this.homeModeButton.setOnClickListener(this);
        this.outdoorModeButton.setOnClickListener(this);
        this.nightModeButton.setOnClickListener(this);
        this.disarmButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extras "device" and "zonesAbout" must be present, because their fields are used
        // without null checks below.
        zoneAdapter = new ChildZoneAdapter(this, ResourceIds2.item_child_zone);
        device = (Device) getIntent().getSerializableExtra("device");
        dataBean = (DataBean) getIntent().getSerializableExtra("zonesAbout");
        childBeans = dataBean.getChildBeanArrayList();
        // The buttons reflect the stored state before any request is made.
        updateArmingState(dataBean.getParentArmingState());
        // With no child list, the adapter is still attached but gets no data.
        if (null != childBeans) {
            zoneAdapter.setData(childBeans);
        }
        zoneListView.setAdapter(zoneAdapter);
        areaNameView.setText(getAreaName(device.getIp(), dataBean.getPosition()));
    }

    /**
     * Reads from a preferences file per device IP; a zone with no stored name gives "".
     */
    public String getZoneName(String deviceIp, int zoneID) {
        SharedPreferences preferences = getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + deviceIp, Context.MODE_PRIVATE);
        String name = preferences.getString("WIRED_ALARM_DEVICE_ZONE_NAME_" + zoneID, "");
        return name;
    }

    /**
     * The key is one-based: area position 0 reads "WIRED_ALARM_DEVICE_AREA_1" from the file for
     * that IP, and a missing entry gives "".
     */
    public String getAreaName(String deviceIp, int areaID) {
        SharedPreferences preferences = getSharedPreferences("WIRED_ALARM_DEVICE_AREA_" + deviceIp, Context.MODE_PRIVATE);
        String name = preferences.getString("WIRED_ALARM_DEVICE_AREA_" + (areaID + 1), "");
        return name;
    }

    /**
     * Maps zone modes 1 to 5 to their text; any other mode gives "".
     */
    public String getBypassStateText(int mode) {
        String state = "";
        switch (mode) {
            case 1:
                state = getResources().getString(StringRes2.zone_mode_1_state);
                break;
            case 2:
                state = getResources().getString(StringRes2.zone_mode_2_state);
                break;
            case 3:
                state = getResources().getString(StringRes2.zone_mode_3_state);
                break;
            case 4:
                state = getResources().getString(StringRes2.zone_mode_4_state);
                break;
            case 5:
                state = getResources().getString(StringRes2.zone_mode_5_state);
                break;
        }
        return state;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Area settings returned OK: the name is read again from preferences rather than from the
        // result intent, and is also stored on dataBean.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            String result = getAreaName(device.getIp(), dataBean.getPosition());
            areaNameView.setText(result);
            dataBean.setParentAreaName(result);
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            if (data != null) {
                DataBean.ChildBean resultDataBean = (DataBean.ChildBean) data.getSerializableExtra("resultDataBean");
                String aboutChannelString = data.getStringExtra("aboutChannel");
                // Zone settings returned OK: each row whose zone number matches the returned bean
                // gets its name from preferences and its bypass text from arrModes at the zone
                // number minus one (zone 3 uses index 2).
                for (int i = 0; i < childBeans.size(); i++) {
                    if (childBeans.get(i).getChildZoneNum() == resultDataBean.getChildZoneNum()) {
                        childBeans.get(i).setChildZoneName(getZoneName(device.getIp(), childBeans.get(i).getChildZoneNum()));
                        childBeans.get(i).setChildZoneBypassState(getBypassStateText(PgmStateHolder.zoneModes.arrModes[(childBeans.get(i).getChildZoneNum() - 1)]));
                        // An empty or missing "aboutChannel" extra shows the no-related-IPC text
                        // instead.
                        if (StringUtils.notNullNorEmpty(aboutChannelString)) {
                            childBeans.get(i).setChildZoneRelativeIPC(aboutChannelString);
                        } else {
                            childBeans.get(i).setChildZoneRelativeIPC(getString(StringRes2.no_relative_ipc));
                        }
                    }
                }
                // The whole list is passed back to the adapter so the changed row is redrawn.
                zoneAdapter.setData(childBeans);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds.title_left_image) {
            this.finish();
        } else if (viewId == ResourceIds.title_right_image) {
            Intent intent = new Intent(this, ModifyAreaConfigActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("alarmBoxInfo", device);
            bundle.putSerializable("dataBean", dataBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10);
        } else if (viewId == ResourceIds.home_mode_button) {
            // A selected button means the area is already in that mode, so no request is sent.
            if (this.homeModeButton.isSelected()) {
                return;
            }
            this.armingType = 1;
            this.armAlarmBox(this.armingType);
        } else if (viewId == ResourceIds.outdoor_mode_button) {
            // Outdoor and night are refused while home mode is selected.
            if (this.homeModeButton.isSelected()) {
                this.showToast(StringRes2.home_mode_selected_tip);
                return;
            } else if (this.outdoorModeButton.isSelected()) {
                return;
            }
            // the kept state combines with night mode, the request only sets this mode
            this.armingType = (this.nightModeButton.isSelected()) ? 4 : 2;
            this.armAlarmBox(2);
        } else if (viewId == ResourceIds.night_mode_button) {
            if (this.homeModeButton.isSelected()) {
                this.showToast(StringRes2.home_mode_selected_tip);
                return;
            } else if (this.nightModeButton.isSelected()) {
                return;
            }
            // Same as outdoor: with outdoor selected, tapping night stores 4 and sends 3.
            this.armingType = (this.outdoorModeButton.isSelected()) ? 4 : 3;
            this.armAlarmBox(3);
        } else if (viewId == ResourceIds.disarm_button) {
            if (this.disarmButton.isSelected()) {
                return;
            }
            this.armingType = 6;
            this.armAlarmBox(this.armingType);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped zone and the device to the zone editor; its result under code 11 is
        // matched back by zone number in onActivityResult.
        Intent intent = new Intent(this, ModifyZoneConfigActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", childBeans.get(position));
        bundle.putSerializable("alarmBoxInfo", device);
        intent.putExtras(bundle);
        startActivityForResult(intent, 11);
    }
}
