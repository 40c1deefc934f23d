/*
 * Presenter contract for a channel list. It exposes DeviceEntity records and a channel count,
 * takes a selection as an int position, and saves a list of name strings.
 */
package ability;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface ChannelListPresenter2 extends IBasePresenter {
    List<DeviceEntity> getDeviceEntities();

    int getChannelCount();

    void selectChannel(int i);

    void saveChannelNames(List<String> safeBox);

}
