/*
 * Gets a blue card's register code from the SaaS provider using the card's id and number; a
 * BusinessException goes to the caller.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

class RegisterCodeFetcher {
    @Throws(BusinessException::class)
    fun fetchRegisterCode(blueCardInfo: BlueCardInfo): String {
        return ProviderManager.getSassProvider()
            .getRegCode(blueCardInfo.cardId, blueCardInfo.cardNo, 30_000)
    }
}
