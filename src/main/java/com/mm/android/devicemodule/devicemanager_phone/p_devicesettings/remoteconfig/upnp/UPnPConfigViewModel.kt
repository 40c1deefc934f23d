/*
 * Reads and writes a device's UPnP enable flag by sending JSON requests over the device's login
 * handle through INetSDK.TransmitInfoForWeb. getUPnPStatus fetches the config and publishes a
 * UPnPResponse holding the raw reply and the parsed Enable flag. setUPnPStatus sends that same
 * object back, and its stored JSON supplies every other table field, so a successful get must come
 * first. Both methods run on the IO dispatcher inside viewModelScope and report only through
 * LiveData postValue: showLoading for the spinner, toastTip for a string resource id, and
 * uPnPResponse for the current state.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.upnp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.company.NetSDK.INetSDK
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.utils.StringUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import resources6.StringRes2

class UPnPConfigViewModel : ViewModel() {
    val showLoading = MutableLiveData<Boolean>()
    val toastTip = MutableLiveData<Int>()

    private val uPnPResponse = MutableLiveData<UPnPResponse>()

    fun getUPnPResponse(): MutableLiveData<UPnPResponse> {
        return uPnPResponse
    }

    /**
     * Returns params.table.Enable from a reply; malformed JSON, a missing key or a non-boolean
     * value lands in the catch and yields false.
     */
    private fun parseEnable(jsonStr: String): Boolean {
        return try {
            val root = JSONObject(jsonStr)
            val params = root.getJSONObject("params")
            if (params != null) {
                val table = params.getJSONObject("table")
                if (table != null) {
                    table.getBoolean("Enable")
                } else false
            } else false
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Expects uPnPResponse.enable to already hold the wanted new value; on failure that value is
     * flipped back before it is republished.
     */
    fun setUPnPStatus(device: Device, uPnPResponse: UPnPResponse?) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                val loginHandle = LoginModule.instance().getLoginHandle(device)
                // A zero handle means there is no usable login for the device, so nothing is sent.
                if (loginHandle.handle == 0L) {
                    showLoading.postValue(false)
                    toastTip.postValue(StringRes2.set_failed)
                    return@withContext
                }
                val requestBytes = UPnPRequestBuilder.buildSetConfigRequest(uPnPResponse)
                val response = ByteArray(10 * 1024)
                val result = INetSDK.TransmitInfoForWeb(
                        loginHandle.handle,
                        requestBytes, response, 10 * 1000
                )
                if (!result) {
                    // Keeps only the low 16 bits; for example, 0x80000017 becomes 0x17.
                    val error = INetSDK.GetLastError() and 0xffff
                    LogHelper.d("V1.99.201", "setUPnPStatus error = $error", null)
                    showLoading.postValue(false)
                    toastTip.postValue(StringRes2.set_failed)
                    // The device rejected the change, so restore the previous state
                    uPnPResponse?.enable = !(uPnPResponse?.enable == true)
                    getUPnPResponse().postValue(uPnPResponse)
                    return@withContext
                }
                showLoading.postValue(false)
                // Republishing the same object lets observers redraw the state the device
                // accepted.
                getUPnPResponse().postValue(uPnPResponse)
            }
        }
    }

    fun getUPnPStatus(device: Device) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val loginHandle = LoginModule.instance().getLoginHandle(device)
                if (loginHandle.handle == 0L) return@withContext
                val requestBytes = UPnPRequestBuilder.buildGetConfigRequest()
                val response = ByteArray(10 * 1024)
                val result = INetSDK.TransmitInfoForWeb(
                        loginHandle.handle,
                        requestBytes, response, 10 * 1000
                )
                // The reply is converted before the result check but is used only when the call
                // succeeded.
                val responseJson = StringUtility.byteArray2String(response)
                if (!result) {
                    val error = INetSDK.GetLastError() and 0xffff
                    LogHelper.d("V1.99.201", "getUPnPStatus error = $error", null)
                    showLoading.postValue(false)
                    return@withContext
                }
                // A fresh object is built on each fetch, so observers receive a new instance
                // rather than a mutated one.
                val u = UPnPResponse()
                u.json = responseJson
                u.enable = parseEnable(responseJson)
                getUPnPResponse().postValue(u)
                LogHelper.d(
                        "V1.99.201", "getUPnPStatus success = $responseJson", null
                )
                showLoading.postValue(false)
            }
        }
    }
}
