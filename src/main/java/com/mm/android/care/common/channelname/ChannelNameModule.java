/*
 * Thin singleton front for channel-name queries. The synchronous call returns the server's status
 * and fills the caller's list. The async call hands work to a task that reports through a
 * listener.
 */
package com.mm.android.care.common.channelname;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

import java.util.List;

public class ChannelNameModule {
    private static ChannelNameModule mModule;

    protected ChannelNameModule() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one shared instance.
     */
    public synchronized static ChannelNameModule instance() {
        if (mModule == null) {
            mModule = new ChannelNameModule();
        }

        return mModule;
    }

    /**
     * 获取通道名称
     * @param channelIndex 如果为 -1 ，则获取所有通道的名称
     */
    public int getChannelNames(LoginHandle handle, int channelIndex, List<String> channelNames) {
        return ChannelNameServer.instance().getChannelNames(handle, channelIndex, channelNames);
    }

    public void getChannelNamesAsync(Device loginDevice, int channelNum, QueryChannelNamesTask.OnQueryChannelNamesListener listener) {
        ChannelNameServer.instance().getChannelNames(loginDevice, channelNum, listener);
    }
}
