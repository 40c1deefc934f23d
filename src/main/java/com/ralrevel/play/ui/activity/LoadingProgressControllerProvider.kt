/*
 * Returns the loading progress controller from the router's app bridge on every call; the result
 * may be null.
 */
package com.ralrevel.play.ui.activity

import loading.LoadingProgressController
import com.fendarel.RouterProviders

internal object LoadingProgressControllerProvider : () -> LoadingProgressController? {
    override fun invoke(): LoadingProgressController? {
        return RouterProviders.factory.getAppBridge().getLoadingProgressController()
    }
}
