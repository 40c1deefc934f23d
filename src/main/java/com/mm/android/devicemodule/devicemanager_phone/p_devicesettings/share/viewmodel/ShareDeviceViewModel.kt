/*
 * Runs the device-sharing requests to DeviceCloudApi for a screen and reports their outcomes to
 * observers. Each request method launches a coroutine in viewModelScope, makes the blocking call
 * on Dispatchers.IO, and writes one DeviceShareState into a shared StateFlow. When calls overlap,
 * the flow holds whichever result was written last. A BusinessException flagged as an auth failure
 * sends a logout broadcast instead of a state, any other BusinessException becomes ShareError, and
 * every other exception is only printed. The name and permission updates report through LiveData
 * booleans instead, which are set on the main thread after the IO work.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.dhcorecommon.bean.BatchChnShareParam
import com.talberel.autonet.dhcorecommon.bean.SaveChnShareParam
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Each public method starts its own coroutine, so several requests can be in flight at once and
 * their results reach uiState in completion order, not call order.
 */
class ShareDeviceViewModel : ViewModel() {
    /**
     * Starts at Idle. StateFlow ignores an assignment equal to the current value, so a result
     * equal to the previous one is not delivered again. Writing value from IO threads is allowed
     * because MutableStateFlow.value is thread-safe.
     */
    private val _uiState = MutableStateFlow<DeviceShareState>(DeviceShareState.Idle)
    /**
     * Gives code in the same module write access, so states can also be set outside these methods.
     */
    internal val mutableUiState get() = _uiState
    /**
     * A read-only view without value access; because it wraps a StateFlow, each new collector
     * first receives the latest state.
     */
    val uiState = _uiState.asSharedFlow()

    private val _share = MutableStateFlow<DeviceShareInfo?>(null)
    private val shareInfo: StateFlow<DeviceShareInfo?> = _share.asStateFlow()

    fun saveChnShare(
        deviceId: String?,
        targetOpenUserId: String?,
        chnShareList: List<SaveChnShareParam.ChannelShareListBean>?,
        delChnShareList: List<SaveChnShareParam.DelChannelShareListBean>?
    ) {
        viewModelScope.launch {
            // The request and the state write both run inside this IO block, so the success state
            // is set from a background thread.
            withContext(Dispatchers.IO) {
                try {
                    // The argument order differs from this method's parameters: the target user is
                    // passed before the device.
                    val resp = DeviceCloudApi.saveChnShare(
                        targetOpenUserId, deviceId, chnShareList, delChnShareList
                    )
                    _uiState.value = DeviceShareState.SaveChnShareSuccess(resp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A non-business exception skips this branch and is only printed, leaving
                    // uiState at its previous value.
                    if (e is BusinessException) {
                        val errorCode = e.errorCode
                        // On an auth failure no state is posted, so observers of uiState see no
                        // change for this call.
                        if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                            SendBroadcastActionUtil.sendLoginOutAction(
                                ProviderManager.getAppProvider().appContext,
                                e.errorCode
                            )
                        } else {
                            _uiState.value = DeviceShareState.ShareError(errorCode)
                        }
                    }
                }
            }
        }
    }

