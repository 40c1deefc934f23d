/*
 * Reads a device's or channel's version and upgrade offer from the SaaS provider and copies it
 * into a caller-supplied DeviceVersion. It returns 20000 when the version was filled and 60004
 * otherwise. It also forwards connection requests to the component API with the device's
 * credentials. getInstance lazily creates one shared instance on first call.
 */
package firmwareupgrade;

import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;

public class DeviceVersionQuery {

    private static DeviceVersionQuery instance = null;

    public static DeviceVersionQuery getInstance() {
        if (instance == null) {
            instance = new DeviceVersionQuery();
        }
        return instance;
    }

    public int queryDeviceVersion(String sn, int channelIndex, DeviceVersion version) {
        // 60004 is returned for a null version, a null info, or any exception, which is logged and
        // swallowed.
        int ret = 60004;
        if (null == version) {
            return 60004;
        }
        try {
            // channelIndex 为 -1 时查询设备版本，否则查询通道升级信息
            UpgradeInfo info = null;
            if (channelIndex != -1) {
                info = ProviderManager.getSassProvider().getChannelUpgradeInfo(sn, channelIndex);
            } else {
                // The whole-device lookup uses a 15 s timeout; the channel call takes none.
                info = ProviderManager.getSassProvider().deviceVersionGet(sn, 15*1000);
            }


            if (null != info) {
                LogUtil.d("lyw", "queryDeviceVersion is enter deviceSN:" + sn + "--" + info.isCanBeUpgrade() + "--" + info.getCurrentVersion()
                        + "--" + info.getUpgradeVersion() + "--" + info.getUpgradeUrl() + "--" + info.getUpgradeDescription());
                version.setDeviceSN(sn);
                // The channel SN is copied in both paths; DeviceStatusQueryTask needs it to query
                // NVR channel progress.
                version.setChannelSN(info.getChannelSN());
                version.setCanBeUpgrade(info.isCanBeUpgrade());
                version.setSWVersion(info.getCurrentVersion());
                version.setUpgradeVersion(info.getUpgradeVersion());
                version.setUpgradeUrl(info.getUpgradeUrl());
                version.setUpgradeDescription(info.getUpgradeDescription());

                ret = 20000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("blue", "queryDeviceVersion " + e);
        }
        return ret;
    }

    /**
     * Passes the device's user name, real password and SN, together with channelSN, to
     * requestConnection; the listener receives the outcome.
     */
    public void requestEasy4ipConnection(DeviceEntity deviceEntity, String channelSN, com.mm.easy4IpApi.Easy4IpCallback listener) {
        Easy4IpComponentApi.getInstance().requestConnection(deviceEntity.getUserName(), deviceEntity.getRealPwd(), deviceEntity.getSN(), channelSN, listener);
    }
}
