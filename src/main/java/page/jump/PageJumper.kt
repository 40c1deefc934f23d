/*
 * Opens the native email-setting and set-new-password screens, taking the context and device
 * details from PlayStateHolder and passing arguments as Intent extras. Both jumps log an error and
 * return without navigating when PlayStateHolder.appContext is null. The password screen also
 * receives a flag that says whether the device is a VTH running a version below 4.7.
 */
package page.jump

import android.content.Intent
import com.lantavel.dalvino.preview.play.PlayStateHolder
import com.lantavel.dalvino.preview.ui.activity.EmailSettingActivity
import com.lantavel.dalvino.preview.ui.activity.SetNewPasswordActivity

object PageJumper {
    
    /**
     * True only when deviceType is exactly "VTH" and the version is non-empty with major.minor
     * below 4.7. Any other type, an empty version or a version that fails to parse gives false.
     */
    private fun isLowVersionVth(deviceType: String?): Boolean {
        if (deviceType != "VTH") return false
        
        val deviceSoftwareVersion = PlayStateHolder.deviceVersion
        if (deviceSoftwareVersion.isEmpty()) return false
        
        return try {
            // Only the major and minor parts are compared
            val versionParts = deviceSoftwareVersion.split(".")
            // For example "4.6.2" gives major 4 and minor 6, below 4.7, so this is true. A
            // single part such as "5" counts as 5.0, and "4.10" as 4.10, not 4.1.
            val major = versionParts[0].toInt()
            val minor = versionParts.getOrNull(1)?.toInt() ?: 0
            major < 4 || (major == 4 && minor < 7)
        } catch (e: Exception) {
            android.util.Log.e("FlutterPageJumper", "Failed to parse deviceSoftwareVersion: $deviceSoftwareVersion", e)
            false
        }
    }
    
    fun jumpToEmailSetting(loginHandle: String, isOverseas: Boolean) {
        val activityContext = PlayStateHolder.appContext
        if (activityContext == null) {
            android.util.Log.e("FlutterPageJumper", "activityContext is null, cannot jump to EmailSettingPage")
            return
        }
        
        val intent = Intent(activityContext, EmailSettingActivity::class.java)
        intent.putExtra("isOverseas", isOverseas)
        intent.putExtra("loginHandle", loginHandle)
        activityContext.startActivity(intent)
        android.util.Log.d("FlutterPageJumper", "jump2EmailSettingPage: loginHandle=$loginHandle, isOverseas=$isOverseas")
    }
    
    fun jumpToSetNewPassword(deviceMac: String, loginHandle: String, deviceType: String, oldPassword: String, passwordRuleType: Int) {
        val activityContext = PlayStateHolder.appContext
        if (activityContext == null) {
            android.util.Log.e("FlutterPageJumper", "activityContext is null, cannot jump to SetNewPasswordPage")
            return
        }
        
        val deviceVendor = PlayStateHolder.deviceVendor
        // The check is given PlayStateHolder.deviceVendor, not the deviceType parameter, which is
        // only forwarded as an extra.
        val isLowVersion = isLowVersionVth(deviceVendor)
        val intent = Intent(activityContext, SetNewPasswordActivity::class.java)
        intent.putExtra("deviceMac", deviceMac)
        intent.putExtra("loginHandle", loginHandle)
        intent.putExtra("deviceType", deviceType)
        intent.putExtra("isLowVersionVTH", isLowVersion)
        intent.putExtra("passwordRuleType", passwordRuleType)
        // The oldPassword argument is sent under the extra key devicePassword.
        intent.putExtra("devicePassword", oldPassword)
        activityContext.startActivity(intent)
        android.util.Log.d("FlutterPageJumper", "jump2SetNewPasswordPage: deviceMac=$deviceMac, isLowVersionVTH=$isLowVersion,passwordRuleType=$passwordRuleType")
    }
    
}
