/*
 * Keeps an in-memory list of per-device password sets and writes the whole list as JSON to
 * preferences after every savePwd call. Lookup is by deviceId, and each password is stored at most
 * once per device.
 */
package com.galtedex.core.play

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.galtedex.core.utils.PrefsHelper

@SuppressLint("StaticFieldLeak")
object DevicePwdsManager {
    private const val pwdsKey = "-devices_pwds"
    private const val oldPwdKey = "-devices_pwd"
    private const val pwdChangeKey = "devices_pwd_change"
    private var devicePwds = ArrayList<DevicePwdsBean>()
    private var appContext: Context? = null

    fun savePwd(deviceId: String, pwd: String) {
        var hasBean = false
        // Stops at the first matching device; a password the device already has is not added
        // again.
        for (i in devicePwds) {
            if (i.deviceId == deviceId) {
                if (!i.pwds.contains(pwd)) {
                    i.pwds.add(pwd)
                }
                hasBean = true
                break
            }
        }
        if (!hasBean) {
            val temList = arrayListOf<DevicePwdsBean>()
            val devicePwdsBean = DevicePwdsBean()
            devicePwdsBean.deviceId = deviceId
            devicePwdsBean.pwds = ArrayList<String>().also { it.add(pwd) }
            temList.add(devicePwdsBean)
            devicePwds.addAll(temList)
        }
        // The full list is serialized again each time, replacing the earlier stored value under
        // pwdsKey.
        PrefsHelper.getInstance(appContext).putString(pwdsKey, Gson().toJson(devicePwds))
    }
}
