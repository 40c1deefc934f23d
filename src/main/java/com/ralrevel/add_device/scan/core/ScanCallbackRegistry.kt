/*
 * Holds a process-wide result handler and tip view, both null until something assigns them.
 */
package com.ralrevel.add_device.scan.core

import app.plugin.host.PluginView
import app.plugin.host.ResultHandler

object ScanCallbackRegistry {
    var scanResultHandler: ResultHandler? = null

    var tipViewFactory: PluginView? = null
}
