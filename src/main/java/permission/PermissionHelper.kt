package permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import me.weyye.hipermission.PermissionItem

/**
 * Runtime permissions asked in a chain: init(activity), the permissions, the callbacks, then
 * request. The framework is asked through the app's HiPermission helper. Permissions still refused
 * afterwards go to the forward-to-settings callback, whose scope offers the app's page in the
 * system settings. This request explains nothing before it asks: the explain callback is taken and
 * not called.
 */
class PermissionHelper private constructor(private val activity: Activity) {

    /** What an explain callback could show before the request. */
    class ExplainScope internal constructor()

    /** Offers the app's settings page for permissions the user refused. */
    class ForwardScope internal constructor(private val activity: Activity) {
        fun showForwardToSettingsDialog(deniedList: List<String>, message: String, positiveText: String, negativeText: String? = null) {
            if (deniedList.isEmpty() || activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveText) { _, _ ->
                    activity.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    )
                }
                .setNegativeButton(negativeText, null)
                .show()
        }
    }

    private var permissions: List<String> = emptyList()
    private var forwardToSettings: ((ForwardScope, List<String>) -> Unit)? = null

    fun permissions(permissions: List<String>) = apply { this.permissions = permissions }

    fun permission(vararg permissions: String) = apply { this.permissions = permissions.toList() }

    fun onExplainRequestReason(callback: (ExplainScope, List<String>, Boolean) -> Unit) = this

    fun onForwardToSettings(callback: (ForwardScope, List<String>) -> Unit) = apply { forwardToSettings = callback }

    /** [callback] gets whether all are granted, the granted and the refused ones. */
    fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        val granted = mutableListOf<String>()
        val denied = mutableListOf<String>()
        HiPermission.create(activity).permissions(permissions.map { PermissionItem(it) })
            .checkMutiPermission(object : PermissionCallback {
                override fun onGuarantee(permission: String, position: Int) {
                    granted.add(permission)
                }

                override fun onDeny(permission: String, position: Int) {
                    denied.add(permission)
                }

                override fun onFinish() {
                    callback(true, granted, denied)
                }

                override fun onClose() {
                    forwardToSettings?.invoke(ForwardScope(activity), denied)
                    callback(false, granted, denied)
                }
            })
    }

    companion object {
        @JvmStatic
        fun init(activity: Activity) = PermissionHelper(activity)
    }
}
