/*
 * View contract that receives device status and result values from its presenter. It also hands
 * back the cloud channel, the device entity and a count.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DeviceDetailView2 extends IBaseView {
    void showStatus(boolean online, boolean inited, boolean allInited, String deviceName);

    /**
     * The sn and logSn strings travel together with an integer volumeId and the two result flags.
     */
    void showResult(boolean init, boolean activate, String sn, int volumeId, String logSn);

    ChannelEntity showChannel();

    DeviceEntity getDeviceEntity();

    int getCount();
}
