/*
 * Base class for soft-AP view models. It exposes loading and toast LiveData and logs in to the
 * device reached through the phone's Wi-Fi gateway, using the stored add-device credentials.
 * deviceUid is created once per view model, so repeated logins describe the same device.
 */
package com.mm.android.deviceaddphone.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mm.android.care.common.entity.db.Device
import com.mm.android.care.common.login.LoginHandle
import com.mm.android.care.common.login.LoginModule
import com.mm.android.care.common.utils.LogUtil
import app.devicehelper.WifiHelper
import app.session.DeviceRepository
import java.util.UUID

open class BaseSoftAPViewModel : ViewModel() {

    /**
     * Subclasses set this from background threads through postValue.
     */
    val showLoading = MutableLiveData<Boolean>()

    val toastTip = MutableLiveData<Int>()

    companion object

    private var deviceUid: String = ""

    /**
     * Builds the login target with a fixed port of 37777 and deviceType 3. The uid is generated on
     * the first call and reused on every later call.
     */
    private fun createDevice(ip: String, userName: String, password: String): Device {
        if (TextUtils.isEmpty(deviceUid)) {
            deviceUid = UUID.randomUUID().toString()
        }
        val device = Device().apply {
            uid = deviceUid
            this.ip = ip
            this.port = 37777.toString()
            this.userName = userName
            this.passWord = password
            this.deviceType = 3
        }
        return device
    }

    /**
     * The shown caller runs this on Dispatchers.IO. The !! assertions throw if the gateway
     * address, user name or password is null.
     */
    fun loginDevice(): LoginHandle {
        val ip = WifiHelper.getGatewayAddress()
        val userName = DeviceRepository.getAddDeviceInfo().userName
        val password = DeviceRepository.getAddDeviceInfo().pwd
        LogUtil.d("blue", "loginDevice ip = $ip , userName = $userName")
        val device = createDevice(ip!!, userName!!, password!!)
        val loginHandleBean = LoginModule.instance().getLoginHandleCare(device)
        LogUtil.d("blue", "loginDevice loginHandle = ${loginHandleBean.handle}")
        return loginHandleBean!!
    }
}
