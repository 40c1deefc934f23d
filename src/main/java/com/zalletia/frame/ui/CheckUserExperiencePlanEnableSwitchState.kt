/*
 * Returns the experience plan switch config value, or null if the response or its data is absent.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun checkUserExperiencePlanEnableSwitchState(): String? {
    return NetworkAdapter.getInstance().queryUserAttributeConfig(
        "UserExperiencePlanEnable"
    )?.data?.configValue
}
