package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmboxin;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.alarm.AlarmConfigManager;
import resources6.StringRes2;

/**
 * The alarm box input screen that the remote config list and the channel chooser open with the
 * config they queried ("alamrNetInfo", a CFG_LOCAL_EXT_ALARME_INFO), the chosen alarm box channel
 * ("chooseChannel") and the box's input and output counts. It shows the channel and counts and
 * saves the config back through AlarmConfigManager, the manager that queried it. Written from its
 * callers, as the net alarm input screen beside it; the tree gives no other field of the config.
 */
public class AlarmboxInActivity extends BaseActivity implements AlarmConfigManager.AlarmConfigListener {
    private Device device;
    private CFG_LOCAL_EXT_ALARME_INFO alarmInfo;
    private int channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = DeviceManager.instance().getDeviceByID(getIntent().getIntExtra("deviceId", -1));
        alarmInfo = (CFG_LOCAL_EXT_ALARME_INFO) getIntent().getSerializableExtra("alamrNetInfo");
        channel = getIntent().getIntExtra("chooseChannel", 0);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getString(StringRes2.alarm_box_channel_prefix) + " " + (channel + 1));
        content.addView(title);
        TextView counts = new TextView(this);
        counts.setText(getIntent().getIntExtra("alarmInCount", 0) + "/" + getIntent().getIntExtra("alarmOutCount", 0));
        content.addView(counts);
        Button save = new Button(this);
        save.setText(StringRes2.common_save);
        save.setOnClickListener(v -> {
            if (device == null || alarmInfo == null) {
                return;
            }
            showProgressDialog();
            AlarmConfigManager.getInstance().setConfig(device, channel, alarmInfo);
        });
        content.addView(save);
        setContentView(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the screens that open this one take the manager's listener back in their onResume
        AlarmConfigManager.getInstance().setListener(this);
    }

    @Override
    public void onSetConfigResult(int result) {
        hindProgressDialog();
        if (result != 0) {
            showToast(ProviderManager.getDMSSMainProvider().getErrorStr(this, 60005, ""));
            return;
        }
        finish();
    }

    @Override
    public void onGetConfigResult(int result, LoginHandle loginHandle, CFG_LOCAL_EXT_ALARME_INFO info) {
    }
}
