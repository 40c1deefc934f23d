package nativepage

import android.app.Activity

/** Opens a native page by name for a Flutter page; returns whether it took the request. */
interface NativePageStarter {
    fun startPage(sourceActivity: Activity, pageName: String, args: Map<String, Any>?): Boolean
}
