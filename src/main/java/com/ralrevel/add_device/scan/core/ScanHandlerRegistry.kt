package com.ralrevel.add_device.scan.core

import panels.Panel
import panels.ResultHandler

/**
 * Singleton [object] for hosting global static scanning processor
 */
internal object ScanHandlerRegistry {
    /**
     * Universal scanning result handing
     */
    var resultHandler: ResultHandler? = null
    /**
     * Scan Info Panel
     */
    var uiDelegate: Panel? = null
}
