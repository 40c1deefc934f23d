/*
 * A view model that reads and switches a device channel's privacy masking through
 * SmbCommonApiFacade and reports the resulting on or off state on resultFlow. initArguments must
 * run first, because both requests and the occlusion-video route use deviceId and channelId.
 * queryPrivacyMasking caches the fetched region in privacyOcclusionRegion, and
 * configPrivacyMasking sends that cached region back with new flags. Without a prior successful
 * query, reading the unset property fails inside the try block and is reported as the generic
 * error. Each request runs on the IO dispatcher, folds any failure into a RequestResult, and is
 * then handled in uiScope.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionParam
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionResp
import com.talberel.autonet.smbcommonandroid.bean.SetOcclusionRegionParam
import com.talberel.autonet.smbcommonandroid.bean.SetOcclusionRegionResp
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.BaseViewModel
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.galtedex.protocol.projson.SmbCommonApiFacade
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.R

class OcclusionSettingVM : BaseViewModel() {
    /**
     * With no replay or buffer, a value emitted while nothing collects is lost, so the screen must
     * already be collecting resultFlow when it calls either request.
     */
    private val mutableResultFlow = MutableSharedFlow<Boolean>()
    val resultFlow: SharedFlow<Boolean> = mutableResultFlow.asSharedFlow()

    lateinit var deviceId: String
    lateinit var channelId: String
    lateinit var privacyOcclusionRegion: GetOcclusionRegionResp.DataBean

    /**
     * A null bundle leaves both ids empty. A bundle without channelNum gives channel "0", because
     * getInt returns 0 for a missing key.
     */
    fun initArguments(bundle: Bundle?) {
        val device = bundle?.getSerializable("device") as? Device
        deviceId = device?.cloudDevice?.sn ?: ""

        //这里以bundle中的channelNum为准
        channelId = bundle?.getInt("channelNum")?.toString() ?: ""
    }

    fun queryPrivacyMasking() {
        uiScope.launch {
            val result = withContext(Dispatchers.IO) {
                val requestResult = RequestResult<GetOcclusionRegionResp>()
                try {
                    val request = GetOcclusionRegionParam().apply {
                        this.type = "privacyMasking"
                        this.deviceId = this@OcclusionSettingVM.deviceId
                        this.channelId = this@OcclusionSettingVM.channelId
                    }
                    requestResult.data = SmbCommonApiFacade.getOcclusionRegion(request)
                    requestResult.isSuccess = true
                } catch (e: BusinessException) {
                    requestResult.isSuccess = false
                    requestResult.errorCode = e.errorCode
                    requestResult.expandCode = e.expandCode
                    requestResult.errorDescription = e.errorDescription
                    requestResult.exception = e
                } catch (e: Exception) {
                    requestResult.isSuccess = false
                    // Failures other than BusinessException carry no server code, so they all get
                    // the fixed code 1 and keep the cause.
                    requestResult.errorCode = 1
                    requestResult.cause = e
                }
                requestResult
            }

            if (!isActive) return@launch
            // A failure that RequestResultChecker flags as intercepted ends here with nothing
            // emitted. Any other failure falls through and emits false.
            if (!result.isSuccess && RequestResultChecker.isInterceptedError(result.errorCode)) return@launch

            var isOpen = false
            if (result.isSuccess) {
                result.data?.let { resp ->
                    privacyOcclusionRegion = resp.data
                    // Masking counts as open if any flag is set: [false, true] gives true, while
                    // an empty list or all false gives false.
                    isOpen = privacyOcclusionRegion.encodeBlend.any { it }
                }
            }

            mutableResultFlow.emit(isOpen)
        }
    }

    fun configPrivacyMasking(isOpen: Boolean) {
        uiScope.launch {
            loading.postValue(true)

            val result = withContext(Dispatchers.IO) {
                val requestResult = RequestResult<SetOcclusionRegionResp>()
                try {
                    val request = SetOcclusionRegionParam().apply {
                        this.type = "privacyMasking"
                        this.deviceId = this@OcclusionSettingVM.deviceId
                        this.channelId = this@OcclusionSettingVM.channelId
                        this.regionInfo = privacyOcclusionRegion.regionInfo
                        // This fills the cached list in place, so the stored region takes the
                        // requested state before the call returns, whether or not it succeeds. For
                        // example, isOpen = false turns [true, false, true] into [false, false,
                        // false], and that same list is what gets sent.
                        Collections.fill(privacyOcclusionRegion.encodeBlend, isOpen)
                        this.encodeBlend = privacyOcclusionRegion.encodeBlend
                    }
                    requestResult.data = SmbCommonApiFacade.setOcclusionRegion(request)
                    requestResult.isSuccess = true
                } catch (e: BusinessException) {
                    requestResult.isSuccess = false
                    requestResult.errorCode = e.errorCode
                    requestResult.expandCode = e.expandCode
                    requestResult.errorDescription = e.errorDescription
                    requestResult.exception = e
                } catch (e: Exception) {
                    requestResult.isSuccess = false
                    requestResult.errorCode = 1
                    requestResult.cause = e
                }
                requestResult
            }

            loading.postValue(false)

            if (!isActive) return@launch
            if (!result.isSuccess && RequestResultChecker.isInterceptedError(result.errorCode)) return@launch

            if (result.isSuccess) {
                val resp = result.data
                // Only a response whose success flag is true confirms the change. A reply without
                // it shows the failure string paired with 0, and a failed request is rethrown to
                // the exception observer as a BusinessException.
                if (resp?.success == true) {
                    mutableResultFlow.emit(isOpen)
                } else {
                    progress.value = R.string.cloud_device_setting_enabled_fail to 0
                }
            } else {
                exception.value = result.toBusinessException()
            }
        }
    }

    /**
     * Reads the lateinit ids, so initArguments must have run before this is called.
     */
    fun navigateToOcclusionVideo(context: Context) {
        ARouter.getInstance().build("/play/video/occlusion")
            .withString("video_occlusion_device_id", deviceId)
            .withString("video_occlusion_channel_id", channelId)
            .navigation(context)
    }
}
