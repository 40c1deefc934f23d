/*
 * Reads and sets a device's UTC time zone through SmbCommonApiFacade and keeps two caches. One is
 * the device's last time-zone response, stored per device in DeviceCacheHelper under
 * "GET_DEVICE_UTC_TIME_ZONE". The other is a time-zone list in AppPreferences, keyed by the
 * language tag from getLocaleLanguage, which is also sent as the request locale. Results reach
 * callers through callbacks, and the setters can drive loadingState while a request is in flight.
 * findLocalTimeZone picks the list entry that matches the phone's own zone. findTimeZone picks the
 * entry for the device's configured zone.
 */
package com.ralrevel.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.time.AsyncExecutor
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Param
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Resp
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceUTCTimezoneV2Param
import com.talberel.base.business.BusinessException
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.utils.AppPreferences
import com.galtedex.core.utils.GsonUtils
import com.galtedex.protocol.projson.SmbCommonApiFacade
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceTimeZoneViewModel : ViewModel() {

    /**
     * Stateless helpers that turn the phone's default zone into an offset text such as "+08:00"
     * and look it up in a time-zone list.
     */
    companion object TimeZoneHelper {
        /**
         * AppPreferences key. Its value is a JSON object mapping one language tag to a JSON string
         * of a DataBean.
         */
        private const val CACHE_KEY = "time_zone_list_v2"

        /**
         * Always yields a sign and at least two digits. For example, 8 gives "+08", 12 gives
         * "+12", -5 gives "-05" and -11 gives "-11".
         */
        fun formatOffset(offsetHr: Int): String {
            return if (offsetHr >= 10) {
                // 正数两位时带 + ，负数两位不带 -（已经自带负号）
                "+$offsetHr"
            } else if (offsetHr >= 0) {
                "+0$offsetHr"
            } else if (offsetHr >= -9) {
                "-0${-offsetHr}"
            } else {
                // At -10 or below, the number's own minus sign and two digits already fit the
                // format.
                offsetHr.toString()
            }
        }

        /**
         * Returns the absolute value padded to two digits, so a negative minute part from a
         * negative offset loses its sign. For example, -30 gives "30" and 5 gives "05".
         */
        fun padOffsetPart(n: Int): String {
            return if (n >= 10) n.toString()
            else if (n >= 0) "0$n"
            else if (n >= -9) "0${-n}"
            else (-n).toString()
        }

        /**
         * 在时区"偏移区间"里， 按本地当前默认 TimeZone 找出对应的那一条, 找不到返回 null
         */
        fun findLocalTimeZone(timeZoneList: List<GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean?>?): GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean? {
            if (timeZoneList == null || timeZoneList.isEmpty()) return null
            val localTimeZone = TimeZone.getDefault()
            // An exact zone ID match wins over any offset match.
            val matchById =
                timeZoneList.firstOrNull { item -> item?.timeZoneId == localTimeZone.id }
            if (matchById != null) {
                return matchById
            }
            // rawOffset leaves out daylight saving, so the standard offset is matched even during
            // summer time.
            val offsetMs = localTimeZone.rawOffset
            // Integer division truncates toward zero. For -3.5 h (-12600000 ms), hours are -3 and
            // minutes are -210 % 60 = -30. That gives the key "-03:30". For +5:30 (19800000 ms),
            // the key is "+05:30".
            val offsetHours = offsetMs / 3_600_000
            val offsetMinutes = (offsetMs / 60_000) % 60
            val offsetHoursText = formatOffset(offsetHours)
            // Entries match when their offsetDesc contains this text. The check is case-sensitive,
            // and the first matching entry in list order is returned.
            val offsetKey = "$offsetHoursText:${padOffsetPart(offsetMinutes)}"

            val matchByOffset = timeZoneList.firstOrNull { item ->
                item?.offsetDesc?.contains(offsetKey, ignoreCase = false) == true
            }

            // If no entry has the exact minutes, the whole-hour form is tried. A -3:30 zone then
            // falls back to "-03:00". If that also fails, the result is null.
            return matchByOffset ?: timeZoneList.firstOrNull { item ->
                item?.offsetDesc?.contains("$offsetHoursText:00", ignoreCase = false) == true
            }
        }
    }

    /**
     * Only the setDeviceUTCTimezoneV2 overloads write to this, and only when isShowLoading is
     * true.
     */
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData();

    /**
     * Hands out the same MutableLiveData instance, so observers see every value the setters write.
     */
    val showLoading: MutableLiveData<Boolean>
        get() = loadingState;


    /**
     * Chinese in TW, HK or MO, or written in Hant script, maps to "zh-TW". Both the request locale
     * and the preference cache entry depend on this tag.
     */
    private fun getLocaleLanguage(): String {
        try {
            val locale = Locale.getDefault()
            val language = locale.language
            val country = locale.country
            if ("zh".equals(locale.getLanguage(), ignoreCase = true) && (("TW".equals(
                    country, ignoreCase = true
                )) || ("HK".equals(
                    country, ignoreCase = true
                )) || ("MO".equals(
                    country, ignoreCase = true
                ) || ("Hant".equals(locale.getScript(), ignoreCase = true)))
            )
            ) {
                return "zh-TW"
            }
            // Any other locale yields only the bare language code, such as "zh" for mainland
            // Chinese or "en".
            return language
        } catch (t: Exception) {
            t.printStackTrace()
            // Falls back to "en" if reading the locale throws.
            return "en"
        }
    }

    /**
     * Runs on the AsyncExecutor thread started by loadCachedTimeZone. On a missing key, a
     * different language tag, an empty entry or a parse error, the callback receives null.
     */
    private fun readCachedTimeZone(context: Context, callback: ((GetDeviceUTCTimezoneV2Resp.DataBean?) -> Unit)?) {
        var ret: GetDeviceUTCTimezoneV2Resp.DataBean? = null

        try {
            val locale = getLocaleLanguage()
            val cached = AppPreferences.getInstance(context).getValue(CACHE_KEY)

            if (!cached.isNullOrEmpty()) {
                // The outer value is a map. Each value in it is itself a JSON string, matching how
                // saveCachedTimeZone encodes it.
                val dataObject = GsonUtils.fromJson3(cached, MutableMap::class.java)

                if (dataObject != null && dataObject.containsKey(locale)) {
                    val o = dataObject[locale]

                    // An empty string, which saveCachedTimeZone writes for a null bean, is read
                    // back as null.
                    if (o is String && !o.isEmpty()) {
                        ret = GsonUtils.fromJson3(o, GetDeviceUTCTimezoneV2Resp.DataBean::class.java)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The result is handed off through the executor's handler rather than returned directly.
        // If that handler is null, the callback is not run.
        AsyncExecutor.getInstance().handler?.post {invokeCallback(callback, ret)}
    }


    private fun invokeCallback(callback: ((GetDeviceUTCTimezoneV2Resp.DataBean?) -> Unit)?, list: GetDeviceUTCTimezoneV2Resp.DataBean?) {
        if (callback != null) {
            callback(list)
        }
    }


    /**
     * 查找对应的时区对象:
     * 优先使用时区里面配置的索引值来查找， 找不到时使用本地搜索到的那个， 再找不到时返回 null
     */
    fun findTimeZone(deviceId: String?, dataBean: GetDeviceUTCTimezoneV2Resp.DataBean?): GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean? {
        val timeZoneList = dataBean?.timeZoneList
        // A missing or non-numeric areaIndex becomes -1. For example, "12" gives 12, while "abc"
        // or null gives -1.
        val mCurrentTimeZoneIndex = try {
            dataBean?.areaIndex?.toInt()
        } catch (e: Exception) {
            null
        } ?: -1

        var target: GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean? = null
        // 1, 优先使用设备返回的 ，areaIndex 索引配置值 去搜索
        if (null != dataBean && !dataBean.areaIndex.isNullOrEmpty() && timeZoneList != null) {
            target = timeZoneList.firstOrNull { i ->
                mCurrentTimeZoneIndex == i?.areaIndex
            }
        }

        // 2, 找不到时，使用本地设备信息中的 areaIndex 去查找
        if (null == target) {
            // Step 2 uses the areaIndex stored in the locally known device record, parsed the same
            // way with -1 as the fallback.
            val deviceInfo = DeviceHelper.findDevice(deviceId ?: "", true)
            val areaIndex = try {
                deviceInfo?.areaIndex?.toInt()
            } catch (ignored: NumberFormatException) {
                null
            } ?: -1

            target = timeZoneList?.firstOrNull { i ->
                areaIndex == i?.areaIndex
            }
        }

        // 3, 还找不到时尝试根据 timeZone 配置值查找
        if (null == target) {
            // Step 3 matches on the numeric timeZone field. It needs a non-null dataBean, so a
            // null response always ends with null here.
            target = timeZoneList?.let { list ->
                list.firstOrNull { item ->
                    null != item && null != dataBean && dataBean.timeZone == item.timeZone
                }
            }
        }

        return target
    }

    // 部分接口结果, 缓存使用, 该值为true 时， 表示上一个相同请求是直接返回缓存值， 这时出现了错误就不能去通知 callback 中 failure 状态
    fun getDeviceUTCTimezoneV2(
        context: Context?,
        deviceId: String?,
        updateByLocal: Int,
        callback: ((GetDeviceUTCTimezoneV2Resp.DataBean?) -> Unit)?
    ) {
        // A null context or deviceId returns without ever invoking the callback.
        if (context == null) {
            return
        }

        if (null == deviceId) {
            return
        }

        // 本地缓存值
        var hasLocalCacheValue = false

        // 尝试从本地取值
        val cacheKey = "GET_DEVICE_UTC_TIME_ZONE"
        // Reads this device's last stored response. If the text does not parse, it is treated as
        // no cache.
        val localData = DeviceCacheHelper.getString(deviceId, "default", false, cacheKey)
        var localBean: GetDeviceUTCTimezoneV2Resp.DataBean? = null

        if (localData.isNotEmpty()) {
            try {
                val typeToken = object : TypeToken<GetDeviceUTCTimezoneV2Resp.DataBean?>() {}
                localBean = GsonUtils.fromJsonType(localData, typeToken.type)
            } catch (ignored: Throwable) {}
        }

        // With a usable cache, the callback fires right away on the calling thread. It can then
        // fire a second time when the network reply arrives, so callers must accept two
        // deliveries. updateByLocal == 1 suppresses the immediate cached delivery.
        if (localBean != null) {
            hasLocalCacheValue = true

            // 只要没有跳过本地返回, 就会将本地数据返回出去
            if (updateByLocal != 1 && callback != null) {
                callback(localBean)
            }
        }

        val language = getLocaleLanguage()

        // The request runs on Dispatchers.IO. updateByLocal and the language tag are forwarded to
        // the server unchanged.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val body = GetDeviceUTCTimezoneV2Param().apply {
                        this.deviceId = deviceId
                        locale = language
                        this.updateByLocal = updateByLocal;
                    }
                    val resp = SmbCommonApiFacade.getDeviceUtcTimezoneV2(body)
                    // On the main thread the callback always receives the reply's data, even when
                    // it is null. Only non-null data replaces the per-device cache.
                    launch(Dispatchers.Main) {
                        val data = resp?.data
                        callback?.invoke(data)
                        if (data != null) {
                            val dataString = try {
                                GsonUtils.toJson3(data)
                            } catch (ignored: Throwable) {
                                null
                            }
                            if (dataString != null) {
                                DeviceCacheHelper.putString(
                                    deviceId, "default", false, cacheKey, dataString
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        // A failed request is hidden from the caller whenever cached data was
                        // already delivered. Without a cache, the caller gets null and the stored
                        // entry is cleared.
                        if (!hasLocalCacheValue) {
                            callback?.invoke(null)
                            DeviceCacheHelper.remove(
                                deviceId,
                                "default",
                                false,
                                cacheKey
                            )
                        }
                    }
                }
            }
        }
    }


    // 从本地读取时区列表
    fun loadCachedTimeZone(context: Context?, callback: ((GetDeviceUTCTimezoneV2Resp.DataBean?) -> Unit)?) {
        // A null context returns without invoking the callback. Otherwise the preference read
        // happens off the calling thread.
        if (context == null) {
            return
        }

        AsyncExecutor.getInstance().execute {
                readCachedTimeZone(context, callback)
        }
    }

    /**
     * 设置设备的时区
     */
    fun setDeviceUTCTimezoneV2(
        context: Context?,
        deviceId: String?,
        timeZoneId: String?,
        isShowLoading: Boolean = true,
        callback: ((Boolean, String) -> Unit)? = null // (基本的成败, 错误码)
    ) {
        // Null arguments return silently, with no callback and no change to loading state.
        if (context == null) {
            return
        }

        if (null == deviceId) {
            return
        }

        if (null == timeZoneId) {
            return
        }

        // This uses setValue, so this overload must be called on the main thread when
        // isShowLoading is true.
        if (isShowLoading) {
            this@DeviceTimeZoneViewModel.loadingState.value = true
        }

        // The request runs on IO. The outcome is reported on Main as (success, error code). The
        // code is a BusinessException's errorCode, or "" for any other result.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val body = SetDeviceUTCTimezoneV2Param().apply {
                        this.deviceId = deviceId
                        this.timeZoneId = timeZoneId
                    }
                    val resp = SmbCommonApiFacade.setDeviceUtcTimezoneV2(body)
                    launch(Dispatchers.Main) {
                        callback?.invoke(null != resp && resp.success, "",)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        if (e is BusinessException) {
                            callback?.invoke(false, e.errorCode)
                        } else callback?.invoke(false, "")
                    }
                }
                // Queued on Main after the result callback, so the loading flag clears on success
                // and on failure.
                launch(Dispatchers.Main) {
                    if (isShowLoading) {
                        this@DeviceTimeZoneViewModel.loadingState.value = false
                    }
                }
            }
        }
    }


    /**
     * 设置设备的时区 (另一个动作)
     */
    fun setDeviceUTCTimezoneV2(
        isShowLoading: Boolean,
        deviceId: String,
        timeZoneId: String,
        beginSumTime: String,
        endSunTime: String,
        beginWeekSunTime: String,
        endWeekSunTime: String,
        closeSunTime: Int,
        callback: ((Boolean, String) -> Unit)?
    ) {
        // The coroutine starts in viewModelScope's default Main dispatcher. This overload never
        // sets loading to true; it only clears it at the end. It also performs no null checks on
        // its arguments.
        viewModelScope.launch {
            try {
                val body = SetDeviceUTCTimezoneV2Param().apply {
                    this.deviceId = deviceId
                    this.timeZoneId = timeZoneId
                    this.beginSunTime = beginSumTime
                    this.endSunTime = endSunTime
                    this.beginWeekSunTime = beginWeekSunTime
                    this.endWeekSunTime = endWeekSunTime
                    this.closeSunTime = closeSunTime
                }

                val resp = SmbCommonApiFacade.setDeviceUtcTimezoneV2(body)
                launch(Dispatchers.Main) {
                    callback?.invoke(null != resp && resp.success, "")
                    // Only on success is the cached response of the getter patched in place, so a
                    // later getDeviceUTCTimezoneV2 call returns the new settings at once.
                    if (resp != null && resp.success) {
                        val cacheKey = "GET_DEVICE_UTC_TIME_ZONE"
                        val localData = DeviceCacheHelper.getString(deviceId, "default", false, cacheKey)
                        var localBean: GetDeviceUTCTimezoneV2Resp.DataBean? = null

                        if (localData.isNotEmpty()) {
                            try {
                                val typeToken = object : TypeToken<GetDeviceUTCTimezoneV2Resp.DataBean?>() {}
                                localBean = GsonUtils.fromJsonType(localData, typeToken.type)
                            } catch (ignored: Throwable) {}
                        }

                        if (localBean != null) {
                            // 根据 ID 找到一个匹配的
                            val item: GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean? =
                                localBean.timeZoneList.firstOrNull { tz -> tz.timeZoneId == timeZoneId}

                            // If no list entry has this timeZoneId, item is null and the stored
                            // text becomes "null". findTimeZone then parses that as -1.
                            localBean.areaIndex = item?.areaIndex.toString()    // 更新内部的区域索引值
                            // timeZoneId must be decimal integer text here, because it is stored
                            // into the Int timeZone field that findTimeZone step 3 compares.
                            localBean.timeZone = timeZoneId.toInt()             // 更新内部的时区值
                            localBean.beginSunTime = beginSumTime
                            localBean.endSunTime = endSunTime
                            localBean.beginWeekSunTime = beginWeekSunTime
                            localBean.endWeekSunTime = endWeekSunTime

                            // 写回本地缓存
                            val dataString = try {
                                GsonUtils.toJson3(localBean)
                            } catch (ignored: Throwable) {
                                null
                            }
                            if (dataString != null) {
                                DeviceCacheHelper.putString(
                                    deviceId, "default", false, cacheKey, dataString
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    if (e is BusinessException) {
                        callback?.invoke(false, e.errorCode)
                    } else callback?.invoke(false, "")
                }
            }
            // postValue is used because this line can run after the catch block as well as after
            // success.
            if (isShowLoading) this@DeviceTimeZoneViewModel.loadingState.postValue(false)
        }
    }


    /**
     * 保存 DeviceTimeZoneList 到上下文指定的地方
     */
    fun cacheDeviceTimeZone(context: Context?, bean: GetDeviceUTCTimezoneV2Resp.DataBean?) {
        if (context == null) {
            return
        }

        // Serialises and writes on the AsyncExecutor thread. A null context skips the write.
        AsyncExecutor.getInstance().execute {
            saveCachedTimeZone(context, bean)
        }
    }

    private fun saveCachedTimeZone(context: Context?, bean: GetDeviceUTCTimezoneV2Resp.DataBean?) {
        try {
            val locale = getLocaleLanguage()
            // Writes a one-entry map, replacing any entries stored under other language tags. A
            // null bean is stored as "", which reads back as null.
            AppPreferences.getInstance(context).saveString(
                CACHE_KEY, GsonUtils.toJson3(mapOf(locale to (if (bean == null) "" else GsonUtils.toJson3(bean))))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
