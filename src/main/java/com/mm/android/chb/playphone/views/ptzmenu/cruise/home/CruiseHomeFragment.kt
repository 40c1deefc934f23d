/*
 * Hosts a child CruiseFragment beneath a tip banner, registers itself as that child's callback and
 * hands it the window info from the arguments. Each view creation runs initView and then sets
 * tipPending. A later onRefresh shows or hides the tip from a count kept in PlayPreferences, and
 * adds one to that count for each view. Closing the tip hides it and makes every later onRefresh
 * return early. stopCruise asks the child to reload its cruises.
 */
package com.mm.android.chb.playphone.views.ptzmenu.cruise.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mm.android.chb.playmodule.helper.PlayPreferences
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playphone.views.ptz.PtzView
import com.mm.android.mobilecommon.mvp.BaseMvpFragment

import app.callbacks.RefreshListener

import res.Ids
import res.Layouts

class CruiseHomeFragment : BaseMvpFragment<PlayPresenter3<*, *>>(), PtzView<PlayPresenter3<*, *>>, RefreshListener {

    private var tipLayout: ConstraintLayout? = null

    private var cruiseFragment: CruiseFragment? = null

    private var closeButton: ImageView? = null

    private var windowInfo: WindowInfo? = null

    /**
     * Set in onViewCreated and cleared by the first updateTipVisibility that shows the tip, so
     * several refreshes of one view add only one to the count.
     */
    private var tipPending: Boolean = false

    /**
     * Stays true for the rest of this instance once set, which keeps onRefresh from showing the
     * tip again.
     */
    private var tipDismissed: Boolean = false

    override fun setPresenter(presenter: PlayPresenter3<*, *>) {

    }

    override fun initPresenter() {

    }

    override fun initData() {

    }

    override fun initView(rootView: View) {
        tipLayout = rootView.findViewById(Ids.cruise_tip_layout)
        closeButton = rootView.findViewById(Ids.cruise_tip_close)
        // The layout must hold a CruiseFragment at this id, because the non-null cast throws
        // otherwise.
        cruiseFragment = childFragmentManager.findFragmentById(Ids.cruise_fragment) as CruiseFragment
        cruiseFragment?.setCallBack(this)
        windowInfo = arguments?.getSerializable("key_window_info") as WindowInfo?
        cruiseFragment?.setWindowInfo(windowInfo)
        closeButton?.setOnClickListener {
            dismissTip(it)
        }
    }

    private fun dismissTip(view: View) {
        tipLayout?.visibility = View.GONE
        tipDismissed = true
    }

    // The tip is shown until it has been counted 10 times; each view creation counts once.
    private fun updateTipVisibility() {
        // With a stored count of 9 and tipPending set, the tip shows and 10 is stored, so the next
        // view hides it.
        var tipCount = PlayPreferences.getInstance().getCruisePlanTipShowCount()
        if (tipCount >= 10) {
            tipLayout?.visibility = View.GONE
        } else {
            tipLayout?.visibility = View.VISIBLE
            if (tipPending) {
                // The prefix increment means the stored value is the new count, not the old one.
                PlayPreferences.getInstance().setCruisePlanTipShowCount(++tipCount)
                tipPending = false
            }
        }
    }

    override fun onRefresh() {
        if (tipDismissed) {
            return
        }
        updateTipVisibility()
    }

    override fun stopCruise() {
        cruiseFragment?.refreshCruises()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(Layouts.fragment_cruise_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches so they don't fall through to views behind this
        // fragment.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        tipPending = true
    }
}
