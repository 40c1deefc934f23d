/*
 * Service contract through which other modules obtain a current Activity.
 */
package com.lantavel.android.core.commonapi

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface ICHBApp : IProvider {

    fun getCurrentActivity(): Activity
}
