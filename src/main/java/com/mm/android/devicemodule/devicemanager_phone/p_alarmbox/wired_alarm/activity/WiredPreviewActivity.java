/*
 * Shows a live preview of one channel for an alarm device, using the bundle that
 * ModifyZoneConfigActivity puts under preview_key. initData must run before initView, because
 * initView reads the bundle that initData stores; without a bundle nothing is shown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class WiredPreviewActivity extends BaseFragmentActivity {
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_wired_preview);

        initData();
        initView();
    }

    private void initData() {
        if (getIntent() != null) {
            bundle = getIntent().getBundleExtra("preview_key");
        }
    }

    private void initView() {
        if (bundle != null) {
            AlarmBoxDevice device = (AlarmBoxDevice) bundle.getSerializable("device");
            // Defaults to 0 if ChannelID is absent from the bundle.
            int channelID = bundle.getInt("ChannelID");
            showPreview(device, channelID);
        }
    }

    /**
     * Builds arguments for the preview fragment obtained from the shared provider: the device, a
     * one-element channel list under gIds, and flags chosen by device type. For channel 5 the list
     * is [5]. Type 3 gets the two wire-alarm flags and every other type gets the alarm-box flag.
     * The fragment then replaces preview_container without risking a state-loss exception.
     */
    public void showPreview(Device device, int channelId) {
        ArrayList<Integer> gList = new ArrayList<>();
        gList.add(channelId);
        Bundle previewBundle = new Bundle();
        previewBundle.putSerializable("alarm_device", device);
        previewBundle.putIntegerArrayList("gIds", gList);

        if (device.getType() == 3) {
            previewBundle.putBoolean("isPushWireAlarm", true);
            previewBundle.putBoolean("isWireAlarmSingle", true);
        } else {
            previewBundle.putBoolean("isPushAlarmBox", true);
        }

        Fragment fragment = ProviderManager.getDMSSCompatibleProvider().getPreviewFragment(previewBundle);

        getSupportFragmentManager().beginTransaction().replace(ResourceIds.preview_container, fragment).commitAllowingStateLoss();
    }
}
