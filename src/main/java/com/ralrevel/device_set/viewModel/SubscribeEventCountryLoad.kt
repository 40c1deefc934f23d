/*
 * Runs on IO and calls the country API once, then returns to Main for the callback. Success and
 * failure each hide Loading before they report.
 */
package com.ralrevel.device_set.viewModel

import device.settings.DefrostApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求「支持的消息订阅国家列表」（在协程中调用）。
 * 调用 [DefrostApi.getSubscribeEventCountry]，在主线程回调结果；出错时回调 null。
 */
internal suspend fun DeviceSetViewModel.loadSubscribeEventCountry(onResult: ((List<String>?) -> Unit)?) {
    try {
        val response = DefrostApi.getSubscribeEventCountry()
        withContext(Dispatchers.Main) {
            notifySubscribeEventCountryResult(onResult, response)
        }
    } catch (e: Exception) {
        // Any Exception, including a network error, is logged and sent on as null.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            notifySubscribeEventCountryFailure(onResult)
        }
    }
}
