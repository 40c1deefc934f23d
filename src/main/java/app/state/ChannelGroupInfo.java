package app.state;

import java.util.List;

/**
 * One section of the home search results: type 1 the devices whose name matched (deviceList), -1
 * the channels whose name matched (channelList), 2 the search history entries (items).
 */
public class ChannelGroupInfo {
    private int type;
    private List<DeviceGroupInfo> deviceList;
    private List<DeviceGroupInfo> channelList;
    private List<DeviceGroupInfo> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DeviceGroupInfo> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceGroupInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public List<DeviceGroupInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<DeviceGroupInfo> channelList) {
        this.channelList = channelList;
    }

    public List<DeviceGroupInfo> getItems() {
        return items;
    }

    public void setItems(List<DeviceGroupInfo> items) {
        this.items = items;
    }
}
