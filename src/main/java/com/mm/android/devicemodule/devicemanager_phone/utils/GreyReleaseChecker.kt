/*
 * Decides from grey-release config whether the login prompt before adding a device is forced.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import com.galtedex.core.utils.AppGlobals
import org.json.JSONObject

object GreyReleaseChecker {

    private fun getGreyManager(): com.mm.android.devicemodule.devicemanager_base.grey_release.GreyReleaseManager {
        return com.mm.android.devicemodule.devicemanager_base.grey_release.GreyReleaseManager.getInstance(
            AppGlobals.getContext()
        )
    }

    //Whether the login reminder dialog box is forced to login
    fun isForceLoginPopup(): Boolean {
        val configBean =
            getGreyManager().getConfigByFunctionCode("V2ADDDEVICELOGIN")
        // A missing config or grey false means not forced. Otherwise configValues is parsed as
        // JSON, and a malformed string makes JSONObject throw.
        if (null == configBean || !configBean.grey)
            return false
        val configValuesObj = JSONObject(configBean.configValues)
        return "forceLogin" == configValuesObj.opt("loginPopType")
    }
}
