/*
 * Decides whether a cloud device can take a cloud firmware upgrade, queries its upgrade state
 * through UpgradeTaskManager and hands the caller an Intent aimed at CloudUpgradeActivityV2.
 * goCloudUpgrade drives the flow: it shows loading, runs queryUpgradeState, then builds the
 * Intent. The query callback caches status, percent and version in fields, and
 * deliverUpgradeIntent reads them afterwards, so a query must finish before the Intent is built.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.common.BinaryCallback
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivityV2
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.LogHelper
import firmwareupgrade.UpgradeTaskManager

/**
 * 强制云升级
 */
class ForceUpgradeModel(application: Application) : AndroidViewModel(application) {
    /**
     * Posted true before the upgrade query and false once its callback runs, on success or
     * failure.
     */
    val showLoading: MutableLiveData<Boolean> = MutableLiveData()
    val toastTip: MutableLiveData<Int> = MutableLiveData()
    val toastTipStr: MutableLiveData<String> = MutableLiveData()

    /**
     * Filled by the latest query callback and copied into the Intent extras by
     * deliverUpgradeIntent.
     */
    private var upgradeStatus: String? = null
    private var upgradePercent: String? = null
    private var deviceVersion: DeviceVersion? = null

    /**
     * Queries the cloud upgrade state; [result] receives true only when a device version was returned.
     */
    fun queryUpgradeState(device: Device?, result: ((Boolean) -> Unit)?) {
        // A missing device, cloud device or empty capacity string ends the check with false.
        if (device == null ||
            device.cloudDevice == null ||
            TextUtils.isEmpty(device.cloudDevice.capacity)
        ) {
            result?.invoke(false)
            return
        }
        val capacity = device.cloudDevice.capacity
        // The device passes if it supports PaaS or its capacity contains the exact, case-sensitive
        // text "CloudUpdate". For example, isPaasSupport false with capacity "A,CloudUpdate"
        // proceeds to the query.
        if (!device.cloudDevice.isPaasSupport && !capacity.contains("CloudUpdate", false)) {
            LogHelper.d("blue", "device not contains upgrade condition", null)
            result?.invoke(false)
            return
        }

        LogHelper.d("blue", "device go get upgrade state", null)
        UpgradeTaskManager.getInstance()
            .queryStatus(device.cloudDevice) { resultCode, status, percent, version ->
                LogHelper.d("blue", "get cloud upgrade state result = $resultCode", null)
                // The fields are overwritten even when the version is null.
                upgradeStatus = status
                upgradePercent = percent
                deviceVersion = version
                // Success depends only on a non-null version, not on resultCode.
                if (null != version) {
                    result?.invoke(true)
                } else {
                    LogHelper.d("blue", "cloud upgrade state get failed", null)
                    result?.invoke(false)
                }
            }
    }

    fun goCloudUpgrade(device: Device?, deliverIntent: BinaryCallback<in Intent, in Class<*>, Unit>?) {
        showLoading.postValue(true)
        queryUpgradeState(device) {
            showLoading.postValue(false)
            // The Intent is built only when the query returned a version.
            if (it) {
                deliverUpgradeIntent(device, deliverIntent)
            }
        }
    }

    private fun deliverUpgradeIntent(
        device: Device?,
        deliverIntent: BinaryCallback<in Intent, in Class<*>, Unit>?
    ) {
        val intent = Intent()
        // The serial is null when the device or its cloud device is missing, and it is still put
        // into the Intent.
        val sn = device?.cloudDevice?.sn
        intent.putExtra("devSN", sn)
        intent.putExtra("upgradeStatus", upgradeStatus)
        intent.putExtra("upgradePercent", upgradePercent)
        intent.putExtra("deviceVersion", deviceVersion)
        deliverIntent?.invoke(intent, CloudUpgradeActivityV2::class.java)
    }
}
