/*
 * Answers a single Flutter method with the device manufacturer read from DeviceInfo2. Any other
 * method name gets no reply.
 */
package channel

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums.PhoneInfoUtilMethodEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.DeviceInfo2

import app.channel.BaseMethodChannelHandler

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object PhoneInfoUtilChannel : BaseMethodChannelHandler() {
    override val channelName: String
        get() = "channel/method/cohub_common_utils/phone_info_util"

    override fun onMethodCall(call: MethodCall, methodResult: MethodChannel.Result) {
        if (call.method == PhoneInfoUtilMethodEnum.GET_PHONE_MANUFACTURER.methodName) {
            methodResult.success(DeviceInfo2.manufacturer)
        }
    }

}
