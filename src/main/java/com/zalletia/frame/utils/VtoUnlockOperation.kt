/*
 * Opens a VTO door lock once the server confirms the user holds the "openDoor" permission.
 * operate() gives offline devices a toast; otherwise it fetches the permission response off the
 * main thread and passes the first entry to doUnlockFromData. With permission, a single-door
 * device unlocks channel "0" at once, and any other device shows a chooser dialog for channel "0"
 * or "1". Without permission, showUnlockPermissionDialog routes to a Flutter page to request
 * access. unlock() sends the open-door call while a progress indicator shows, then reports the
 * result in a toast.
 */
package com.zalletia.frame.utils

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.prirodex.PageRouter
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.care.common.dialog.AlertDialog
import com.mm.android.care.common.utils.DeviceAndSitePermissionUtils
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class VtoUnlockOperation(
    private val isOnline: Boolean,
    private val doorNumber: Int,
    private val deviceId: String,
    private val siteId: String,
    private val fragment: BaseFrameFragment,
    private val orgStatus:Int?
) : DeviceOperation {


    override fun operate() {
        if(!isOnline){
            fragment.toast(R.string.break_msg_device_offline)
            return
        }
        fragment.lifecycleScope.launch {
            // An exception yields "" in place of a response, which the type check below filters
            // out, so network failures end silently.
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
                    // Permission is judged on the first data entry only; a null or empty list
                    // passes null.
                    doUnlockFromData(result.data?.firstOrNull(),orgStatus)
                }
            }

        }
    }

    private fun doUnlockFromData(data: GetDeviceOperatePermissionResp.DataBean?, orgStatus: Int?) {
        val dialogEnable = DeviceAndSitePermissionUtils.getPermissions("openDoor", data)
        if (!dialogEnable) {
            showUnlockPermissionDialog(deviceId, siteId, data?.siteSharePermissionVO!=null,orgStatus)
        } else {
            // The chooser maps door 1 to channel "0" and door 2 to channel "1"; a single-door
            // device uses "0".
            if (doorNumber == 1) {
                unlock("0")
            } else {
                // The dialog cannot be cancelled, so it closes only through the close icon or a
                // door choice, and each choice starts the unlock before dismissing.
                val dialog = AlertDialog.Builder(fragment.context).setContentView(R.layout.dialog_unlock_choose)
                    .setCancelable(false).show()
                dialog.findViewById<ImageView>(R.id.igv_close).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.findViewById<View>(R.id.ll_door_1).setOnClickListener {
                    unlock("0")
                    dialog.dismiss()
                }
                dialog.findViewById<View>(R.id.ll_door_2).setOnClickListener {
                    unlock("1")
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    fun showUnlockPermissionDialog(
        deviceId: String?,
        siteId: String,
        needSitePermission: Boolean,
        orgStatus:Int?
    ) {
        // Runs on the UI thread; with no attached activity, nothing opens.
        fragment.activity?.runOnUiThread{
            val params = HashMap<String, Any?>()
            params["authType"] = "openDoor"
            val `object` = JSONObject()
            try {
                `object`.put("deviceCatalog", "VTO")
                `object`.put("deviceId", deviceId)
            } catch (e: JSONException) {

            }
            params["deviceInfo"] = `object`.toString()
            // When site share data exists, the site transfer screen also gets siteId and
            // orgStatus; otherwise only authType and deviceInfo reach the device permission
            // request page.
            if (needSitePermission) {
                params["siteId"] = siteId
                params["SiteScreenType"] = "SitePermission"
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

    /**
     * channelId picks the door. The progress indicator shows before the request and is dismissed
     * after it, whether the call returned or threw.
     */
    fun unlock(channelId: String) {
        fragment.lifecycleScope.launch {
            fragment.showProgress()
            val success = withContext(Dispatchers.IO){
                try {
                    NetworkAdapter.getInstance().VtoOpenDoorForSuccess(channelId,deviceId)
                }catch (e:Exception){
                    e.printStackTrace()
                    ""
                }
            }
            fragment.dismissProgress()
            // Only a Boolean true counts as success; the "" returned after an exception, or any
            // other value, shows the failure toast.
            fragment.toast(if(success == true){
                R.string.open_access_success
            }else{
                R.string.open_access_failed
            })
        }
    }
}
