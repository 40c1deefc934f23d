package app.router.bridge

import android.content.Context

interface OsdPriroDex {

    /**
     * context may be null, so the check must not rely on it.
     */
    fun isOsdPage(context: Context?): Boolean

    fun handleCloudStorageFinishRoute(context: Context)
}
