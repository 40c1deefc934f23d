/*
 * Answers queries on a cached device list. The six list getters are each named for a device kind
 * and all take the same isP2P and isSupportThing flags. The single-device getters look up by
 * device id or serial code and return a plain Object, which callers must cast.
 */
package com.mm.android.unifiedapimodule.device;

import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import java.util.List;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Cache of the device list kept by the logic module (ProviderManager.getDeviceCacheProvider).
 */
public interface IDeviceCache extends IProvider {

    List<UniDeviceInfo> getAllDevices(boolean isP2P, boolean isSupportThing);

    List<UniDeviceInfo> getBoxDevices(boolean isP2P, boolean isSupportThing);

    List<UniDeviceInfo> getCCTVDevices(boolean isP2P, boolean isSupportThing);

    List<UniDeviceInfo> getDBDevices(boolean isP2P, boolean isSupportThing);

    Object getDeviceInfo(String deviceId);

    Object getDeviceInfoBySnCode(String snCode);

    List<UniDeviceInfo> getDoorAccessDevices(boolean isP2P, boolean isSupportThing);

    List<UniDeviceInfo> getVTOVTHDevices(boolean isP2P, boolean isSupportThing);

    boolean isCanLinkAp(UniDeviceInfo info);

    boolean isChildExist(String key);

    boolean isDeviceExist(String deviceId);

    /**
     * Both RTSP setters are keyed by a username; one takes the RTSP password, the other the RTSP
     * user.
     */
    void setDeviceCacheRTSPAuthPassword(String username, String rtspPwd);

    void setDeviceCacheRTSPAuthUsername(String username, String rtspuser);

    void uninit();
}
