/*
 * Single-method callback that hands a BaseCustomView to its listener.
 */
package com.mm.android.chb.playmodule.base

interface CustomViewCallback {
    fun onCustomView(customView: BaseCustomView)
}
