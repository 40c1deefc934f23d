/*
 * Sets up the request environment from a stored host address or from the bundled configuration.
 * With a saved HOST_NAME, and a flavor other than online, it parses the config for the saved
 * HOST_TYPE or the current flavor. It points the app key and RetrofitClient at that host.
 * Otherwise it builds the flavor's config, derives a gateway host from Business.accessKey, and
 * stores it. Either way the built config goes into MainEntrance.environmentConfig and
 * Business.config.
 */
package com.zalletia.event.ext

import android.text.TextUtils
import androidx.annotation.UiThread
import app.business.RequestConfig
import com.talberel.businesslogic.base.Business
import com.talberel.retrofitlib.api.RetrofitClient
import com.zalletia.ConfigParser
import com.zalletia.MainEntrance
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.UpdateHostAddressEvent
import com.mm.android.care.common.utils.FlutterPrefrencesHelper
import logging.AppLogger

@UiThread
fun onReceive(event: UpdateHostAddressEvent?) {
    val context = FlutterBoost.getCurrentActivity()
    try {
        val instance = FlutterPrefrencesHelper.getInstance(context)
        // The HOST_NAME read here pairs with the putString in the else branch below.
        val host = instance.getString("HOST_NAME", "HOST_NAME")
        val hostType = instance.getString("HOST_TYPE")
        AppLogger.log("dev* ","read host ")
        // A saved host overrides the bundled config except in the online flavour
        if (host != null && host.isNotEmpty() && "online" != MainEntrance.getInstance().flavorMode) {
            val configParser: RequestConfig.Builder2
            // When no host type is saved, the current flavor is used and stored as HOST_TYPE, so
            // later calls parse the same config.
            if (!TextUtils.isEmpty(hostType)) {
                configParser = ConfigParser.parseConfigXml(context.applicationContext, hostType)
            } else {
                configParser = ConfigParser.parseConfigXml(
                    context.applicationContext,
                    MainEntrance.getInstance().flavorMode
                )
                instance.putString("HOST_TYPE", MainEntrance.getInstance().flavorMode)
            }
            configParser.setAppKey(host)
            RetrofitClient.getInstance().setIp(host)
            if (host.startsWith("https")) {
                val keyHost = host.replace("https://", "").replace("/gateway/","")
                AppLogger.log("dev* ", "keyHost = $keyHost")
                configParser.setUserName(keyHost)
            }
            // environmentConfig is built before Business.config is assigned from it.
            MainEntrance.getInstance().environmentConfig = configParser.build()
            Business.getInstance().config=MainEntrance.getInstance().environmentConfig
            AppLogger.log("dev* ", "host = $host")
        } else {
            val configParser = ConfigParser.parseConfigXml(context, MainEntrance.getInstance().flavorMode)
            MainEntrance.getInstance().environmentConfig = configParser.build()
            Business.getInstance().config=MainEntrance.getInstance().environmentConfig
            var host = "https://" + Business.getInstance().accessKey + "/gateway/"
            val lcHost = Business.getInstance().accessKey
            if (lcHost.startsWith("http") || Business.getInstance().accessKey.startsWith("https")) {
                host = Business.getInstance().accessKey+ "/gateway/"
            }
            // Saving HOST_NAME and HOST_TYPE here gives later calls a stored host for the branch
            // above.
            instance.putString("HOST_NAME", host, "HOST_NAME")
            AppLogger.log("dev* ", "save host = $host")
            instance.putString("HOST_TYPE", MainEntrance.getInstance().flavorMode)
        }
    } catch (e: Exception) {
        // Any failure is only printed, and the config already assigned before it stays in place.
        e.printStackTrace()
    }
}
