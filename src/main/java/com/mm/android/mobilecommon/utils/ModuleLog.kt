/*
 * Thin wrappers over android.util.Log that prefix every tag with DHBaseCommon., so d("Player",
 * msg) logs under DHBaseCommon.Player. The companion also holds a process-wide performance-logging
 * flag and can dump the caller's stack at debug level.
 */
package com.mm.android.mobilecommon.utils

import android.util.Log
import kotlin.math.min

class ModuleLog {
    companion object {
        private var LOG_ENABLE_PERFORMANCE_TEST: Boolean = false

        private const val TAG = "DHBaseCommon."
        fun d(tag: String, msg: String) {
            Log.d(TAG + tag, msg)
        }

        fun e(tag: String, msg: String) {
            Log.e(TAG + tag, msg)
        }

        fun i(tag: String, msg: String) {
            Log.i(TAG + tag, msg)
        }

        fun v(tag: String, msg: String) {
            Log.v(TAG + tag, msg)
        }

        fun w(tag: String, msg: String) {
            Log.w(TAG + tag, msg)
        }

        fun iPerformance(tag: String, s: String) {
            Log.i(TAG + tag, s)
        }

        fun wPerformance(tag: String, s: String) {
            Log.w(TAG + tag, s)
        }

        fun setPerformanceLogEnable(enable: Boolean) {
            LOG_ENABLE_PERFORMANCE_TEST = enable
            i("DHBaseCommon.", "setPerformanceLogEnable: " + enable)
        }

        fun isPerformanceLogEnable(): Boolean {
            return LOG_ENABLE_PERFORMANCE_TEST
        }

        private const val STACK_LOG_PREFIX = "Stack Trace Custom: "
        private const val STACK_LOG_MAX_LINES = 20
        fun dumpStack(tag: String, msg: String) {
            val info = java.lang.StringBuilder()
            info.append(STACK_LOG_PREFIX).append(tag).append(", ").append(msg).append("\n")

            val stacks = Thread.currentThread().stackTrace

            // At most 20 frames are read, and the loop starts at index 2 to skip the two innermost
            // frames, so at most 18 are printed.
            val lines = min(STACK_LOG_MAX_LINES, stacks.size)

            for (i in 2 until lines) {
                // Frames are appended with no separator, so they appear as one run-on line after
                // the header line.
                info.append(stacks[i].toString())
            }
            d(tag, info.toString())
        }
    }
}
