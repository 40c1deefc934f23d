/*
 * Declares one callback for syncing a cloud DeviceEntity, with the result delivered through a
 * Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

public interface DeviceSyncCallbacks {
    void syncDevice(final DeviceEntity device, Handler handler);
}
