/*
 * Runs block on the IO dispatcher while the calling thread waits on a latch, then returns its
 * result, or null if it threw.
 */
package com.talberel.retrofitlib.api

import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun <T> ensureExecuteOnIo(block: () -> T): T? {
    var ret: T? = null
    val countDownLatch = CountDownLatch(1)
    GlobalScope.launch(Dispatchers.IO) {
        kotlin.runCatching {
            block()
        }.onFailure {
            ret = null
        }.onSuccess {
            ret = it
        }

        countDownLatch.countDown()
    }
    countDownLatch.await()
    return ret
}