    fun batchChnShare(
        beSharedAccount: String,
        beSharedAreaCode: String,
        deviceId: String,
        catalog: String,
        chnShareInfos: List<BatchChnShareParam.ChnShareInfosBean>
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The literal "configure" is passed after catalog on every call; callers have
                    // no way to change it.
                    val resp = DeviceCloudApi.batchChnShare(
                        beSharedAccount, beSharedAreaCode, deviceId, catalog,
                        "configure", chnShareInfos
                    )
                    _uiState.value = DeviceShareState.BatchChnShareSuccess(resp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Auth failures log the user out; other business errors are posted as ShareError.
                    if (e is BusinessException) {
                        val errorCode = e.errorCode
                        if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                            SendBroadcastActionUtil.sendLoginOutAction(
                                ProviderManager.getAppProvider().appContext,
                                e.errorCode
                            )
                        } else {
                            _uiState.value = DeviceShareState.ShareError(errorCode)
                        }
                    }
                }
            }
        }
    }

    fun setShareDevice(
        account: String, areaCode: String, deviceCode: String, functions: String
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The four strings go through unchanged, and the response is wrapped in
                    // SetShareDeviceSuccess without any check of its contents.
                    val resp = DeviceCloudApi.setShareDevice(
                        account, areaCode, deviceCode, functions
                    )
                    _uiState.value = DeviceShareState.SetShareDeviceSuccess(resp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is BusinessException) {
                        val errorCode = e.errorCode
                        if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                            SendBroadcastActionUtil.sendLoginOutAction(
                                ProviderManager.getAppProvider().appContext,
                                e.errorCode
                            )
                        } else {
                            _uiState.value = DeviceShareState.ShareError(errorCode)
                        }
                    }
                }
            }
        }
    }

    fun deleteShareDevice(
        deviceCode: String, functions: String, openUserId: String
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The last two arguments are fixed strings, so every call differs only in
                    // device, functions and openUserId.
                    val resp = DeviceCloudApi.deleteShareDevice(deviceCode, functions, openUserId, "userId", "0")
                    // Success is true only when the response code equals 10000. A null response or
                    // any other code, such as 10001, posts false. openUserId is carried along to
                    // tie the result to that user.
                    _uiState.value = DeviceShareState.CheckUserResult(resp?.code == 10000L, openUserId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is BusinessException) {
                        val errorCode = e.errorCode
                        if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                            SendBroadcastActionUtil.sendLoginOutAction(
                                ProviderManager.getAppProvider().appContext,
                                e.errorCode
                            )
                        } else {
                            _uiState.value = DeviceShareState.ShareError(errorCode)
                        }
                    }
                }
            }
        }
    }


    fun batchDelChnShare(
        deviceId: String,
        targetOpenUserId: String,
        channelIdList: MutableList<String>
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // channelIdList is passed as given, so an empty list is sent unchanged.
                    val resp = DeviceCloudApi.batchDelChnShare(deviceId, targetOpenUserId, channelIdList)
                    _uiState.value = DeviceShareState.BatchDelChnShareSuccess(resp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is BusinessException) {
                        val errorCode = e.errorCode
                        if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                            SendBroadcastActionUtil.sendLoginOutAction(
                                ProviderManager.getAppProvider().appContext,
                                e.errorCode
                            )
                        } else {
                            _uiState.value = DeviceShareState.ShareError(errorCode)
                        }
                    }
                }
            }
        }
    }

    fun getChnShare(
        deviceId: String
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val resp = DeviceCloudApi.getChnShare(deviceId)
                    // The response is posted as it comes back, including when it is null.
                    _uiState.value = DeviceShareState.GetChnShareSuccess(resp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is BusinessException) {
                        val errorCode = e.errorCode
                        if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                            SendBroadcastActionUtil.sendLoginOutAction(
                                ProviderManager.getAppProvider().appContext,
                                e.errorCode
                            )
                        } else {
                            _uiState.value = DeviceShareState.ShareError(errorCode)
                        }
                    }
                }
            }
        }
    }

    fun getDeviceTheSharerInfo(
        deviceId: String,
        openUserId: String
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val resp = DeviceCloudApi.getDeviceTheSharerInfo(deviceId, openUserId)
                    // The result always carries 0 and an empty string as its extra fields; nothing
                    // here derives them from resp.
                    _uiState.value = DeviceShareState.GetDeviceTheSharerInfoResult(resp, 0, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is BusinessException) {
                        val errorCode = e.errorCode
                        if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                            SendBroadcastActionUtil.sendLoginOutAction(
                                ProviderManager.getAppProvider().appContext,
                                e.errorCode
                            )
                        } else {
                            _uiState.value = DeviceShareState.ShareError(errorCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the other requests, the success state is written after withContext returns, on the
     * dispatcher of viewModelScope rather than on IO.
     */
    fun getSharedUserInfo(deviceSn: String) {
        viewModelScope.launch {
            // It is written inside the IO block and read only after withContext returns, so the
            // read always sees the catch's write.
            var failed = false
            val deviceShareInfo = withContext(Dispatchers.IO) {
                try {
                    DeviceCloudApi.getDeviceShareInfo(deviceSn)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is BusinessException) {
                        val errorCode = e.errorCode
                        if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                            SendBroadcastActionUtil.sendLoginOutAction(
                                ProviderManager.getAppProvider().appContext,
                                e.errorCode
                            )
                        } else {
                            _uiState.value = DeviceShareState.ShareError(errorCode)
                            failed = true
                        }
                    }
                    // The null becomes the result of withContext; the flag keeps the state
                    // assignment below from replacing a ShareError.
                    null
                }
            }
            // This is posted unless the catch set a ShareError, so it does not replace that
            // error. On other failures it carries null, so observers must accept a null payload.
            if (!failed) {
                _uiState.value = DeviceShareState.DeviceShareInfoSuccess(deviceShareInfo)
            }
        }
    }

    fun updateTargetName(
        deviceIds: MutableList<String>,
        fromUserId: String,
        targetUserId: String,
        newName: String
    ) {
        viewModelScope.launch {
            // Any exception, including business and auth errors, becomes false here. No logout
            // broadcast or ShareError is sent for this call.
            val success = withContext(Dispatchers.IO) {
                try {
                    shareDeviceUpdateTargetNameSuccess(deviceIds, fromUserId, targetUserId, newName)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // This runs after withContext returns to viewModelScope's main dispatcher, which
            // LiveData.setValue requires.
            nameUpdateResult.value = success
            if (success) {
                // On failure updatedName keeps its previous value, so it only ever holds a name
                // that the call reported as saved.
                updatedName.value = newName
            }
        }
    }

    fun clearNameUpdateResult() {
        // Clearing to null stops LiveData from replaying the old result to an observer that
        // subscribes again.
        nameUpdateResult.value = null
    }

    // targetUser is only validated; the request uses targetOpenUserId.
    fun updateDeviceTheShareInfo(
        deviceId: String,
        targetUser: String,
        targetOpenUserId: String,
        permission: String
    ) {
        viewModelScope.launch {
            val success = withContext(Dispatchers.IO) {
                try {
                    // Exceptions map to false the same way as in updateTargetName, with no auth
                    // handling and no uiState change.
                    shareDeviceUpdateSuccess(deviceId, targetOpenUserId, permission)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // Both true and false are posted. Nothing in this class resets it to null, so a new
            // observer receives the last outcome.
            shareUpdateResult.value = success
        }
    }

    /**
     * Null means no pending result; true or false is the outcome of the last updateTargetName
     * call.
     */
    val nameUpdateResult = MutableLiveData<Boolean?>()

    /**
     * Holds the last name that updateTargetName saved, or null if none has succeeded yet.
     */
    val updatedName = MutableLiveData<String?>()

    /**
     * Holds the outcome of the last updateDeviceTheShareInfo call, and stays null until one
     * finishes.
     */
    val shareUpdateResult = MutableLiveData<Boolean?>()


}
