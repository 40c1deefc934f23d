/*
 * FrameLayout that inflates a status page into itself and switches between four states: hidden
 * with the caller's custom view shown, loading, empty, and the status layout. Each show or hide
 * method sets the root visibility, all three inner layouts and the optional custom view. As a
 * result, at most one of them is visible after any call, and the methods may be called in any
 * order. The setters return this so that calls can be chained.
 */
package com.ralrevel.device_set.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import resources4.LayoutIds
import resources4.ViewIds

/**
 * JvmOverloads yields constructors with and without defStyleAttr; attrs has no default, so callers
 * must pass it, possibly as null.
 */
class CustomStatusPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    // 自定义视图
    private var customView: View? = null

    // 重试监听器
    private var retryListener: (() -> Unit)? = null

    init {
        initView()
    }

    // 初始化视图
    private fun initView() {
        LayoutInflater.from(context).inflate(LayoutIds.customStatusPage, this, true)

        // The listener is read at click time, so setRetryListener can be called after inflation,
        // and a later call replaces the earlier handler.
        findViewById<TextView>(ViewIds.retryButton).run {
            setOnClickListener {
                retryListener?.invoke()
            }
        }
    }

    // 设置自定义视图
    fun setCustomView(view: View?): CustomStatusPageView {
        customView = view
        return this
    }

    // 设置重试监听器
    fun setRetryListener(listener: (() -> Unit)?): CustomStatusPageView {
        retryListener = listener
        return this
    }

    // 隐藏状态视图，显示自定义视图
    fun hideStatus() {
        // Hides this whole view, unlike the other three states, which all make it visible.
        visibility = View.GONE
        // 隐藏状态页
        findViewById<LinearLayout>(ViewIds.statusLayout).visibility = View.GONE
        // 显示自定义视图
        customView?.visibility = View.VISIBLE
        // 隐藏加载动画
        findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
        // 隐藏空视图
        findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.GONE
    }

    // 显示加载中视图
    fun showLoadingView() {
        visibility = View.VISIBLE
        // 隐藏状态页
        findViewById<LinearLayout>(ViewIds.statusLayout).visibility = View.GONE
        // 隐藏自定义视图
        customView?.visibility = View.GONE
        // 显示加载动画
        findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.VISIBLE
        // 隐藏空视图
        findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.GONE
    }

    // 显示空视图
    fun showEmptyView() {
        visibility = View.VISIBLE
        // 隐藏状态页
        findViewById<LinearLayout>(ViewIds.statusLayout).visibility = View.GONE
        // 隐藏自定义视图
        customView?.visibility = View.GONE
        // 隐藏加载动画
        findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
        // 显示空视图
        findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.VISIBLE
    }

    // 显示状态页
    fun showContentView() {
        visibility = View.VISIBLE
        // 显示状态页
        findViewById<LinearLayout>(ViewIds.statusLayout).visibility = View.VISIBLE
        // 隐藏自定义视图
        customView?.visibility = View.GONE
        // 隐藏加载动画
        findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
        // 隐藏空视图
        findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.GONE
    }

    // 设置空视图图片
    fun setEmptyImage(imageRes: Int) {
        // -1 means no image, so the current drawable is kept.
        if (imageRes == -1) {
            return
        }
        findViewById<ImageView>(ViewIds.emptyImage).setImageResource(imageRes)
    }

    // 设置空视图文字
    fun setEmptyTip(tip: String?) {
        // A null tip clears the text rather than leaving the old text in place.
        findViewById<TextView>(ViewIds.emptyTip).text = tip ?: ""
    }
}
