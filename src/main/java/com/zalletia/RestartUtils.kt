/*
 * Holds the launch status and locale shared across the process; appStatus stays
 * STATUS_FORCE_KILLED until code sets it to another value.
 */
package com.zalletia

import java.util.Locale

object RestartUtils {

    const val START_LAUNCHER_ACTION = "start_launch_action"
    const val STATUS_APPLICATION_INIT = 0
    const val STATUS_NORMAL = 2
    const val STATUS_FORCE_KILLED = -1

    @JvmStatic
    var appStatus: Int = STATUS_FORCE_KILLED

    @JvmStatic
    var currentLang: Locale? = null

}
