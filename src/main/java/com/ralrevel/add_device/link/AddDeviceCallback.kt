/*
 * Declares callbacks through which the add-device screens report what happens. They cover back,
 * next and close actions, submitted credentials, progress, results, messages and page changes, and
 * the choices made at each step of the flow. The interface has no bodies and keeps no state, and
 * it does not fix the order in which the callbacks are called.
 */
package com.ralrevel.add_device.link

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
    /**
     * Takes the same page values that AddDeviceNavigator.navigate switches on.
     */
    fun onPageChanged(page: AddDeviceNavigator.AddDevicePage)
    fun onDeviceInfo(deviceId: String, deviceName: String)
    fun onResume()
    fun onPause()
    fun onProgress(progress: Int)
    fun updateState(state: Int, enabled: Boolean)

    // What the screens report as the flow goes on.
    fun cancel()
    fun exitAddFlow()
    /**
     * sid may be null here, but AddDeviceService.addDevice needs a non-null sid, so anything
     * forwarding it there must supply a value.
     */
    fun onDeviceSelected(deviceCode: String, sid: String?)
    fun onAddTypeSelected(addType: Int)
    fun onWaySelected(way: Int, force: Boolean)
    fun onNextStep()
    fun onRecheckFinished()
    fun onWifiInfoEntered(ssid: String, password: String)
    fun onDeviceInitialized()
    fun onConfigSuccess()
    fun onDeviceOnline()
    fun verifyPassword(password: String, advanced: Boolean)
    fun submitPassword(password: String)
    /**
     * Only the password is required; email and phone may each be null.
     */
    fun onPasswordSet(password: String, email: String?, phone: String?)
    fun onAddScCodeInput(scCode: String)
    fun onConfigScCodeInput(scCode: String, useScCode: Boolean)
    fun onUpdateNetScCodeInput(scCode: String)
    fun retryDalviNo()
    fun linkPlatform()
    fun bind()
    fun activateSim()
}
