/*
 * Declares device operations: loading a device's config, controlling a channel, rebooting,
 * searching recorded files and cancelling a search by its long find handle. None returns a value;
 * each is given an Android Handler for reporting back.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;

public interface DeviceControlService {

    void loadDeviceConfig(Device deviceMod, Handler handler);
    void controlChannel(Device deviceMod, Handler handler,int channelNum,int type);


    void rebootDevice(Device taskDevice, Handler handler);


    void searchRecordFiles(Device taskDevice, Handler thisHandler, long setSectionWithDeviceId, int mCurrMediaSource, int channelID, int recordTypeInt, int STORAGE_SD, int internalRecCount, int searchRecordModel, int nextSearchRecordModel, int searchOption);


    void cancelRecordSearch(long findHandle, Handler thisHandler);

}
