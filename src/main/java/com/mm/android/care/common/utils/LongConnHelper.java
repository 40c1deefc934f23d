package com.mm.android.care.common.utils;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The devices that keep a long connection after they were handed to the device login manager
 * (oversea variant): their serial numbers, in the order they came.
 */
public class LongConnHelper {
    private static final LongConnHelper INSTANCE = new LongConnHelper();
    private final Set<String> mDeviceSns = new LinkedHashSet<>();

    public static LongConnHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void initLongConn(List<? extends DeviceEntity> devices) {
        mDeviceSns.clear();
        if (devices == null) {
            return;
        }
        for (DeviceEntity device : devices) {
            if (device != null && device.getSN() != null) {
                mDeviceSns.add(device.getSN());
            }
        }
    }
}
