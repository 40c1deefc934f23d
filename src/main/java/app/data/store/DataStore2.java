/*
 * Contract for the app's settings and device data. It covers preview and split preferences, the
 * memory switch, PTZ and capture settings, and cloud and local device and channel lookups. It also
 * covers stream type, password and login mode updates.
 */
package app.data.store;

import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;

import java.util.List;

public interface DataStore2 {

    /**
     * 保存多屏窗口最大化
     */
    void savePreviewMaxWindow(boolean isMaxWindow, int channelId);

    List<ChannelEntity> getChannelsBySn(String sn);

    void savePreSplit(int preSplitType);

    boolean isMemorySwitchOn();

    ChannelEntity getChannelById(int channelId);

    int getPtzConfig();

    int getCaptureMode();

    Device getDeviceById2(int did);

    void updateCloudStreamType(int channelId, int streamType);

    DeviceEntity getCloudDeviceBySn(String deviceSn);

    void saveMemorySwitch(boolean memoryOn);

    /**
     * AppDataStore treats did values of 1000000 and above as cloud ids and smaller values as local
     * ids.
     */
    void updateDevicePassword(int did, String pwd);

    void updateLoginMode(int did, int mode);

    ChannelEntity getChannelBySnAndNum(String sn, int number);

    Device getDeviceByChannelId(int channelId);

    Channel getChannelByDidAndNum(int did, int number);

    void updateLocalStreamType(int channelId, int streamType);

    DeviceEntity getCloudDeviceById(int deviceId);

}
