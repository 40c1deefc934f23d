/*
 * View contract for the home screen. The presenter drives it with device lists and diffs, channel
 * and stream data, sites, defence statuses, upgrade info and the user, along with many visibility,
 * loading and mode flags.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo;
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.user.UserSiteInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.db.MemoryChannel;

import java.util.List;

public interface HomeView extends IBaseView {
    void showChannel(MemoryChannel channel);

    void setLoading(boolean loading);

    void setNetworkState(boolean connected);

    void showDeviceList(List<Device> devices, boolean first, boolean second);

    void showUpgrade(AppUpgradeInfo upgradeInfo);

    void showChannelState(boolean first, boolean second, ChannelEntity channel);

    void showUser(db.ActivityStack user);

    void setEditMode(boolean editMode);

    void setSearchVisible(boolean visible);

    /**
     * Gets the previous and the new device list together in one call.
     */
    void updateDiff(List<Device> oldDevices, List<Device> newDevices);

    void showStreamConfigs(List<DeviceStreamConfig> configs);

    void showDevices(List<Device> devices);

    void showSites(List<UserSiteInfo> sites);

    void showChannelEntity(ChannelEntity channel);

    void showDevice(Device device);

    void showDefenceStatus(List<VTHDefenceStatusInfo> statuses);

    /**
     * Carries the devices, two separate element lists and two flags in a single call.
     */
    void showMenus(List<Device> devices, List<ListElement> firstElements, List<ListElement> secondElements, boolean first, boolean second);

    void setMenuEnabled(boolean enabled);

    /**
     * Pairs an online flag and an integer status with the device they belong to.
     */
    void showDeviceStatus(boolean online, int status, Device device);

    void showToast(String message);

    void setBannerVisible(boolean visible);
}
