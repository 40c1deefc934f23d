/*
 * Shows a permission explanation dialog. onCreate inflates the layout, fills in the message and
 * the buttons, adds one row for each distinct permission group, and sizes the window. Button
 * colors and icon tints follow night mode, using darkColor or lightColor unless that value is -1.
 * The base dialog reads the buttons and the permission list through the overridden getters.
 */
package permissiondialog

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.ralrevel.common.StyleIds
import com.ralrevel.common.databinding.PermissionxDefaultDialogLayoutBinding
import com.ralrevel.common.databinding.PermissionxPermissionItemBinding

class PermissionDialog(
    context: Context,
    private val permissions: List<String>,
    private val message: String,
    private val positiveText: String,
    private val negativeText: String?,
    private val lightColor: Int,
    private val darkColor: Int
) : BasePermissionDialog(context, StyleIds.permissionDialog) {

    /**
     * Set in onCreate. Every member that reads it, including isPermissionListEmpty and the button
     * getters, throws if it is called before onCreate.
     */
    private lateinit var binding: PermissionxDefaultDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionxDefaultDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyContent()
        addPermissionItems()
        adjustWindowSize()
    }

    private fun applyContent() {
        binding.firstText.text = message
        binding.thirdText.text = positiveText

        // Hiding secondText when negativeText is null keeps it consistent with getNegativeButton,
        // which then returns null.
        if (negativeText != null) {
            binding.secondText.isVisible = true
            binding.secondText.text = negativeText
        } else {
            binding.secondText.isVisible = false
        }

        // A value of -1 leaves the layout's default text colors unchanged.
        if (isDarkMode()) {
            if (darkColor != -1) {
                binding.thirdText.setTextColor(darkColor)
                binding.secondText.setTextColor(darkColor)
            }
        } else {
            if (lightColor != -1) {
                binding.thirdText.setTextColor(lightColor)
                binding.secondText.setTextColor(lightColor)
            }
        }
    }

    /**
     * Adds one row per permission group and skips any permission whose group is unknown or already
     * shown. Below API 29 the group comes from the package manager; from API 29 on it comes from
     * fixed PermissionGroups tables.
     */
    private fun addPermissionItems() {
        // Holds the groups already shown, or the permission name itself when a shown permission
        // had no group.
        val permissionGroups = HashSet<String>()
        val sdkInt = Build.VERSION.SDK_INT
        for (permission in permissions) {
            var group: String? = null
            if (sdkInt < 29) {
                try {
                    // On NameNotFoundException the trace is only printed and group stays null, so
                    // the permission is skipped unless it is special.
                    group = context.packageManager.getPermissionInfo(permission, 0).group
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                val groups = when (sdkInt) {
                    29 -> PermissionGroups.groupsForApi29()
                    30 -> PermissionGroups.groupsForApi30()
                    31 -> PermissionGroups.groupsForApi31()
                    else -> PermissionGroups.groupsForApiDefault()
                }
                group = groups[permission]
            }
            // A special permission whose name is not yet recorded gets a row even when its group
            // is null. For example, the first occurrence adds a row and stores its name at the end
            // of the loop, so a second occurrence falls to the branch below and is skipped.
            if (PermissionGroups.specialPermissions().contains(permission) && !permissionGroups.contains(permission)) {
                // 默认支持显示特殊权限的 dialog
            } else if (group == null || permissionGroups.contains(group)) {
                continue
            }

            val actionItem = PermissionxPermissionItemBinding.inflate(layoutInflater, binding.actionLayout, false)
            when (permission) {
                Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                    actionItem.label.text = "显示在其他应用的上层"
                }
                Manifest.permission.WRITE_SETTINGS -> {
                    actionItem.label.text = "修改系统设置"
                }
                Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                    actionItem.label.text = "所有文件访问权限"
                    actionItem.icon.setImageResource(context.packageManager.getPermissionGroupInfo(group!!, 0).icon)
                }
                Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                    actionItem.label.text = "安装未知应用"
                }
                Manifest.permission.POST_NOTIFICATIONS -> {
                    // Below API 33 the label is fixed text. From API 33 on, it comes from the
                    // group's label resource, as in the default branch.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        actionItem.label.text = "通知"
                    } else {
                        actionItem.label.text = context.getString(context.packageManager.getPermissionGroupInfo(group!!, 0).labelRes)
                        actionItem.icon.setImageResource(context.packageManager.getPermissionGroupInfo(group, 0).icon)
                    }
                }
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    actionItem.label.text = "后台访问位置信息"
                    actionItem.icon.setImageResource(context.packageManager.getPermissionGroupInfo(group!!, 0).icon)
                }
                Manifest.permission.BODY_SENSORS_BACKGROUND -> {
                    actionItem.label.text = "后台访问身体传感器"
                    actionItem.icon.setImageResource(context.packageManager.getPermissionGroupInfo(group!!, 0).icon)
                }
                else -> {
                    // For ordinary permissions, both the label and the icon come from the group's
                    // PermissionGroupInfo.
                    actionItem.label.text = context.getString(context.packageManager.getPermissionGroupInfo(group!!, 0).labelRes)
                    actionItem.icon.setImageResource(context.packageManager.getPermissionGroupInfo(group, 0).icon)
                }
            }

            // Icons are tinted with the same color choice as the buttons; -1 leaves the icon
            // untinted.
            if (isDarkMode() && darkColor != -1) {
                actionItem.icon.setColorFilter(darkColor, PorterDuff.Mode.SRC_ATOP)
            } else if (!isDarkMode() && lightColor != -1) {
                actionItem.icon.setColorFilter(lightColor, PorterDuff.Mode.SRC_ATOP)
            }
            binding.actionLayout.addView(actionItem.root)
            // Records the group, or the permission name when group is null, so later permissions
            // in the same group are skipped.
            permissionGroups.add(group ?: permission)
        }
    }

    /**
     * A portrait window gets 86% of the screen width and a landscape window gets 60%, both
     * centered. For example, a 1080x2340 screen gives 928 px and a 2340x1080 screen gives 1404 px.
     */
    private fun adjustWindowSize() {
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        if (width < height) {
            val window = window ?: return
            val layoutParams = window.attributes
            window.setGravity(Gravity.CENTER)
            layoutParams.width = (width * 0.86).toInt()
            window.attributes = layoutParams
        } else {
            val window = window ?: return
            val layoutParams = window.attributes
            window.setGravity(Gravity.CENTER)
            layoutParams.width = (width * 0.6).toInt()
            window.attributes = layoutParams
        }
    }

    override fun getPositiveButton(): View = binding.thirdText

    override fun getNegativeButton(): View? = if (negativeText != null) binding.secondText else null

    override fun getPermissions(): List<String> = permissions

    /**
     * True when no permission passed the group filter, for example when every group was unknown or
     * duplicated.
     */
    fun isPermissionListEmpty(): Boolean = binding.actionLayout.childCount == 0

    private fun isDarkMode(): Boolean {
        // Masking uiMode keeps only the night bits, so other UI mode flags do not affect the
        // check.
        val mode = context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK
        return mode == UI_MODE_NIGHT_YES
    }
}
