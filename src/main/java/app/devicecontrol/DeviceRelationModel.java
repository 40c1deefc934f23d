/*
 * Reads, sets and deletes a device's ringtone through DeviceApi on background tasks, replying to
 * the caller's Handler with what 1. Each method first looks the device up by serial number in the
 * local database to decide whether a channel id is sent, then passes the relate type by its enum
 * name. Despite the names, getRelatedItems sets a ringtone, getRelatedItem fetches the
 * RingstoneConfig and setRelatedItem deletes one. All three run on the one RxThread held by the
 * instance.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import config2.DeviceApi;

public class DeviceRelationModel implements RelatedDeviceCallbacks {
    private final int timeoutMs = 45 * 1000;
    /**
     * Shared by every call on this instance rather than created per request.
     */
    private RxThread rxThread = new RxThread();

    /**
     * Sets the ringtone at ringtoneIndex for the given type and posts whether DeviceApi reported
     * success.
     */
    @Override
    public void getRelatedItems(final String dev_id, final int channel, final int ringtoneIndex,
                                final Device.RelateType type, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                DeviceEntity device = com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt.getDeviceEntityBySnFromDB(dev_id);
                // The channel is sent only for an NVR device found in the database with a channel
                // other than -1; an NVR with channel 2 sends "2", while a non-NVR device, an
                // unknown serial number or channel -1 sends an empty string.
                String channelId = device != null && device.isNVRDevice() && channel != -1 ? String.valueOf(channel) : "";

                boolean result = DeviceApi.setDeviceRingtone(dev_id, channelId, type.name(), ringtoneIndex);
                // With no handler the result is dropped; the DeviceApi call has still run.
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }

        };
        rxThread.createThread(task);
    }

    /**
     * Fetches the ringtone configuration for the type and posts the RingstoneConfig object.
     */
    @Override
    public void getRelatedItem(final String dev_id, final int channel, final Device.RelateType type, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                DeviceEntity device = com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt.getDeviceEntityBySnFromDB(dev_id);
                String channelId = device != null && device.isNVRDevice() && channel != -1 ? String.valueOf(channel) : "";

                RingstoneConfig config = DeviceApi.getDeviceRingtoneList(dev_id, channelId, type.name());
                if (handler != null) {
                    handler.obtainMessage(1, config).sendToTarget();
                }
            }

        };
        rxThread.createThread(task);
    }

    /**
     * Deletes the ringtone at ringtoneIndex and posts whether it succeeded.
     */
    @Override
    public void setRelatedItem(final Device.RelateType type, final String dev_id, final int channel, final int ringtoneIndex, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                DeviceEntity device = com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt.getDeviceEntityBySnFromDB(dev_id);
                String channelId = device != null && device.isNVRDevice() && channel != -1 ? String.valueOf(channel) : "";

                boolean result = DeviceApi.deleteDeviceRingtone(dev_id, channelId, type.name(), ringtoneIndex);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }
}
