/*
 * Presenter contract for a device list: it loads, refreshes, adds and updates devices, and takes a
 * device type, a filter, account and channel info. Names, passwords and secrets all travel as
 * plain strings.
 */
package app.contract2;

import android.content.Context;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.entity.NewMenuItem;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.DeviceFilter;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface DevicePresenter extends IBasePresenter {
    void refreshList();

    void addDevices(List<Device> devices);

    void saveName(String id, String name);

    void setDeviceType(DeviceConstantHelper.DeviceType type);

    void selectDevice(Device device);

    /**
     * Builds menu items from the given array of titles.
     */
    List<NewMenuItem> createMenuItems(String[] titles);

    void updateDevices(List<Device> devices);

    void setAccount(String first, String second);

    void setFilter(DeviceFilter filter);

    void loadDevices();

    void setChannelInfo(String first, String second, String third, int index);

    void setState(int state, boolean enabled);

    void setFlags(boolean first, boolean second);

    /**
     * Exposes a loading state as a boolean.
     */
    boolean isLoading();

    /**
     * Takes four strings, while verifyPassword and saveSecret each take three.
     */
    void updatePassword(String first, String second, String third, String fourth);

    void verifyPassword(String first, String second, String third);

    /**
     * Unlike the other calls here, this needs an Android context alongside the stream configs.
     */
    void showStreamConfig(Context context, List<DeviceStreamConfig> configs);

    void saveSecret(String first, String second, String third);

    void reset();
}
