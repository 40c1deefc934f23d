/*
 * Backs a device-settings screen: each public method normalizes the incoming device and channel
 * ids, starts a coroutine in viewModelScope and reports the outcome through a caller-supplied
 * callback instead of returning a value. Reads of ability switches, gesture detection and sound
 * volume go through queryDeviceCacheThenRequest with a cache key made from a
 * DeviceCacheBusinessType name, and sometimes a type suffix. Most other operations are handed to
 * helper functions, along with this view model instance. The LiveData fields carry UI signals
 * (loading, toast text, toast resource id) and are written with postValue, so they can be set from
 * any thread. Work launched here is cancelled when the ViewModel is cleared, because it runs in
 * viewModelScope.
 */
package com.ralrevel.device_set.viewModel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceCapsResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceResp
import com.talberel.autonet.smbdevicesetandroid.bean.DefrostQueryResp
import com.talberel.autonet.smbdevicesetandroid.bean.DefrostStatusResp
import com.talberel.autonet.smbdevicesetandroid.bean.GetGestureDetectionResp
import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp
import com.talberel.autonet.smbdevicesetandroid.bean.QueryPresetCalibrationResp
import com.talberel.autonet.smbdevicesetandroid.bean.QueryRingInfoResp
import com.talberel.autonet.smbdevicesetandroid.bean.SetDeviceOsdParam
import com.talberel.base.business.BusinessException
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.queryDeviceCacheThenRequest
import com.ralrevel.device_set.bean.getStatusFromAbilityStatusInfo
import com.ralrevel.device_set.logic.DeviceSetApi
import com.ralrevel.device_set.bean.DefrostAutoOperationBean
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import com.galtedex.core.base.BaseViewModel

import resources4.StringIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @desc 设备设置/能力查询
 *
 */
class DeviceSetViewModel : BaseViewModel() {

    //显示加载动画
    val showLoading = MutableLiveData<Boolean>()

    //显示提示toast
    val toastTip = MutableLiveData<Int>()

    //显示提示toast string
    val toastTipStr = MutableLiveData<String>()

    //显示异常信息
    val errorTip = MutableLiveData<Int>()


    /**
     * 查询设备能力开关
     * @param deviceId String 设备ID
     * @param callback Function2<[@kotlin.ParameterName] Boolean?, [@kotlin.ParameterName] Boolean?, Unit> Boolean true 成功 Boolean false 报警开关是否开启
     */
    fun queryDeviceAbilityEnable(
        deviceId: String?,
        checkType: Int,
        type: String,
        callback: ((Boolean, Boolean) -> Unit)?
    ) {
        // The key joins the business type name with the ability type, so each type gets its own
        // cache entry. configDeviceAbilityEnable builds the same key, so reads and writes of one
        // type share an entry.
        val uniqueKey = DeviceCacheBusinessType.QUERY_DEVICE_ABILITY.name + type
        // The same string serves as the channel argument of the cache lookup and as the channel
        // map key in the request, so a cached value is looked up under the checkType that produced
        // it.
        val checkTypeStr = checkType.toString()
        // With no dispatcher given, the coroutine runs on viewModelScope's main dispatcher, so the
        // callbacks passed below are set up there.
        viewModelScope.launch {
            // The success lambda ignores the first value and reports (true, enable). A failure
            // reports (false, false), so a caller must check the first flag to tell a failed query
            // from a disabled ability. The two named flags at the end have the same values used by
            // getGestureDetection and getSoundVolumeSize.
            queryDeviceCacheThenRequest<Boolean>(
                deviceId.orEmpty(),
                checkTypeStr,
                false,
                uniqueKey,
                onSuccess = { _, enable -> callback?.invoke(true, enable) },
                onError = { callback?.invoke(false, false) },
                request = {
                    // -1 asks the device-level ability, any other value that channel's.
                    val deviceTypes = if (checkType == -1) listOf(type) else emptyList()
                    val channelTypes = if (checkType == -1) emptyMap() else mapOf(checkTypeStr to listOf(type))
                    DeviceSetApi.queryDeviceAbilityEnable(deviceId, deviceTypes, channelTypes)
                        .getStatusFromAbilityStatusInfo(type, checkType)
                },
                skipOnErrorWhenHadCache = true,
                isClearCacheOnError = false
            )
        }
    }

