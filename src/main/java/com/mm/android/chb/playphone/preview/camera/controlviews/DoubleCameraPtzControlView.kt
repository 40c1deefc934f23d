/*
 * Holds a PTZ control for the dual-camera screen that swaps between a collapsed icon and an
 * expanded panel. Tapping the icon hides it and shows the panel. Tapping close reverses that and,
 * if a presenter is set, asks it to leave PTZ mode.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.mm.android.chb.playmodule.base.BaseView
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.chb.playmodule.views.rudder.RudderNew
import app.ids.IdRes2

class DoubleCameraPtzControlView : BaseView {
    lateinit var mDoubleCameraPtzIv: ImageView
    lateinit var mDoubleCameraPtzControlLL: LinearLayout
    lateinit var mDoubleCameraPtzCloseIv: ImageView
    var mPresenter: PlayPresenter2<*, *>? = null
    lateinit var mDoubleCameraPtzRudder: RudderNew

    /**
     * Passes a null context to the base view.
     */
    protected constructor() : super(null) {}
    override fun onClick(v: View) {
        when (v.id) {
            IdRes2.doubleCameraPtzIcon -> {
                mDoubleCameraPtzIv.visibility = GONE
                mDoubleCameraPtzControlLL.visibility = VISIBLE
            }
            IdRes2.doubleCameraPtzClose -> {
                mDoubleCameraPtzIv.visibility = VISIBLE
                mDoubleCameraPtzControlLL.visibility = GONE
                // Without a presenter, close only swaps the two views back.
                if (mPresenter != null) {
                    mPresenter!!.exitPtzMode()
                }
            }
        }
    }
}
