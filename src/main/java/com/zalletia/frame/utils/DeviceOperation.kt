package com.zalletia.frame.utils

import app.prirodex.PageRouter
import com.zalletia.frame.ui.base.BaseFrameFragment

/**
 * Uses the fragment's current context, which is null while the fragment is detached.
 */
fun BaseFrameFragment.routeToFlutter(url: String, params: Map<String, Any?> = emptyMap()) {
    PageRouter.openPageByUrl(context, url, params)
}

/** One action of a device's popup menu; operate runs it. */
interface DeviceOperation {
    fun operate()
}
