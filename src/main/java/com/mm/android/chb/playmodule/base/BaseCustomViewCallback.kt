/*
 * Declares a single-method callback through which implementers are handed a BaseCustomView
 * instance.
 */
package com.mm.android.chb.playmodule.base

interface BaseCustomViewCallback {
    fun onCustomView(v: BaseCustomView)
}
