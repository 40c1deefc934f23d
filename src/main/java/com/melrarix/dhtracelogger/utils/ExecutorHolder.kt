/*
 * Holds one process-wide fixed pool of two worker threads, created the first time the object is
 * used.
 */
package com.melrarix.dhtracelogger.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorHolder {
    val executor: ExecutorService = Executors.newFixedThreadPool(2)
}
