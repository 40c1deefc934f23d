/*
 * Shows a success or failure result screen built from Intent extras and reports the user's choice
 * back to the caller. onCreate wires the views first, so the toolbar is already the support action
 * bar when getIntentExtras sets its title; getIntentExtras stores isSuccess and showRetry, which
 * updateViews then reads while re-reading tip and errMsg from the same extras. The toolbar's back
 * arrow and the complete button finish with RESULT_OK, and the retry button finishes with
 * RESULT_RETRY.
 */
package com.lantavel.dalvino.preview.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import previewres.BasePlaybackPresenter
import previewres.LogDatabase
import previewres.OnWeekSelectListener
import previewres.PageTransitionAnim
import previewres.StringRes2

/**
 * 单个结果页面Activity
 */
class SingleResultActivity : AppCompatActivity() {
    
    private lateinit var toolbar: Toolbar
    private lateinit var ivResultIcon: ImageView
    private lateinit var tvTip: TextView
    private lateinit var tvErrMsg: TextView
    private lateinit var btnRetry: Button
    private lateinit var btnComplete: Button
    
    private var isSuccess = false
    private var showRetry = false
    
    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_TIP = "tip"
        const val EXTRA_ERROR_MESSAGE = "errMsg"
        const val EXTRA_IS_SUCCESS = "isSuccess"
        const val EXTRA_SHOW_RETRY = "showRetry"
        /**
         * Custom result code; RESULT_OK is -1 and RESULT_CANCELED is 0, so 2 collides with
         * neither.
         */
        const val RESULT_RETRY = 2
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(StringRes2.activity_single_result)
        
        // 初始化视图（需先设置Toolbar，标题才能生效）
        initViews()
        
        // 从Intent获取参数
        getIntentExtras()
        
        // 更新视图内容
        updateViews()
    }
    
    /**
     * 获取Intent参数
     */
    private fun getIntentExtras() {
        // With no extras the title is left unset and both flags keep their false defaults.
        intent.extras?.let { bundle ->
            val title = bundle.getString(EXTRA_TITLE, "")
            // A missing key counts as success, so callers must pass false explicitly to get the
            // failure layout.
            isSuccess = bundle.getBoolean(EXTRA_IS_SUCCESS, true)
            val tip = bundle.getString(EXTRA_TIP, "")
            val errMsg = bundle.getString(EXTRA_ERROR_MESSAGE, "")
            showRetry = bundle.getBoolean(EXTRA_SHOW_RETRY, false)
            
            // 设置Toolbar标题
            supportActionBar?.title = title
        }
    }
    
    /**
     * 初始化视图
     */
    private fun initViews() {
        // 设置Toolbar
        toolbar = findViewById(OnWeekSelectListener.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Navigating up counts as completion rather than cancel, so the caller receives RESULT_OK.
        toolbar.setNavigationOnClickListener { finishWithSuccess() }
        
        // 初始化控件
        ivResultIcon = findViewById(OnWeekSelectListener.iv_result_icon)
        tvTip = findViewById(OnWeekSelectListener.tv_tip)
        tvErrMsg = findViewById(OnWeekSelectListener.tv_err_msg)
        btnRetry = findViewById(OnWeekSelectListener.btn_retry)
        btnComplete = findViewById(OnWeekSelectListener.btn_complete)
        
        // 设置点击监听
        btnRetry.setOnClickListener { finishWithRetry() }
        btnComplete.setOnClickListener { finishWithSuccess() }
    }
    
    /**
     * 更新视图内容
     */
    private fun updateViews() {
        // When there are no extras nothing here runs, leaving the layout's default texts, icon,
        // visibilities and button style.
        intent.extras?.let { bundle ->
            val tip = bundle.getString(EXTRA_TIP, "")
            val errMsg = bundle.getString(EXTRA_ERROR_MESSAGE, "")
            
            // 设置结果文本
            tvTip.text = tip
            
            // 设置结果图标
            ivResultIcon.setImageResource(
                if (isSuccess) BasePlaybackPresenter.ic_result_success else BasePlaybackPresenter.ic_result_fail
            )
            
            // 设置错误信息
            if (errMsg.isNotEmpty()) {
                // An empty errMsg, which is also what a missing key yields, hides the view with
                // GONE so it takes no space.
                tvErrMsg.text = errMsg
                tvErrMsg.visibility = View.VISIBLE
            } else {
                tvErrMsg.visibility = View.GONE
            }
            
            // 设置重试按钮显示
            btnRetry.visibility = if (isSuccess || !showRetry) View.GONE else View.VISIBLE
            
            // 设置完成按钮样式
            val textColor: Int
            // The retry button above shows only for a failure with showRetry set: isSuccess=false,
            // showRetry=true gives VISIBLE, while isSuccess=true, showRetry=true gives GONE.
            // textColor holds a color resource id, resolved to a color value by getColor below.
            if (isSuccess) {
                btnComplete.background = ContextCompat.getDrawable(this, LogDatabase.bg_btn_complete_success)
                textColor = android.R.color.white
            } else {
                btnComplete.background = ContextCompat.getDrawable(this, LogDatabase.bg_btn_complete_fail)
                textColor = PageTransitionAnim.btn_complete_fail_text
            }
            btnComplete.setTextColor(ContextCompat.getColor(this, textColor))
        }
    }
    
    /**
     * 返回成功结果
     */
    private fun finishWithSuccess() {
        // setResult must come before finish so the code is delivered to the caller.
        setResult(RESULT_OK)
        finish()
    }
    
    /**
     * 返回重试结果
     */
    private fun finishWithRetry() {
        setResult(RESULT_RETRY)
        finish()
    }
}
