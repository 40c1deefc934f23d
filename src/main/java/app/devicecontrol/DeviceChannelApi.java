package app.devicecontrol;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.state.ChannelGroupInfo;
import app.state.DeviceGroupInfo;

/**
 * Unlike the other APIs here, these calls return their results directly instead of posting them to
 * a Handler.
 * In SearchModel, getDeviceGroups returns null when no history exists, and selectDevice only
 * deletes the history row.
 */
public interface DeviceChannelApi {

    /**
     * 获取最近搜索历史列表
     * @param context
     * @param deviceList
     * @return
     */
    List<DeviceGroupInfo> getDeviceGroups(Context context, ArrayList<Device> deviceList);

    /**
     * 查询设备，通道，outPutChannel的结果
     * @param channelCache
     * @return
     */
    HashMap<Integer, List<Channel>> getChannelsByDevice(ArrayList<Device> channelCache);

    /**
     * 删除所有历史搜索结果
     * @param context
     */
    void clearSearchHistory(Context context);


    /**
     * 关键字搜索
     *
     * @param deviceList
     * @param keyword
     * @return
     */
    List<ChannelGroupInfo> getChannelGroups(ArrayList<Device> deviceList, String keyword);

    /**
     * 获取channelIndex列表
     * @param deviceInfoMod
     * @return
     */
    ArrayList<Integer> getChannelIndexes(int deviceInfoMod);

    /**
     * 从搜索记录中删除该条搜索记录
     * @param context
     * @param historyId 删除条目的Id号哦
     */
    void selectDevice(Context context, int historyId);
}
