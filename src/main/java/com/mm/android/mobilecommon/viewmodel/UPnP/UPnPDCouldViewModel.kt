/*
 * Reads and writes a device's UPnP port-mapping settings through the SaaS provider. The Paas call
 * is used when the device's cloud record marks it Paas; otherwise the call that takes credentials
 * and a 15000 timeout value is used. Provider calls run off the main thread, on Dispatchers.IO in
 * viewModelScope or on a shared thread pool, so every result reaches observers through postValue.
 * getUPnPStatus posts the fetched result to mUPnPConfig, and setUPnPEnable writes a
 * caller-supplied mapping list and posts success to mSetUPnPEnableResult. setUPnPStatusAsync reads
 * the current mappings, edits them and writes them back without posting a result.
 */
package com.mm.android.mobilecommon.viewmodel.UPnP

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.company.NetSDK.CFG_UPNP_INFO
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig
import com.mm.android.mobilecommon.entity.wifi.UPnPResult
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool
import com.mm.android.unifiedapimodule.ProviderManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UPnPDCouldViewModel(application: Application) : BaseUPnPViewModel(application) {

	override fun queryDeviceStateUpnp(device: Device?, cfg_upnp_info: CFG_UPNP_INFO?) {}


	override fun getUPnPStatus(device: Device?) {

		if (device == null) return
		// viewModelScope cancels this coroutine when the view model is cleared, so no value is
		// posted after that.
		viewModelScope.launch {
			val status = withContext(Dispatchers.IO) {
				try {
					if (device.cloudDevice?.isPaasDevice == true) {
						ProviderManager.getSassProvider().getUPnPStatusPass(device.ip)
					} else {
						ProviderManager.getSassProvider().getUPnPStatus(device.ip,
								device.deviceName, device.passWord, 15000)
					}
				} catch (e: BusinessException) {
					// After the error tip is shown, null is returned and then posted to
					// mUPnPConfig, so observers see null on failure.
					toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, getApplication()))
					null
				}
			}

			mUPnPConfig.postValue(status)
		}
	}

	override fun setUPnPEnable(device: Device?, info: CFG_UPNP_INFO?, upnpConfigs: MutableList<UPnPConfig>, upnpResult: UPnPResult?) {
		// The event is reported before the null check, so it is sent even when device is null.
		DHPerformanceEngine.uploadEventReport(ProviderManager.getAppProvider().appContext,
				DHPerformanceEngine.EventID.account_device_add_upnp.toString())

		if (device == null) return
		showLoading.postValue(true)
		viewModelScope.launch {
			val result = withContext(Dispatchers.IO) {
				try {
					if (device.cloudDevice?.isPaasDevice == true) {
						// Paas takes a new UPnPResult; missing upnpResult fields become false, and
						// a missing mode becomes empty.
						val result = UPnPResult()
						// For example, a null upnpResult gives enable false, startDeviceDiscover
						// false and an empty mode.
						result.enable = upnpResult?.enable ?: false
						result.startDeviceDiscover = upnpResult?.startDeviceDiscover ?: false
						result.mode = upnpResult?.mode ?: ""
						result.upnpConfigs = upnpConfigs
						ProviderManager.getSassProvider().setUPnPStatusPass(device.ip,
								result)
					} else {
						// This call takes only the enable flag from upnpResult, treating a null
						// result as disabled; startDeviceDiscover and mode are not sent.
						ProviderManager.getSassProvider()
								.setUPnPStatus(device.ip, device.deviceName, device.passWord,
										upnpResult?.enable == true, upnpConfigs, 15000)
					}
				} catch (e: BusinessException) {
					e.printStackTrace()
					// A BusinessException becomes false with no toast, so observers cannot tell it
					// apart from a write the provider rejected.
					false
				}
			}

			mSetUPnPEnableResult.postValue(result)
			showLoading.postValue(false)
		}
	}

	override fun setUPnPStatus(device: Device?, enable: Boolean) {

	}


	override fun setUPnPStatusAsync(device: Device?, enable: Boolean) {
		DHPerformanceEngine.uploadEventReport(ProviderManager.getAppProvider().appContext,
				DHPerformanceEngine.EventID.account_device_add_upnp.toString())

		if (device == null) return
		// This runs on the shared thread pool rather than in viewModelScope, so clearing the view
		// model does not stop it.
		ThreadPool.getInstance().execute(Runnable {
			try {
				val upnpResult = if (device.cloudDevice?.isPaasDevice == true) {
					ProviderManager.getSassProvider().getUPnPStatusPass(device.ip)
				} else {
					ProviderManager.getSassProvider().getUPnPStatus(device.ip,
							device.deviceName, device.passWord, 15000)
				}
				// The list from the fresh read is edited in place and sent back, so each mapping
				// keeps its other fields.
				val upnpConfigs = upnpResult.upnpConfigs
				// 开启时只保留 TCP 37777 端口的映射
				if (enable && upnpConfigs != null) {
					var i = 0
					val length = upnpConfigs.size
					while (i < length) {
						// For example, innerPort "37777" with name "TCP" is enabled, while "37777"
						// with "UDP" or "80" with "TCP" is disabled. When enable is false, the
						// list is sent back unchanged.
						upnpConfigs[i].enable = upnpConfigs[i].innerPort == "37777" && upnpConfigs[i].name == "TCP"
						i++
					}
				}
				if (device.cloudDevice?.isPaasDevice == true) {
					// Unlike setUPnPEnable, only enable and the mappings are set here; the other
					// fields keep UPnPResult's defaults.
					val result = UPnPResult()
					result.enable = enable
					result.upnpConfigs = upnpConfigs
					ProviderManager.getSassProvider().setUPnPStatusPass(device.ip,
							result)
				} else {
					ProviderManager.getSassProvider()
							.setUPnPStatus(device.ip, device.deviceName, device.passWord,
									enable, upnpConfigs, 15000)
				}
			} catch (e: BusinessException) {
				// Failures only show a toast, and success posts nothing, so callers get no
				// completion signal.
				toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, getApplication()))
			}
		})
	}
}
