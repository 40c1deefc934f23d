/*
 * View contract that the presenter both reads from and writes to. The view supplies the current
 * ChannelEntity, DeviceEntity and channel index, and it receives two callbacks: one pushes device
 * details and one pushes a login outcome.
 */
package ability;

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ChannelView extends IBaseView {
    ChannelEntity getChannelEntity();

    DeviceEntity getDeviceEntity();

    int getChannelIndex();

    void showDeviceInfo(boolean isOpen, boolean nEnabled, String text, int value, String detail);

    void showLoginResult(boolean value, boolean entity, boolean def, String msg);
}
