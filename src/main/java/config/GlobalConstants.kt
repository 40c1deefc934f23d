package config

import android.content.pm.PackageManager
import android.util.Log
import tx.c_2

object GlobalConstants {

    var packageName:String = ""

    private var cnVersion:Boolean = false
    val isCnVersion:Boolean get() {
        return cnVersion
    }

    private var activityBinding: c_2? = null
    fun getActivityBinding(): c_2? {
        return activityBinding
    }

    fun setActivityBinding(activityBinding: c_2?) {
        GlobalConstants.activityBinding = activityBinding
    }

    fun initialize(flutterPluginBinding: sx.a_2.b_2){
        try {
            // Any failure here, including an app with no meta-data bundle, is only logged and
            // leaves cnVersion false.
            val applicationInfo = flutterPluginBinding.a().packageManager.getApplicationInfo(flutterPluginBinding.a().packageName,PackageManager.GET_META_DATA)
            val bundle = applicationInfo.metaData
            // True only for the exact value "EasyInstall". A missing key yields the "" default,
            // which gives false.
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
