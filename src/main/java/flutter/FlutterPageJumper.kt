/*
 * Opens the perimeter configuration completion page through FlutterBoost and keeps one
 * process-wide reference to an Activity set by callers. Callers store that Activity with
 * setCallerActivity so that closeCallerActivity can later finish it and clear the reference.
 * getCallerActivity reads it without clearing it.
 */
package flutter

import android.app.Activity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.router.FlutterPageRoutes
import app.osd.OsdLog

object FlutterPageJumper {

    /**
     * Held in a singleton, so it outlives the Activity unless closeCallerActivity or
     * setCallerActivity(null) clears it.
     */
    private var callerActivity: Activity? = null

    @JvmStatic
    fun closeCallerActivity() {
        OsdLog.instance.d(
            "FlutterPageJumper",
            "closePerimeterNative: finishing callerActivity=$callerActivity"
        )
        callerActivity?.finish()
        // Cleared after finishing, so a second close does nothing and the finished Activity is no
        // longer referenced.
        callerActivity = null
    }

    @JvmStatic
    fun getCallerActivity(): Activity? = callerActivity
    @JvmStatic
    fun setCallerActivity(activity: Activity?) {
        callerActivity = activity
    }

    fun openPerimeterCompletePage(
        isSuccess: Boolean,
        source: Int = 1,
        failedTypes: List<Int> = emptyList(),
        retryData: Map<String, Any?> = emptyMap(),
    ) {
        val args = hashMapOf<String, Any?>(
            "isSuccess" to isSuccess,
            "source" to source,
            "failedTypes" to failedTypes,
            "retryData" to retryData
        )

        // The full page name is the provider prefix followed by the route's own page name.
        val flutterRoutePrefix = PlayBaseParamsProvider.flutterRoutePrefix
        val builder: FlutterBoostRouteOptions =
            FlutterBoostRouteOptions.Builder()
                .pageName(flutterRoutePrefix + FlutterPageRoutes.PERIMETER_CONFIG_COMPLETE_PAGE.pageName)
                .arguments(args)
                .build()
        FlutterBoost.instance().open(builder)

    }

}
