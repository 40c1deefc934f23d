/*
 * Picks the layout an attached guide popup inflates from its type number.
 */
package com.mm.android.chb.playphone.views.guide

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import app.ids.ViewIds

internal class PlayGuidePop(context: Context, val type: Int) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        // Types 0 to 5 pick fixed layouts; any other value, such as the 6 the portrait guide
        // passes, falls back to the drag layout.
        return when (type) {
            0 -> ViewIds.guidePortraitWindow
            1 -> ViewIds.guidePortraitTab
            2 -> ViewIds.guidePortraitMore
            3 -> ViewIds.guideLandRecord
            4 -> ViewIds.guideLandRecordTimeline
            5 -> ViewIds.guideLandRecordHide
            else -> ViewIds.guidePortraitDrag
        }
    }
}
