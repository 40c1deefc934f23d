/*
 * Each case feeds one type and sub-type pair to DeviceTypeResolver.INSTANCE and checks the
 * DeviceType it returns. The third argument is always null.
 */
package com.ralrevel.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A device's kind, which picks its screens, from the type and sub type codes that the cloud reports. */
public class DeviceTypeResolverTest {

    private static DeviceType resolve(int devType, int devSubType) {
        return DeviceTypeResolver.INSTANCE.resolveDeviceType(devType, devSubType, null);
    }

    @Test
    public void typeAndSubTypeCodesGiveTheDeviceKind() {
        assertEquals(DeviceType.NVR, resolve(1, 6));
        assertEquals(DeviceType.NORMAL_IPC, resolve(1, 2));
        assertEquals(DeviceType.ONE_DOOR, resolve(8, 23));
        assertEquals(DeviceType.DOORWAY, resolve(21, 2));
        assertEquals(DeviceType.INDOOR_DEVICE, resolve(21, 3));
        assertEquals(DeviceType.DOOR_BELL, resolve(900, 2));
        assertEquals(DeviceType.RING_BELL, resolve(900, 4));
        assertEquals(DeviceType.HX_GAS_ALARM, resolve(87, 7136));
        assertEquals(DeviceType.SMART_ELECTRICITY, resolve(10, 101));
        assertEquals(DeviceType.AP, resolve(11, 2));
        assertEquals(DeviceType.LOCAL_ALARM_DEVICE, resolve(20007, 0));
        // codes it doesn't know
        assertEquals(DeviceType.OTHER, resolve(21, 9));
        // Type 900 resolves for sub types 2 and 4 but not 3, so the sub type is checked and not
        // only the type.
        assertEquals(DeviceType.OTHER, resolve(900, 3));
        // A type code with no entry at all also gives OTHER rather than failing.
        assertEquals(DeviceType.OTHER, resolve(4242, 1));
    }
}
