package router

import android.app.Activity
import nativepage.NativePageStarter

/**
 * Opens "cohub://nativePage/<pageName>" urls through the page starter that the config tool
 * plugin sets when it attaches. Without a starter or an activity the url is not opened.
 */
object CohubPageRouter {
    private const val NATIVE_PAGE_PREFIX = "cohub://nativePage/"

    @Volatile
    private var pageStarter: NativePageStarter? = null

    fun setPageStarter(starter: NativePageStarter?) {
        pageStarter = starter
    }

    fun open(activity: Activity?, url: String, args: Map<String, Any>?): Boolean {
        val starter = pageStarter ?: return false
        if (activity == null || !url.startsWith(NATIVE_PAGE_PREFIX)) {
            return false
        }
        val pageName = url.substring(NATIVE_PAGE_PREFIX.length).substringBefore('?')
        return starter.startPage(activity, pageName, args)
    }
}
