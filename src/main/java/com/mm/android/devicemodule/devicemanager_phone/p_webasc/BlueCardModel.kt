/*
 * Declares the three blue card operations: listing the cards, making one the default and deleting
 * one; each may throw BusinessException.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.exception.BusinessException

import java.util.LinkedList

interface BlueCardModel {
    @Throws(BusinessException::class)
    fun getBlueCardList(): LinkedList<BlueCardInfo>
    @Throws(BusinessException::class)
    fun setDefaultCard2(blueCardInfo: BlueCardInfo): Boolean
    @Throws(BusinessException::class)
    fun deleteCard(blueCardInfo: BlueCardInfo): Boolean
}
