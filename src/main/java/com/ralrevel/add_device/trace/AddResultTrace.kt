/*
 * Collects the trace of one device-add attempt in a process-wide singleton and turns it into a
 * flat map for reporting. start() clears the previous attempt, draws a random uid and notes the
 * start time. Callers then set fields and record steps through recordStatus or its aliases, which
 * keep the latest step plus one result per distinct status. toMap checks the latest step, fills in
 * device details, computes the duration and returns the map, whose ext entry joins the step
 * results. Only reset, recordStatus and joinStatusRecords take the instance's lock.
 */
package com.ralrevel.add_device.trace

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import com.ralrevel.add_device.data.model.DeviceModel
import java.security.SecureRandom
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class AddResultTrace private constructor() {

    // 统计的起始时间
    var startTime: Long = 0
        private set

    // 添加方式
    var addVersion: Int = 2
    var addWay: Int? = null
        set(value) {
            field = value
            // A non-null add way tells the reporter that an attempt has begun. The null that reset
            // assigns skips that call.
            if (value != null) {
                AddDeviceReporter.reportAddBefore()
            }
        }
    /**
     * This starts at 1, but reset sets it to null, which toMap reports as 0 unless a device is
     * passed.
     */
    private var configType: Int? = 1

    private var retryCount: Int? = null

    var uid: String? = null
        private set

    // 设备目录
    var catalog: String? = null

    // 设备型号
    var model: String? = null

    //序列号
    var sn: String? = null

    // 设备是否支持5G 1 支持 0 不支持
    private var devSupport5G: Int? = null

    // 手机WiFi频段标志
    var phoneWifiFlag: Int? = null
    private var statusType: Int? = null

    var resultCode: Int? = null
    var status: String? = null
        set(value) {
            field = value
            // Every status assignment stamps the current time, including the null from reset, so
            // timestamp marks the last status change.
            updateTimestamp()
        }

    // 是否成功
    private var success: Boolean? = null

    // 结果描述
    var statusDetail: String? = null
        private set
    private var timestamp // 状态记录时间
            : String? = null

    // 设备添加耗时
    var duration: Long? = null

    // 操作系统类型，1表示Android
    private var system: Int = 1

    /**
     * The map is built with access order, so putting a status that is already present moves its
     * entry last. Records for "1", "2", then "1" again join as 2 then 1.
     */
    private val statusRecords = object : LinkedHashMap<String, StatusResult>(16, 0.75f, true) {
    }

    /**
     * SimpleDateFormat holds mutable state while formatting, so each thread gets its own instance.
     */
    private val dateFormat = DateFormatThreadLocal()
    private val phoneBrand by lazy {
        Build.BRAND
    }
    private val phoneModel by lazy {
        Build.MODEL
    }
    private val phoneOs by lazy {
        Build.VERSION.RELEASE
    }

    private fun updateTimestamp() {
        timestamp = dateFormat.get().format(Date())
    }

    /** The add entry is reported as add_entry, the same value as resultCode. */
    var addEntry: Int?
        get() = resultCode
        set(value) {
            resultCode = value
        }

    fun setDeviceId(deviceId: String?) {
        sn = deviceId
    }

    fun setDeviceCategory(category: String?) {
        catalog = category
    }

    fun setDeviceCodeModel(codeModel: String?) {
        model = codeModel
    }

    fun setStep(step: Int) {
        statusType = step
    }

    fun setLinkType(linkType: Int) {
        configType = linkType
    }

    @Synchronized
    fun reset() {
        try {
            addVersion = 2

            addWay = null
            configType = null
            retryCount = null

            uid = null
            catalog = null
            model = null
            sn = null
            devSupport5G = null
            phoneWifiFlag = null
            statusType = null

            status = null
            // status = null has just stamped the current time, so the timestamp is cleared after
            // it.
            timestamp = null
            duration = null
            statusDetail = null
            statusRecords.clear()
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    fun start() {
        reset()
        // startTime must be set here before toMap runs; otherwise the duration is measured from
        // the epoch.
        uid = generateToken()
        startTime = System.currentTimeMillis()
    }

    fun toMap(device: DeviceModel?): Map<String, Any> {
        try {
            // A map is built only when the step failed or status is "1". Status "3" with success
            // true returns empty, while "3" with false, or "1" with true, builds the map.
            if (TextUtils.isEmpty(status) || success == null) {
                return emptyMap()
            }
            if (status != "1" && success == true) {
                return emptyMap()
            }
            // A given device overrides any sn, catalog and model set earlier. It also forces
            // configType to 1, whatever setLinkType chose.
            if (device != null) {
                sn = device.deviceSerial
                configType = 1
                catalog = device.deviceCatalog
                model = device.deviceModelCode
                devSupport5G = if (device.hasFiveGhz()) 1 else 0
            }
            // Duration is in whole seconds, truncated: 65,400 ms after start gives 65. The result
            // report fires on every call that gets this far.
            duration = (System.currentTimeMillis() - startTime) / 1000
            AddDeviceReporter.reportAddResult()
            return mapOf(
                "uid" to uid.orEmpty(),
                "add_version" to addVersion,
                "config_type" to (configType ?: 0),
                "add_way" to (addWay ?: 0),
                "catalog" to catalog.orEmpty(),
                "model" to model.orEmpty(),
                "sn" to sn.orEmpty(),
                "devSupport5G" to (devSupport5G ?: -1),
                "phoneWifiFlag" to (phoneWifiFlag ?: -1),
                "status_type" to (statusType ?: -1),
                "status" to status.orEmpty(),
                "time" to timestamp.orEmpty(),
                "duration" to (duration ?: 0L),
                "system" to system,
                "ext" to joinStatusRecords(),
                "phone_brand" to phoneBrand,
                "phone_model" to phoneModel,
                "phone_os" to phoneOs
            )
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        return LinkedHashMap()
    }

    @Synchronized
    fun recordStatus(statusType: Int, status: String, success: Boolean, statusDetail: String? = null) {
        try {
            this.statusType = statusType
            this.status = status
            this.success = success
            this.statusDetail = statusDetail
            // Entries are keyed by status text, so recording the same status twice keeps only the
            // newer success and detail.
            statusRecords[status] = StatusResult(status, success, statusDetail)
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    /** The forms the callers record a step's status under. */
    fun record(statusType: Int, status: String, success: Boolean, statusDetail: String? = null) =
        recordStatus(statusType, status, success, statusDetail)

    fun recordStep(statusType: Int, status: String, success: Boolean, statusDetail: String? = null) =
        recordStatus(statusType, status, success, statusDetail)

    fun reportStep(statusType: Int, status: String, success: Boolean, statusDetail: String? = null) =
        recordStatus(statusType, status, success, statusDetail)

    fun traceStep(statusType: Int, status: String, success: Boolean, statusDetail: String? = null) =
        recordStatus(statusType, status, success, statusDetail)

    fun traceResult(statusType: Int, status: String, success: Boolean, statusDetail: String? = null) =
        recordStatus(statusType, status, success, statusDetail)

    fun report(statusType: Int, status: String, success: Boolean, statusDetail: String? = null) =
        recordStatus(statusType, status, success, statusDetail)

    fun finish(statusType: Int, status: String, success: Boolean, statusDetail: String? = null) =
        recordStatus(statusType, status, success, statusDetail)

    /** The result map of the flow for the device (see toMap). */
    fun getResult(device: DeviceModel?): Map<String, Any> = toMap(device)

    @Synchronized
    fun joinStatusRecords(): String {
        try {
            // The values are copied into a list before joining. Each entry becomes status, success
            // and ext joined by dashes, and entries are separated by commas.
            return ArrayList(statusRecords.values).joinToString(",") { statusResult ->
                "${statusResult.status}-${statusResult.success}-${statusResult.ext}"
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        return ""
    }

    private class DateFormatThreadLocal : ThreadLocal<DateFormat>() {

        override fun initialValue(): DateFormat {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
        }
    }

    companion object {
        /**
         * This is volatile so that a thread skipping the lock in obtain sees a fully built
         * instance.
         */
        @Volatile
        private var shared: AddResultTrace? = null

        /** The shared trace, under the names its callers use. */
        val instance: AddResultTrace
            get() = obtain()

        fun instance(): AddResultTrace = obtain()

        /**
         * The instance property already compiles to getInstance() on the JVM, so this function is
         * renamed instanceOf there to avoid a clash. Kotlin callers still write getInstance().
         */
        @JvmName("instanceOf")
        fun getInstance(): AddResultTrace = obtain()

        private val random = SecureRandom()
        fun obtain(): AddResultTrace =
            shared ?: synchronized(this) {
                shared ?: AddResultTrace().also {
                    shared = it
                }
            }


        /**
         * 生成随机的字节字符串
         *
         * @param byteLength 生成字节的长度
         * @return         返回Base64编码的结果字符串
         */
        fun generateToken(byteLength: Int = 32): String {
            // With the default 32 bytes, the result is 44 characters ending in one '=' pad. It
            // uses - and _ in place of + and / and has no line breaks.
            val data = ByteArray(byteLength)
            random.nextBytes(data)
            return Base64.encodeToString(data, Base64.NO_WRAP or Base64.URL_SAFE)
        }

    }
}
