package com.ralrevel.inteface

/**
 * Single method, so callers can only dismiss a loading indicator.
 */
interface LoadingView {

    fun hideLoading()

}
