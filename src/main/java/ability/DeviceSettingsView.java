/*
 * View contract for the device settings screen. It shows loading, online, upgrade, stream, site,
 * channel, defence and memory-channel data, and device lists in several shapes. Many methods take
 * positional booleans that are told apart only by their names.
 */
package ability;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo;
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.user.UserSiteInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.db.MemoryChannel;

import app.state.StateHolder2;

import java.util.List;

public interface DeviceSettingsView extends IBaseView {
    void showDeviceLoading(boolean value);
    void setDeviceOnline(boolean isOnline);
    void showDeviceFlag(boolean isOpen);
    /**
     * The first two arguments are booleans, b then firstCheck, followed by a ChannelEntity.
     */
    void showChannelInfo(boolean b, boolean firstCheck, ChannelEntity deviceEntity);
    /**
     * canEdit comes before z, and both booleans follow the Device list.
     */
    void showDeviceGroups(List<Device> deviceGroups, boolean canEdit, boolean z);
    void showUpgradeInfo(AppUpgradeInfo obj);
    void showUpgradeState(boolean isUpgrading);
    void showStreamConfigs(List<DeviceStreamConfig> streamConfigs);
    void showDeviceItems(List<Device> deviceItems);
    void showUserSites(List<UserSiteInfo> userSiteInfoList);
    void showSiteInfo(StateHolder2 data);
    /**
     * Takes two Device lists, deviceDiff first and deviceList second.
     */
    void showDeviceDiff(List<Device> deviceDiff, List<Device> deviceList);
    void showDeviceHeader(Device device);
    void showChannelEntity(ChannelEntity channelEntity);
    /**
     * Takes a Device list, then two ListElement lists with current devices before current groups,
     * then the firstCheck and flag booleans.
     */
    void showDeviceElements(List<Device> deviceElements, List<ListElement> currentDevices, List<ListElement> currentGroups, boolean firstCheck, boolean flag);
    void showDefenceStatus(List<VTHDefenceStatusInfo> vthDefenceStatusInfos);
    void setDefenceEnabled(boolean flag);
    /**
     * The arguments are the online flag, an int tip value, then the Device.
     */
    void showDeviceStatus(boolean isOnline, int modifyToastTip, Device device);
    void showDeviceName(String deviceNickname);
    void showDeviceSwitch(boolean isDeviceSwitchScreenManager);
    void showMemoryChannel(MemoryChannel channel);
}
