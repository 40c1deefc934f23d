package com.zalletia.event.ext;

import static org.junit.Assert.assertEquals;

import app.session.DeviceRepository;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Dart side adds an alarm hub with the pictures of its back and of its cable (go_AlarmBoxSet,
 * route 31): the add flow that it opens keeps each picture as it came, for the steps that show them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmHubAddTest {

    private static final String SERIAL = "5B01234567";

    @Test
    public void theAddFlowKeepsTheBackAndTheWiredPicture() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AppStart.callDart("common_flutter_plugin", "go_AlarmBoxSet", AppStart.params("routeType", 31, "deviceId", SERIAL,
                    "backUrl", "https://img.example/back.png", "wiredUrl", "https://img.example/wired.png",
                    "DeviceEntity", "{\"sn\":\"" + SERIAL + "\",\"deviceId\":\"" + SERIAL + "\",\"deviceCatalog\":\"ARC\",\"deviceModel\":\"ARC3408H\"}"), null);
            try (ActivityController<AddDeviceActivity> screen = AddFlow.open(AppStart.nextStartedActivity())) {
                assertEquals("https://img.example/back.png", DeviceRepository.getAddDeviceInfo().getBackUrl());
                assertEquals("https://img.example/wired.png", DeviceRepository.getAddDeviceInfo().getWiredUrl());
            }
        }
    }
}
