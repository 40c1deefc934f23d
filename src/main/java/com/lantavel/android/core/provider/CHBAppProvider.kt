/*
 * Routed ICHBApp implementation that returns whatever ActivityCollector reports as the current
 * activity; it needs no setup, so init does nothing.
 */
package com.lantavel.android.core.provider

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.lantavel.android.core.commonapi.ICHBApp
import com.mm.android.unifiedapimodule.utils.ActivityCollector

/**
 * The router looks this provider up by this path rather than by class.
 */
@Route(path = "/chb/core/provider/app")
class CHBAppProvider : ICHBApp {

    override fun getCurrentActivity(): Activity {
        return ActivityCollector.currentActivity()
    }

    override fun init(context: Context?) {
    }
}
