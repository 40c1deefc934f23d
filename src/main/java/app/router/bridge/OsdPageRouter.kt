/*
 * Declares an OSD-page check for a Context and the cloud-storage finish route.
 */
package app.router.bridge

import android.content.Context

interface OsdPageRouter {

    fun isOsdPage(context: Context?): Boolean

    fun handleCloudStorageFinishRoute(context: Context)
}
