/*
 * Provides a SmartRefreshLayout that installs EcloudRefreshHeader and takes refresh callbacks as
 * plain lambdas.
 */
package com.zalletia.frame.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 基础布局
 * 使用 EcloudRefreshHeader 作为刷新头的 SmartRefreshLayout
 */
class FrameRefreshLayout : SmartRefreshLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setRefreshHeader(EcloudRefreshHeader(context, attrs))
    }

    override fun autoRefreshAnimationOnly(): Boolean {
        return false
    }

    /**
     * The block ignores the layout argument and replaces any listener set before.
     */
    fun onRefresh(block: () -> Unit) {
        setOnRefreshListener { block() }
    }
}
