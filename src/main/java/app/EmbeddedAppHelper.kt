/*
 * Keeps an application context and a boolean read from the manifest meta-data key AppEmbedded.
 * init must run first, because getContext throws while the lateinit context is unset.
 */
package app

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager

/**
 * 应用嵌入式判断
 */
@SuppressLint("StaticFieldLeak")
object EmbeddedAppHelper {

    /**
     * Stays false until init runs, so isEmbedded reports false before initialization.
     */
    private var embedded = false
    private lateinit var context: Context

    private fun loadEmbeddedFlag(context: Context) {
        embedded = context.applicationContext.packageManager.getApplicationInfo(
            context.applicationContext.packageName, PackageManager.GET_META_DATA
        ).metaData.getBoolean("AppEmbedded", false)
    }

    fun isEmbedded(): Boolean {
        return embedded
    }

    fun getContext(): Context {
        return context
    }

    fun init(context: Context) {
        this.context = context.applicationContext
        loadEmbeddedFlag(this.context)
    }

}
