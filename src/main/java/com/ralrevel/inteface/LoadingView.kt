package com.ralrevel.inteface

/**
 * A loading indicator: callers dismiss it, and give a lottie indicator its animation file.
 */
interface LoadingView {

    fun hideLoading()

    fun setLottiePath(path: String) {}

}
