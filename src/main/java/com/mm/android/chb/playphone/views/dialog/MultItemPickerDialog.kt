/*
 * Provides the bottom-anchored base for multi-item pickers. onCreateView inflates the shared
 * layout, binds the views and the title from the arguments, hands off to the subclass's
 * setupContent and setupClickListeners, and then makes the in-layout outside area dismiss the
 * dialog. onViewCreated then shapes the window as a full-width, content-high sheet at the screen's
 * bottom with a transparent background.
 */
package com.mm.android.chb.playphone.views.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseDialogFragment

/**
 * 多项选择器弹窗基类
 */
abstract class MultItemPickerDialog : BaseDialogFragment(), DialogInterface.OnKeyListener {

    // 基础布局组件
    lateinit var mTitleRL: RelativeLayout
    /**
     * These view fields are public to read but are set only in initView, so they stay null until
     * onCreateView has run.
     */
    var titleView: TextView? = null
        private set
    private var hintLayout: LinearLayout? = null
    var cancelButton: ImageView? = null
        private set
    var recyclerView: RecyclerView? = null
        private set

    // 外部视图
    lateinit var mOutsideView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置弹窗样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog)
        // Keeps the back key able to cancel the dialog; outside touches are handled separately in
        // onViewCreated.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mobile_common_mult_item_dialog, container, false)
        // initView must come first because the subclass hooks use recyclerView and cancelButton,
        // and the lateinit mOutsideView would throw if it were read before being set.
        initView(view)
        setupContent()
        setupClickListeners()
        // 设置外部容器点击事件 - 点击外部容器时关闭弹窗
        mOutsideView.setOnClickListener { outsideView ->
            onOutsideClick(outsideView)
        }
        return view
    }

    /**
     * 初始化基础视图组件
     */
    private fun initView(view: View) {
        mTitleRL = view.findViewById(R.id.title_rl)
        titleView = view.findViewById(R.id.center_title)
        hintLayout = view.findViewById(R.id.title_hint_ll)
        cancelButton = view.findViewById(R.id.cancel_btn)
        recyclerView = view.findViewById(R.id.recyclerView)

        // 初始化外部容器
        mOutsideView = view.findViewById(R.id.outside_view)

        // 从Arguments获取标题
        arguments?.let { args ->
            val pickerTitle = args.getString("PICKER_DIALOG_TITLE", "")
            // A missing title key yields an empty title; with no arguments at all, the layout's
            // own text stays.
            titleView?.text = pickerTitle
        }
    }

    /**
     * 外部容器点击事件处理
     */
    private fun onOutsideClick(view: View) {
        dismiss()
    }

    /**
     * 设置内容区域，由子类实现
     */
    abstract fun setupContent()

    /**
     * 设置点击事件，由子类实现
     */
    abstract fun setupClickListeners()

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back event (repeatCount 0) dismisses, so a held key does not dismiss
        // twice; false is returned either way, leaving the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            dismissAllowingStateLoss()
            return false
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Window-level outside touches are turned off below, so tapping outside closes the dialog
        // only through the layout's outside_view.
        super.onViewCreated(view, savedInstanceState)
        // 设置对话框属性
        dialog!!.setCanceledOnTouchOutside(false)

        // 设置底部对齐和宽度
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            dialog!!.window!!.attributes = layoutParams
        }
    }

    companion object {

    }
}
