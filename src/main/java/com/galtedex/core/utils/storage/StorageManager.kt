package com.galtedex.core.utils.storage

import android.app.Application
import android.content.Context

/** Opens the app's key-value store at start. */
object StorageManager {
    fun init(context: Context) {
        MmkvCacheHelper.init(context.applicationContext as Application)
    }
}
