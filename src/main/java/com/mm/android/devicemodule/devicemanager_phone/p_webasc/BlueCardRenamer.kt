/*
 * Renames a blue card by passing its id and the new name to the SaaS provider and returning the
 * provider's Boolean result; a BusinessException goes to the caller.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

class BlueCardRenamer {
    @Throws(BusinessException::class)
    fun renameCard(blueCardInfo: BlueCardInfo, rename: String): Boolean {
        return ProviderManager.getSassProvider().modifyCardInfoName(blueCardInfo.id, rename, 30_000)
    }
}
