package com.fendarel.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * A module service found through the router: ARouter calls init with the application context,
 * and getAPPContext hands that context back.
 */
interface IBaseProvider : IProvider {
    fun getAPPContext(): Context
}
