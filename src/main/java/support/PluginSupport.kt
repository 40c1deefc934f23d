package support

import flags.BuildFlags
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * What the base Flutter plugin keeps of its engine and activity, and the answers it gives from the
 * app's build.
 */
object PluginSupport {

    private var engineBinding: FlutterPluginBinding? = null
    private var activityBinding: ActivityPluginBinding? = null
    private var appPackageName: String = ""

    /** True for the app's Chinese build, false for the overseas one. */
    fun checkVersionIsCn(): Boolean = BuildFlags.isChinese()

    fun attachEngine(binding: FlutterPluginBinding) {
        engineBinding = binding
    }

    fun attachActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    fun setPackageName(packageName: String) {
        appPackageName = packageName
    }
}
