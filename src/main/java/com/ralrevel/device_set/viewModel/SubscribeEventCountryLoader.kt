/*
 * Fetches the subscribe-event country list on the IO dispatcher, then on Main sets showLoading to
 * false and passes the list's data to the callback.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceSetViewModel.loadSubscribeEventCountry(
    callback: ((countryList: List<String>?) -> Unit)?
) {
    withContext(Dispatchers.IO) {
        try {
            val countryList = DeviceSetSmbApiAdapter.getSubscribeEventCountry()
            withContext(Dispatchers.Main) {
                showLoading.postValue(false)
                callback?.invoke(countryList?.data)
            }
        } catch (ex: Exception) {
            // Any exception ends like success but with null, so the callback cannot tell failure
            // from absent data.
            ex.printStackTrace()
            withContext(Dispatchers.Main) {
                showLoading.postValue(false)
                callback?.invoke(null)
            }
        }
    }
}
