/*
 * Toggles a PTZ rudder panel for the dual-camera preview. Tapping the PTZ icon hides the icon and
 * shows the control layout, and tapping close reverses this. Closing also resets the window mode
 * of the selected window.
 */
package com.mm.android.playphone.preview.camera.controlviews

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.mm.android.playmodule.base.BaseView
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter
import com.mm.android.playmodule.views.rudder.RudderNew
import resources5.ViewIds

class DoubleCameraPtzControlView protected constructor() : BaseView(null) {
    var mPresenter: PreviewPresenter<*, *>? = null
    lateinit var mDoubleCameraPtzRudder: RudderNew
    lateinit var mDoubleCameraPtzControlLL: LinearLayout
    lateinit var mDoubleCameraPtzIv: ImageView
    lateinit var mDoubleCameraPtzCloseIv: ImageView

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.doubleCameraPtzIv -> {
                // The icon and the control layout always get opposite visibility, so exactly one
                // of them shows after either tap.
                mDoubleCameraPtzIv.visibility = View.GONE
                mDoubleCameraPtzControlLL.visibility = View.VISIBLE
            }
            ViewIds.doubleCameraPtzCloseIv -> {
                mDoubleCameraPtzIv.visibility = View.VISIBLE
                mDoubleCameraPtzControlLL.visibility = View.GONE
                // The reset targets whichever window is selected when close is tapped. If
                // mPresenter is null, the safe call skips the whole statement.
                mPresenter?.resetWindowMode(this.mPresenter!!.getSelectedIndex())
            }
        }
    }
}
