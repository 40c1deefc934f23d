/*
 * Shows the settings of one cloud device that comes from the launching intent: its serial number
 * with a copy button, name, time zone, motion, password change and a channel list. onCreate reads
 * the extras, wires the views, then creates the defence checker and loads the channels, so the
 * defence query can only run from a click after setup. Each settings row opens another screen and
 * passes it the device entity. Only the name screen returns a result, which updates the cached
 * entity and the labels. Offline or shared devices get the name and defence rows dimmed and
 * disabled, unless sharing is turned off.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.devicemodule.devicemanager_phone.adapter.ChannelListAdapter;
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.ext.CopyExtKt;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import callback.DefenceCallback;

import resources.R;

/**
 * 云设备的具体编辑设置
 */

public class CloudDeviceEditActivity extends BaseActivity {

    private ImageView backIcon;
    private TextView titleView;
    private TextView cancelText;
    private ImageView copyIcon;
    private TextView snText;
    private TextView nameText;
    private RelativeLayout nameLayout;
    private RelativeLayout defenceLayout;
    /**
     * Null when the launching intent has no "device" extra; the view setup then shows empty text
     * and skips the visibility rules.
     */
    private DeviceEntity deviceEntity;
    /**
     * Used only as the target of the defence query when the stored state is unknown.
     */
    private Device arcDevice;
    /**
     * Created in onCreate after initView, so it is set before any click can reach it.
     */
    private AreaHelper defenceStatusChecker;
    /**
     * Name of an AppConstant.Defence value from the intent; any other string, including null,
     * makes a click on the defence row do nothing.
     */
    private String defenceState;
    private View closeView;
    private View motionView;
    private TextView channelTitle;
    private ListView channelList;

    /**
     * Must run before initView, which reads deviceEntity to fill the text and decide which rows
     * stay visible.
     */
    private void initData() {
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("device");
        arcDevice = (Device) getIntent().getSerializableExtra("device_arc");
        defenceState = getIntent().getStringExtra("defence");
    }

    private void initView() {
        backIcon = (ImageView) findViewById(R.id.title_left_image);
        backIcon.setBackgroundResource(R.drawable.mobile_common_title_back);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.title_center);
        titleView.setText(R.string.device_manager_cloud_device_name);

