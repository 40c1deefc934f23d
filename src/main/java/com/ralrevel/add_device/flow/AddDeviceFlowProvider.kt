/*
 * Gives the add-device screens one place to read and change the state held by the shared
 * DeviceAddStateMachine, which is fetched lazily on first use. Most getters and setters go through
 * getCurrentDevice(), so they act on whichever device model the machine holds at that moment.
 * startAddDevice keeps the store id here and also passes it, with the listener, to setupParam.
 */
package com.ralrevel.add_device.flow

import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.link.AddDeviceCallback
import com.ralrevel.add_device.link.AddDeviceService
import com.ralrevel.add_device.link.DeviceAddStateMachine
import com.ralrevel.add_device.link.LinkListener
import com.ralrevel.add_device.sdk.nearby.lan.NetDeviceModel
import com.ralrevel.inteface.DeviceAddListener

object AddDeviceFlowProvider {

    private val deviceAddStateMachine: DeviceAddStateMachine by lazy {
        DeviceAddStateMachine.instance
    }

    fun getDeviceId(): String {
        return deviceAddStateMachine.getCurrentDevice().deviceSerial
    }

    fun getProcessState(): Int {
        return deviceAddStateMachine.getDeviceAddType()
    }

    fun getDeviceModel(): DeviceModel {
        return deviceAddStateMachine.getCurrentDevice()
    }

    fun getDeviceName(): String {
        return deviceAddStateMachine.getCurrentDevice().deviceName
    }

    fun getDeviceAlias(): String {
        return deviceAddStateMachine.getCurrentDevice().getDisplayName()
    }

    /**
     * Starts as an empty string and is replaced by startAddDevice; getStoreId turns a null into an
     * empty string.
     */
    private var storeId: String? = ""
    fun getStoreId(): String{
        return storeId ?: ""
    }

    fun getChannelIds(): List<Int> {
        return deviceAddStateMachine.getAddTypes()
    }
    fun getWifiSsid(): String {
        // A null SSID or password on the device model comes back as an empty string.
        return deviceAddStateMachine.getCurrentDevice().connectedSsid.orEmpty()
    }
    fun getWifiPassword(): String{
        return deviceAddStateMachine.getCurrentDevice().wifiPassword.orEmpty()
    }

    /**
     * Completion is read from the machine's isLinkBlocked flag.
     */
    fun isAddComplete(): Boolean {
        return deviceAddStateMachine.isLinkBlocked()
    }
    /**
     * This and getAddStateListener return the same state machine object, typed as AddDeviceService
     * or AddDeviceCallback.
     */
    fun getAddStateController(): AddDeviceService {
        return deviceAddStateMachine
    }
    fun getAddStateListener(): AddDeviceCallback {
        return deviceAddStateMachine
    }
    fun setAddCallback(callback: LinkListener?) {
        deviceAddStateMachine.setStateListener(callback)
    }

    fun setNetDeviceModel(netDeviceModel: NetDeviceModel) {
        deviceAddStateMachine.getCurrentDevice().netDeviceInfo = netDeviceModel
    }

    fun getDeviceUuid(): String {
        return deviceAddStateMachine.getCurrentDevice().deviceUuid
    }

    fun setPreWifiSsid(preWifiSSID: String) {
        deviceAddStateMachine.getCurrentDevice().prePwdSsid = preWifiSSID
    }

    fun startAddDevice(storeId: String, addListener: DeviceAddListener?, reAdd: Boolean = false) {
        this.storeId = storeId
        deviceAddStateMachine.setupParam(storeId, addListener)
    }
}
