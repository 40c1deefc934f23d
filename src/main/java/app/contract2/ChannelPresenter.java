/*
 * Presenter contract for a channel screen: reload and refresh calls, setters for address, online
 * state, indexed channel name, type and credentials, and getters for the device, the channel and
 * an integer config.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ChannelPresenter extends IBasePresenter {

    void reload();

    boolean isConfigured();

    void setAddress(String address);

    void setOnline(boolean online);

    void setChannelName(String name, int index);

    void updateCredentials(String user, String password);

    void setType(int type);

    void disconnect();

    int getConfig();

    Device getDevice();

    void showDetail();

    void setCredentials(String user, String password);

    Channel getChannel();

    void refreshDevice();
}
