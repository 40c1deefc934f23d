/*
 * Shows a full-width dialog that the user cannot cancel, with a countdown progress view, and
 * reports to a ClickFunctionListener how it ended. Call the setters before the view is created,
 * because initView reads sleepValue once and starts the countdown. Close and cancel set
 * isManualTake, notify the listener, stop the countdown and dismiss the dialog; the countdown's
 * finish callback notifies only if neither button ran first.
 */
package com.mm.android.mobilecommon.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.databinding.DialogPreSleepTipBinding

class PreSleepTipDialog : BaseDialogFragment() {

    private var listener: ClickFunctionListener? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogPreSleepTipBinding.inflate(layoutInflater) }
    
    private var sleepValue = 0 //休眠倒计时

    /**
     * Set by both buttons so that the finish callback does not also report countDownFinish once a
     * button has handled the exit.
     */
    private var isManualTake = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            isManualTake = true
            // Reads lastTime before stopCountDown, so the listener gets the value shown at the
            // moment of the tap.
            listener?.clickClose(binding.sleepProgressPv.lastTime)
            binding.sleepProgressPv.stopCountDown()
            dismiss()
        }
        binding.sleepProgressPv.countdownTime = sleepValue
        binding.sleepProgressPv.startCountDown()
        binding.sleepProgressPv.setAddCountDownListener {
            // Always dismisses, and reports 0 as the time left.
            if (!isManualTake) listener?.countDownFinish(0)
            dismiss()
        }
        binding.cancelTv.setOnClickListener {
            isManualTake = true
            listener?.clickCancelSleep()
            binding.sleepProgressPv.stopCountDown()
            dismiss()
        }
    }

    fun setPreSleepValue(sleepValue: Int?): PreSleepTipDialog {
        // A null value becomes 0.
        this.sleepValue = sleepValue ?: 0
        return this
    }

    fun setClickFunctionListener(listener: ClickFunctionListener?): PreSleepTipDialog {
        this.listener = listener
        return this
    }

    interface ClickFunctionListener {
        /**
         * 休眠倒计时完成
         */
        fun countDownFinish(countdownTime: Int)

        /**
         * 关闭
         */
        fun clickClose(countdownTime: Int)

        /**
         * 取消休眠
         */
        fun clickCancelSleep()
    }
}
