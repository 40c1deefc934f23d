/*
 * Mutable description of one sharable permission: its PermissionEnum, icon, title and tip resource
 * ids, plus default, checked and visible flags that start false, true and true.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

data class SharePermissionData(var permissionName: PermissionEnum,
                               var iconResId: Int,
                               var titleResId: Int,
                               var tipResId: Int,
                               var isDefault: Boolean = false,
                               var isCheck: Boolean = true,
                               var isVisibility: Boolean = true) {
}
