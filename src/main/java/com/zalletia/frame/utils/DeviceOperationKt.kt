/*
 * Opens a page by URL through PageRouter with the fragment's context, forwarding parameters, empty
 * by default.
 */
@file:JvmName("DeviceOperationRouteKt")

package com.zalletia.frame.utils

import app.prirodex.PageRouter
import com.zalletia.frame.ui.base.BaseFrameFragment

fun routeToFlutter(fragment: BaseFrameFragment, url: String, params: Map<String, Any?> = emptyMap()) {
    PageRouter.openPageByUrl(fragment.context, url, params)
}
