package com.zalletia.frame.ui

import com.mm.android.care.ProviderManager
import com.mm.android.sassmodule.repo.network.NetworkAdapter

private suspend fun MainViewModel.setUserExperiencePlanValue(value: Boolean) {
        NetworkAdapter.instance.setUserAttributeConfig(
            "UserExperiencePlanEnable",
            if (value) "1" else "0"
        )?.apply {
            // The local statistics switch follows the new value only after the server reports
            // success.
            if (success) {
                ProviderManager.getEventStatisticV2Provider().configEventSwitch((value))
            }
        }
    }