    /**
     * 查询osd 设备本地信息设置
     * @param deviceId
     * @param channelId
     * @param callback
     */
    fun queryDeviceOsd(
        deviceId: String?, channelId: String?,
        callback: ((Boolean, QueryDeviceOsdResp.DataBean?) -> Unit)?
    ) {
        // Runs on Dispatchers.IO. The callback is wrapped in a lambda, so a null callback still
        // yields a non-null function for the helper, and the invocation inside it is skipped.
        viewModelScope.launch(Dispatchers.IO) {
            queryDeviceOsdBlock(deviceId.orEmpty(), channelId.orEmpty(), this@DeviceSetViewModel) { success, data -> callback?.invoke(success, data) }
        }
    }

    /**
     * 查询  预校准 开关
     * @param deviceId
     * @param callback
     */
    fun queryPresetCalibration(
        deviceId: String?,
        callback: ((Boolean, QueryPresetCalibrationResp.DataBean?) -> Unit)?
    ) {
        // The nullable callback is passed through unchanged. Unlike the OSD and ring queries, no
        // view model instance goes to this helper.
        viewModelScope.launch(Dispatchers.IO) {
            queryPresetCalibrationBlock(deviceId.orEmpty(), callback)
        }
    }

    /**
     * 查询 在线声音提醒开关
     * @param deviceId 设备ID
     * @param callback Function2<[@kotlin.ParameterName] Boolean?, [@kotlin.ParameterName] QueryRingInfoResp.DataBean?, Unit> Boolean true 成功 Boolean false  QueryRingInfoResp.DataBean 返回参数
     */
    fun queryRingInfo(
        deviceId: String?,
        callback: ((Boolean, QueryRingInfoResp.DataBean?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            queryRingInfoBlock(deviceId.orEmpty(), callback, this@DeviceSetViewModel)
        }
    }

    /**
     * 灯光控制：查询 白光灯强度以及黑白灯光灯强度
     * 灯光控制：白光灯开关以及黑白灯光灯强度
     * @param deviceId
     * @param channelId
     * @param get
     * @param type
     * @param callback
     */
    fun setDeviceIntelligence(
        deviceId: String?,
        channelId: String?,
        get: Boolean,
        type: String,
        code: String?,
        callback: ((Boolean, Long) -> Unit)?
    ) {
        // Channel normalization: null or empty becomes "0", "-1" becomes "0", and any other value
        // is kept, for example "3" stays "3". TextUtils.isEmpty returns true for null, so the else
        // branch is only reached with a non-null channelId, and the non-null assertion there
        // holds.
        var newChannel = "0"
        if (!TextUtils.isEmpty(channelId)) {
            newChannel = if (channelId == "-1") "0" else channelId!!
        }
        viewModelScope.launch {
            // A null result is reported as -1L, so the callback always receives a Long. Callers
            // see -1 whenever the helper produced no value.
            queryCacheThenRequestIntelligence(true, { success, result -> callback?.invoke(success, result ?: -1L) }, deviceId.orEmpty(), newChannel, get, type, code)
        }
    }

    /**
     *  设置设备设置-OSD信息
     *  @param params SetDeviceOsdParam ，设备设置-OSD信息
     *  @param callback Function1<[@kotlin.ParameterName] Boolean?, Unit> Boolean? true-成功,false失败
     */
    fun setDeviceOsd(params: SetDeviceOsdParam, callback: ((Boolean) -> Unit)?) {
        // The parameter object goes to the helper as is; no id normalization happens here.
        viewModelScope.launch(Dispatchers.IO) {
            launchSetDeviceOsd(this@DeviceSetViewModel, params, callback)
        }
    }

    /**
     * 开关手势识别视频开关
     * @param deviceId String 设备ID
     * @param channelId String 通道ID
     * @param enable Boolean true 开启
     * @param callback Function1<[@kotlin.ParameterName] Boolean?, Unit>  Boolean 是否成功
     */
    fun setGestureDetection(
        deviceId: String?,
        channelId: String?,
        enable: Boolean,
        mode: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // Only "-1" is remapped here. Null becomes "" through orEmpty below, and an empty id stays
        // empty, whereas setDeviceIntelligence would turn both into "0".
        val finalChannelId = if (channelId == "-1") "0" else channelId
        viewModelScope.launch {
            // The helper receives deviceId, channel, enable, mode and callback twice, in the same
            // order, with identical values in both groups.
            queryGestureDetectionCacheThenRequest(
                true,
                callback,
                deviceId.orEmpty(),
                finalChannelId.orEmpty(),
                enable,
                mode,
                deviceId.orEmpty(),
                finalChannelId.orEmpty(),
                enable,
                mode,
                callback
            )
        }
    }

    /**
     * 设置设备音量
     * @param deviceId String 设备ID
     * @param channelId String 通道ID
     * @param callback Function1<[@kotlin.ParameterName] Boolean?, Unit>  Boolean 是否成功
     */
    fun setSoundVolumeSize(
        deviceId: String?,
        channelId: String?,
        type: String,
        size: String?,
        callback: ((Boolean) -> Unit)?
    ) {
        // Same normalization as setDeviceIntelligence: null, empty and "-1" all map to "0".
        var newChannel = "0"
        if (!TextUtils.isEmpty(channelId)) {
            newChannel = if (channelId == "-1") "0" else channelId!!
        }
        // Built exactly like the key in getSoundVolumeSize, so setting and reading one volume type
        // use the same cache key.
        val uniqueKey =
            DeviceCacheBusinessType.DEVICE_SOUND_VOLUME_SIZE.name + type
        viewModelScope.launch {
            // The first group of arguments gets the normalized channel. The later group gets the
            // raw channelId, with null turned into "" but "-1" kept; for example, "-1" arrives as
            // "0" in the first group and as "-1" in the second.
            setSoundVolumeSizeQuery(
                true,
                callback,
                deviceId.orEmpty(),
                newChannel,
                type,
                size.orEmpty(),
                deviceId.orEmpty(),
                channelId.orEmpty(),
                uniqueKey,
                size.orEmpty(),
                callback
            )
        }
    }

    /**
     * 人脸上传
     * @param pic
     * @param callback
     */
    fun upLoadFace(pic: String, callback: ((Boolean, String?) -> Unit)?) {
        // This three-argument call does not match this two-parameter member, so it resolves to a
        // different upLoadFace overload, not a recursive call.
        viewModelScope.launch(Dispatchers.IO) {
            upLoadFace(pic, callback, this@DeviceSetViewModel)
        }
    }

    /**
     * 人脸更新
     * @param url
     * @param callback
     */
    fun updateFace(
        id: String,
        deviceId: String,
        channelId: String,
        url: String,
        name: String,
        relationship: String,
        enable: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The task object is built with all face fields and then called with the launched
            // CoroutineScope through its invoke operator.
            UpdateFaceTask(
                id,
                deviceId,
                channelId,
                url,
                name,
                relationship,
                enable,
                callback, this@DeviceSetViewModel
            )(this)
        }
    }

