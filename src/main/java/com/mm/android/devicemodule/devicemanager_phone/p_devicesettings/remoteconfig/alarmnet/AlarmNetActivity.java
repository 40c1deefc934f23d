package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmnet;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.tortavel.TortaVelManager;
import resources6.StringRes2;

/**
 * The net alarm input screen that the remote config list and the channel chooser open with the
 * config they queried ("alamrNetInfo", a CFG_NETALARMIN_INFO), the device and its alarm input and
 * output counts. It shows the alarm's channel and counts and saves the config back to the device
 * through TortaVelManager, the manager that queried it. The tree gives no other field of the config.
 */
public class AlarmNetActivity extends BaseActivity implements TortaVelManager.TortaVelListener {
    private Device device;
    private CFG_NETALARMIN_INFO alarmInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = DeviceManager.instance().getDeviceByID(getIntent().getIntExtra("deviceId", -1));
        alarmInfo = (CFG_NETALARMIN_INFO) getIntent().getSerializableExtra("alamrNetInfo");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(StringRes2.alarm_name_alarm_net);
        content.addView(title);
        TextView channel = new TextView(this);
        channel.setText(":" + (alarmInfo == null ? "" : String.valueOf(alarmInfo.nChannelID + 1)) + "  "
                + getIntent().getIntExtra("alarmInCount", 0) + "/" + getIntent().getIntExtra("alarmOutCount", 0));
        content.addView(channel);
        Button save = new Button(this);
        save.setText(StringRes2.common_save);
        save.setOnClickListener(v -> {
            if (device == null || alarmInfo == null) {
                return;
            }
            showProgressDialog();
            TortaVelManager.getInstance().setAlarmConfig(device, alarmInfo.nChannelID, alarmInfo);
        });
        content.addView(save);
        setContentView(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the screens that open this one take the manager's listener back in their onResume
        TortaVelManager.getInstance().setListener(this);
    }

    @Override
    public void onQueryResult(int error, LoginHandle loginHandle, Integer alarmInputState, Integer alarmOutputState, CFG_NETALARMIN_INFO alarmInfo) {
    }

    @Override
    public void onSetResult(int error) {
        hindProgressDialog();
        if (error != 0) {
            showToast(ProviderManager.getDMSSMainProvider().getErrorStr(this, 60005, ""));
            return;
        }
        finish();
    }
}
