/*
 * Answers a Flutter query on whether Wi-Fi is dual-band by calling WifiFrequencyUtil with a
 * Context stored in this singleton.
 */
package channel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums.MethodEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.network.WifiFrequencyUtil

import app.channel.BaseMethodChannelHandler

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

@SuppressLint("StaticFieldLeak")
object WifiFrequencyChannel : BaseMethodChannelHandler() {
    /**
     * setAppContext must run before any GET_WIFI_FREQUENCY call. Reading this property before it
     * is set throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    override val channelName: String
        get() = "channel/event/common_utils/network_util/wifi_frequency"

    /**
     * Callers must make sure the device runs API 24 or higher before this handler is invoked.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onMethodCall(methodCall: MethodCall, methodResult: MethodChannel.Result) {
        val method = methodCall.method
        if (method == MethodEnum.GET_WIFI_FREQUENCY.methodName) {
            methodResult.success(WifiFrequencyUtil.isDualBandWifi(appContext))
        }

    }

    /**
     * The object keeps whichever Context is passed here for as long as the process lives.
     */
    fun setAppContext(appContext: Context){
        this.appContext=appContext
    }
}
