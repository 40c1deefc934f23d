/*
 * Answers whether the current device is a binocular camera. It uses the type and channel count
 * stored in PlayBaseParamsProvider.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.chb.providers.IPlayDeviceInfo

@Route(path = "/customCorePlay/playModule/playDeviceInfoProvider")
class PlayDeviceInfoProvider : IPlayDeviceInfo {
    private val binocularDeviceTypes = listOf("IPC-2", "IPC", "SD", "PTZ")

    override fun isBinocularCamera(): Boolean {
        // The match is exact after uppercasing. For example, "ipc" with 2 channels gives true,
        // "ipc" with 3 channels gives false, and "IPC-3" never matches.
        return binocularDeviceTypes.contains(PlayBaseParamsProvider.deviceType.uppercase()) && PlayBaseParamsProvider.totalChannelCount == 2
    }

    override fun init(context: Context?) {
    }
}
