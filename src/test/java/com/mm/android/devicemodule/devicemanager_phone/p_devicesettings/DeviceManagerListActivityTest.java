package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.RECORDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cloud.standin.CloudStandIn;

import com.google.gson.Gson;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceManagerNvrAdapter;
import com.ralrevel.add_device.AddDeviceContext;
import com.ralrevel.bean.DeviceEntity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources.Ids;

/**
 * A recorder just added: the add flow's result step hands its free channels to the device module
 * (the add bridge's setLinkedChannels), whose device list searches the recorder's network.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerListActivityTest {

    @Test
    public void theRecorderListsTheCameraOnItsNetwork() throws Exception {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AddFlow.signIn();
            AddFlow.joinWifi("HomeNet");
            DeviceEntity recorder = new Gson().fromJson("{\"deviceId\":\"" + RECORDER + "\",\"maxChannelNum\":4,\"deviceChannels\":[],\"subDeviceList\":[],\"sdCardInfos\":[],\"simInfos\":[]}", DeviceEntity.class);
            AddDeviceContext.Companion.getDeviceAddBridge().setLinkedChannels(recorder, new ArrayList<>());
            Intent started = AppStart.nextStartedActivity();
            assertEquals(DeviceManagerListActivity.class.getName(), started.getComponent().getClassName());

            DeviceManagerListActivity list = Robolectric.buildActivity(DeviceManagerListActivity.class, started).setup().get();
            RecyclerView rows = list.findViewById(Ids.deviceRecyclerView);
            DeviceManagerNvrAdapter adapter = (DeviceManagerNvrAdapter) rows.getAdapter();
            AppStart.await(10_000, () -> !adapter.getData().isEmpty());
            // No channel is linked yet: the recorder's own entry is hidden, and the camera shows, not
            // initialised yet (status 2: its row offers the init).
            assertEquals(1, adapter.getData().size());
            assertTrue(adapter.getData().stream().anyMatch(d -> CAMERA.equals(d.getSn()) && d.getStatus() == 2));
        } finally {
            CloudStandIn.stop();
        }
    }
}
