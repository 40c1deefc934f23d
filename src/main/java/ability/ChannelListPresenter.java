/*
 * Presenter contract exposing a DeviceEntity and channel names, with a refresh. Names go in as any
 * List but come out as an ArrayList.
 */
package ability;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface ChannelListPresenter extends IBasePresenter {
    DeviceEntity getChannelListEntity();
    ArrayList<String> getChannelNames();
    void refreshChannelList();
    void setChannelNames(List<String> channelNames);
}
