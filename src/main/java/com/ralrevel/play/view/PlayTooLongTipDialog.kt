/*
 * Shows a prompt that cannot be cancelled, with yes and no buttons and a 10-second countdown
 * appended to the yes label, and reports the user's choice through listener. Yes dismisses the
 * dialog and reports onPlayStarted. No dismisses, reports onPlayStarted and then onPlayStopped.
 * When the countdown ends, onFinish reports onPlayStarted. The timer starts in onViewCreated and
 * is cancelled in onDestroyView, so ticks stop once the view is gone.
 */
package com.ralrevel.play.view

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
import res.IdRes2
import res.LayoutIds
import res.StringRes2

class PlayTooLongTipDialog : DialogFragment() {
    /**
     * Assigned by the caller after construction. While it is null, the buttons only dismiss the
     * dialog.
     */
    var listener: PlayTimeTracker.TimeoutListener? = null
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 背景透明
            // requestFeature must run before the window's content is added, which is why it is
            // called here rather than in onViewCreated.
            requestFeature(Window.FEATURE_NO_TITLE) // 无标题
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            LayoutIds.dialog_play_too_long_tip,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置不可取消
        this.setCancelable(false)

        val textViewYes = view.findViewById<TextView>(IdRes2.tv_yes)
        val textViewNo = view.findViewById<TextView>(IdRes2.tv_no)
        textViewYes.setOnClickListener {
            finish()
        }
        textViewNo.setOnClickListener {
            finish()
            // finish runs first, so the listener receives onPlayStarted before onPlayStopped.
            listener?.onPlayStopped()
        }

        // 初始化倒计时
        val content = getString(StringRes2.play_too_long_yes)
        countDownTimer = TooLongCountdown(textViewYes, content, this)
        countDownTimer?.start()
    }

    private fun finish() {
        dismiss()
        listener?.onPlayStarted()
    }

    /**
     * Counts down 10000 ms in 1000 ms steps and rewrites the yes label as the label text followed
     * by the remaining seconds in parentheses.
     */
    class TooLongCountdown(
        val textViewYes: TextView,
        val content: String,
        val tipDialog: PlayTooLongTipDialog
    ) :
        CountDownTimer(10000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the value: 9400 ms left shows (9), and under 1000 ms the
            // count is 0, so the label appears without a number.
            val countdown = millisUntilFinished / 1000
            val content = "($countdown)"
            textViewYes.text = if (countdown > 0) {
                "${this.content}${content}"
            } else {
                this.content
            }
        }

        override fun onFinish() {
            tipDialog.listener?.onPlayStarted()
        }
    }
}
