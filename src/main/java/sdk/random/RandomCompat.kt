package sdk.random

import compat.ThrowableSuppressor
import kotlin.random.Random
import platform.PlatformRandom

open class RandomCompat : ThrowableSuppressor() {

    // An unknown SDK version counts as new enough.
    private fun isSdkAtLeast(version: Int): Boolean = (SdkVersion.sdkInt ?: return true) >= version

    override fun createRandom(): Random {
        // At SDK 34 or above, or when the level is unknown, PlatformRandom is used.
        return if (isSdkAtLeast(34)) PlatformRandom() else super.createRandom()
    }

    /**
     * Initialised once, on first access, so the reflection runs only once.
     */
    private object SdkVersion {

        // Read by reflection; null where android.os.Build is missing or reports no positive value.
        val sdkInt: Int? = try {
            // The escaped $ gives the nested class name Build$VERSION.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
