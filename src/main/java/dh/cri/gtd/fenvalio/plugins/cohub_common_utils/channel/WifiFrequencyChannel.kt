/*
 * Answers a Flutter query about Wi-Fi frequency bands by passing a stored context to
 * WIFIFrequencyUtil.is24GAnd5G. setAppContext must run before the first call, because appContext
 * is lateinit and reading it earlier throws.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums.MethodEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.network.WIFIFrequencyUtil
import flutterchannel.BaseChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object WifiFrequencyChannel : BaseChannel() {

    override val channelName: String = "channel/event/common_utils/network_util/wifi_frequency"

    /**
     * Handling requires API level N or higher, as the annotation declares.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method){
            MethodEnum.GET_WIFI_FREQUENCY.methodName ->{
                result.success(WIFIFrequencyUtil.is24GAnd5G(appContext))
            }else ->{

        }
        }
    }
    private lateinit var appContext: Context
    fun setAppContext(context: Context){
        appContext = context
    }

}