    /**
     * 添加设备人脸
     * @param deviceId
     * @param channelId
     * @param name
     * @param relationship
     * @param savePic
     * @param callback
     */
    fun addFace(
        deviceId: String,
        channelId: String,
        url: String,
        name: String,
        relationship: String,
        savePic: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        // The adapter call runs on the IO dispatcher. Any Exception it throws skips the success
        // branch and goes to the catch block.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                DeviceSetSmbApiAdapter.addFace(
                    deviceId,
                    channelId,
                    url,
                    name,
                    relationship,
                    savePic
                )
                // The callback is moved to Main in a child coroutine, so it is cancelled along
                // with the parent if viewModelScope is cancelled first.
                launch(Dispatchers.Main) {
                    callback?.invoke(true)
                }
            } catch (e: Exception) {
                // Every failure reports false. Only BusinessException is forwarded to
                // onBusinessError for toasts, so other exceptions produce no user message from
                // this path.
                launch(Dispatchers.Main) {
                    callback?.invoke(false)
                    if (e is BusinessException) {
                        onBusinessError(e)
                    }
                }
            }
        }
    }

    /**
     * 设置设备能力查询
     *
     * @param callback
     */
    fun configDeviceAbilityEnable(
        deviceId: String?,
        checkType: Int,
        type: String,
        enable: Boolean,
        callback: ((Boolean, Boolean) -> Unit)?
    ) {
        // This is the same key as in queryDeviceAbilityEnable, so a write and later reads of the
        // same type share one cache entry.
        val uniqueKey =
            DeviceCacheBusinessType.QUERY_DEVICE_ABILITY.name + type
        viewModelScope.launch {
            // enable is passed three times and checkType, deviceId and callback twice each, in the
            // positions this queryCacheThenRequest overload expects. Unlike the read path, no
            // channel string is derived here.
            queryCacheThenRequest(
                true,
                callback,
                enable,
                type,
                enable,
                checkType,
                deviceId.orEmpty(),
                deviceId.orEmpty(),
                checkType,
                uniqueKey,
                enable,
                callback
            )
        }
    }

    /**
     * 预校准 开关
     * @param deviceId
     * @param value
     * @param callback
     */
    fun configPresetCalibration(deviceId: String?, value: Int, callback: ((Boolean) -> Unit)?) {
        // value is passed unchanged; this method does no range checking.
        viewModelScope.launch(Dispatchers.IO) {
            presetCalibration(deviceId.orEmpty(), value, callback, this@DeviceSetViewModel)
        }
    }

    /**
     * 配置 在线声音提醒开关
     * @param deviceId 设备ID
     * @param enable 配置开关
     * @param callback Function1<[@kotlin.ParameterName] Boolean?, Unit> Boolean true 成功 Boolean false
     */
    fun configRingInfo(deviceId: String?, enable: Boolean, ringType: String?, callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null ringType becomes "", and the view model goes along before the callback.
            ringInfo(deviceId.orEmpty(), enable, ringType.orEmpty(), this@DeviceSetViewModel, callback)
        }
    }

    /**
     * 控制开关
     * @param deviceId
     * @param channelId 设置通道
     */
    fun controlRing(deviceId: String?, channelId: String?, callback: ((Boolean) -> Unit)? = null) {
        // This is the only method in this class that writes showLoading. It posts true before the
        // coroutine starts, so the flag is queued even if the launched work fails at once.
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // The launched scope is the first argument, so the task can start its own child
            // coroutines under this IO coroutine.
            controlRingTask(this, deviceId.orEmpty(), channelId.orEmpty(), callback, this@DeviceSetViewModel)
        }
    }

    /**
     * 设置
     * @param deviceId
     * @param channelId
     * @param autoOperation
     * @param callback
     */
    fun defrostConfig(
        deviceId: String?,
        channelId: String?,
        autoOperation: DefrostAutoOperationBean,
        callback: ((Boolean) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Like controlRingTask and the other defrost calls, the current CoroutineScope comes
            // first and the view model last.
            defrostConfigTask(
                this,
                deviceId.orEmpty(),
                channelId.orEmpty(),
                autoOperation,
                callback,
                this@DeviceSetViewModel
            )
        }
    }

    /**
     * 操作
     * 1start（开始）
     * 2 stop（停止）
     * @param deviceId
     * @param channelId
     * @param mode operation
     * @param callback
     */
    fun defrostControl(
        deviceId: String?,
        channelId: String?,
        mode: Int,
        callback: ((Boolean) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // mode is forwarded without validation, so values other than the documented start and
            // stop codes reach the task unchanged.
            defrostControlTask(this, deviceId.orEmpty(), channelId.orEmpty(), mode, callback, this@DeviceSetViewModel)
        }
    }

    /**
     * 查询解冻检测配置
     * @param deviceId
     * @param channelId
     * @param callback (boolean? 请求成功或者失败, DefrostQueryResp.DataBean 返回参数)
     */
    fun defrostQuery(
        deviceId: String?,
        channelId: String?,
        callback: ((Boolean, DefrostQueryResp.DataBean?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // channelId is left nullable here, unlike most calls in this class, which apply
            // orEmpty; defrostStatus does the same.
            defrostQuery(this, deviceId.orEmpty(), channelId, callback, this@DeviceSetViewModel)
        }
    }

    /**
     * 查询  解冻检测状态
     * @param deviceId
     * @param channelId
     * @param callback (boolean? 请求成功或者失败, DefrostStatusResp.DataBean 返回参数)
     */
    fun defrostStatus(
        deviceId: String?,
        channelId: String?,
        callback: ((Boolean, DefrostStatusResp.DataBean?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The call resolves to a top-level defrostStatus with a different parameter list, not
            // to this member.
            defrostStatus(this, deviceId.orEmpty(), channelId, callback, this@DeviceSetViewModel)
        }
    }

    /**
     * 删除人脸
     * @param deviceId
     * @param channelId
     * @param id  人员ID（"faceIds"）
     * @param callback
     */
    fun deleteFace(
        deviceId: String?,
        channelId: String,
        id: String,
        callback: ((Boolean) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // deviceId is the only nullable argument; channelId and id are already non-null in
            // this method's signature.
            deleteFaceAndNotify(deviceId.orEmpty(), channelId, id, callback, this@DeviceSetViewModel)
        }
    }


    /**
     * 查询能力
     * @param deviceId  设备ID
     * @param channelId 通道ID
     * @param typeList 类别（Limits,Brightness,Contrast,BlackBrightness,BlackContrast）没有不传
     * @param callback Function3<Boolean?, GetDeviceIntelligenceResp.DataBean, GetDeviceIntelligenceCapsResp.DataBean, Unit>??  Boolean? 请求结果 GetDeviceIntelligenceResp.DataBean获取设备能力参数 GetDeviceIntelligenceCapsResp.DataBean获取设备能力参数信息
     */
    fun getDeviceIntelligenceAndCaps(
        deviceId: String?,
        channelId: String?,
        typeList: List<String>,
        enable: Boolean,
        callback: ((Boolean, GetDeviceIntelligenceResp.DataBean?, GetDeviceIntelligenceCapsResp.DataBean?) -> Unit)?
    ) {

        // Null, empty and "-1" all map to "0", so newChannel is never null after this block even
        // though it is typed String?.
        var newChannel = channelId
        if (TextUtils.isEmpty(channelId) || channelId == "-1") {
            newChannel = "0"
        }
        viewModelScope.launch {
            // typeList is copied into a new mutable list, so the caller's list is not the one
            // handed to the helper. On success the two beans are taken from the single result
            // object.
            queryCacheThenRequest(
                true,
                deviceId.orEmpty(),
                newChannel.orEmpty(),
                { callback?.invoke(true, it.intelligenceBean, it.capsBean) },
                enable,
                typeList.toMutableList(),
                { callback?.invoke(false, null, null) }
            )
        }
    }

    /**
     * 获取已经录入人脸列表
     * @param deviceId
     * @param channelId
     * @param callback
     */
    fun getFaceData(
        deviceId: String?,
        channelId: String?,
        callback: ((Boolean, List<PicListResp.DataBean.ListBean>?, Int?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadFaceData(deviceId.orEmpty(), channelId.orEmpty(), callback, this@DeviceSetViewModel)
        }
    }

    /**
     * 获取手势检测开关和手势番号
     * @param deviceId String 设备ID
     * @param channelId String 通道ID
     * @param callback Function3<[@kotlin.ParameterName] Boolean?, [@kotlin.ParameterName] Boolean?, [@kotlin.ParameterName] String?, Unit> Boolean? 是否请求成功 Boolean? 手势开关 String? 手势 番号
     */
    fun getGestureDetection(
        deviceId: String?, channelId: String?,
        callback: ((Boolean, Boolean?, String?) -> Unit)?
    ) {

        // Only "-1" maps to "0". A null channelId stays null, so the cache lookup below uses ""
        // while the request gets null.
        var newChannel = channelId
        if (channelId == "-1") {
            newChannel = "0"
        }
        // The key has no type suffix, unlike the ability and volume keys.
        val uniqueKey = DeviceCacheBusinessType.DEVICE_GESTURE_DETECTION.name
        viewModelScope.launch {
            // Only enable and mode are taken from the data. A null data still counts as success
            // and reports (true, null, null), while failure reports (false, null, null).
            queryDeviceCacheThenRequest<GetGestureDetectionResp.DataBean?>(
                deviceId.orEmpty(),
                newChannel.orEmpty(),
                false,
                uniqueKey,
                onSuccess = { _, data -> callback?.invoke(true, data?.enable, data?.mode) },
                onError = { callback?.invoke(false, null, null) },
                request = { DeviceSetSmbApiAdapter.getGestureDetection(deviceId, newChannel) },
                skipOnErrorWhenHadCache = true,
                isClearCacheOnError = false
            )
        }
    }

    /**
     * 获取设备云台音量
     * @param deviceId String 设备ID
     * @param channelId String 通道ID
     * @param callback Function2<[@kotlin.ParameterName] Boolean?, [@kotlin.ParameterName] String?, Unit> Boolean? 是否请求成功 String? 音量大小
     */
    fun getSoundVolumeSize(
        deviceId: String?,
        channelId: String?,
        type: String,
        callback: ((Boolean, String) -> Unit)?
    ) {
        // Same normalization as setSoundVolumeSize, but only the request below uses newChannel.
        var newChannel = "0"
        if (!TextUtils.isEmpty(channelId)) {
            newChannel = if (channelId == "-1") "0" else channelId!!
        }
        val uniqueKey =
            DeviceCacheBusinessType.DEVICE_SOUND_VOLUME_SIZE.name + type
        viewModelScope.launch {
            // The cache lookup uses channelId.toString(), which turns null into "null" and keeps
            // "-1", while the request uses newChannel. For example, "-1" is cached under "-1" but
            // requested as channel "0".
            queryDeviceCacheThenRequest<String>(
                deviceId.orEmpty(),
                channelId.toString(),
                false,
                uniqueKey,
                onSuccess = { _, size -> callback?.invoke(true, size) },
                onError = { callback?.invoke(false, "") },
                request = { DeviceSetApi.getSoundVolumeSize(deviceId, newChannel, type) },
                skipOnErrorWhenHadCache = true,
                isClearCacheOnError = false
            )
        }
    }

    /**
     * Turns a BusinessException into toast signals; any other Throwable is ignored. Error code "1"
     * posts a fixed string resource id, and a non-null errorMessage is posted as text as well, so
     * both toasts can fire for one error. postValue lets helpers call this from IO threads. If
     * several posts happen before the main thread runs, LiveData delivers only the last value.
     */
    internal fun onBusinessError(e: Throwable) {

        if (e is BusinessException) {

            if (e.errorCode == "1") {
                toastTip.postValue(StringIds.business_error_tip)
            }

            e.errorMessage?.let {
                toastTipStr.postValue(it)
            }
        }
    }
}
