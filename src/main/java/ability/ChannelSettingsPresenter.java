/*
 * Presenter contract for one channel's settings. It exposes a Device, a Channel and an int from
 * getConfig, and takes name, remark, online, user permission and type updates.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ChannelSettingsPresenter extends IBasePresenter {
    boolean isChannelEnabled();

    /**
     * Callers pass the maximum length along with the input, so the limit comes from the caller and
     * is not fixed by this contract.
     */
    void setChannelName(String inputStr, int maxUserNameLength);

    void setChannelRemark(String inputStr);

    void setChannelOnline(boolean isOnline);

    /**
     * Both arguments are plain Strings, device permission first and alarm permission second;
     * swapped values still compile.
     */
    void setChannelUser(String selectedDevicePermission, String selectedAlarmPermission);

    void deleteChannel();

    void loadChannel();

    void checkChannelStatus();

    void setChannelType(int subDeviceType);

    int getConfig();

    Device getDevice();

    Channel getChannel();

    void refreshChannel();

    void updateChannelInfo(String name, String remark);
}
