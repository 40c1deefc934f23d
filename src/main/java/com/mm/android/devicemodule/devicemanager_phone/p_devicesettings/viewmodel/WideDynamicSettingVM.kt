/*
 * Drives the wide dynamic on/off setting for one device channel. It reads the device serial and
 * channel from a Bundle, shows a locally cached state, then queries and changes the real state
 * through ProviderManager.getSassProvider(). Every state it learns goes out through openState, and
 * each state the server confirms is written back through SPUtils under the channel id string. Call
 * initFromBundle first, because every other method reads deviceId and channelId. The coroutine
 * started by initCacheData must have set cacheConfig before a successful query or switch persists
 * a state.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.os.Bundle
import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.BaseViewModel
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.unifiedapimodule.ProviderManager
import device.cache2.DeviceFunctionCache
import devicesettings2.DeviceSettingsPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import resources6.StringRes

class WideDynamicSettingVM : BaseViewModel() {
    /**
     * Serial of the cloud device from the Bundle, or empty when the bundle, device or cloud device
     * is missing.
     */
    lateinit var deviceId: String
    /**
     * Channel number as text; it is also the SPUtils key for this channel's cache. Example:
     * channelNum 2 gives "2".
     */
    lateinit var channelId: String

    /**
     * Stays null until initCacheData's coroutine assigns it; persistOpenState dereferences it with
     * !!.
     */
    private var cacheConfig: DeviceFunctionCache? = null

    /**
     * Null means the state is unknown after a failed query. With no replay, a value emitted while
     * nothing collects is lost.
     */
    private val mutableOpenState: MutableSharedFlow<Boolean?> = MutableSharedFlow()
    val openState: SharedFlow<Boolean?> = mutableOpenState.asSharedFlow()

    private val gson = Gson()

    fun initFromBundle(bundle: Bundle?) {
        val device = bundle?.getSerializable("device") as? Device
        val cloudDevice = device?.getCloudDevice()
        this.deviceId = cloudDevice?.getSN() ?: ""
        // A null bundle gives "", while a bundle without "channelNum" gives "0" because getInt
        // defaults to 0.
        this.channelId = bundle?.getInt("channelNum")?.toString() ?: ""
    }
    /**
     * 初始化本地缓存配置
     */
    fun initCacheData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A stored JSON string is parsed; if nothing is stored, a default cache is used.
                // Any parse exception also falls back to a default, so cacheConfig is never left
                // null here.
                SPUtils.get(channelId, "")?.let {
                    cacheConfig = gson.fromJson(it.toString(), DeviceFunctionCache::class.java)
                        ?: DeviceFunctionCache()
                } ?: run {
                    cacheConfig = DeviceFunctionCache()
                }
            } catch (e: Exception) {
                cacheConfig = DeviceFunctionCache()
            }
            cacheConfig?.let {
                // Shows the cached state at once, before queryAbility returns the real one.
                mutableOpenState.emit(it.isWideDynamicState)
            }
        }
    }

    /**
     * 查询当前宽动态是否开启
     */
    fun queryAbility() {
        uiScope.launch {
            val result = withContext(Dispatchers.IO) {
                val result = RequestResult<AbilityStatusInfo>()
                try {
                    val abilityList =
                        arrayListOf<String>("wideDynamic")
                     val channel = HashMap<String, List<String>>()
                    channel[channelId] = abilityList

                    // Asks only for the "wideDynamic" ability, both device-wide and for this
                    // channel.
                    result.data = ProviderManager.getSassProvider().abilityEnableQuery(
                        deviceId, abilityList, channel, 15000
                    )
                    result.isSuccess = true
                } catch (e: BusinessException) {
                    result.isSuccess = false
                    result.errorCode = e.errorCode
                    result.expandCode = e.expandCode
                    result.errorDescription = e.errorDescription
                    result.exception = e
                } catch (e: Exception) {
                    result.isSuccess = false
                    result.errorCode = 1
                    result.cause = e
                }
                result
            }
            // 协程已取消时不再处理结果
            if (!isActive) return@launch
            // 被结果检查器拦截的错误不再继续处理
            if (!result.isSuccess && RequestResultChecker.check(result.errorCode)) {
                return@launch
            }
            // Any failure the checker does not handle emits null, so the UI can show the state as
            // unknown.
            val isCurrentOpen = if (result.isSuccess){
                DeviceSettingsPresenter.isAbilityOn("wideDynamic", channelIndex(), result.data)
            }else{
                null
            }
            mutableOpenState.emit(isCurrentOpen)
            if (result.isSuccess){
                val currentOpen =
                    DeviceSettingsPresenter.isAbilityOn("wideDynamic", channelIndex(), result.data)
                // Only a successful query refreshes the cache, so a failure keeps the last known
                // state on disk.
                persistOpenState(currentOpen)
            }
        }
    }

    /**
     * 通道号，无法解析时为 0
     */
    private fun channelIndex(): Int {
        // Example: "12" gives 12, while "" or "abc" gives 0.
        return channelId.toIntOrNull() ?: 0
    }

    /**
     * 保存缓存配置
     */
    private fun saveConfig(key: String, config: DeviceFunctionCache) {
        SPUtils.put(key, gson.toJson(config))
    }

    /**
     * 切换宽动态开启状态
     */
    fun switchWideDynamic(open: Boolean) {
        uiScope.launch {
            loading.postValue(true)
            val result = withContext(Dispatchers.IO) {
                val result = RequestResult<Boolean>()
                try {
                    val abilityStatusInfo = AbilityStatusInfo()
                    val itemAbilityMap = HashMap<String, String>()
                    // The same on/off value is sent both device-wide and for this channel's index.
                    itemAbilityMap["wideDynamic"] = if (open) "on" else "off"
                    abilityStatusInfo.deviceMap = itemAbilityMap
                    val channelArray = SparseArray<HashMap<String, String>>()
                    val channelAbilityMap = HashMap<String, String>()
                    channelAbilityMap["wideDynamic"] = if (open) "on" else "off"
                    channelArray.put(channelIndex(), channelAbilityMap)
                    abilityStatusInfo.channelArray = channelArray

                    result.data = ProviderManager.getSassProvider().abilityEnableConfig(
                        deviceId, channelId, abilityStatusInfo, 30000
                    )
                    result.isSuccess = true
                } catch (e: BusinessException) {
                    result.isSuccess = false
                    result.errorCode = e.errorCode
                    result.expandCode = e.expandCode
                    result.errorDescription = e.errorDescription
                    result.exception = e
                } catch (e: Exception) {
                    result.isSuccess = false
                    result.errorCode = 1
                    result.cause = e
                }
                result
            }
            // Loading is cleared before any early return, so the spinner never stays up.
            loading.postValue(false)

            // 协程已取消时不再处理结果
            if (!isActive) return@launch
            // 被结果检查器拦截的错误不再继续处理
            if (!result.isSuccess && RequestResultChecker.check(result.errorCode)) {
                return@launch
            }
            if (!result.isSuccess) {
                exception.value = result.toBusinessException()
            } else {
                // A call that succeeds but returns false leaves the switch state unchanged and
                // only shows the config-failed tip.
                if (result.data == true) {
                    mutableOpenState.emit(open)  // 更新开关状态
                    persistOpenState(open)
                } else {
                    progress.value = StringRes.configFailedTip to 0
                }
            }
        }
    }

    /**
     * 持久化开关状态
     */
    private fun persistOpenState(open: Boolean) {
        // The whole cache object is serialized again under channelId, so its other fields are
        // saved along with this one.
        cacheConfig!!.isWideDynamicState = open
        saveConfig(channelId, cacheConfig!!)
    }

}
