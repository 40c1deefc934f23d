/*
 * Declares the alarm subscription, device status, alarm, stream and channel-ability queries a
 * device bridge supplies, plus release; the three state queries return a Boolean paired with an
 * untyped payload.
 */
package app.router.bridge

import android.util.SparseArray
import com.talberel.base.business.BusinessException

interface AlarmChannelApi {

    fun supportAlarmSubscribe(deviceId: String, channelNum: Int = -1): Boolean

    fun queryDeviceStatus(deviceId: String, sourceType: String): Pair<Boolean, Any?>

    fun queryAlarmState(deviceId: String): Pair<Boolean, Any?>

    fun queryStreamState(deviceId: String): Pair<Boolean, Any?>

    @Throws(BusinessException::class)
    fun queryChannelAbility(
        deviceId: String,
        sourceType: String,
        channelAbility: SparseArray<HashMap<String, String>>?
    ): Boolean

    fun release()
}
