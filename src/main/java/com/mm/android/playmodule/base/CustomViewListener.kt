/*
 * Declares a single callback for reacting when a BaseCustomView gets attached.
 */
package com.mm.android.playmodule.base

interface CustomViewListener {
    fun onCustomViewAttached(customView: BaseCustomView)
}
