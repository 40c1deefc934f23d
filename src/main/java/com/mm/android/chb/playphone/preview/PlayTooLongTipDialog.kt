/*
 * A dialog that cannot be cancelled and asks whether to keep playing, with a ten-second countdown
 * on its cancel button. Cancel and the end of the countdown both go through finish, which
 * dismisses and calls onTimeUp. Confirm dismisses and calls onConfirm. The caller sets the
 * listener before showing, and the timer is cancelled when the view is destroyed.
 */
package com.mm.android.chb.playphone.preview

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.ids.IdRes2
import res.StringRes2
import app.ids.ViewIds
import com.mm.android.mobilecommon.base.BaseDialogFragment

class PlayTooLongTipDialog : BaseDialogFragment() {

    private var listener: PlayTimeTracker.TimeoutListener? = null
    /**
     * Created in onViewCreated and cancelled in onDestroyView, so a dismissed dialog does not
     * finish a second time.
     */
    private var countDownTimer: CountDownTimer? = null

    fun setListener(listener: PlayTimeTracker.TimeoutListener?) {
        this.listener = listener
    }
    fun getListener() = listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // A fully transparent window background lets the inflated layout supply the visible
            // frame.
            setBackgroundDrawable(ColorDrawable(0x00000000))
            // requestFeature must come before content is added, which is why it is called here
            // before the view is created.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(ViewIds.dialogPlayTooLongTip, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close the dialog. Only the two buttons or the
        // countdown end it.
        isCancelable = false
        val bCancel = view.findViewById<TextView>(IdRes2.cancelButton)
        val bConfirm = view.findViewById<TextView>(IdRes2.confirmButton)
        bCancel.setOnClickListener(::onCancelClicked)
        bConfirm.setOnClickListener(::onConfirmClicked)

        val tips = getString(StringRes2.cancelText)
        // The timer holds the dialog strongly, so it has to be cancelled in onDestroyView.
        countDownTimer = CountdownTipTimer(bCancel, tips, this).apply { start() }
    }

    /**
     * Confirm only dismisses and reports onConfirm; onTimeUp is for cancel and the countdown.
     */
    private fun onConfirmClicked(v: View) {
        dismiss()
        listener?.onConfirm()
    }

    private fun onCancelClicked(v: View) {
        // Cancel is handled the same way as the countdown ending: dismiss, then onTimeUp.
        finish()
    }

    private fun finish() {
        dismiss()
        listener?.onTimeUp()
    }

    /**
     * Ticks every 1000 ms over 10000 ms. onFinish dismisses the dialog and notifies the listener.
     */
    private class CountdownTipTimer(
        val textView: TextView,
        val text: String,
        val dialog: PlayTooLongTipDialog
    ) :
        CountDownTimer(10000, 1000) {
        override fun onFinish() {
            dialog.finish()
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down: 9 600 ms left gives 9 and shows "text(9)". Under 1000
            // ms the plain text is shown.
            val seconds = millisUntilFinished / 1000
            textView.text = if (seconds > 0) {
                "$text($seconds)"
            } else {
                text
            }
        }
    }
}
