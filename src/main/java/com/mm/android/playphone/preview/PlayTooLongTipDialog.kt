/*
 * Shows a non-cancelable tip with a close button and a continue button, and closes itself after a
 * ten-second countdown drawn on the close button. Closing through the close button or the
 * countdown dismisses the dialog and calls the listener's onTimeout. The continue button does the
 * same and then also calls onContinue. The timer is stored so that onDestroyView can cancel it,
 * which keeps onFinish from running after the view is gone.
 */
package com.mm.android.playphone.preview

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import resources5.LayoutRes2
import resources5.StringRes2
import resources5.ViewIds

class PlayTooLongTipDialog : DialogFragment() {
    /**
     * Started in onViewCreated and cancelled in onDestroyView; null until the view is created.
     */
    private var countDownTimer: CountDownTimer? = null

    var listener: PlayTimeTracker.PlayTimeListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes2.dialogPlayTooLongTip, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps are ignored, so the dialog closes through a button or the
        // countdown, and each of these reaches the listener.
        isCancelable = false

        // The close button also carries the countdown text, which onTick rewrites every second.
        val timeoutMessageView = view.findViewById<TextView>(ViewIds.closeButton)
        val confirmBtn = view.findViewById<TextView>(ViewIds.continueButton)

        timeoutMessageView.setOnClickListener { onCloseClick(it) }
        confirmBtn.setOnClickListener { onConfirmClick(it) }

        val msg = getString(StringRes2.playTooLongCloseText)

        // Closes the dialog automatically after 10 seconds, showing the remaining seconds on the close button
        object : CountDownTimer(10 * 1000, 1000) {
            override fun onFinish() {
                dismiss()
                listener?.onTimeout()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 4,500 ms gives 4 and the text msg(4), while
                // anything under 1,000 ms gives 0 and the bare message.
                val sec = millisUntilFinished / 1000
                val postfix = if (sec > 0) {
                    "($sec)"
                } else {
                    ""
                }
                timeoutMessageView.text = "$msg$postfix"
            }
        }.start().also {
            countDownTimer = it
        }
    }

    private fun onCloseClick(it: View) {
        finish()
    }

    private fun finish() {
        dismiss()
        listener?.onTimeout()
    }

    /**
     * finish has already called onTimeout by the time onContinue is called, so the listener
     * receives both, in that order.
     */
    private fun onConfirmClick(it: View) {
        finish()
        listener?.onContinue()
    }
}
