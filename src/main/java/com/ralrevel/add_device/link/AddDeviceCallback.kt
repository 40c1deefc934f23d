package com.ralrevel.add_device.link

/**
 * Events for the add-device screens. onPageChanged receives the same AddDevicePage values that
 * AddDeviceNavigator.navigate handles.
 */
interface AddDeviceCallback {
    fun onBack()
    fun onNext()
    fun onClose()
    fun onSubmit(sn: String, password: String, wifiSsid: String)
    fun onSkip()
    fun onRetry()
    fun onResult(message: String, isSuccess: Boolean)
    fun onLoading()
    fun onSuccess()
    fun onFailure()
    fun showMessage(title: String, message: String)
    fun showToast(message: String)
    fun onReset()
    fun onNavigate(routePath: String)
    fun onPageChanged(page: AddDeviceNavigator.AddDevicePage)
    fun onDeviceInfo(deviceId: String, deviceName: String)
    fun onResume()
    fun onPause()
    fun onProgress(progress: Int)
    fun updateState(state: Int, enabled: Boolean)

}
