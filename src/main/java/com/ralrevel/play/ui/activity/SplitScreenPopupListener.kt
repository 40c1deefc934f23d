/*
 * In both onAttached and onBackPressed, hands the popup's o a block that calls
 * showChannelSelectDialog(false) on the activity; onBackPressed always returns false.
 */
package com.ralrevel.play.ui.activity

import com.lxj.xpopup.core.BasePopupView
import com.galtedex.core.ui.pop.SimplePopupListener

class SplitScreenPopupListener(private val activity: MultiWindowPreviewActivity) : SimplePopupListener() {

    override fun onBackPressed(pop: BasePopupView): Boolean {
        pop?.o {
             activity?.also {
                 it.showChannelSelectDialog(false)
             }
        }
        return false
    }

    override fun onAttached(pop: BasePopupView) {
        pop?.o {
            activity?.also {
                it.showChannelSelectDialog(false)
            }
        }
    }

}
