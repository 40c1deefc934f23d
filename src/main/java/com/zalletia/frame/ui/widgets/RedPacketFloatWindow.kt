/*
 * Shows a draggable floating badge in the activity's WindowManager. It displays a count of chances
 * and is refreshed by polling the remote service on a Timer. show() sets up the window params,
 * inflates and adds the view, positions it after layout, shows the cached count, wires touch and
 * click, and then starts polling. Dragging moves the window, and releasing it animates the window
 * to the nearer side edge. A tap runs dismiss(), which stops polling and removes the view, and
 * then finishes the activity. A non-null floatView marks the badge as shown.
 */
package com.zalletia.frame.ui.widgets

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.sybelix.service.RedPacketBean
import com.sybelix.service.Result
import com.sybelix.service.MelmeRaApiClient
import com.zalletia.frame.R
import melmera.config.MelmeRaConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class RedPacketFloatWindow(private val context: Activity) {

    /**
     * Set by show() and cleared by dismiss(). Callbacks check it before touching the window.
     */
    internal var floatView: View? = null

    /**
     * Cleared in dismiss(), so a late update through showRedPacketNum becomes a no-op.
     */
    private var tvRedPacketNum: TextView? = null

    private val windowManager: WindowManager
    /**
     * Created in show(). smoothScrollToBorder and the touch listener dereference it with !!, so
     * they must run only after show().
     */
    private var layoutParams: WindowManager.LayoutParams? = null

    private val screenWidth: Int
    private val screenHeight: Int

    /**
     * The screen size is read once here, and later edge snapping uses these stored values.
     */
    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenSize = Point()
        windowManager.defaultDisplay.getSize(screenSize)
        screenWidth = screenSize.x
        screenHeight = screenSize.y
    }

    /**
     * The result is truncated. At density 3, 180 dp becomes 540 px.
     */
    private fun dp2px(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    private val defaultMargin = dp2px(context, 8)

    private var timer: Timer? = null

    /**
     * Any earlier timer is cancelled first, so repeated calls never leave two pollers running.
     */
    private fun loopStart() {
        timer?.cancel()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread. If no service is returned, this tick does
                // nothing.
                val service = MelmeRaApiClient.getService()
                service?.getRedPacketData(MelmeRaConfig.itToken ?: "")?.enqueue(object :
                    Callback<Result<RedPacketBean>> {
                    @SuppressLint("SetTextI18n")
                    override fun onResponse(
                        call: Call<Result<RedPacketBean>>,
                        response: Response<Result<RedPacketBean>>
                    ) {
                        if (response.isSuccessful) {
                            val result = response.body()
                            // Only a response that passes both the HTTP status check and the
                            // body's own success check is used. Anything else is dropped silently,
                            // and the next tick tries again.
                            if (result?.isSuccessful() == true) {
                                if (floatView==null) {
                                    return
                                }
                                // The text update is posted to the main thread because views may
                                // only be changed there. If dismiss() ran meanwhile,
                                // tvRedPacketNum is null and nothing changes.
                                mainHandler.post {
                                    val chances = result.data?.chances
                                    if (chances!=null){
                                        showRedPacketNum(chances)
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<Result<RedPacketBean>>, t: Throwable) {
                        t.printStackTrace()
                    }
                })
            }
        }
        // The first poll runs immediately, then every MelmeRaConfig.redPacketPeriod seconds. For example, an
        // interval of 30 gives 30000 ms.
        timer?.schedule(task, 0, MelmeRaConfig.redPacketPeriod * 1000L)
    }

    private fun loopStop() {
        timer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    internal fun showRedPacketNum(num: Int) {
        if (num < 0) {
            tvRedPacketNum?.text = "0"
        } else {
            tvRedPacketNum?.apply {
                text = if (num > 999) {
                    "999+"
                } else {
                    num.toString()
                }
            }
        }

    }


    internal val mainHandler = Handler(Looper.getMainLooper())

    private fun smoothScrollToBorder() {
        val floatViewWidth = floatView?.width ?: 0
        Log.i(TAG, "screenWidth: $screenWidth, floatViewWidth: $floatViewWidth")
        // This threshold is the x at which the badge would be centred. With a screen of 1080 and a
        // badge of 120, it is 480.
        val moveLenfh = screenWidth / 2 - floatViewWidth / 2

        val currentX = layoutParams!!.x
        val currentY = layoutParams!!.y
        // With that threshold, x = 300 animates to defaultMargin, while x = 600 animates to 1080 −
        // 120 − 24 = 936 at density 3.
        val startAnimX = if (currentX < moveLenfh) {
            defaultMargin
        } else {
            screenWidth - floatViewWidth - defaultMargin
        }
        ValueAnimator.ofInt(currentX, startAnimX).also {
            it.duration = 100
            it.addUpdateListener { animation ->
                if (floatView == null) {
                    return@addUpdateListener
                }
                val value = animation.animatedValue
                Log.i(TAG, "onAnimationUpdate, value: $value")
                layoutParams!!.x = value as Int
                layoutParams!!.y = currentY
                windowManager.updateViewLayout(floatView, layoutParams)
            }
            it.start()
        }
    }

    /**
     * Clearing floatView inside apply makes a second dismiss() a no-op.
     */
    fun dismiss() {
        loopStop()
        tvRedPacketNum = null
        floatView?.apply {
            windowManager.removeView(this)
            floatView = null
        }
    }

    fun isShow(): Boolean {
        return floatView != null
    }

    companion object {
        val supportedWindowType: Int
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 2038 else 2003 //WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT

        private const val TAG = "CallFloatWindow"
    }

    @SuppressLint("InflateParams")
    fun show() {
        // Prevents adding the same view to the window twice.
        if (floatView != null) {
            return
        }
        windowManager.also {
            layoutParams = WindowManager.LayoutParams().apply {
                gravity = Gravity.START or Gravity.TOP
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                format = PixelFormat.TRANSPARENT
                flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                // The second assignment ORs in NOT_FOCUSABLE, so key input still reaches the
                // activity underneath. NO_LIMITS lets the window be dragged partly off-screen.
                flags = flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }
            floatView = LayoutInflater.from(context).inflate(R.layout.layout_float_window_redpacket, null)

            tvRedPacketNum = floatView!!.findViewById<TextView>(R.id.tv_redpacket_num)

            it.addView(floatView, layoutParams)
            // Positioned after the first layout pass. With a height of 2400 at density 3, y = 2400
            // − 540 = 1860.
            floatView?.post {
                layoutParams!!.x = defaultMargin
                layoutParams!!.y = screenHeight - dp2px(context, 180)
                it.updateViewLayout(floatView, layoutParams)
            }
        }

        // Shows the cached count right away, before the first poll answers. A null value shows as
        // 0.
        val chances = MelmeRaConfig.redPacketNum ?: 0
        showRedPacketNum(chances)

        floatView!!.setOnClickListener {
            dismiss()
            context.finish()
        }

        // The badge follows the finger on every move. Once the drag passes 20 px on either axis,
        // the listener returns true and consumes the events, so the click listener does not fire
        // when the finger lifts.
        floatView!!.setOnTouchListener(object : View.OnTouchListener {
            var startX = 0f
            var startY = 0f
            var left = 0
            var top = 0
            var result = false
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Each gesture resets the drag flag and records the starting raw position
                        // and window position. Moves are computed from this start, not added step
                        // by step, so the badge does not drift.
                        result = false
                        startX = event.rawX
                        startY = event.rawY
                        left = layoutParams!!.x
                        top = layoutParams!!.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (abs(event.rawX - startX) > 20 || abs(event.rawY - startY) > 20) {
                            result = true
                        }
                        layoutParams!!.x = left + (event.rawX - startX).toInt()
                        layoutParams!!.y = (top + event.rawY - startY).toInt()
                        windowManager.updateViewLayout(floatView, layoutParams)
                    }
                    // Every release, even a plain tap, runs the snap animation.
                    MotionEvent.ACTION_UP -> smoothScrollToBorder()
                }
                return result
            }
        })
        // Polling starts only after the view has been added.
        loopStart()
    }

}
