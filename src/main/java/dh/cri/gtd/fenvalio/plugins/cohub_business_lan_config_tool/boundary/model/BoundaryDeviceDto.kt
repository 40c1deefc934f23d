/*
 * Holds one LAN device record (login result, network addressing, device description and login
 * fields) and builds it from JSON text through the companion factories. Both factories return null
 * for null or empty input. Otherwise they strip one pair of outer quotes and unescape \" before
 * parsing, so JSON that arrived wrapped as an escaped string literal can be read. equals and
 * hashCode use the same nineteen constructor fields, so two records built from identical JSON
 * compare equal.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import app.boundary2.GsonHelper

/**
 * deviceName is the only var, and it takes part in equals and hashCode, so renaming a record held
 * in a hash set or used as a map key changes its hash while it is stored.
 */
class BoundaryDeviceDto(
    @SerializedName("loginHandle")
    val loginHandle: String = "",
    @SerializedName("loginErrorCode")
    val loginErrorCode: Int? = 0,
    @SerializedName("loginErrorMsg")
    val loginErrorMsg: String? = "",
    // ============================= base info =================================
    @SerializedName("deviceIp")
    val deviceIp: String = "",
    @SerializedName("deviceSubnetMask")
    val deviceSubnetMask: String,
    @SerializedName("deviceGateway")
    val deviceGateway: String,
    @SerializedName("deviceMac")
    val deviceMac: String = "",
    @SerializedName("deviceSn")
    val deviceSn: String = "",
    @SerializedName("devicePort")
    val devicePort: Int = 0,
    // ============================== device info ============================================
    @SerializedName("deviceName")
    var deviceName: String = "",
    @SerializedName("deviceType")
    val deviceType: String = "",
    @SerializedName("deviceDetailType")
    val deviceDetailType: String = "",
    @SerializedName("totalChannelNum")
    val deviceChannelCount: Int = -1,
    @SerializedName("isDhcpEnable")
    val isDhcpEnable: Boolean,
    // =============================== login info ===========================================
    @SerializedName("userName")
    val userName: String = "",
    @SerializedName("password")
    val password: String = "",
    @SerializedName("leftLogTimes")
    val leftLogTimes: Int? = 0,
    @SerializedName("lockLeftTime")
    val lockLeftTime: Int? = 0,
    // ============================== common ===================================================
    @SerializedName("channelIndex")
    val channelIndex: Int? = 0
) {
    /**
     * True only when leftLogTimes is exactly 0; null gives false, while a record built without the
     * argument defaults to 0 and reads as exhausted.
     */
    val isLeftLogTimesExhausted: Boolean get() = leftLogTimes == 0

    companion object {

        private const val TAG = "Boundary.BoundaryDeviceDto"

        fun fromJsonArray(stringExtra: String?): List<BoundaryDeviceDto>? {
            // isNullOrEmpty also smart-casts stringExtra to non-null for the cleanup below.
            if (stringExtra.isNullOrEmpty()) {
                Log.e(TAG, "fromJsonArray: failed. boundary device info is empty.")
                return null
            }
            // Outer quotes are removed only when present at both ends, and before trim, so leading
            // whitespace keeps them; e.g. "[{\"deviceSn\":\"A1\"}]" with its outer quotes becomes
            // [{"deviceSn":"A1"}].
            val dataStr = stringExtra.removeSurrounding("\"").replace("\\\"", "\"").trim()
            // The payload carries login credentials, so only its size is logged
            Log.i(TAG, "fromJsonArray: dataStr length=${dataStr.length}")
            // The element type is erased at runtime, so List<BoundaryDeviceDto> is rebuilt as a
            // parameterized Type for the parser.
            val type = TypeToken.getParameterized(
                List::class.java,
                BoundaryDeviceDto::class.java
            ).type
            // Apart from the empty-input case above, what comes back on malformed text is whatever
            // parseJSONArray yields.
            return Gsoner.parseJSONArray(dataStr, type)
        }

        /**
         * Single-object counterpart of fromJsonArray with the same null-on-empty rule and the same
         * quote and escape cleanup.
         */
        fun fromJsonObject(stringExtra: String?): BoundaryDeviceDto? {
            if (stringExtra.isNullOrEmpty()) {
                Log.e(TAG, "fromJsonObject: failed. boundary device info is empty.")
                return null
            }
            val dataStr = stringExtra.removeSurrounding("\"").replace("\\\"", "\"").trim()
            // The payload carries login credentials, so only its size is logged
            Log.i(TAG, "fromJsonObject: dataStr length=${dataStr.length}")
            return GsonHelper.fromJson2(dataStr, BoundaryDeviceDto::class.java)
        }
    }

    /**
     * Compares every constructor field in declaration order and returns false at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoundaryDeviceDto) return false

        if (loginHandle != other.loginHandle) return false
        if (loginErrorCode != other.loginErrorCode) return false
        if (loginErrorMsg != other.loginErrorMsg) return false
        if (deviceIp != other.deviceIp) return false
        if (deviceSubnetMask != other.deviceSubnetMask) return false
        if (deviceGateway != other.deviceGateway) return false
        if (deviceMac != other.deviceMac) return false
        if (deviceSn != other.deviceSn) return false
        if (devicePort != other.devicePort) return false
        if (deviceName != other.deviceName) return false
        if (deviceType != other.deviceType) return false
        if (deviceDetailType != other.deviceDetailType) return false
        if (deviceChannelCount != other.deviceChannelCount) return false
        if (isDhcpEnable != other.isDhcpEnable) return false
        if (userName != other.userName) return false
        if (password != other.password) return false
        if (leftLogTimes != other.leftLogTimes) return false
        if (lockLeftTime != other.lockLeftTime) return false
        if (channelIndex != other.channelIndex) return false

        return true
    }

    /**
     * Folds the same fields as equals with the multiplier 31, so equal records always hash
     * equally. Null nullable fields add 0, the Boolean adds 1 or 0, and Int fields are added
     * directly, with overflow wrapping. A null and a 0 in leftLogTimes therefore hash alike but
     * are not equal.
     */
    override fun hashCode(): Int {
        var result = loginHandle.hashCode()
        result = 31 * result + (loginErrorCode?.hashCode() ?: 0)
        result = 31 * result + (loginErrorMsg?.hashCode() ?: 0)
        result = 31 * result + deviceIp.hashCode()
        result = 31 * result + deviceSubnetMask.hashCode()
        result = 31 * result + deviceGateway.hashCode()
        result = 31 * result + deviceMac.hashCode()
        result = 31 * result + deviceSn.hashCode()
        result = 31 * result + devicePort
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + deviceDetailType.hashCode()
        result = 31 * result + deviceChannelCount
        result = 31 * result + (if (isDhcpEnable) 1 else 0)
        result = 31 * result + userName.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + (leftLogTimes?.hashCode() ?: 0)
        result = 31 * result + (lockLeftTime?.hashCode() ?: 0)
        result = 31 * result + (channelIndex?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field by name in declaration order.
     */
    override fun toString(): String {
        return "BoundaryDeviceDto(loginHandle=$loginHandle, loginErrorCode=$loginErrorCode, loginErrorMsg=$loginErrorMsg, deviceIp=$deviceIp, deviceSubnetMask=$deviceSubnetMask, deviceGateway=$deviceGateway, deviceMac=$deviceMac, deviceSn=$deviceSn, devicePort=$devicePort, deviceName=$deviceName, deviceType=$deviceType, deviceDetailType=$deviceDetailType, deviceChannelCount=$deviceChannelCount, isDhcpEnable=$isDhcpEnable, userName=$userName, password=$password, leftLogTimes=$leftLogTimes, lockLeftTime=$lockLeftTime, channelIndex=$channelIndex)"
    }
}
