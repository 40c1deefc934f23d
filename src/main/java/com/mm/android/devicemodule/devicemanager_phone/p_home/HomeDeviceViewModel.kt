/*
 * Decides, at most once per login, whether to open a Flutter default page for a device once the
 * home device list arrives. Each list update or LoginDefaultPageEvent reruns checkDefaultPage,
 * which passes a series of login, Flutter and saved-setting gates. It then searches the list for a
 * device on a background coroutine. A successful pick sets defaultPageChecked so later checks
 * stop. Logout events clear the list and the flag so the next login can run the check again.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterTag
import com.mm.android.mobilecommon.flutter.FlutterRoutes
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import app.device5.DeviceInfoJsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeDeviceViewModel : ViewModel() {
    /**
     * Null means no list has arrived yet or a logout cleared it, and the check skips while it is
     * null; an empty list passes the first gate but fails the later isNotEmpty test.
     */
    private var deviceList: List<Device>? = null
    /**
     * Written from the background coroutine and read on the main thread, hence volatile; it only
     * becomes true once a device with playInfo is found.
     */
    @Volatile
    private var defaultPageChecked = false
    /**
     * Keeps a second search from starting while one is still running; an empty or failed search
     * leaves the job finished and the flag false, so later calls can retry.
     */
    private var defaultPageJob: Job? = null

    init {
        // The isRegistered check avoids a double registration, which EventBus would reject;
        // onCleared balances it with unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Passing null also blocks the check until a non-null list is supplied.
     */
    fun updateDeviceList(devices: List<Device>?) {
        deviceList = devices
        checkDefaultPage()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onLoginDefaultPageChanged(event: com.mm.android.mobilecommon.eventbus.event.LoginDefaultPageEvent) {
        checkDefaultPage()
    }

    /**
     * Both logout handlers take the same event type and make the same reset, so the default page
     * can fire again after the next login.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onLogoutEvent(event: com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent) {
        deviceList = null
        defaultPageChecked = false
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onLogoutSuccess(event: LogoutSuccessEvent) {
        deviceList = null
        defaultPageChecked = false
    }

    private fun checkDefaultPage() {
        // The user counts as logged in if either the account email or the phone is non-empty.
        val isLogin = !TextUtils.isEmpty(ProviderManager.getAccountProvider().getAccountEmail()) ||
            !TextUtils.isEmpty(ProviderManager.getAccountProvider().getAccountPhone())
        LogUtil.i(
            "flutter",
            "isDefaultPageChecked = $defaultPageChecked ,deviceList = $deviceList, isLogin = $isLogin" +
                ",FlutterTag.flutterInit = ${FlutterTag.flutterInit}"
        )
        // The local copy lets the coroutine keep using this list even if a logout later sets
        // deviceList to null, and it allows the smart cast after the null check.
        val targetDeviceList = deviceList
        if (
            !defaultPageChecked &&
            defaultPageJob?.isActive != true &&
            targetDeviceList != null &&
            isLogin &&
            FlutterTag.flutterInit
        ) {
            // Only the saved value "default_view_alarm" continues, and only on platform 101 with a
            // non-empty stored password.
            val defaultPage = DssConfigPreferencesUtils.getInstance(ProviderManager.getAppProvider().appContext).startDefaultViewSetting
            if (
                !TextUtils.isEmpty(defaultPage) &&
                ProviderManager.getAppProvider().getCurrentPlatform() == 101 &&
                !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()) &&
                "default_view_alarm" == defaultPage &&
                targetDeviceList.isNotEmpty()
            ) {
                defaultPageJob = viewModelScope.launch(Dispatchers.Default) {
                    // Example: the saved SN is A and the list is [B of type 11, A of type 5]; A
                    // fails isSupportedDevice, so the fallback picks B.
                    val defaultDeviceSn = DssConfigPreferencesUtils.getInstance(
                        ProviderManager.getAppProvider().appContext
                    ).startDefaultPageDevice
                    // Falls back to the first supported device when the saved one is not in the list
                    val targetDevice = targetDeviceList.firstOrNull { device ->
                        defaultDeviceSn == device.cloudDevice?.getSN() &&
                            isSupportedDevice(device.cloudDevice)
                    } ?: targetDeviceList.firstOrNull { device ->
                        isSupportedDevice(device.cloudDevice)
                    }
                    LogUtil.d(
                        "flutter",
                        "defaultDevice?.cloudDevice?.playInfo = ${targetDevice?.cloudDevice?.playInfo}"
                    )
                    // Returning before the flag is set means a later list update can try again,
                    // for example once playInfo has been filled in.
                    if (targetDevice == null || targetDevice.cloudDevice?.playInfo.isNullOrEmpty()) {
                        return@launch
                    }
                    // The flag is set before navigating, so checks that start during navigation
                    // see it as already done.
                    defaultPageChecked = true
                    val bundle = Bundle()
                    // The same device JSON goes under "json_param" to the direct route when the
                    // device is cloud-online, and under "deviceInfo" in a FlutterExEvent
                    // otherwise.
                    if (targetDevice?.cloudDevice?.isCloudOnline == true) {
                        bundle.putSerializable(
                            "json_param",
                            DeviceInfoJsonHelper.toDeviceInfoJson(targetDevice)
                        )
                        FlutterRoutes.launchGatewayCarePage(
                            targetDevice.getCloudDevice()?.getSN(),
                            bundle
                        )
                    } else {
                        bundle.putSerializable(
                            "deviceInfo",
                            DeviceInfoJsonHelper.toDeviceInfoJson(targetDevice)
                        )
                        EventBus.getDefault().post(
                            FlutterExEvent(
                                "GatewayCareOverviewPage",
                                bundle
                            )
                        )
                    }
                }
            }
        }
    }

    private fun isSupportedDevice(cloudDevice: DeviceEntity?): Boolean {
        // A null entity or any deviceType other than 11 is rejected.
        return cloudDevice != null && cloudDevice.deviceType == 11
    }

}
