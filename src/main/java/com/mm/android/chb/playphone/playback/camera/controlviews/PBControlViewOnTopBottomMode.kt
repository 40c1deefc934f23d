/*
 * A LinearLayout whose click-listener property, when set, is copied onto every child view it holds
 * at that moment.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

class PBControlViewOnTopBottomMode protected constructor() : LinearLayout(null) {

    var mButtonClickListener: View.OnClickListener? = null

        set(value) {
            field = value
            // Children added later do not get the listener, and assigning null clears it on each
            // current child.
            children.forEach {
                it.setOnClickListener(field)
            }
        }
}
