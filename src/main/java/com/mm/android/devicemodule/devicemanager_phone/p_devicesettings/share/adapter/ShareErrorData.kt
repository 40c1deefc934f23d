/*
 * Holds one channel's share result: its name and id, the permission string, the failure code and
 * description, and whether it succeeded.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

data class ShareErrorData(val channelName: String,
                          val channelId: String,
                          val permission: String,
                          val failCode: Int,
                          val failDesc: String,
                          val isSuccess: Boolean) {
}
