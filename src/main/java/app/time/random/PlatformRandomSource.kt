/*
 * Chooses the random generator and time source by Android SDK level. The level is read through
 * reflection, so the class also loads where android.os.Build is absent.
 */
package app.time.random

import app.compat.SuppressedExceptionHandler
import app.random.PlatformRandom
import kotlin.random.Random

open class PlatformRandomSource : SuppressedExceptionHandler() {
    // An unknown SDK version counts as recent enough
    private fun isSdkAtLeast(version: Int): Boolean =
        SdkVersionHolder.SDK_INT?.let { it >= version } ?: true

    /**
     * SDK 34 or newer gets PlatformRandom; otherwise the parent's default is used. A new
     * PlatformRandom is created on every access.
     */
    override val defaultRandom: Random
        get() = if (isSdkAtLeast(34)) {
            PlatformRandom()
        } else {
            super.defaultRandom
        }

    /**
     * SDK 26 or newer gets MonotonicTimeSource, older gets WallClockTimeSource; each access
     * creates a new instance.
     */
    override val timeSource: kotlin.time.a_2
        get() = if (isSdkAtLeast(26)) {
            MonotonicTimeSource()
        } else {
            WallClockTimeSource()
        }

    private object SdkVersionHolder {
        /**
         * Read once, on first access. A reflection failure, a non-Int value or a value of 0 or
         * less gives null, which isSdkAtLeast treats as new enough.
         */
        val SDK_INT: Int? = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            buildClass.getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    class MonotonicTimeSource internal constructor() : kotlin.time.a_2
    class WallClockTimeSource internal constructor() : kotlin.time.a_2
}
