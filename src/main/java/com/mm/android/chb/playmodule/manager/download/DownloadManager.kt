/*
 * Holds a lazily created single instance, built under synchronization, with an atomic request
 * counter and a map of pending objects keyed by integer.
 */
package com.mm.android.chb.playmodule.manager.download

import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 *
 * 全局下载管理
 */
class DownloadManager private constructor() {

    private val requestCounter = AtomicInteger(0)

    private var pendingObjects: HashMap<Int, Any> = hashMapOf()

    companion object {

        private val instance: DownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadManager()
        }

    }


}