        // Closes the screen the same way as the back icon; it is dimmed and disabled below for
        // offline devices.
        cancelText = (TextView) findViewById(R.id.tv_second_right);
        cancelText.setText(getResources().getString(R.string.mobile_common_user_cancel));
        cancelText.setVisibility(View.VISIBLE);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        copyIcon = (ImageView) findViewById(R.id.copy_sn);
        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only a non-empty trimmed serial; with no device the text is empty, so
                // nothing is copied and no toast appears.
                String sn = snText.getText().toString().trim();
                if (StringUtils.notNullNorEmpty(sn)) {
                    CopyExtKt.copyStr(CloudDeviceEditActivity.this, sn);
                    showToast(R.string.device_copy_sn_hint);
                }

            }
        });

        // Looked up after the copy listener is set, which works because the listener reads snText
        // only when clicked.
        snText = (TextView) findViewById(R.id.tv_sn);
        nameText = (TextView) findViewById(R.id.cloud_device_name);

        // Passes type 1 and the device entity to the time zone screen; this row is hidden below
        // for platform 0 devices.
        findViewById(R.id.device_time_zone_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("deviceEntity", deviceEntity);
                intent.putExtra("type", 1);
                intent.setClass(CloudDeviceEditActivity.this, CloudDeviceTimeZoneActivity.class);
                goToActivity(intent);
            }
        });

        defenceLayout = (RelativeLayout) findViewById(R.id.rl_cloud_defence);
        defenceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a disarmed device may open the password screen. If it is armed, a disarm
                // hint is shown. If the state is unknown, the device is asked through AreaHelper
                // before deciding.
                if (AppConstant.Defence.defence.name().equals(defenceState)) {
                    showToast(R.string.common_undefence_tips, Toast.LENGTH_SHORT);
                } else if (AppConstant.Defence.unDefence.name().equals(defenceState)) {
                    Intent intent = new Intent();
                    intent.putExtra("device", deviceEntity);
                    intent.setClass(CloudDeviceEditActivity.this, CloudDeviceModifyPwdActivity.class);
                    goToActivity(intent);
                } else if (AppConstant.Defence.unKnown.name().equals(defenceState)) {
                    // The callback repeats the same three-way choice with the live result; if the
                    // state is still unknown, the common_defence_get_tips message is shown
                    // instead.
                    defenceStatusChecker.queryDefenceState(arcDevice, null, new DefenceCallback() {
                        @Override
                        public void onDefenceResult(AppConstant.Defence defence) {
                            if (AppConstant.Defence.defence.equals(defence)) {
                                showToast(R.string.common_undefence_tips, Toast.LENGTH_SHORT);
                            } else if (AppConstant.Defence.unDefence.equals(defence)) {
                                Intent intent = new Intent();
                                intent.putExtra("device", deviceEntity);
                                intent.setClass(CloudDeviceEditActivity.this, CloudDeviceModifyPwdActivity.class);
                                goToActivity(intent);
                            } else if (AppConstant.Defence.unKnown.equals(defence)) {
                                showToast(R.string.common_defence_get_tips, Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });

        // A null entity shows empty strings here rather than failing.
        snText.setText(deviceEntity == null ? "" : deviceEntity.getSN());
        nameText.setText(deviceEntity == null ? "" : deviceEntity.getDeviceName());

        nameLayout = (RelativeLayout) findViewById(R.id.device_name_layout);
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("device", deviceEntity);
                intent.setClass(CloudDeviceEditActivity.this, CloudDeviceNameActivity.class);
                // Request code 111 is matched in onActivityResult to pick up the new name.
                goToActivityForResult(intent, 111);
            }
        });

        closeView = findViewById(R.id.close_device_alarm);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        motionView = findViewById(R.id.device_edit_movement);
        motionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sn", deviceEntity == null ? "" : deviceEntity.getSN());
                intent.setClass(CloudDeviceEditActivity.this, VTOMotionActivity.class);
                goToActivity(intent);
            }
        });
        // Platform 0 hides both the time zone and motion rows. Otherwise, a PaaS-supported device
        // whose type is not 5 hides only motion, so a type 5 PaaS device keeps it.
        if (deviceEntity != null && deviceEntity.getDevPlatform() == 0) {
            findViewById(R.id.device_time_zone_select).setVisibility(View.GONE);
            motionView.setVisibility(View.GONE);
        } else if (deviceEntity != null && deviceEntity.isPaasSupport() && deviceEntity.getDeviceType() != 5) {
            motionView.setVisibility(View.GONE);
        }
        // The three checks run in order and the last one wins. For example, an offline shared
        // device is dimmed by the first two checks, but a shareEnable of 0 then re-enables the
        // name and defence rows at full alpha, while cancel stays dimmed.
        if (deviceEntity != null && "false".equalsIgnoreCase(deviceEntity.getIsOnline())) {
            nameLayout.setEnabled(false);
            nameLayout.setAlpha(0.5f);
            defenceLayout.setEnabled(false);
            defenceLayout.setAlpha(0.5f);
            cancelText.setEnabled(false);
            cancelText.setAlpha(0.5f);
        }
        if (deviceEntity != null && deviceEntity.getIsShared() == 1) {
            nameLayout.setEnabled(false);
            nameLayout.setAlpha(0.5f);
            defenceLayout.setEnabled(false);
            defenceLayout.setAlpha(0.5f);
        }
        if (deviceEntity != null && deviceEntity.getShareEnable() == 0) {
            nameLayout.setEnabled(true);
            nameLayout.setAlpha(1.0f);
            defenceLayout.setEnabled(true);
            defenceLayout.setAlpha(1.0f);
        }

        channelTitle = (TextView) findViewById(R.id.channel_list_title);
        channelList = (ListView) findViewById(R.id.channel_list);
    }

    /**
     * Handles only request 111 with RESULT_OK. The returned deviceName is written into the cached
     * entity, so screens opened later from here receive the new name, and into both the name row
     * and the title.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK) {
                    String deviceName = data.getStringExtra("deviceName");
                    deviceEntity.setDeviceName(deviceName);
                    nameText.setText(deviceName);
                    titleView.setText(deviceName);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_edit);

        // initData and then initView must run in this order; the checker is created next, before
        // the channels load.
        initData();
        initView();
        defenceStatusChecker = new AreaHelper();

        loadChannelList();
    }

    private void loadChannelList() {
        // Channels are listed only for devices with more than one channel. The list comes from the
        // local ChannelDao for the account's username, looked up by serial number; otherwise both
        // the title and the list are hidden.
        if (deviceEntity != null && deviceEntity.getChannelCount() > 1) {
            channelTitle.setVisibility(View.VISIBLE);
            channelList.setVisibility(View.VISIBLE);

            List<ChannelEntity> channelEntityList = ChannelDao.getInstance(this,
                    ProviderManager.getAccountCustomProvider().getUsername(3)).
                    getChannelListBySN(deviceEntity.getSN());
            DHBaseAdapter<ChannelEntity> adapter = new ChannelListAdapter(this, R.layout.channel_item);
            adapter.setData(channelEntityList);
            channelList.setAdapter(adapter);
        } else {
            channelTitle.setVisibility(View.GONE);
            channelList.setVisibility(View.GONE);
        }
    }
}
