/*
 * Linear layout manager that reports no scrolling on either axis; its protected constructor means
 * only subclasses create it.
 */
package com.ralrevel.add_device.ui.view

import androidx.recyclerview.widget.LinearLayoutManager

open class DisableScrollLinearLayoutManager protected constructor() : LinearLayoutManager(null) {
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
