package app.device4;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;

import java.util.List;

/**
 * The recording and storage operations of a device: the recording schedule, the record ability
 * switch, the storage list and recovering an SD card. Results come back through the handler.
 */
public interface DeviceOperationModel {
    void queryNormalRecordingSchedule(String deviceSN, List<Integer> channelId, Handler callback);

    void recoverSdCard(Device device, SolarIPCStorage solarIPCStorage, Handler callback);

    void queryRecordAbility(int channelId, Device device, boolean ertStatus, Handler callback);

    void setRecordAbility(int channelId, Device device, boolean status, boolean ersStatus, Handler callback);

    void loadStorageList(Device device, Handler callback);
}
