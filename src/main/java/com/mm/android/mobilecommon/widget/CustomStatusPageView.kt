/*
 * Status overlay that switches between a loading, empty and error panel and an optional bound
 * content view. The caller binds the content view first, then calls one show method; each show
 * method sets the visibility of all four views so only one of them is visible. showContentView
 * also hides this overlay itself, while the other three make it visible. The retry callback stored
 * by setOnRetryClick runs from the retry label's click listener, which is wired once at inflation.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.databinding.CustomStatusPageViewBinding
import com.ralrevel.viewbinding.viewBinding

class CustomStatusPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: CustomStatusPageViewBinding by viewBinding()
    private var mContentView: View? = null

    private var onRetryClick: (() -> Unit)? = null

    init {
        init()
    }

    private fun init() {
        // Inflation must come before the retry listener is set, since tvRetry is reached through
        // the binding.
        LayoutInflater.from(context).inflate(R.layout.custom_status_page_view, this, true)
        binding.tvRetry.setOnClickListener {
            onRetryClick?.invoke()
        }
    }

    /**
     * Returns this so the call can be chained; with null, the show methods change only the overlay
     * and its own panels.
     */
    fun bindContentView(view: View?): CustomStatusPageView {
        this.mContentView = view
        return this
    }

    /**
     * A null tip is shown as empty text.
     */
    fun setEmptyTip(emptyTip: String?) = binding.tvEmptyTip.setText(emptyTip ?: "")

    fun setOnRetryClick(onRetryClick: (() -> Unit)?) = apply { this.onRetryClick = onRetryClick }

    fun showContentView() {
        // The whole overlay is hidden so the bound content view can be seen.
        visibility = View.GONE
        binding.customLoadingView.visibility = View.GONE
        mContentView?.visibility = View.VISIBLE
        binding.customEmptyView.visibility = View.GONE
        binding.customErrorView.visibility = View.GONE
    }

    fun showEmptyView() {
        visibility = View.VISIBLE
        binding.customLoadingView.visibility = View.GONE
        mContentView?.visibility = View.GONE
        binding.customEmptyView.visibility = View.VISIBLE
        binding.customErrorView.visibility = View.GONE
    }

    fun showErrorView() {
        visibility = View.VISIBLE
        binding.customLoadingView.visibility = View.GONE
        mContentView?.visibility = View.GONE
        binding.customEmptyView.visibility = View.GONE
        binding.customErrorView.visibility = View.VISIBLE
    }

    fun showLoadingView() {
        visibility = View.VISIBLE
        binding.customLoadingView.visibility = View.VISIBLE
        mContentView?.visibility = View.GONE
        binding.customEmptyView.visibility = View.GONE
        binding.customErrorView.visibility = View.GONE
    }
}
