/*
 * Opens live talk with a VTO device once the server confirms the user holds the "talk" permission.
 * operate() rejects offline devices with a toast, then fetches the permission response on the IO
 * dispatcher and passes its first data entry to dotalkFromData. That step opens the native
 * PlayVtoDevice page when permission is granted; otherwise it opens a Flutter page to request
 * access.
 */
package com.zalletia.frame.utils

import androidx.lifecycle.lifecycleScope
import app.prirodex.PageRouter
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.care.common.utils.DeviceAndSitePermissionUtils
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class VtoPlayOperation(
    private val isOnline: Boolean,
    private val deviceId: String,
    private val siteId: String,
    private val fragment: BaseFrameFragment,
    private val orgStatus:Int?
) : DeviceOperation {

    /**
     * A failed request yields an empty string instead of a response, so the type check drops it;
     * an unsuccessful response is also dropped without any message to the user.
     */
    override fun operate() {
        if(!isOnline){
            fragment.toast(R.string.break_msg_device_offline)
            return
        }
        // Runs in the fragment's lifecycle scope, so the request is cancelled if the fragment is
        // destroyed.
        fragment.lifecycleScope.launch {
            var result = withContext(Dispatchers.IO){
                try {
                    NetworkAdapter.getInstance().getDeviceOperatePermission(deviceId)
                }catch (e:Exception){
                    e.printStackTrace()
                    ""
                }
            }
            if(result is GetDeviceOperatePermissionResp){
                if(result.success){
                    // Only the first data entry is checked; a null or empty list passes null on to
                    // the permission lookup.
                    dotalkFromData(result.data?.firstOrNull(), siteId, orgStatus)
                }
            }

        }
    }

    private fun dotalkFromData( data:GetDeviceOperatePermissionResp.DataBean?,siteId: String,orgStatus: Int?){
        // The "talk" key decides between opening playback and asking for access.
        val dialogEnable = DeviceAndSitePermissionUtils.getPermissions("talk", data)

        if (!dialogEnable) {
            showPreviewPermissionDialog(
                deviceId, siteId,
                data?.siteSharePermissionVO != null,orgStatus
            )
        } else {
            PageRouter.openPageByUrl(
                fragment.activity, "ecloud://nativePage/PlayVtoDevice", mapOf(
                    "deviceId" to deviceId
                )
            )
        }
    }

    fun showPreviewPermissionDialog(
        deviceId: String?,
        siteId: String,
        needSitePermission: Boolean, orgStatus: Int?
    ) {
        // Runs on the UI thread; when the fragment has no activity, no page opens.
        fragment.activity?.runOnUiThread {
            val params = HashMap<String, Any?>()
            params["authType"] = "talk"
            val `object` = JSONObject()
            try {
                `object`.put("deviceCatalog", "VTO")
                `object`.put("deviceId", deviceId)
            } catch (e: JSONException) {
            }
            params["deviceInfo"] = `object`.toString()
            // When site share data exists, the site transfer screen also gets siteId and
            // orgStatus; otherwise only authType and deviceInfo go to the device permission
            // request page.
            if (needSitePermission) {
                params["SiteScreenType"] = "SitePermission"
                params["siteId"] = siteId
                params["orgStatus"] = orgStatus
                PageRouter.openPageByUrl(
                    fragment.context, "ecloud://flutterPage/SiteTransferScreen",
                    params, ""
                )
            } else {
                PageRouter.openPageByUrl(
                    fragment.context, "ecloud://flutterPage/ApplyDevicePermissionPage",
                    params, ""
                )
            }


        }

    }
}
