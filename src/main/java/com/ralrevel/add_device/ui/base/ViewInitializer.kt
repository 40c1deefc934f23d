/*
 * Declares two setup hooks, one for views and one for data.
 */
package com.ralrevel.add_device.ui.base

interface ViewInitializer {
    fun initView()
    fun initData()
}
