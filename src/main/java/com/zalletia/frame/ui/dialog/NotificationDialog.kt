/*
 * Shows a full-width, non-focusable banner dialog with a title, text and image, pinned 60 px from
 * the top of the window. A tap that starts inside the top zone reports a click and closes the
 * banner, and an upward swipe of over 100 px also closes it. showDialog leaves it up, while
 * showDialogAutoDismiss also schedules a close 5000 ms later on a main-looper Handler. The zone's
 * height comes from a layout listener added right after show.
 */
package com.zalletia.frame.ui.dialog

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
import com.zalletia.frame.R

class NotificationDialog(context: Context, var title: String, var content: String, var imageResid: Int) :
    Dialog(context, R.style.dialog_notifacation_top) {

    /**
     * The y of a press that began in the zone. While it is 0, ACTION_UP returns without acting.
     */
    private var mStartY = 0f
    /**
     * The last laid-out height of mView. When it is null, isOutOfBounds uses 40.
     */
    private var mHeight: Int? = 0
    private var mView: View? = LayoutInflater.from(context).inflate(R.layout.common_layout_notifacation, null)

    private var mListener: OnNotificationClick? = null

    private val mHandler = Handler(Looper.getMainLooper())
    private val mAutoDismiss = Runnable {
        // Catches the IllegalArgumentException that dismiss can throw if the timer fires late, so
        // it cannot crash.
        try {//IllegalArgumentException来捕获并处理
            if (isShowing) {
                dismiss()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun initData() {
        val tv_title: TextView = findViewById(R.id.tv_title)
        val tv_content: TextView = findViewById(R.id.tv_content)
        val iv_image: ImageView = findViewById(R.id.iv_image)
        // Empty strings keep the layout's default text.
        if (title.isNotEmpty()) tv_title.text = title
        if (content.isNotEmpty()) tv_content.text = content
        iv_image.setImageResource(imageResid)
    }

    private fun isOutOfBounds(event: MotionEvent): Boolean {
        // True only for y in (0, height]. With height 200, y 150 is true, while y 0 and y 250 are
        // false.
        if (event.y > 0 && event.y <= mHeight ?: 40) return true
//        event.x 和 event.y 的坐标系统是基于当前活动窗口的左上角的，而不是屏幕的左上角。
//        event.rawX 和 event.rawY 获取的是触摸点在屏幕上的绝对坐标。
        return false
    }

    private fun setDialogSize() {
        mView?.addOnLayoutChangeListener { it, _, _, _, _, _, _, _, _ -> mHeight = it?.height }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!) // 将布局文件加载到当前的 Dialog 容器中。
        window?.apply {
            // Writes straight into the window's attributes and reassigns them below so the window
            // applies them. This flags assignment replaces any other flags.
            getWindow()?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            getWindow()?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            getWindow()?.attributes?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            getWindow()?.attributes?.gravity = Gravity.TOP
            getWindow()?.attributes?.x = 0
            getWindow()?.attributes?.y = 60
            getWindow()?.attributes = attributes
        }
        setCanceledOnTouchOutside(false)
        initData()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isOutOfBounds(event)) mStartY = event.y//按下的时候
                return false
            }
            MotionEvent.ACTION_UP ->
                if (mStartY > 0) {
                    if (Math.abs(mStartY - event.y) < 5) {
                        mListener?.onClick()//记录点击事件
                    }
                } else return false
            // With a press at 120, a move to y 10 reaches the dismiss below.
            MotionEvent.ACTION_MOVE -> if ((event.y < mStartY - 100)) {
                //点选不能把滑动也当成点击事件
                //向上滑 最后关闭弹框
            } else return false
            else -> return false
        }
        // The shared exit for a release and an upward swipe.
        dismiss()
        return false
    }

    fun setOnNotificationClickListener(listener: OnNotificationClick) {
        mListener = listener
    }

    //接口只有一个方法的时候 最简便的方式就是可以直接传个 lambda 表达式 (){}
    fun interface OnNotificationClick {
        fun onClick()
    }

    //不自动关闭 一直显示
    fun showDialog() {
        if (!isShowing) {
            show()
            setDialogSize()
        }
    }

    //自动关闭
    fun showDialogAutoDismiss() {
        if (!isShowing) {
            show()
            setDialogSize()
            // Clearing first keeps at most one close timer pending.
            mHandler.removeCallbacks(mAutoDismiss)
            mHandler.postDelayed(mAutoDismiss, 5000L)
        }
    }
}
