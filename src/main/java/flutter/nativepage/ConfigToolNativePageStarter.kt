/*
 * Maps page names to Android activity classes and starts the matching activity for a page
 * requested through NativePageStarter. The init block fills the map once, when the object is first
 * used. startPage takes the JSON argument string from the args map and the current activity from
 * FlutterBoost, then hands both to launchActivity, which looks up the class and builds the Intent.
 * A page name with no entry is only logged, and startPage still reports success.
 */
package flutter.nativepage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import app.json.OsdLog
import com.idlefish.flutterboost.FlutterBoost
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.aimotion.AIJalviTecAreaActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BoundaryMainActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums.NativePageEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.OsdConfigDetailActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.OsdMainActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.PerimeterActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.view.CustomWebViewActivity
import nativepage.NativePageStarter

object ConfigToolNativePageStarter : NativePageStarter {

    private const val TAG = "ConfigToolNativePageStarter"

    /**
     * Keyed by page name. Two names share BoundaryMainActivity, so the page name alone does not
     * identify the activity class.
     */
    private val pageActivityMap = HashMap<String, Class<out Activity>>()

    init {
        registerPage(NativePageEnum.QUICK_OSD_CONFIG_PREVIEW_PAGE.pageName, OsdMainActivity::class.java)
        registerPage(NativePageEnum.QUICK_OSD_CONFIG_DETAIL_PAGE.pageName, OsdConfigDetailActivity::class.java)
        registerPage(NativePageEnum.CUSTOM_WEB_VIEW_PAGE.pageName, CustomWebViewActivity::class.java)
        registerPage(NativePageEnum.AI_DETECTION_AREA_PAGE.pageName, AIJalviTecAreaActivity::class.java)
        registerPage(NativePageEnum.BOUNDARY_WORKFLOW_PAGE.pageName, BoundaryMainActivity::class.java)
        // Same activity as the workflow page. launchActivity tells the two apart by adding the
        // isCameraInstall extra for this name only.
        registerPage(NativePageEnum.BOUNDARY_CAMERA_INSTALL_PAGE.pageName, BoundaryMainActivity::class.java)
        registerPage(NativePageEnum.PERIMETER_CONFIG_PAGE.pageName, PerimeterActivity::class.java)
    }

    private fun registerPage(pageName: String, activity: Class<out Activity>) {
        // Registering a name again replaces the class stored before.
        pageActivityMap[pageName] = activity
    }

    fun launchActivity(sourceActivity: Activity, pageName: String, extraDataJsonStr: String) {
        val clz = pageActivityMap[pageName]
        OsdLog.Logger2.info("ConfigToolNativePageStarter", "clz:$clz $pageName")
        // When the lookup returns null, no Intent is built and nothing starts.
        clz?.apply {
            sourceActivity.startActivity(Intent(sourceActivity, this).also {
                // The same JSON string is stored twice, once under the page name as key and once
                // under extraArgJsonStr.
                it.putExtra(pageName, extraDataJsonStr)

                it.putExtra(PARAM_EXTRA_ARG_JSON_STR, extraDataJsonStr)
                if (pageName == NativePageEnum.BOUNDARY_CAMERA_INSTALL_PAGE.pageName) {
                    it.putExtra(PARAM_IS_CAMERA_INSTALL, true)
                }
            })
        }
    }

    private const val PARAM_EXTRA_ARG_JSON_STR = "extraArgJsonStr"
    private const val PARAM_IS_CAMERA_INSTALL = "isCameraInstall"

    @SuppressLint("LongLogTag")
    override fun startPage(
        sourceActivity: Activity, pageName: String, args: Map<String, Any>?
    ): Boolean {
        // A null map launches nothing and returns false. This is the only false result.
        if (args == null) {
            return false
        }
        // A missing or null entry becomes an empty string. A non-String value makes the cast throw
        // ClassCastException.
        val extraArgJsonStr = args[PARAM_EXTRA_ARG_JSON_STR] as String? ?: ""
        Log.i(
            TAG, "startPage: pageName=$pageName, " + PARAM_EXTRA_ARG_JSON_STR + ":" + extraArgJsonStr
        )


        val currentActivity = FlutterBoost.instance().currentActivity()
        launchActivity(currentActivity, pageName, extraArgJsonStr)

        // Returned even when the page name has no registered activity.
        return true
    }
}
