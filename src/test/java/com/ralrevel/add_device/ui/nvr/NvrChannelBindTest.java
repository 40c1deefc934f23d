package com.ralrevel.add_device.ui.nvr;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.RECORDER;
import static com.mm.android.deviceaddphone.AddFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cloud.standin.CloudStandIn;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.ralrevel.add_device.ui.link.SmbLinkActivity;
import com.ralrevel.add_device.ui.pwd.SmbValidateNvrDevicePwdActivity;
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity;
import com.ralrevel.add_device.ui.view.CommonInput;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A Wi-Fi recorder added from its code on ScanQrCodePage: the cloud knows it (a recorder with the
 * Wi-Fi search ability), so the serial step hands it to the other add flow, which binds it with its
 * password and ends on its success page; "next" there adds channels: the recorder's own search
 * (relayed by the cloud) lists the camera on its network, select all and bind.
 */
@RunWith(RobolectricTestRunner.class)
public class NvrChannelBindTest {

    private final List<Activity> screens = new ArrayList<>();

    /** The screen that the flow starts next (from the app or an open screen), resumed. */
    private <T extends Activity> T started(Class<T> screen) {
        Intent intent = AddFlow.awaitStarted(screen, 10_000, screens.toArray(new Activity[0]));
        assertNotNull(screen.getSimpleName() + " not started", intent);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        screens.add(activity);
        settle(700);
        return activity;
    }

    @Test
    public void theRecordersSuccessPageBindsTheCameraThatItFinds() throws Exception {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddFlow.signIn();
            AddFlow.joinWifi("HomeNet");
            CloudStandIn cloud = CloudStandIn.start();
            cloud.hold("device", RECORDER, new JSONObject().put("deviceId", RECORDER).put("status", "online")
                    .put("bindStatus", "").put("catalog", "NVR").put("deviceModel", "NVR4104").put("ability", "WLanSearch"));
            cloud.hold("search", RECORDER, new JSONObject().put("searchList", new JSONArray().put(new JSONObject()
                    .put("deviceId", CAMERA).put("name", "Camera").put("init", "1").put("devType", "IPC").put("model", "IPC")
                    .put("mac", "aa:bb:cc:00:00:01").put("port", "37777").put("videoInputChannels", "1").put("net",
                            new JSONObject().put("ipv4", new JSONObject().put("addr", "192.168.1.20")
                                    .put("gateway", "192.168.1.1").put("mask", "255.255.255.0"))))));
            AddDeviceActivity activity = screen.get();
            screens.add(activity);
            AddFlow.scan(activity, "{SN:" + RECORDER + ",DT:NVR}");
            AddFlow.tap(activity, R.id.nextButton, 2000);
            AddFlow.pickSite("1");

            // The other flow asks the recorder's password, binds it and shows its success page.
            SmbValidateNvrDevicePwdActivity password = started(SmbValidateNvrDevicePwdActivity.class);
            ((CommonInput) password.findViewById(R.id.inputView)).getInputEditText().setText("Admin12345");
            password.findViewById(R.id.btnConfirm).performClick();
            started(SmbLinkActivity.class);
            SmbLinkResultActivity result = started(SmbLinkResultActivity.class);
            assertTrue(cloud.requests().contains("/gateway/device/openapi/bindDeviceV2"));

            // The bound recorder as the cloud answers it: its channel room.
            cloud.held("device", RECORDER).put("maxChannelNum", 2).put("sourceType", "").put("playInfo", "");
            result.findViewById(R.id.button).performClick();
            started(SmbNvrChannelGuideActivity.class).findViewById(R.id.btnNext).performClick();
            SmbAddChannelActivity adding = started(SmbAddChannelActivity.class);
            assertTrue(AddFlow.await(() -> {
                RecyclerView rows = adding.findViewById(R.id.rvDevices);
                return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
            }, 15_000));
            adding.findViewById(R.id.selectAllBtn).performClick();
            settle(500);
            adding.findViewById(R.id.favBtn).performClick();

            // The cloud has the recorder add the camera on its first channel: the bind page ends.
            assertTrue(AddFlow.await(() -> {
                View done = adding.findViewById(R.id.bottomLayout);
                return done != null && done.getVisibility() == View.VISIBLE;
            }, 15_000));
            JSONObject channel = cloud.held("channel", RECORDER + "/0");
            assertNotNull(channel);
            assertEquals("192.168.1.20", channel.getString("address"));
        } finally {
            CloudStandIn.stop();
        }
    }
}
