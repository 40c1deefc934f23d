/*
 * Maps page names to Android activities and opens them. The init block fills pageActivities once.
 * startPage, the ResultListener entry point, reads "extraArgJsonStr" from args and calls
 * launchPage, which looks up the class and starts it with that JSON string attached. startPage
 * launches from FlutterBoost's current activity rather than from the sourceActivity it receives.
 */
package flutter.nativepage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import app.osd.OsdLog
import callback.ResultListener
import com.idlefish.flutterboost.FlutterBoost
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.aimotion.AIJalviTecAreaActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BoundaryMainActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums.NativePageEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.OsdConfigDetailActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.OsdMainActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.PerimeterActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.view.CustomWebViewActivity
import java.util.HashMap

object NativePageStarter : ResultListener {
    /**
     * Keys are page names. Registering a name again replaces its class, and two different names
     * map to BoundaryMainActivity.
     */
    private val pageActivities: HashMap<String, Class<out Activity>> = HashMap()

    init {
        registerPage(NativePageEnum.QUICK_OSD_CONFIG_PREVIEW_PAGE.pageName, OsdMainActivity::class.java)
        registerPage(NativePageEnum.QUICK_OSD_CONFIG_DETAIL_PAGE.pageName, OsdConfigDetailActivity::class.java)
        registerPage(NativePageEnum.CUSTOM_WEB_VIEW_PAGE.pageName, CustomWebViewActivity::class.java)
        registerPage(NativePageEnum.AI_DETECTION_AREA_PAGE.pageName, AIJalviTecAreaActivity::class.java)
        registerPage(NativePageEnum.BOUNDARY_WORKFLOW_PAGE.pageName, BoundaryMainActivity::class.java)
        // This name shares BoundaryMainActivity with the workflow page, and launchPage tells them
        // apart with the isCameraInstall extra.
        registerPage(NativePageEnum.BOUNDARY_CAMERA_INSTALL_PAGE.pageName, BoundaryMainActivity::class.java)
        registerPage(NativePageEnum.PERIMETER_CONFIG_PAGE.pageName, PerimeterActivity::class.java)
    }

    private fun registerPage(pageName: String, activityClz: Class<out Activity>) {
        pageActivities[pageName] = activityClz
    }

    @SuppressLint("LongLogTag")
    override fun startPage(sourceActivity: Activity, pageName: String, args: Map<String, Any?>?): Boolean {
        // Null args return false. Any non-null map returns true, even when the page name is not
        // registered and nothing is started.
        if (args == null) {
            return false
        }
        // A missing key gives null, which becomes "". A non-String value makes the cast throw.
        var extraArgJsonStr = args["extraArgJsonStr"] as String?
        if (extraArgJsonStr == null) {
            extraArgJsonStr = ""
        }
        Log.i("ConfigToolNativePageStarter", "startPage: pageName=$pageName, extraArgJsonStr:$extraArgJsonStr")
        val aimMainActivity = FlutterBoost.instance().currentActivity()
        launchPage(aimMainActivity, pageName, extraArgJsonStr)
        return true
    }

    fun launchPage(sourceActivity: Activity, pageName: String, extraDataJsonStr: String) {
        val logger = OsdLog.Companion
        logger.info("ConfigToolNativePageStarter", ("clz:" + pageActivities[pageName]) + " " + pageName)
        // The lookup is logged first. An unknown name then returns without starting anything.
        val activityClz = pageActivities[pageName] ?: return
        val intent = Intent(sourceActivity, activityClz)
        // The JSON is stored under two keys, the page name and "extraArgJsonStr", so the target
        // activity can read it from either.
        intent.putExtra(pageName, extraDataJsonStr)
        intent.putExtra("extraArgJsonStr", extraDataJsonStr)
        if (pageName == NativePageEnum.BOUNDARY_CAMERA_INSTALL_PAGE.pageName) {
            intent.putExtra("isCameraInstall", true)
        }
        sourceActivity.startActivity(intent)
    }
}
