/*
 * Reads the user's UserExperiencePlanEnable attribute over the network and returns its config
 * value, or null when the response or its data is missing.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.NetworkAdapter

/**
 * 查询用户的体验改进计划开关状态
 */
suspend fun checkUserExperiencePlanSwitchState(): String? {
    val userAttributeConfigResp = NetworkAdapter.getInstance().queryUserAttributeConfig("UserExperiencePlanEnable")
    if (userAttributeConfigResp != null
            && userAttributeConfigResp.data != null) {
        return userAttributeConfigResp.data.configValue
    }else{
        return null
    }
}
