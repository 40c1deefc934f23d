/*
 * Bottom popup offering two labelled choices and a cancel row, where each choice runs its
 * caller-supplied callback and then calls m().
 */
package com.ralrevel.device_set.ui.widget

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.galtedex.core.utils.clickWithTrigger
import resources4.LayoutIds
import resources4.ViewIds

class BottomChoosePopupView(
    activity: Activity,
    val mFirstContent: String?,
    val mSecondContent: String?,
    val firstClick: () -> Unit,
    val secondClick: () -> Unit,
) : BottomPopupView(activity) {
    /**
     * Tells the popup base class which layout to inflate; the findViewById lookups in initView
     * depend on the ids in that layout.
     */
    override fun getImplLayoutId(): Int {
        return LayoutIds.bottomChoosePopup
    }

    override fun onCreate() {
        initView()
    }

    private fun initView() {
        // A null content string leaves whatever text the layout already holds.
        mFirstContent?.let {
            findViewById<TextView>(ViewIds.firstContentText).text = it
        }
        mSecondContent?.let {
            findViewById<TextView>(ViewIds.secondContentText).text = it
        }
        // The callback is invoked first and m() second; the cancel row below calls only m().
        findViewById<LinearLayout>(ViewIds.firstItemLayout).clickWithTrigger {
            firstClick.invoke()
            m()
        }
        findViewById<LinearLayout>(ViewIds.secondItemLayout).clickWithTrigger {
            secondClick.invoke()
            m()
        }

        findViewById<LinearLayout>(ViewIds.cancelLayout).clickWithTrigger {
            m()
        }
    }
}
