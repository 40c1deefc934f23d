/*
 * View contract that shows channel names as strings, ChannelGroupInfo groups or DeviceGroupInfo
 * items, each passed as a List.
 */
package ability;

import app.state.ChannelGroupInfo;
import app.state.DeviceGroupInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ChannelListView extends IBaseView {
    void showChannelNames(List<String> data);
    void showChannelGroups(List<ChannelGroupInfo> list);
    void showChannelItems(List<DeviceGroupInfo> deviceGroupInfoList);
}
