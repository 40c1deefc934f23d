/*
 * Backs device and channel search: getDeviceGroups turns stored search history into
 * DeviceGroupInfo entries, and getChannelGroups matches a keyword, ignoring case, against device
 * and channel names and groups the hits into up to two ChannelGroupInfo sections. History entries
 * of type 1 name a device and of type -1 a channel, and the same codes mark the device and channel
 * sections. channelCache, filled by getChannelsByDevice, lets the channel search skip
 * ChannelManager lookups; until it is filled, each search queries ChannelManager per device.
 */
package app.devicecontrol;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.SearchHistory;
import com.mm.android.mobilecommon.mm.db.dao.SearchHistoryDao;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.state.ChannelGroupInfo;
import app.state.DeviceGroupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchModel implements DeviceChannelApi {
    /**
     * Device id to its channels; created and filled only on the first getChannelsByDevice call,
     * after which that method returns the same map.
     */
    HashMap<Integer, List<Channel>> channelCache;//keyDid，value：channels

    /**
     * Linear scan without an early exit, so with duplicate ids the last match wins; returns null
     * when none matches.
     */
    private Device findDeviceById(int deviceIDSrc, ArrayList<Device> devices) {
        Device device = null;
        int deviceIDDes = 0;
        for (Device device1 : devices) {
            deviceIDDes = device1.getId();
            if (deviceIDDes == deviceIDSrc) {
                device = device1;
            }
        }
        return device;
    }

    /**
     * Entries whose device is not in devices are dropped, and types other than 1 and -1 are
     * ignored; the break in each null check leaves the switch, not the loop.
     */
    private List<DeviceGroupInfo> buildHistoryResults(Context context, List<SearchHistory> histories, ArrayList<Device> devices) {
        List<DeviceGroupInfo> deviceGroupInfos = new ArrayList<>();
        List<Channel> channels;
        Device device;
        DeviceGroupInfo device5GroupInfo;
        DeviceGroupInfo channelGroupInfo;
        Channel presetChanelMod;
        for (SearchHistory history : histories) {
            int type = history.getType();
            switch (type) {
                // channel history entry
                case -1:
                    device = findDeviceById(history.getDeviceId(), devices);
                    if (device == null) {
                        break;
                    }

                    channels = device.getChannelList();
                    // Matches by the channel number stored in the history entry and stops at the
                    // first match, so each entry gives at most one result.
                    for (Channel objectChannel : channels) {
                        if (objectChannel.getNum() == history.getChannelNUm()) {
                            presetChanelMod = objectChannel;
                            // Channel results carry device type, id and name alongside the
                            // channel, while device results below carry the whole Device.
                            channelGroupInfo = new DeviceGroupInfo();
                            channelGroupInfo.setChannel(presetChanelMod);
                            channelGroupInfo.setHistoryId(history.getId());
                            channelGroupInfo.setDeviceType(device.getType());
                            channelGroupInfo.setDeviceId(device.getId());
                            channelGroupInfo.setDeviceName(device.getDeviceName());
                            deviceGroupInfos.add(channelGroupInfo);
                            break;
                        }
                    }
                    break;
                // device history entry
                case 1:
                    device = findDeviceById(history.getDeviceId(), devices);
                    if (device == null) {
                        break;
                    }

                    device5GroupInfo = new DeviceGroupInfo();
                    device5GroupInfo.setDevice(device);
                    device5GroupInfo.setHistoryId(history.getId());
                    deviceGroupInfos.add(device5GroupInfo);

                    break;
                default:
                    break;
            }
        }
        return deviceGroupInfos;
    }

    /**
     * Devices of type 2 or 4, or whose cloud entry has type 20, 23 or 11, are left out of the
     * channel search; a null device gives false.
     */
    private boolean isSpecialDevice(Device device) {
        return device != null &&
                (device.getType() == 2 || device.getType() == 4
                        || (device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 20 || device.getCloudDevice().getDeviceType() == 23 || device.getCloudDevice().getDeviceType() == 11)));
    }

    private void searchChannelsInDevice(Device device, String keyWord, List<DeviceGroupInfo> channelResults) {
        int deviceId = device.getId();
        if (isSpecialDevice(device)) {
            return;
        }

        // Uses the cache when it holds this device id; otherwise it queries ChannelManager without
        // storing the result.
        List<Channel> channels = (channelCache != null && channelCache.containsKey(deviceId)) ? channelCache.get(deviceId) : ChannelManager.instance().getChannelsByDid(deviceId);

        for (Channel channel : channels) {
            LogHelper.d("blue", channel.getName(), null);
            // && binds tighter than ||, so a device whose cloud type is 19 skips every channel;
            // otherwise a channel is kept only when keyword and name are both non-empty and the
            // lower-cased name contains the lower-cased keyword, e.g. "door" matches "Front Door".
            if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 19 || !StringUtils.notNullNorEmpty(keyWord) || !StringUtils.notNullNorEmpty(channel.getName()) || !channel.getName().toLowerCase().contains(keyWord.toLowerCase())) {
                continue;
            }

            DeviceGroupInfo cgi = new DeviceGroupInfo();
            cgi.setChannel(channel);
            cgi.setDeviceName(device.getDeviceName());
            cgi.setDeviceId(device.getId());
            cgi.setDeviceType(device.getType());
            cgi.setDevice(device);

            channelResults.add(cgi);
        }
    }

    /**
     * Delegates unchanged to buildHistoryResults.
     */
    private List<DeviceGroupInfo> loadHistoryResults(Context context, List<SearchHistory> histories, ArrayList<Device> devices) {
        return buildHistoryResults(context, histories, devices);
    }


    /**
     * 获取设备查询结果
     */
    @Override
    public List<DeviceGroupInfo> getDeviceGroups(Context context, ArrayList<Device> devices) {
        // Returns null, not an empty list, when no history is stored at all.
        List<DeviceGroupInfo> historyGroups = null;

        SearchHistoryDao historyDao = SearchHistoryDao.getInstance(context);
        List<SearchHistory> histories = historyDao.queryAllHistoryOrderByTime();
        if (histories != null && histories.size() > 0) {
            //删除最老的数据
            if (histories.size() > 6) {
                for (int i = 6; i < histories.size(); i++) {
                    SearchHistory historyMod = histories.get(i);
                    historyDao.deleteHistoryById(historyMod.getId());
                }
            }
            // With no login the user name stays empty, and the history is reloaded for that name.
            String userName = "";
            if (ProviderManager.getAccountProvider().isLogin()) {
                userName = ProviderManager.getAccountCustomProvider().getUsername(3);
            }
            histories = historyDao.queryAllHistoryWithUserName(userName);
            historyGroups = loadHistoryResults(context, histories, devices);
        }

        return historyGroups;
    }

    /**
     * Builds the cache from deviceList only on the first call; later calls ignore deviceList and
     * return the existing map.
     */
    @Override
    public HashMap<Integer, List<Channel>> getChannelsByDevice(ArrayList<Device> deviceList) {
        if (channelCache == null) {
            channelCache = new HashMap<>();
            for (Device device : deviceList) {
                int deviceId = device.getId();
                List<Channel> channels = ChannelManager.instance().getChannelsByDid(deviceId);
                channelCache.put(deviceId, channels);
            }
        }
        return channelCache;
    }

    @Override
    public void clearSearchHistory(Context context) {
        SearchHistoryDao.getInstance(context).deleteAllHistory();
    }

    /**
     * Every device is searched for channels whether or not its own name matched.
     */
    @Override
    public List<ChannelGroupInfo> getChannelGroups(ArrayList<Device> devices, String keyword) {
        List<ChannelGroupInfo> channelGroupInfos = new ArrayList<>();

        List<DeviceGroupInfo> deviceGroupInfos = new ArrayList<>();
        List<DeviceGroupInfo> channelGroupInfosDevice = new ArrayList<>();
        long mCurrentTime = System.currentTimeMillis();
        for (Device device : devices) {
            if (StringUtils.notNullNorEmpty(keyword) && StringUtils.notNullNorEmpty(device.getDeviceName()) && device.getDeviceName().toLowerCase().contains(keyword.toLowerCase())) {
                DeviceGroupInfo device5GroupInfo;
                // A name match adds the device unless its cloud entry has type 23; a device
                // without a cloud entry is always added on a match.
                if (device.getCloudDevice() != null) {
                    if (device.getCloudDevice().getDeviceType() != 23) {
                        device5GroupInfo = new DeviceGroupInfo();
                        device5GroupInfo.setDevice(device);
                        deviceGroupInfos.add(device5GroupInfo);
                    }
                } else {
                    device5GroupInfo = new DeviceGroupInfo();
                    device5GroupInfo.setDevice(device);
                    deviceGroupInfos.add(device5GroupInfo);
                }
            }

            searchChannelsInDevice(device, keyword, channelGroupInfosDevice);
        }

        // The logged values are elapsed milliseconds measured with System.currentTimeMillis().
        LogUtil.d("V1.99.410", "queryChannel = " + (System.currentTimeMillis() - mCurrentTime));

        mCurrentTime = System.currentTimeMillis();

        // Sections with no hits are left out, so the result holds the device section, then the
        // channel section, and is empty when nothing matched.
        if (deviceGroupInfos.size() > 0) {
            ChannelGroupInfo cgi1 = new ChannelGroupInfo();
            // 1: device group
            cgi1.setType(1);
            cgi1.setDeviceList(deviceGroupInfos);
            channelGroupInfos.add(cgi1);
        }

        LogUtil.d("V1.99.410", "关键字查找设备 = " + (System.currentTimeMillis() - mCurrentTime));
        mCurrentTime = System.currentTimeMillis();

        if (channelGroupInfosDevice.size() > 0) {
            ChannelGroupInfo cgi2 = new ChannelGroupInfo();
            // -1: channel group
            cgi2.setType(-1);
            cgi2.setChannelList(channelGroupInfosDevice);
            channelGroupInfos.add(cgi2);
        }

        LogUtil.d("V1.99.410", "关键字通道 = " + (System.currentTimeMillis() - mCurrentTime));
        return channelGroupInfos;
    }

    /**
     * Collects each channel's getId(), not its number, from getChannelsByDidNoZero.
     */
    @Override
    public ArrayList<Integer> getChannelIndexes(int deviceId) {
        ArrayList<Integer> channelInfoMods = new ArrayList<>();
        List<Channel> channelListMod = ChannelManager.instance().getChannelsByDidNoZero(deviceId);
        for (Channel channelMod : channelListMod) {
            channelInfoMods.add(channelMod.getId());
        }

        return channelInfoMods;
    }


    /**
     * Only deletes the history entry with historyId.
     */
    @Override
    public void selectDevice(Context context, int historyId) {
        SearchHistoryDao.getInstance(context).deleteHistoryById(historyId);
    }
}
