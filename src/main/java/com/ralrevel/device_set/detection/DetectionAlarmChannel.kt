package com.ralrevel.device_set.detection

import android.util.SparseArray
import app.router.bridge.AlarmChannelApi
import com.fendarel.RouterProviders
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * The alarm side of the device check: whether a device's alarms can be subscribed to (it is one of
 * the account's devices), and switching channel abilities on through the cloud's ability config.
 */
object DetectionAlarmChannel : AlarmChannelApi {

    override fun supportAlarmSubscribe(deviceId: String, channelNum: Int): Boolean =
        RouterProviders.getHomeProvider().getAllDevices().any { it.deviceId == deviceId }

    override fun queryDeviceStatus(deviceId: String, sourceType: String): Pair<Boolean, Any?> = Pair(false, null)

    override fun queryAlarmState(deviceId: String): Pair<Boolean, Any?> = Pair(false, null)

    override fun queryStreamState(deviceId: String): Pair<Boolean, Any?> = Pair(false, null)

    /** Each channel's abilities are configured in turn; true when the cloud took them all. */
    override fun queryChannelAbility(
        deviceId: String,
        sourceType: String,
        channelAbility: SparseArray<HashMap<String, String>>?
    ): Boolean {
        if (channelAbility == null) return false
        for (i in 0 until channelAbility.size()) {
            val channel = channelAbility.keyAt(i)
            val info = AbilityStatusInfo()
            val channels = SparseArray<HashMap<String, String>>()
            channels.put(channel, channelAbility.valueAt(i))
            info.channelArray = channels
            if (!ProviderManager.getSassProvider().abilityEnableConfig(deviceId, channel.toString(), info, 30 * 1000)) {
                return false
            }
        }
        return true
    }

    override fun release() {
    }
}
