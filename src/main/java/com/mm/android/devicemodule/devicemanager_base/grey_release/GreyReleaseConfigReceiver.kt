/*
 * Fetches grey-release settings when a broadcast arrives and caches them on the device. onReceive
 * starts a coroutine that asks the server for a fixed list of function codes, sending the carrier
 * name, SDK version and ROM model with the request. On a successful response it writes each config
 * to SPUtils, then saves the whole list and the image address to SharedPreferUtility. Every
 * failure is printed, and a business error's message is also shown as a toast.
 */
package com.mm.android.devicemodule.devicemanager_base.grey_release

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.talberel.autonet.smbcommonandroid.bean.GreyListParam
import com.talberel.base.business.BusinessException
import com.mm.android.mobilecommon.utils.NetWorkUtility
import com.mm.android.mobilecommon.utils.OSHelper
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.mobilecommon.utils.SharedPreferUtility
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.projson.SmbCommonApiFacade
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GreyReleaseConfigReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.e("xcy", "eeeeeeeeeeeeeeeeee")
        // GlobalScope keeps the request running after onReceive returns; the receiver does not
        // wait for it, and nothing here cancels it.
        GlobalScope.launch {
            launchCatchFlow({
                // The request carries the fixed code list, this device's carrier name, SDK version
                // and ROM model, and null as its last field.
                SmbCommonApiFacade.getGreyList(
                    GreyListParam(
                        listOf(
                            "202111031QD",
                            "202111032TG",
                            "V2LOGINPAGE",
                            "V2LOGINGOOGLE",
                            "V2LOGINFACEBOOK",
                            "V2LOGINLINE",
                            "V2ADDDEVICELOGIN",
                            "V2VIDEOKEEPSTREAM",
                            "V2VIDEOSTREAMCHANGE",
                            "V2VIDEOLHTS",
                            "V2VIDEOQUICKPULL",
                            "V2VIDEOPLAYVIEW4",
                            "V2HOMEPREPARESTREAM",
                            "V2DEVICECATEGORY",
                            "V2DEVICEADDCATEGORY"
                        ),
                        NetWorkUtility.getOperatorName(context),
                        OSHelper.getSDKVersion().toString(),
                        OSHelper.getRomModel(), null

                    )
                )
            }) {
                (it.cause as? BusinessException)?.let {
                    // Only a failure whose cause is a BusinessException shows a toast, using its
                    // errorMessage; the stack trace below is printed for every failure.
                    ToastUtils.showToast(context, it.errorMessage, 0)
                }
                it.printStackTrace()
            }.collect { resp ->
                Log.e("xcy", resp.data.configList.toString())
                // When the response is unsuccessful nothing is written, so any configs cached
                // earlier stay in place.
                if (resp.success) {
                    for (greyReleaseConfig in resp.data.configList) {
                        // Each config is also stored under its own functionCode as a Pair of its
                        // grey value and configValues, so a later entry with the same code
                        // overwrites an earlier one.
                        SPUtils.put(
                            greyReleaseConfig.functionCode,
                            Pair(greyReleaseConfig.grey, greyReleaseConfig.configValues)
                        )
                    }
                    // GreyReleaseManager.getConfigByFunctionCode scans this saved list, and a null
                    // imgViewUrl is stored as an empty string.
                    SharedPreferUtility.setGreyReleaseConfigList(context, resp.data.configList)
                    SharedPreferUtility.setImageAddress(resp.data.imgViewUrl?:"")

                }
            }
        }
    }
}
