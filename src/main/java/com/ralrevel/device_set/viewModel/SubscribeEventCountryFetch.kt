/*
 * Starts the subscribe-country flow. Loading is turned on first, then the load runs on IO inside
 * viewModelScope, so it ends with the ViewModel. The load step turns Loading off.
 */
package com.ralrevel.device_set.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 对外入口：异步返回该设备支持消息订阅的国家/地区列表。
 * 内部切换 IO，加载结束后在主线程回调，并更新 Loading LiveData。
 */
fun DeviceSetViewModel.getSubscribeEventCountry(onResult: ((List<String>?) -> Unit)?) {
    showLoading.postValue(true)
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            loadSubscribeEventCountry(onResult)
        }
    }
}
