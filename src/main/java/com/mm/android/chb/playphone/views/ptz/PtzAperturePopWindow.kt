/*
 * Shows a small popup with aperture decrease and increase buttons and a close button. initContent
 * must run first. It keeps the activity and wires the content view's labels and click listeners to
 * this window. onClick then maps each button id either to an aperture step, sent through the
 * presenter given to setPresenter, or to dismissing the window.
 */
package com.mm.android.chb.playphone.views.ptz

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow

import res.IdRes2
import res.StringRes2

/**
 * A null width or height is passed to the base window as 0.
 */
class PtzAperturePopWindow(view: View, width: Int?, height: Int?) :
    BasePopWindow(view, width ?: 0, height ?: 0), View.OnClickListener {

    private var presenter: PlayPresenter3<*, *>? = null
    private lateinit var activity: Activity
    /**
     * Not focusable, so the popup does not take key focus from the screen behind it.
     */
    init {
        this.isOutsideTouchable = false
        this.isFocusable = false
    }

    private fun bindViews(view: View, context: Context) {
        // Both labels use the same aperture string and differ only in the trailing sign.
        val decreaseLabel = context.getString(StringRes2.ptz_aperture) + " -"
        val increaseLabel = context.getString(StringRes2.ptz_aperture) + " +"
        view.findViewById<TextView>(IdRes2.aperture_minus_label).apply {
            text = decreaseLabel
        }
        view.findViewById<TextView>(IdRes2.aperture_plus_label).apply {
            text = increaseLabel
        }
        view.findViewById<View>(IdRes2.close_button)?.apply {
            setOnClickListener(this@PtzAperturePopWindow)
        }
        view.findViewById<View>(IdRes2.aperture_minus_button).apply {
            setOnClickListener(this@PtzAperturePopWindow)
        }
        view.findViewById<View>(IdRes2.aperture_plus_button).apply {
            setOnClickListener(this@PtzAperturePopWindow)
        }
    }

    override fun initContent(activity: Activity) {
        val contentView1 = contentView
        this.activity = activity
        bindViews(contentView1, activity)
    }

    /**
     * May be null, in which case the aperture buttons send nothing.
     */
    fun setPresenter(presenter: PlayPresenter3<*, *>?) {
        this.presenter = presenter
    }

    override fun onClick(view: View) {
        val idString = view.id
        // Taps on the content area are consumed here with no action.
        if (IdRes2.aperture_content == idString) {
            return
        }
        if (IdRes2.close_button == idString) {
            dismiss()
            return
        }
        if (IdRes2.aperture_minus_button == idString) {
            // The two directions differ only in the operation type; both pass true for the two
            // flags.
            presenter?.ptzOperation(PTZDispatcher.PtzOperationType.aperture_dec, true, true)
            return
        }
        if (IdRes2.aperture_plus_button == idString) {
            presenter?.ptzOperation(PTZDispatcher.PtzOperationType.aperture_add, true, true)
            return
        }

    }
}
