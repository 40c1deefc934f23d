/*
 * Handles a BusinessException by closing the progress dialog and toasting the tip
 * UniBusinessErrorTip maps from its error code.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

internal fun CollectionFragment.`showDealPresetError`(e: BusinessException) {
    hideProgressDialog()
    this.showToastInfo(UniBusinessErrorTip.getErrorTip(e.errorCode, this.getHostActivity()), 0)
}
