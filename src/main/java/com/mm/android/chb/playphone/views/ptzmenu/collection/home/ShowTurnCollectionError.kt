package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

internal fun CollectionFragment.`showTurnCollectionError`(e: BusinessException) {
        // Unlike the delete error path, no progress indicator is hidden here.
        this.showToastInfo(UniBusinessErrorTip.getErrorTip(e, this.getHostActivity(), intArrayOf()), 0)
    }
