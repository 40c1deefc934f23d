package com.ralrevel.add_device.ui.base

/**
 * What each add-device screen provides to AddBaseActivity: its view and data setup, run from
 * initViewSMB()/initDataSMB(), and toasts by string resource.
 */
interface BasePresenter2 {
    fun initView()

    fun initData() {}

    fun toast(resId: Int)
}
