/*
 * Declares the UPnP state a screen can observe and the operations each subclass must supply.
 * Subclasses read or write a device's UPnP port-mapping settings and report outcomes through these
 * LiveData fields, along with the loading and toast fields inherited from BaseViewModel.
 */
package com.mm.android.mobilecommon.viewmodel.UPnP

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.company.NetSDK.CFG_UPNP_INFO
import com.company.NetSDK.NET_GET_UPNPSTATUS_INFO
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig
import com.mm.android.mobilecommon.entity.wifi.UPnPResult

abstract class BaseUPnPViewModel(application: Application) : BaseViewModel(application) {

    val mUPnPStatusResult = MutableLiveData<Boolean>()

    // upnp状态
    val mUPnPConfig = MutableLiveData<UPnPResult>()

    // 本地upnp配置
    val mLocalUPnPConfig = MutableLiveData<CFG_UPNP_INFO>()

    // 本地upnp状态
    val mLocalUPnPStatus = MutableLiveData<NET_GET_UPNPSTATUS_INFO>()

    // 映射结果
    val mMapSuccess = MutableLiveData<Boolean>()
    val mSetUPnPEnableResult = MutableLiveData<Boolean>()

    abstract fun setUPnPStatusAsync(device: Device?, enable: Boolean)

    abstract fun getUPnPStatus(device: Device?)

    abstract fun queryDeviceStateUpnp(device: Device?, cfg_upnp_info: CFG_UPNP_INFO?)

    /**
     * The mapping list is passed separately from upnpResult, so an implementation can write an
     * edited list alongside the result it came from.
     */
    abstract fun setUPnPEnable(device: Device?, info: CFG_UPNP_INFO?, upnpConfigs: MutableList<UPnPConfig>, upnpResult: UPnPResult?)

    abstract fun setUPnPStatus(device: Device?, enable: Boolean)
}
