/*
 * Decides whether the user may perform a device operation, either from permission JSON cached on
 * the locally stored device record or from a server response bean. Device-level lists match
 * permission names exactly. Site-level lists compare names only after convertSitePermissionValue
 * folds them into broader categories, so a device "talk" request matches a site "videoPlayback"
 * entry. A matching entry whose remainTime is 0 is treated as used up.
 */
package com.mm.android.care.common.utils

import android.content.Context
import android.text.TextUtils
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteBySiteIdResp
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao
import com.mm.android.care.common.dmss.gson.Gsoner
import com.mm.android.care.common.entity.device.DevicePermissionInfo

object DeviceAndSitePermissionUtils {

    /**
     * Looks up the device by serial in the DeviceDao of the current account, checks the device
     * JSON first and then the site JSON. A matching site entry overrides the device result, e.g.
     * device "talk" with remainTime 5 gives true, but a site "videoPlayback" entry with remainTime
     * 0 then turns it false. A missing record gives false.
     */
    fun checkPermissionWithCache(
        context: Context,
        deviceId: String,
        permission: String
    ): Boolean {
        var isRightPermission = false
        val deviceEntity = DeviceDao.getInstance(
            context,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        ).getDeviceBySN(deviceId)
        if (deviceEntity != null && !TextUtils.isEmpty(deviceEntity.devicePermission)) {
            val devicePermission = Gsoner.getInstance().fromJson<DevicePermissionInfo>(
                deviceEntity.devicePermission, DevicePermissionInfo::class.java
            )
            if (devicePermission.permissionTypeList != null) {
                val info = devicePermission.permissionTypeList.find { info ->
                    info.permissionType == permission
                }
                info?.let {
                    // Any non-zero remainTime counts as granted, including negative values.
                    if (it.remainTime != 0) {
                        isRightPermission = true
                    }
                }
            }
        }
        if (deviceEntity != null && !TextUtils.isEmpty(deviceEntity.sitePermission)) {
            val sitePermission = Gsoner.getInstance().fromJson(
                deviceEntity.sitePermission,
                GetOpsSiteDevicePageResp.SiteSharePermissionVOBean::class.java
            )
            if (sitePermission.siteOptPermissions != null) {
                // With no matching site entry, the device-level result is returned unchanged.
                val info = sitePermission.siteOptPermissions
                    .find { info -> convertSitePermissionValue(info.permissionType) == convertSitePermissionValue(permission) }
                    ?: return isRightPermission
                info.let {
                    isRightPermission = it.remainTime != 0
                }
            }
        }
        return isRightPermission
    }

    /**
     * Once devicePermissionVO is present, site permissions are never consulted, even if the device
     * list is null or grants nothing. A matching entry with remainTime 0 returns false at once,
     * even if a later duplicate entry would grant it.
     */
    fun getPermissions(
        devicePermission: String,
        data: GetDeviceOperatePermissionResp.DataBean?
    ): Boolean {
        if (data == null) {
            return false
        }
        val devicePermissionVO = data.devicePermissionVO
        val siteSharePermissionVO = data.siteSharePermissionVO
        var hasPermission = false
        if (devicePermissionVO != null) { // 存在设备权限
            val permissionTypeList = devicePermissionVO.permissionTypeList
            if (permissionTypeList != null) {
                for (permissionTypeListBean in permissionTypeList) {
                    if (permissionTypeListBean.permissionType == devicePermission) {
                        if (permissionTypeListBean.remainTime == 0) {
                            //次数到期
                            return false
                        }
                        hasPermission = true
                    }
                }
            }
            return hasPermission
        }
        if (siteSharePermissionVO != null && siteSharePermissionVO.siteOptPermissions != null) {
            for (siteOptPermissionsBean in siteSharePermissionVO.siteOptPermissions) {
                if (convertSitePermissionValue(siteOptPermissionsBean.permissionType)
                    == convertSitePermissionValue(devicePermission)
                ) {
                    if (siteOptPermissionsBean.remainTime == 0) {
                        return false
                    }
                    hasPermission = true
                }
            }
        }
        return hasPermission
    }

    /**
     * Defaults to allow: a null bean or null list gives true. It returns false only when an entry
     * of the same category has remainTime 0.
     */
    fun getSitePermissions(
        sitePermission: String,
        siteSharePermissionVO: GetSiteBySiteIdResp.OrganizationPermissionVOBean?
    ): Boolean {
        val hasPermission = true
        siteSharePermissionVO?.let {
            it.permission ?: return hasPermission

            for (bean in it.permission) {
                if (convertSitePermissionValue(bean.permissionType)
                    == convertSitePermissionValue(sitePermission) && bean.remainTime == 0
                ) {
                    return false
                }
            }

        }
        return hasPermission
    }

    /**
     * Maps "preview" and "talk" to "videoPlayback", and "configure" and "openDoor" to
     * "deviceOperation". Any other string is returned unchanged, so identical names still match
     * once both sides are converted.
     */
    private fun convertSitePermissionValue(devicePermission: String): String {
        val sharePermission = devicePermission
        when (devicePermission) {
            "preview" -> {
                return "videoPlayback"
            }
            "talk" -> {
                return "videoPlayback"
            }
            "configure" -> {
                return "deviceOperation"
            }
            "openDoor" -> {
                return "deviceOperation"
            }
        }
        return sharePermission
    }
}
