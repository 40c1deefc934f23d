/*
 * Closes the progress indicator and shows a short toast that UniBusinessErrorTip builds from the
 * exception and host activity.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.widget.Toast
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

/**
 * 错误处理：隐藏进度并展示统一错误提示
 */
internal fun CollectionFragment.handleDealPresetError(e: BusinessException) {
    hideProgress()
    showToastInfo(UniBusinessErrorTip.getErrorTip(e, hostActivity), Toast.LENGTH_SHORT)
}
