/*
 * Forwards two Boolean results to an optional callback, ignoring them when none was given.
 */
package com.ralrevel.add_device.ui.nvr.search

class InitDialogCallback(private val callback: ((Boolean, Boolean) -> Unit)?) :
    (Boolean, Boolean) -> Unit {

    override fun invoke(first: Boolean, second: Boolean) {
        callback?.invoke(first, second)
    }
}
