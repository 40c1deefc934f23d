/*
 * Presenter contract for the device list. It adds, binds, modifies, deletes and filters devices,
 * builds NewMenuItem lists from String arrays, and shows lists, details, types and errors. Several
 * calls take runs of same-typed Strings, so callers must keep the declared order.
 */
package ability;

import android.content.Context;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.entity.NewMenuItem;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.DeviceFilter;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface DeviceListPresenter extends IBasePresenter {
    /**
     * ip comes before name, and both are Strings.
     */
    void addDevice(String ip, String name);
    void showDevices(List<Device> devices);
    void showDeviceDetail(Device device);
    List<NewMenuItem> buildMenuItems(String[] names);
    void showDeviceList(List<Device> devices);
    void openStreamConfig(Context context, List<DeviceStreamConfig> configs);
    void applyDeviceFilter(DeviceFilter filter);
    /**
     * serialNo, model and firmware are positional Strings followed by an int type.
     */
    void updateDeviceInfo(String serialNo, String model, String firmware, int type);
    void bindDevice(String serialNo, String deviceName, String regCode);
    void loadDeviceList();
    void clearDeviceList();
    boolean isDeviceOnline();
    /**
     * Four positional Strings: serialNo, nickName, model, then firmware.
     */
    void modifyDevice(String serialNo, String nickName, String model, String firmware);
    void deleteDevice(String deviceName, String networkType, String model);
    void setDeviceFlags(boolean check, boolean switchCheck);
    /**
     * The title comes before the tip.
     */
    void showDeviceError(String errorToastTitle, String errorToastTip);
    void setDeviceState(int updateCount, boolean refresh);
    void refreshDevices();
    /**
     * Takes the DeviceType type nested in DeviceConstantHelper.
     */
    void showDeviceType(DeviceConstantHelper.DeviceType deviceType);
}
