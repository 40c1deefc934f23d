/*
 * Holds a shared RandomCompat suppressor and compares the running Kotlin library version.
 */
package throwables

import sdk.random.RandomCompat

object VersionCheck {
    val throwableHelper: ThrowableSuppressor = RandomCompat()

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        return KotlinVersion.CURRENT.isAtLeast(major, minor, patch)
    }
}
