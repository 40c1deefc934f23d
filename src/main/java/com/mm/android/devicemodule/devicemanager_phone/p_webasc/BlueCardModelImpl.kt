/*
 * Implements BlueCardModel by handing each call straight to the provider from
 * ProviderManager.getSassProvider(). Set-default and delete pass the card's id, and every call
 * passes the literal 30000 as its last argument. Results are returned as they come, and any
 * BusinessException propagates to the caller.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

import java.util.LinkedList

class BlueCardModelImpl: BlueCardModel {

    @Throws(BusinessException::class)
    override fun getBlueCardList(): LinkedList<BlueCardInfo> {
        return ProviderManager.getSassProvider().getBlueCardInfo(30000)
    }

    @Throws(BusinessException::class)
    override fun setDefaultCard2(blueCardInfo: BlueCardInfo): Boolean {
        return ProviderManager.getSassProvider().setDefaultCard(blueCardInfo.id, 30000)
    }

    @Throws(BusinessException::class)
    override fun deleteCard(blueCardInfo: BlueCardInfo): Boolean {
        return ProviderManager.getSassProvider().deleteCardInfo(blueCardInfo.id, 30000)
    }
}
