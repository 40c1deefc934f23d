package ability;

import app.device5.ChannelItem;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View contract for a device entry and its channels. It toggles visibility, shows ChannelItem rows
 * with a status flag, shows the name, and shows an int status with a message.
 */
public interface DeviceListView2 extends IBaseView {
    void setDeviceListVisible(boolean value);

    void showDeviceItems(List<ChannelItem> channelList, boolean status);

    void showDeviceName(String channelName);

    void showDeviceStatus(int showPlaceHolder, String message);
}
