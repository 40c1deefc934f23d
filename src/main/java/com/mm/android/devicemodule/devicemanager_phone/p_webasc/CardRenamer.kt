/*
 * Renames a card by passing its id and the new name to the provider from ProviderManager,
 * returning that call's Boolean result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

class CardRenamer {
    /**
     * Any BusinessException from the provider call reaches the caller unchanged.
     */
    @Throws(BusinessException::class)
    fun renameCard(blueCardInfo: BlueCardInfo, rename: String): Boolean {
        return ProviderManager.getSassProvider().modifyCardInfoName(
            blueCardInfo.id,
            rename, 30000
        )
    }
}
