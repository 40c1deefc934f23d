/*
 * Shows a top-anchored, non-focusable dialog that follows a site's sub-device search and sends the
 * user to the Flutter pairing page when the search succeeds. In the check type it first asks the
 * server to start a search. A status of 0 or 1 switches the dialog to the loading type with the
 * returned requestId and re-runs initData, while status 2 opens pairing at once. The loading type
 * polls every two seconds on a background coroutine, and each poll fires a main-thread network
 * call through scope. Setup order is fixed: the constructor inflates the view, onCreate (on first
 * show) sets it, wires the views, starts the requests and starts the spinner, and dismiss cancels
 * both the polling job and scope's children.
 */
package com.zalletia.frame.ui.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.prirodex.PageRouter
import com.zalletia.frame.R
import com.zalletia.frame.databinding.DialogSwitchSonLoadingBinding
import com.zalletia.frame.ui.sub.FrameSubSimpleActivity
import com.zalletia.frame.ui.sub.FrameSubWorkActivity
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.base.ServiceErrCode
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dialogType and requestId are var because a check-type search that is still running (status 0 or
 * 1) turns this dialog into a loading one with the server's requestId.
 */
class SwitchSonDialog(
    context: Context,
    var dialogType: Int,
    var siteId: String,
    var requestId: String,
    var deviceId: String,
    var devpassword: String
) : Dialog(context, R.style.dialog_notifacation_top) {
    /**
     * Measured height of the root view, written by the layout listener from setDialogSize. It
     * stays 0 until the first layout, so isOutOfBounds matches no touch before then.
     */
    private var mHeight: Int? = 0
    /**
     * Y of the ACTION_DOWN that started a gesture inside the top band. A value of 0 or less makes
     * ACTION_UP ignore the gesture.
     */
    private var mStartY = 0f
    var mDialogSwitchSonLoadingBinding: DialogSwitchSonLoadingBinding? = null
    private var mView: View? = null

    private var mListener: OnNotificationClick? = null
    private var sureBtn: TextView? = null
    private var contentTv: TextView? = null
    private var loadingIv: ImageView? = null
    /**
     * Poll limit: at 2000 ms between polls, 20 polls span about 38 seconds before the dialog
     * closes itself.
     */
    val NUM_MAX = 20

    /**
     * Main-thread scope for the network calls. SupervisorJob keeps one failed child from
     * cancelling the others, and dismiss cancels only its children.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Counts polls of the current loading run. It is not reset when initData runs again.
     */
    private var requestNum = 0

    /**
     * Polling job. It is assigned only on the loading path, so dismiss checks isInitialized before
     * cancelling it.
     */
    lateinit var job: Job

    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Loading type: starts the periodic poll. Check type: asks the server to start a search for
     * siteId and acts on the reply.
     */
    private fun doRequestLogic() {
        if (dialogType == DIALOG_TYPE_SON_LOADING) {
            // Polling runs in its own Default-dispatcher scope, not in scope, so cancelChildren in
            // dismiss does not reach it and it must be cancelled through job.
            job = CoroutineScope(Dispatchers.Default).launch {
                while (isActive) {
                    requestNum += 1
                    // Fire-and-forget: the poll's reply is handled on the main thread while this
                    // loop goes on to count and wait.
                    findSonDevice()
                    // Poll 20 reaches NUM_MAX, so the loop cancels itself and closes the dialog.
                    // The following delay then throws cancellation and ends the loop.
                    if (requestNum >= NUM_MAX) {
                        job.cancel()
                        safeDismiss()
                    }
                    delay(2000)
                }
            }
        } else {
            scope.launch {
                // A network exception becomes a null reply, which is reported below with the
                // generic service error text.
                val resp = withContext(Dispatchers.IO) {
                    try {
                        NetworkAdapter.getInstance().startSiteSearchDevice(siteId)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                }
                if (resp != null) {
                    if (!resp.success) {

                        // This one server code gets its own message. Every other failure shows the
                        // generic service error.
                        if (resp.code == ServiceErrCode.ErrCode_DC10050701.codeValue) {
                            showResutlContent(context.getString(R.string.Network_No_Repeat_Tips))
                            return@launch
                        }

                        showResutlContent(context.getString(R.string.ServiceCode_2281702420))
                        return@launch
                    }
                    //是否支持搜索device，false为不支持
                    if (!resp.data.supportSearch) {
                        showResutlContent(context.getString(R.string.Network_Not_Supported_Iot))
                        return@launch
                    }
                    // Any status other than 0, 1 or 2 leaves the dialog showing the checking text,
                    // with nothing more scheduled.
                    when (resp.data.searchStatus) {
                        0, 1 -> {
                            requestId = resp.data.requestId
                            // Switching the type before initData makes initData show the detecting
                            // text and start polling with the new requestId.
                            dialogType = DIALOG_TYPE_SON_LOADING
                            initData()
                        }

                        2 -> {
                            // Copies the server's initial parameters into a map that goes to the
                            // pairing page as initParam.
                            val initParamData = resp.data.initParam
                            var initParamMap = HashMap<String, Any>()
                            initParamMap["lldpEnable"] = initParamData.lldpEnable
                            initParamMap["channelArrange"] = initParamData.channelArrange
                            initParamMap["userName"] = initParamData.userName
                            initParamMap["password"] = initParamData.password
                            initParamMap["emailAddress"] = initParamData.emailAddress
                            initParamMap["siteId"] = initParamData.siteId

                            //进入配对页面
                            PageRouter.openPageByUrl(
                                FlutterBoost.getCurrentActivity(),
                                "ecloud://flutterPage/SwitchDeviceADDSonScreen",
                                mapOf(
                                    "requestId" to resp.data.requestId,
                                    "checkDeviceExist" to false,
                                    "expireTime" to resp.data.expireTime,
                                    "showTime" to resp.data.showTime,
                                    "initParam" to initParamMap,
                                    "siteId" to siteId
                                ),
                                ""
                            )
                            // Runs on the main thread here, so plain dismiss is used and not
                            // safeDismiss.
                            dismiss()
                        }
                    }
                } else {
                    showResutlContent(context.getString(R.string.ServiceCode_2281702420))
                }
            }
        }
    }

    /**
     * Asks for the devices found under requestId. On the first non-empty list it opens pairing,
     * then stops polling and closes the dialog.
     */
    private fun findSonDevice() {
        scope.launch {
            val resp = withContext(Dispatchers.IO) {
                try {
                    NetworkAdapter.getInstance().findSearchedDeviceList(requestId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
            // A reply that arrives after polling has stopped is ignored.
            if (!job.isActive) return@launch
            if (resp != null) {
                if (resp.success) {
                    // An empty list or a failed reply does nothing, so the next poll simply tries
                    // again.
                    if (resp.data.deviceVOList.isNotEmpty()) {
                        if (deviceId.isNotEmpty()) {
                            //进入配对页面
                            PageRouter.openPageByUrl(
                                context,
                                "ecloud://flutterPage/SwitchDeviceADDSonScreen",
                                mapOf(
                                    "password" to devpassword,
                                    "deviceId" to deviceId,
                                    "requestId" to requestId,
                                    "checkDeviceExist" to true,
                                    "siteId" to siteId
                                ),
                                ""
                            )

                        } else {
                            // Without a deviceId, pairing opens only when the current Flutter host
                            // activity is one of these two screens. Either way, polling stops and
                            // the dialog closes below.
                            if (FlutterBoost.getCurrentActivity() is FrameSubWorkActivity || FlutterBoost.getCurrentActivity() is FrameSubSimpleActivity) {
                                //进入配对页面
                                PageRouter.openPageByUrl(
                                    context,
                                    "ecloud://flutterPage/SwitchDeviceADDSonScreen",
                                    mapOf(
                                        "password" to devpassword,
                                        "deviceId" to deviceId,
                                        "requestId" to requestId,
                                        "checkDeviceExist" to true,
                                        "siteId" to siteId
                                    ),
                                    ""
                                )
                            }

                        }
                        job.cancel()
                        safeDismiss()
                    }
                }
            }
        }
    }

    /**
     * Looks up the views and starts the type-specific text and requests. It runs from onCreate and
     * again when a check turns into loading, so the click listener is reassigned each time.
     */
    private fun initData() {
        sureBtn = findViewById<TextView>(R.id.sure)
        contentTv = findViewById<TextView>(R.id.tv_content)
        loadingIv = findViewById<ImageView>(R.id.iv_loading)

        upDateUiAndDorequestLogic()

        // Manual way out: stops any polling and opens pairing with checkDeviceExist false, so the
        // page does not expect a device to be found.
        sureBtn?.setOnClickListener {
            if (dialogType == DIALOG_TYPE_SON_LOADING) {
                job.cancel()
            }
            PageRouter.openPageByUrl(
                context,
                "ecloud://flutterPage/SwitchDeviceADDSonScreen",
                mapOf(
                    "password" to devpassword,
                    "deviceId" to deviceId,
                    "requestId" to requestId,
                    "checkDeviceExist" to false,
                    "siteId" to siteId
                ),
                ""
            )
            safeDismiss()
        }

    }

    /**
     * True when the touch y lies in (0, mHeight], that is, inside the measured dialog height. A
     * null height falls back to 40. Only such touches record a swipe start.
     */
    private fun isOutOfBounds(event: MotionEvent): Boolean {
        val y = event.y
        return y > 0 && y <= (mHeight ?: 40)
    }

    private fun setDialogSize() {
        // The height is read on every layout change, so it follows content changes such as
        // showResutlContent swapping the text.
        mView?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            mHeight = v?.height
        }
    }

    /**
     * Clears the manager's reference to this dialog and cancels every pending request before
     * closing. cancelChildren leaves scope itself usable.
     */
    override fun dismiss() {
        NotificationControlManager.getInstance().sonDialog = null
        if (::job.isInitialized) job.cancel()
        scope.coroutineContext.cancelChildren()
        super.dismiss()
    }

    override fun onStop() {
        // Runs on the main thread once the dialog is gone; dismiss() may come from the polling
        // thread, where an animator cannot be cancelled.
        rotateAnimator?.cancel()
        super.onStop()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView was built in the init block, so it is set before show() reaches here.
        setContentView(mView!!)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning replaces all other flags. A non-focusable window leaves key input with the
        // window behind it.
        lp?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        lp?.gravity = Gravity.TOP
        lp?.x = 0
        // Places the dialog 60 pixels below the top edge.
        lp?.y = 60
        window?.attributes = lp
        setCanceledOnTouchOutside(false)
        initData()
        startRotation()

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Swipe-up dismiss. Example: DOWN at y=30 stores mStartY=30, and a MOVE to y=-80 is below
        // 30-100=-70, so the dialog closes.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (event.y < mStartY - 100) {
                    safeDismiss()
                    return false
                }
            }
            MotionEvent.ACTION_DOWN -> {
                if (isOutOfBounds(event)) {
                    mStartY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mStartY <= 0F) {
                    return false
                }
                // An UP at least 5 pixels away from the start counts as a swipe and closes the
                // dialog without a click. A smaller move counts as a tap, which calls the listener
                // and then closes.
                if (Math.abs(mStartY - event.y) >= 5) {
                    safeDismiss()
                    return false
                }
                mListener?.onClick()
                safeDismiss()
            }
        }
        // Every path returns false, so the touch is never reported as consumed.
        return false
    }

    /**
     * Closes only while showing and prints an IllegalArgumentException rather than passing it up.
     * Polling, result timers and touches all close the dialog through here.
     */
    fun safeDismiss() {
        try {
            if (isShowing) {
                dismiss()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun setOnNotificationClickListener(listener: OnNotificationClick) {
        this.mListener = listener
    }

    fun showDialog() {
        if (!isShowing) {
            show()
            setDialogSize()
        }
    }

    /**
     * Same as showDialog, plus a main-thread timer that closes the dialog after 40 seconds if it
     * is still showing.
     */
    fun showDialogAutoDismiss() {
        if (!isShowing) {
            show()
            setDialogSize()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                try {
                    if (isShowing) {
                        dismiss()
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }, 40000) // 延迟40秒执行
        }
    }

    interface OnNotificationClick {
        fun onClick()
    }

    /**
     * Replaces the spinner and button with a centered message, then closes the dialog after 2.5
     * seconds.
     */
    fun showResutlContent(result: String) {
        loadingIv?.visibility = View.GONE
        sureBtn?.visibility = View.GONE
        contentTv?.gravity = Gravity.CENTER;
        contentTv?.text = result
        Handler(Looper.getMainLooper()).postDelayed({
            //关闭弹框
            safeDismiss()
        }, 2500L)
    }

    /**
     * Spins the loading icon from 0 to 360 degrees every 2 seconds, repeating until onStop cancels
     * it.
     */
    fun startRotation() {
        if (mDialogSwitchSonLoadingBinding == null) return
        rotateAnimator = ObjectAnimator.ofFloat(
            mDialogSwitchSonLoadingBinding?.ivLoading,
            "rotation",
            0f,
            360f
        ).apply {
            duration = 2000  // 动画时长2秒
            repeatCount = ValueAnimator.INFINITE  // 无限重复
            repeatMode = ValueAnimator.RESTART  // 重复模式
        }
        rotateAnimator?.start()
    }


    companion object {
        val DIALOG_TYPE_SON_LOADING = 1
        val DIALOG_TYPE_SON_CHECK = 2
    }

    /**
     * Must stay below the declarations of mDialogSwitchSonLoadingBinding and mView: initializers
     * run in textual order, so their null initial values would otherwise overwrite the inflated
     * view.
     */
    init {
        mDialogSwitchSonLoadingBinding =
            DialogSwitchSonLoadingBinding.inflate(LayoutInflater.from(context))
        mView = mDialogSwitchSonLoadingBinding?.root
    }

    /**
     * Both types hide the confirm button. Only the text differs before the requests start.
     */
    fun upDateUiAndDorequestLogic() {
        if (dialogType == DIALOG_TYPE_SON_LOADING) {
            contentTv?.text = context.getString(R.string.Network_Son_Detectiong_Tip)
            sureBtn?.visibility = View.GONE

        } else {
            contentTv?.text = context.getString(R.string.Network_Son_Check_Device)
            sureBtn?.visibility = View.GONE
        }
        doRequestLogic()
    }

}
