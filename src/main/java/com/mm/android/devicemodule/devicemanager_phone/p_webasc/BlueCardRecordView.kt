/*
 * Declares the callbacks a blue card record screen implements: showing a record list, showing an
 * empty state, or showing an error tip that may be null.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.mvp.IBaseView
import app.device5.AccessRecord

interface BlueCardRecordView : IBaseView {
    fun showCardList(cardRecordList: ArrayList<AccessRecord>)
    fun showEmptyState()
    fun showErrorTip(errorTip: String?)
}
