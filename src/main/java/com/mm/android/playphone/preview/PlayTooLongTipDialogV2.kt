/*
 * A non-cancelable tip that PlayTimeTracker shows when a play timeout fires, offering continue and
 * exit. Each button dismisses the dialog first and then reports the choice to the listener the
 * tracker assigned, as onContinue or onExit. The dialog itself starts no timer.
 */
package com.mm.android.playphone.preview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import resources5.LayoutRes2
import resources5.ViewIds

class PlayTooLongTipDialogV2 : DialogFragment() {

    /**
     * Assigned by PlayTimeTracker before show; while null, the buttons only dismiss.
     */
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
        return inflater.inflate(LayoutRes2.dialogPlayTooLongTipV2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps are ignored, so the dialog ends only through one of its
        // two buttons.
        isCancelable = false

        val confirmBtn = view.findViewById<TextView>(ViewIds.continueButton)
        confirmBtn.setOnClickListener { onContinueClick(it) }

        val exitBtn = view.findViewById<TextView>(ViewIds.exitButton)
        exitBtn.setOnClickListener { onExitClick(it) }
    }

    private fun onContinueClick(it: View) {
        finish()
        listener?.onContinue()
    }

    private fun finish() {
        dismiss()
    }
    
    private fun onExitClick(it: View) {
        finish()
        listener?.onExit()
    }
}
