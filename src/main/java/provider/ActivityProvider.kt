package provider

import android.content.res.Resources
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * What the net-device plugin keeps while it is attached to the activity: the activity binding,
 * the app's resources and package name, and whether the app is the embedded "EasyInstall"
 * variant; and the pool that batch device calls run on.
 */
object ActivityProvider {
    private var activityBinding: ActivityPluginBinding? = null
    private var resources: Resources? = null
    private var packageName: String = ""
    private var easyInstall = false
    private val pool: ExecutorService by lazy {
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))
    }

    fun setActivityBinding(binding: ActivityPluginBinding?) {
        activityBinding = binding
    }

    fun getActivityBinding(): ActivityPluginBinding? = activityBinding

    fun setResources(resources: Resources) {
        this.resources = resources
    }

    fun setPackageName(packageName: String) {
        this.packageName = packageName
    }

    fun getPackageName(): String = packageName

    fun setEasyInstall(easyInstall: Boolean) {
        this.easyInstall = easyInstall
    }

    /** True in the embedded "EasyInstall" variant (applet mode). */
    fun isEnabled(): Boolean = easyInstall

    fun getExecutor(): ExecutorService = pool

    /** True when the app's (else the system's) first locale is Chinese: error texts are then read in Chinese. */
    fun isChineseLocale(): Boolean =
        (resources ?: Resources.getSystem()).configuration.locales[0].language == Locale.CHINESE.language
}
