/*
 * Checks that AddDeviceInfo derives its network-config way from the device type alone. wayOf sets
 * only the type on a fresh instance and reads getNetConfigWay, and each of the four type strings
 * below expects its own way.
 */
package com.mm.android.deviceaddbase.bean;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.DeviceRepository;

/** The add flow picks its network-config way from the device type the scan or search found. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceInfoTest {

    private static int wayOf(String deviceType) {
        AddDeviceInfo info = new AddDeviceInfo();
        info.setDeviceType(deviceType);
        return info.getNetConfigWay();
    }

    @Test
    public void netConfigWayFollowsTheDeviceFamily() {
        // Each call uses a new instance, so an earlier type can't carry over into a later check.
        assertEquals(DeviceRepository.NET_CONFIG_WAY_TYPE_L, wayOf("DH-H3B"));
        assertEquals(DeviceRepository.NET_CONFIG_WAY_TYPE_K, wayOf("ARC3000H"));
        assertEquals(DeviceRepository.NET_CONFIG_WAY_TYPE_J, wayOf("DHI-NVR4104"));
        assertEquals(DeviceRepository.NET_CONFIG_WAY_TYPE_I, wayOf("IPC-HFW1230S"));
    }
}
