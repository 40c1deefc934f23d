package app.router.bridge

import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.api.IAPPBridge
import com.fendarel.api.IProjectConfig

/**
 * The cast throws if ARouter navigation returns null or a different type.
 */
fun getAppBridge(): IAPPBridge {
    return ARouter.getInstance().build("/app_bridge/module/provider").navigation() as IAPPBridge
}

/**
 * The cast fails the same way if the config provider is missing.
 */
fun getProjectConfig(): IProjectConfig {
    return ARouter.getInstance().build("/project/config").navigation() as IProjectConfig
}

/** The app bridge and the project config as properties, as Kotlin callers read them. */
val appBridge: IAPPBridge
    @JvmName("appBridge") get() = getAppBridge()

val projectConfig: IProjectConfig
    @JvmName("projectConfig") get() = getProjectConfig()
