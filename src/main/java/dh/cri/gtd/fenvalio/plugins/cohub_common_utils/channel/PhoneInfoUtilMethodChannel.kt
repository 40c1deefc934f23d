/*
 * Answers Flutter method-channel calls about the phone. Only the manufacturer query is handled,
 * and its reply is whatever DeviceInfo2.getManufacturer returns.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums.PhoneInfoUtilMethodEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.DeviceInfo2
import flutterchannel.BaseChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object PhoneInfoUtilMethodChannel : BaseChannel() {
    override val channelName = "channel/method/cohub_common_utils/phone_info_util"

    override fun onMethodCall(call: MethodCall, methodResult: MethodChannel.Result) {
        // Method names are matched against PhoneInfoUtilMethodEnum, and other names fall to an
        // empty branch.
        when(call.method){
            PhoneInfoUtilMethodEnum.GET_PHONE_MANUFACTURER.methodName ->{
                methodResult.success(DeviceInfo2.getManufacturer())
            }
            else ->{}
        }
    }
}
