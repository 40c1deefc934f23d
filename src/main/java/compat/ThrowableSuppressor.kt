/*
 * Attaches one throwable as suppressed under another. It uses the platform Throwable.addSuppressed
 * when the SDK level is at least KITKAT, and otherwise falls back to the inherited
 * ThrowableSupport behaviour. The SDK level is read reflectively once, when SdkVersion is first
 * used.
 */
package compat

import android.os.Build
import platform.ThrowableSupport

public open class ThrowableSuppressor : ThrowableSupport() {

    private fun isSdkAtLeast(sdkVersion: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // An unknown SDK level counts as new enough, so the platform call is the one tried.
        return if (sdkInt != null) sdkInt >= sdkVersion else true
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {

        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersion {
        // Read reflectively; null when the field is unavailable or not positive
        @JvmField
        val sdkInt: Int? = run {
            val version = runCatching {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            }.getOrNull()

            // A zero or negative value is treated as unknown too.
            if (version != null && version > 0) version else null
        }
    }
}
