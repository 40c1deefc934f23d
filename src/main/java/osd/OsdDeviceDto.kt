/*
 * Holds one device's login and network details as read from JSON, with companion helpers that turn
 * a possibly quoted and escaped JSON string into a list or a single instance. Both helpers clean
 * the text the same way before parsing: drop one pair of surrounding quotes, unescape embedded
 * quotes, then trim. Null or empty input is logged as an error and yields null. isLeftLogTimesZero
 * checks the remaining login attempts.
 */
package osd

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.galtedex.core.utils.GsonUtils
import app.json.OsdLog

/**
 * The JSON keys match the property names except totalChannelNum, which fills deviceChannelCount.
 */
data class OsdDeviceDto(

    @SerializedName("loginHandle")
    val loginHandle: String,

    @SerializedName("loginErrorCode")
    val loginErrorCode: Int?,

    @SerializedName("loginErrorMsg")
    val loginErrorMsg: String?,

    @SerializedName("deviceIp")
    val deviceIp: String,

    @SerializedName("deviceSubnetMask")
    val deviceSubnetMask: String,

    @SerializedName("deviceGateway")
    val deviceGateway: String,

    @SerializedName("deviceMac")
    val deviceMac: String,

    @SerializedName("deviceSn")
    val deviceSn: String,

    @SerializedName("devicePort")
    val devicePort: Int,

    @SerializedName("deviceName")
    val deviceName: String,

    @SerializedName("deviceType")
    val deviceType: String,

    @SerializedName("deviceDetailType")
    val deviceDetailType: String,

    @SerializedName("totalChannelNum")
    val deviceChannelCount: Int,

    @SerializedName("isDhcpEnable")
    val isDhcpEnable: Boolean,

    @SerializedName("userName")
    val userName: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("leftLogTimes")
    val leftLogTimes: Int?,

    @SerializedName("lockLeftTime")
    val lockLeftTime: Int?,

    @SerializedName("channelIndex")
    val channelIndex: Int?
) {

    companion object {

        private const val TAG = "OsdDeviceDto"

        /**
         * Returns null for null or empty input; otherwise it returns whatever
         * Gsoner.parseJSONArray gives for a List of OsdDeviceDto type.
         */
        fun fromJsonArray(stringExtra: String?): List<OsdDeviceDto>? {
            var dataStr = stringExtra
            if (dataStr.isNullOrEmpty()) {
                OsdLog.error(TAG, "fromJsonArray: failed. osd device info is empty.")
                return null
            } else {
                // Strip the surrounding quotes and unescape the embedded ones
                dataStr = dataStr.removeSurrounding("\"")
                // For example, "[{\"deviceName\":\"cam\"}]" with its outer quotes becomes
                // [{"deviceName":"cam"}]; since trimming comes after quote removal, spaces outside
                // the quotes keep those quotes in place.
                dataStr = dataStr.replace("\\\"", "\"")
                dataStr = dataStr.trim()
                // Only the length is logged, so userName and password stay out of the log.
                OsdLog.debug(TAG, "fromJsonArray: dataStr length=${dataStr.length}")
                return Gsoner.parseJSONArray(
                    dataStr,
                    TypeToken.getParameterized(List::class.java, OsdDeviceDto::class.java).type
                )
            }
        }

        /**
         * Cleans the text like fromJsonArray but parses one object with GsonUtils.fromJson; null
         * or empty input logs an error and returns null.
         */
        fun fromJsonObject(stringExtra: String?): OsdDeviceDto? {
            var dataStr = stringExtra
            var osdDeviceDto: OsdDeviceDto? = null
            if (dataStr.isNullOrEmpty()) {
                OsdLog.error(TAG, "fromJsonObject: failed. osd device info is empty.")
            } else {
                // Strip the surrounding quotes and unescape the embedded ones
                dataStr = dataStr.removeSurrounding("\"")
                dataStr = dataStr.replace("\\\"", "\"")
                dataStr = dataStr.trim()
                OsdLog.debug(TAG, "fromJsonObject: dataStr length=${dataStr.length}")
                osdDeviceDto = GsonUtils.fromJson(dataStr, OsdDeviceDto::class.java)
            }
            return osdDeviceDto
        }

    }

    /**
     * True only when leftLogTimes is exactly 0; null gives false, as does any other count such as
     * 3.
     */
    fun isLeftLogTimesZero(): Boolean {
        return leftLogTimes != null && leftLogTimes == 0
    }

}
