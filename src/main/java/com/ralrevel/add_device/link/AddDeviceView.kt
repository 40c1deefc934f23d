package com.ralrevel.add_device.link

/**
 * Callbacks and page switches of the add-device flow. navigateTo takes a page from
 * AddDeviceNavigator.RoutePage.
 */
interface AddDeviceView {

    // 显示Wi-Fi信息页面
    fun showWifiPage()

    // 显示设备选择添加页面
    fun showDevicePage()

    // 显示设备配网结果页面
    fun showResult()

    // 出现异常
    fun showError()

    // 输入Wi-Fi信息后的回调
    fun onWifiEntered(valueWifi: String, valuePassword: String)

    // 输入设备密码后的回调
    fun onPasswordEntered(pwd: String)

    // 切换到新的添加类型
    fun switchAddType(newAddType: Int, needReInputWifi: Boolean)

    fun onDeviceBound(deviceCode: String, sid: String)

    // 下一步操作
    fun onNext()

    // 提交密码
    fun onSubmitPassword(pwd: String, isSCCode: Boolean)

    // 重试操作
    fun onRetry()

    // 取消操作
    fun onCancel()

    // 完成整个添加设备的流程
    fun onFinish()

    // 路由到相应的页面
    fun navigateTo(page: AddDeviceNavigator.AddDevicePage)

    // 显示进度条
    fun showProgress()

    // 关闭对话框
    fun dismissDialog()

    // 跳过当前操作
    fun onSkip()

    // 扫码操作
    fun onScanCode(sc: String)

    /**
     * Like switchAddType, but without the needReInputWifi flag.
     */
    fun switchAddTypeTo(newAddType: Int)

    fun onAccountSubmit(pwd: String, email: String, phone: String)
}
