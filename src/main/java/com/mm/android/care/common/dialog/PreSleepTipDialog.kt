/*
 * Shows a countdown dialog before a device goes to sleep. setDeviceId and setPreSleepValue must be
 * called before the dialog is first shown, because onCreate starts the countdown from sleepValue.
 * The dialog can close in three ways: Cancel, Wake up, or the countdown finishing. Cancel and the
 * countdown end also finish the current activity when it is an advanced CommonWebViewActivity
 * page. isManualTake is shared between the button handlers and the countdown listener, so the
 * listener does nothing once a button has been pressed.
 */
package com.mm.android.care.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.databinding.CareDialogPreSleepTipBinding
import com.mm.android.care.common.utils.ScreenUtils
import com.mm.android.care.common.view.CommonWebViewActivity
import com.mm.android.mobilecommon.utils.DisplayUtil
import kotlin.math.min

class PreSleepTipDialog(context: Context) : Dialog(context) {
    private lateinit var binding: CareDialogPreSleepTipBinding

    private var isManualTake = false
    private var sleepValue = 0 //倒计时的秒数
    private var deviceId: String = ""

    //检测当前页面是本地-高级版块以及嵌入Flutter页面
    private fun checkCurPageIsAdvance(): Boolean {
        // Returns false when there is no current activity or when it is not a
        // CommonWebViewActivity.
        val currentActivity = FlutterBoost.getCurrentActivity() ?: return false
        if (currentActivity is CommonWebViewActivity) {
            return currentActivity.isAdvancedPage()
        }
        return false
    }

    //关闭本地高级和嵌入Flutter页面
    private fun closeCurActivityWhenIsAdvance() {
        if (checkCurPageIsAdvance()) {
            FlutterBoost.getCurrentActivity()?.finish()
        }
    }

    private fun initView() {
        //点击取消
        binding.tvCancel.setOnClickListener {
            isManualTake = true
            binding.sleepProgressPv.stopCountDown()
            dismiss()

            closeCurActivityWhenIsAdvance()
        }
        //开始倒计时
        binding.sleepProgressPv.run {
            // sleepValue is read only here, during onCreate, so changing it after creation does
            // not restart the timer.
            setCountdownTime(sleepValue)
            startCountDown()
            setAddCountDownListener {
                // Without this guard, a countdown ending after a button press could close the page
                // a second time or close the page after Wake up.
                if (!isManualTake) {
                    closeCurActivityWhenIsAdvance()
                    dismiss()
                }
            }
        }
        //点击立即唤醒
        binding.tvWakeUp.setOnClickListener {
            isManualTake = true
            requestActiveDevice()
            binding.sleepProgressPv.stopCountDown()
            dismiss()
        }
    }

    private fun initViews() {
        binding = CareDialogPreSleepTipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initWindow() {
        // Back presses and outside touches are ignored, so the dialog closes only through its
        // buttons or the countdown end.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
    }

    private fun requestActiveDevice() {
        // An empty id, which is also what a null passed to setDeviceId becomes, skips the event.
        // The event itself sends an empty map, not the id.
        if (deviceId.isEmpty()) {
            return
        }
        val boost = FlutterBoost.instance()
        //唤醒设备
        boost.sendEventToFlutter("active_device", mapOf<String, Any>())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        initViews()
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = ScreenUtils.getWidth(context)
        window?.run {
            // The width is the smaller of 304dp and 80% of the screen width. For example, on a
            // 1080px screen at density 3, 304dp is 912px and 80% is 864px, so 864px is used.
            setLayout(
                min(
                    DisplayUtil.dp2px(context, 304),
                    (screenWidth * 0.8).toInt()
                ), ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun setDeviceId(deviceId: String?): PreSleepTipDialog {
        this.deviceId = deviceId ?: ""
        return this
    }

    fun setPreSleepValue(sleepValue: Int?): PreSleepTipDialog {
        this.sleepValue = sleepValue ?: 0
        return this
    }
}
