package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.flashlight;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.NetSDK.CFG_FLASH_LIGHT;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.StringRes2;

/**
 * The flash light screen that the remote config list opens with the device's "FlashLight" config
 * ("flashLightInfo", a CFG_FLASH_LIGHT) that it read through ConfigManager. It saves the config
 * back through the same manager. Written from its caller; the tree gives no field of the config.
 */
public class FlashlightConfigActivity extends BaseActivity implements ConfigManager.ConfigCallback {
    private Device device;
    private CFG_FLASH_LIGHT flashLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = DeviceManager.instance().getDeviceByID(getIntent().getIntExtra("deviceId", -1));
        flashLight = (CFG_FLASH_LIGHT) getIntent().getSerializableExtra("flashLightInfo");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(device == null ? "" : device.getDeviceName());
        content.addView(title);
        Button save = new Button(this);
        save.setText(StringRes2.common_save);
        save.setOnClickListener(v -> {
            if (device == null || flashLight == null) {
                return;
            }
            showProgressDialog();
            ConfigManager.instance().setNewDevConfigAsync(device, 0, "FlashLight", flashLight);
        });
        content.addView(save);
        setContentView(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the remote config list takes the manager's callback back in its onResume
        ConfigManager.instance().setCallback(this);
    }

    @Override
    public void OnSetNewDevConfigResult(int result) {
        hindProgressDialog();
        if (result != 0) {
            showToast(ProviderManager.getDMSSMainProvider().getErrorStr(this, 60005, ""));
            return;
        }
        finish();
    }

    @Override
    public void onGetNewDevConfigResult(int errorCode, int nChannelID, Object outDatas) {
    }

    @Override
    public void OnQueryNewSystemInfoResult(int errorCode, int nChannelID, Object outDatas) {
    }
}
