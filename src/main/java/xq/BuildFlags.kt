package xq

import com.zalletia.app.BuildConfig

/**
 * Build flags of the app, read from its BuildConfig: a debug build, a beta build type, an
 * internal flavor.
 */
object BuildFlags {

    fun isDebug(): Boolean = BuildConfig.DEBUG

    fun isBeta(): Boolean = BuildConfig.BUILD_TYPE.contains("beta", ignoreCase = true)

    fun isInternal(): Boolean = BuildConfig.FLAVOR.contains("internal", ignoreCase = true)
}
