package com.galtedex.core.base

import androidx.lifecycle.LifecycleOwner

/** A screen that shows and hides a loading box around its work. */
interface IUiView : LifecycleOwner {
    fun showLoading()

    fun hideLoading()
}
