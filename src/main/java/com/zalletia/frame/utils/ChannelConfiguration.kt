/*
 * Opens a channel's IoT tunnel web page after checking the device's cached preview permission. A
 * main-thread coroutine reads the device row on IO and parses its permission JSON. When preview
 * time has run out and the prompt preference is on, it opens the permission page instead.
 * Otherwise it shows progress and requests a tunnel. A permission-denied code goes to the Flutter
 * apply-permission page, and other failures show a mapped error tip. A tunnel URL opens in a web
 * view, while tunnel creation is reported in the background.
 */
package com.zalletia.frame.utils

import android.content.Intent
import android.text.TextUtils
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelResp
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.ServiceErrCode
import com.mm.android.care.common.base.ServiceErrCodeDispatcher
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao
import com.mm.android.care.common.businesstip.UniBusinessErrorTip
import com.mm.android.care.common.dmss.gson.Gsoner
import com.mm.android.care.common.entity.device.DevicePermissionInfo
import com.mm.android.care.common.utils.FlutterPrefrencesHelper
import com.mm.android.care.common.view.CommonWebViewActivity
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.prirodex.PageRouter
import plugin.PluginInitializer

class ChannelConfiguration(
    private val deviceId: String,
    private val fragment: BaseFrameFragment,
    private val channelInfo: ChannelInfo
) : DeviceOperation {
    override fun operate() {
        CoroutineScope(Dispatchers.Main).launch {
            // Checks the cached preview permission of the device before opening the tunnel
            val canBeOpen = withContext(Dispatchers.IO) {
                val dbDevice = DeviceDao.getInstance(
                    fragment.context,
                    ProviderManager.getAccountCustomProvider().getUsername(3)
                )
                    .getDeviceBySN(deviceId)
                // With no cached device or an empty permission string, nothing can be checked, so
                // opening is allowed.
                if (dbDevice != null
                    && !TextUtils.isEmpty(dbDevice.devicePermission)
                ) {
                    val info = Gsoner.getInstance()
                        .fromJson(dbDevice.devicePermission, DevicePermissionInfo::class.java)
                    // Only the first entry of type preview decides the result; later entries are
                    // never examined.
                    for (permission in info.permissionTypeList) {
                        if ("preview" == permission.permissionType) {
                            // A remainTime of 0 blocks opening only while previewPermShow is true,
                            // which is its default when unset; with the flag false, an expired
                            // preview still opens.
                            if (permission.remainTime == 0 && FlutterPrefrencesHelper.getInstance(
                                    fragment.context
                                )
                                    .getBoolean(
                                        "previewPermShow",
                                        true
                                    )
                            ) {
                                PageRouter.openDevicePermissionPage(fragment.context, dbDevice)
                                return@withContext false
                            }
                            return@withContext true
                        }
                    }
                }
                true
            }
            if (canBeOpen) {
                fragment.showProgress()
                // A thrown exception becomes null, which matches neither branch below, so only the
                // progress indicator is dismissed.
                val resp: CreateIotTunnelResp? = withContext(Dispatchers.IO) {
                    try {
                        NetworkAdapter.getInstance().createIotTunnel(
                            deviceId,
                            channelInfo.channelId, channelInfo.channelSn
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                fragment.dismissProgress()
                // A response with success true skips this branch and is handled by the tunnel-URL
                // check below.
                if (resp != null && !resp.success) {
                    if (resp
                            .code == ServiceErrCode.ErrCode_DC10020224.codeValue
                    ) {
                        val params = HashMap<String, Any>()
                        params["authType"] = resp.data?.authType ?: ""
                        params["checkPerm"] = true
                        var deviceInfo = JSONObject()
                        try {
                            deviceInfo.put("deviceCatalog", resp.data?.deviceCatalog ?: "")
                            deviceInfo.put("deviceId", resp.data?.deviceId ?: "")
                        } catch (e: JSONException) {
                        }
                        // Sent as a JSON string holding deviceCatalog and deviceId, which are
                        // empty strings when the response carries no data.
                        params["deviceInfo"] = deviceInfo.toString()
                        PageRouter.openPageByUrl(
                            fragment.context,
                            "ecloud://flutterPage/ApplyDevicePermissionPage",
                            params,
                            ""
                        )
                    } else {
                        // Other failure codes are mapped from the cloud code to a business code,
                        // then to a localized tip.
                        val codeTip =
                            ServiceErrCodeDispatcher.getInstance()
                                .dCloudErrorCode2BussinessCode(resp.code)
                        val tip = UniBusinessErrorTip.getErrorTip(
                            fragment.context,
                            codeTip,
                            ""
                        )
                        PluginInitializer.showErrorTip(tip)
                    }
                } else if (!TextUtils.isEmpty(resp?.data?.iotTunnelUrl)) {
                    val intent =
                        Intent(fragment.activity, CommonWebViewActivity::class.java)
                    intent.putExtra("hide_title", true)
                    intent.putExtra("URL", resp?.data?.iotTunnelUrl)
                    // The web view is skipped when the fragment has no activity, but the tunnel
                    // message below is still sent.
                    if (fragment.activity != null) fragment.activity!!.startActivity(intent)
                    // Reporting runs in its own IO scope after the page is started, and a failure
                    // there is only logged.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            NetworkAdapter.getInstance()
                                .sendCreateIotTunnelMsg(deviceId, channelInfo.channelName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
