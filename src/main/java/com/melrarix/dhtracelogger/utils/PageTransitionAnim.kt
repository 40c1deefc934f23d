package com.melrarix.dhtracelogger.utils

/**
 * Marks the trace upload as started once NorveBexLogger gets an enabled server config; the
 * uploads themselves run through AutoExportLogUtils.
 */
object PageTransitionAnim {
    @Volatile
    var isStarted = false
        private set

    fun start() {
        isStarted = true
    }
}
