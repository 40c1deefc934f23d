/*
 * Records a suppressed exception on its cause. It calls Throwable.addSuppressed directly when the
 * SDK level check passes, and defers to the ThrowableHelper implementation otherwise.
 */
package app.compat

import app.util.compat.ThrowableHelper

internal open class SuppressedExceptionHandler : ThrowableHelper() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        when {
            isSdkAtLeast(19) -> cause.addSuppressed(exception)
            else -> super.addSuppressed(cause, exception)
        }
    }

    // An unknown SDK version (not running on Android) counts as supported.
    private fun isSdkAtLeast(sdk: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= sdk
    }

    private object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            // Read by reflection once, when the object is first used. A missing class or field, a
            // non-Int value, or a level of zero or below all leave this null.
            Class
                .forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
                .let { it as? Int }
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
