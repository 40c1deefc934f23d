/*
 * Holds process-wide plugin settings: a package name, an activity binding that is set and read
 * through its accessors, and a flag read once from the host app's manifest metadata in initialize.
 * Until initialize succeeds, isCnVersion stays false.
 */
package config

import android.content.pm.PackageManager
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

object GlobalConstants {

    var packageName:String = ""

    private var cnVersion:Boolean = false
    val isCnVersion:Boolean get() {
        return cnVersion
    }

    private var activityBinding: ActivityPluginBinding? = null
    fun getActivityBinding(): ActivityPluginBinding? {
        return activityBinding
    }

    fun setActivityBinding(activityBinding: ActivityPluginBinding?) {
        GlobalConstants.activityBinding = activityBinding
    }

    fun initialize(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding){
        try {
            val applicationInfo = flutterPluginBinding.applicationContext.packageManager.getApplicationInfo(flutterPluginBinding.applicationContext.packageName,PackageManager.GET_META_DATA)
            val bundle = applicationInfo.metaData
            // The flag is true only when the CohubEmbedApp entry equals EasyInstall. If the app
            // has no metadata bundle, calling getString on null throws, and the catch leaves the
            // flag false.
            cnVersion = bundle.getString("CohubEmbedApp","") == "EasyInstall"
            Log.i("GtdGlobalConstants","initLocal: $cnVersion")
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun toString(): String {
        return "GtdGlobalConstants(packageName='$packageName', isCnVersion='$cnVersion')"
    }


}
