/*
 * Presenter contract for channels. It has mutators that take an index or a name, and select, save,
 * clear, refresh and load calls with no arguments. Getters return a TreeMap, a ResponseMapInfo, an
 * int count and the Device.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.TreeMap;

public interface ChannelPresenter2 extends IBasePresenter {
    void selectChannel();

    void removeChannel(int index);

    void saveChannels();

    void clearChannels();

    void setChannelName(String name);

    /**
     * The returned map is a TreeMap, so iterating over it visits its Integer keys in ascending
     * order.
     */
    TreeMap<Integer, String> getChannelMap();

    ResponseMapInfo getResponseMap();

    int getChannelCountValue();

    Device getDevice();

    void refreshChannels();

    void setChannelIndex(int index);

    void loadChannels();
}
