/*
 * Opens two native pages from the activity context held by DeviceInfoHolder: the email settings
 * screen and the device set-new-password screen. Each page gets its arguments as Intent extras. If
 * no activity context is available, both methods log an error and return without navigating. The
 * password page also gets a flag computed from the current device's type and software version,
 * which is true only for a VTH device whose version is below 4.7.
 */
package app.flutter

import device.DeviceInfoHolder
import android.content.Intent
import android.util.Log
import com.lantavel.dalvino.preview.ui.activity.EmailSettingActivity
import com.lantavel.dalvino.preview.ui.activity.SetNewPasswordActivity

object FlutterPageJumper {
    private const val TAG = "FlutterPageJumper"

    /**
     * VTH设备版本是否过低（小于4.7）
     */
    private fun isLowVersionVth(deviceType: String): Boolean {
        // Any device type other than VTH, or an empty version string, counts as not low before any
        // parsing.
        if (deviceType != "VTH") return false
        val version = DeviceInfoHolder.getDeviceSoftwareVersion()
        if (version.isEmpty()) return false
        // For "4.6.1", major 4 and minor 6 give 4.6, which is low. "5" gives 5.0 and "4.10" gives
        // 4.10, which are not low. An unparseable string throws NumberFormatException and is
        // treated as not low.
        return try {
            // 取前两段版本号比较（如 "4.6.1" -> 4.6）
            val parts = version.split(".")
            val major = parts[0].toInt()
            // A missing minor part counts as 0, so a version of "4" reads as 4.0 and is low.
            val minor = parts.getOrNull(1)?.toInt() ?: 0
            major < 4 || (major == 4 && minor < 7)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse deviceSoftwareVersion: $version", e)
            false
        }
    }

    /**
     * 跳转到邮箱配置页面
     *
     * @param loginHandle login session
     * @param isOverseas  是否海外用户
     */
    fun jumpToEmailSetting(loginHandle: String, isOverseas: Boolean) {
        val context = DeviceInfoHolder.getActivityContext()
        // With no activity context, no Intent is built; only the log line records the failed jump.
        if (context == null) {
            Log.e(TAG, "activityContext is null, cannot jump to EmailSettingPage")
            return
        }

        val intent = Intent(context, EmailSettingActivity::class.java).apply {
            putExtra("isOverseas", isOverseas)
            putExtra("loginHandle", loginHandle)
        }
        context.startActivity(intent)

        Log.d(TAG, "jump2EmailSettingPage: loginHandle=$loginHandle, isOverseas=$isOverseas")
    }

    /**
     * 跳转到设备修改密码页面
     *
     * @param deviceMac       - 设备mac地址
     * @param loginHandle     - login session
     * @param deviceType      - 设备类型
     * @param oldPassword     - 旧密码
     * @param passwordRuleType - 密码规则类型
     */
    fun jumpToSetNewPassword(
        deviceMac: String,
        loginHandle: String,
        deviceType: String,
        oldPassword: String,
        passwordRuleType: Int
    ) {
        val context = DeviceInfoHolder.getActivityContext()
        if (context == null) {
            Log.e(TAG, "activityContext is null, cannot jump to SetNewPasswordPage")
            return
        }

        // 版本判断使用当前设备信息中的设备类型
        val isLowVersionVTH = isLowVersionVth(DeviceInfoHolder.getDeviceType())

        // The deviceType argument is only passed on as an extra, and oldPassword travels under the
        // key devicePassword.
        val intent = Intent(context, SetNewPasswordActivity::class.java).apply {
            putExtra("deviceMac", deviceMac)
            putExtra("loginHandle", loginHandle)
            putExtra("deviceType", deviceType)
            putExtra("isLowVersionVTH", isLowVersionVTH)
            putExtra("passwordRuleType", passwordRuleType)
            putExtra("devicePassword", oldPassword)
        }
        context.startActivity(intent)

        // The old password appears in this log line as *** rather than as its value.
        Log.d(TAG, "jump2SetNewPasswordPage: deviceMac=$deviceMac, " +
                "isLowVersionVTH=$isLowVersionVTH, oldPassword=***,passwordRuleType=$passwordRuleType")
    }
}
