/*
 * Saves the user experience plan flag as the "UserExperiencePlanEnable" attribute, "1" or "0".
 * Event statistics are switched to match only when a response comes back reporting success.
 */
package com.zalletia.frame.ui

import com.mm.android.care.ProviderManager
import com.mm.android.sassmodule.repo.network.NetworkAdapter

internal suspend fun MainViewModel.saveUserExperiencePlanValue(value: Boolean) {
        NetworkAdapter.getInstance().setUserAttributeConfig(
            "UserExperiencePlanEnable",
            if (value) "1" else "0"
        )?.apply {
            if (success) {
                ProviderManager.getEventStatisticV2Provider().configEventSwitch((value))
            }
        }
    }
