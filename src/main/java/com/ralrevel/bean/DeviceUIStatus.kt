/*
 * Holds common UI state for a device view: a data-changed flag, a request-loading flag,
 * privacy-request loading with its trigger time, and a Lottie animation path. All of these are
 * plain mutable fields.
 */
package com.ralrevel.bean

/**
 * 封装 ui 公共 status 状态
 */
open class DeviceUIStatus : IDeviceUIStatus {
    //追踪数据是否已经发生变化
    private var dataChanged: Boolean = false

    fun isDataChanged(): Boolean = dataChanged

    fun setDataChanged(changed: Boolean) {
        dataChanged = changed
    }

    //隐私请求是否正在加载
    override var isPrivacyRequestLoading: Boolean = false
    //隐私操作触发时间
    var privacyTriggerTime = 0L

    //lottie 动画路径
    private var lottiePath: String = ""

    override fun getLottiePath(): String = lottiePath

    override fun setLottiePath(path: String) {
        lottiePath = path
    }

    /**
     * Returns the flag set by setLoadingStatus, not isPrivacyRequestLoading.
     */
    override fun isShowLoading(): Boolean {
        return isRequestLoading
    }

    private var isRequestLoading = false

    fun setDataChangeFlag() {
        dataChanged = true
    }

    override fun setLoadingStatus(isRequestLoading: Boolean) {
        this.isRequestLoading = isRequestLoading
    }

}
