/*
 * Shows an app update dialog with a cover image, a title, text, an optional checkbox and "update
 * now" and "update later" buttons. The chained setters only store values. onViewCreated runs
 * initView, which copies those values onto the views, so they must be set before the view is
 * created; null values leave the layout's defaults. Button taps reach the ClickCallback with
 * UPGRADE_TYPE or UPGRADE_LATER_TYPE and the checkbox state, and onDismiss runs endCallBack.
 */
package com.mm.android.devicemodule.devicemanager_phone.upgrade

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseDialogFragment

class CommonUpgradeDialogV2 : BaseDialogFragment() {

    private lateinit var rootView: View

    private var coverRes: Int? = null
    private var title: String? = null
    private var content: String? = null
    private var checkBoxText: String? = null
    private var showCheckBox: Boolean = false
    private var forceUpgrade: Boolean = false

    private var clickCallback: ClickCallback? = null
    private var endCallBack: (() -> Unit)? = null

    private fun initView() {
        rootView.findViewById<ImageView>(R.id.iv_upgrade_cover).also {
            coverRes?.let { res ->
                it.setImageResource(res)
            }
        }
        rootView.findViewById<TextView>(R.id.tv_upgrade_title).also {
            title?.let { text ->
                it.text = text
            }
        }
        rootView.findViewById<TextView>(R.id.tv_content).also {
            content?.let { text ->
                it.text = text
            }
        }
        // Forced mode hides the later button. Cancelling is also disabled in onStart, and the
        // remaining button does not dismiss in forced mode, so a forced dialog stays open.
        val updateLater = rootView.findViewById<TextView>(R.id.tv_update_later).also {
            it.visibility = if (forceUpgrade) View.GONE else View.VISIBLE
        }
        // The checkbox and its container ll_check_box both follow showCheckBox; when they are
        // hidden, isChecked is still read and passed to the callback.
        val checkBox = rootView.findViewById<CheckBox>(R.id.cb_dont_show_again).also {
            it.visibility = if (showCheckBox) View.VISIBLE else View.GONE
            checkBoxText?.let { text ->
                it.text = text
            }
        }
        rootView.findViewById<View>(R.id.ll_check_box).also {
            it.visibility = if (showCheckBox) View.VISIBLE else View.GONE
        }
        rootView.findViewById<TextView>(R.id.tv_update_now).also {
            it.setOnClickListener {_->
                if (!forceUpgrade) {
                    dismissAllowingStateLoss()
                }
                clickCallback?.onButtonClick(UPGRADE_TYPE, checkBox.isChecked)
            }
        }
        // This listener can only fire when the dialog is not forced, since the button is hidden
        // otherwise.
        updateLater.setOnClickListener {
            dismiss()
            clickCallback?.onButtonClick(UPGRADE_LATER_TYPE, checkBox.isChecked)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_app_force_upgrade_new, container, false).also {
            rootView = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        endCallBack  ?.invoke()
    }

    /**
     * The dialog's window exists by onStart, so it is styled here. Back presses and outside taps
     * are ignored, and the window is transparent, centred, full width and as tall as its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun setCoverRes(res: Int): CommonUpgradeDialogV2 {
        coverRes = res
        return this
    }

    fun setTitle(title: String): CommonUpgradeDialogV2 {
        this.title = title
        return this
    }

    fun setContent(content: String): CommonUpgradeDialogV2 {
        this.content = content
        return this
    }

    fun setShowCheckBox(show: Boolean): CommonUpgradeDialogV2 {
        this.showCheckBox = show
        return this
    }

    fun setCheckBoxText(checkBoxText: String): CommonUpgradeDialogV2 {
        this.checkBoxText = checkBoxText
        return this
    }

    fun setClickCallback(click: ClickCallback): CommonUpgradeDialogV2 {
        this.clickCallback = click
        return this
    }

    fun setForce(force: Boolean): CommonUpgradeDialogV2 {
        forceUpgrade = force
        return this
    }

    /**
     * Runs from onDismiss, whichever button closes the dialog.
     */
    fun setEndCallBack(endCallBack: (() -> Unit)?): CommonUpgradeDialogV2 {
        this.endCallBack = endCallBack
        return this
    }

    interface ClickCallback {
        fun onButtonClick(type: Int, isChecked: Boolean)
    }

    companion object {
        /**
         * These are the values passed as the type argument of ClickCallback.onButtonClick.
         */
        const val UPGRADE_TYPE = 1
        const val UPGRADE_LATER_TYPE = 0
    }

}
