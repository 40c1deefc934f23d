/*
 * Gives callers one entry point to the shared DeviceAddStateMachine for adding a device. Through
 * it they read the device profile and status, attach a listener and start the add. The state
 * machine is fetched from DeviceAddStateMachine.getInstance only when a method first needs it, and
 * every later call reuses it. Profile getters re-read getDeviceProfile each time. The only state
 * kept here is the store id that startAdd remembers.
 */
package deviceadd.facade

import addresult.DeviceAddResultCallback
import app.device3.DeviceProfile
import com.ralrevel.add_device.link.AddDeviceDataSource
import com.ralrevel.add_device.link.AddDeviceView
import com.ralrevel.add_device.link.AddStateListener
import com.ralrevel.add_device.link.DeviceAddStateMachine
import com.ralrevel.add_device.sdk.nearby.lan.NetDeviceModel

object DeviceAddFacade {
    private val stateMachineLazy = lazy {
        createStateMachine()
    }

    private val stateMachine: DeviceAddStateMachine by stateMachineLazy

    /**
     * Starts as "" and is replaced by startAdd. getStoreId turns a null into "".
     */
    private var currentStoreId: String? = ""

    private fun createStateMachine(): DeviceAddStateMachine {
        return DeviceAddStateMachine.getInstance()
    }


    fun getDeviceKey(): String {
        return stateMachine.getDeviceProfile().resolveDeviceId()
    }

    fun getDeviceStatus(): Int {
        return stateMachine.getDeviceStatus()
    }

    fun getDeviceInfo(): DeviceProfile {
        return stateMachine.getDeviceProfile()
    }

    fun getDeviceAddress(): String {
        return stateMachine.getDeviceProfile().deviceIp
    }

    fun getDeviceSerial(): String {
        return stateMachine.getDeviceProfile().deviceSn
    }

    fun getStoreId(): String {
        return currentStoreId ?: ""
    }

    fun getChannelIds(): List<Int> {
        return stateMachine.getAddChannels()
    }

    /**
     * This method and getDeviceGateway return the profile's sdkVersion and firmwareVersion
     * respectively.
     */
    fun getDeviceName(): String {
        return stateMachine.getDeviceProfile().sdkVersion
    }

    fun getDeviceGateway(): String {
        return stateMachine.getDeviceProfile().firmwareVersion
    }

    fun isDeviceAdded(): Boolean {
        return stateMachine.isDeviceAddSuccess()
    }

    /**
     * This method and getConfigStateMachine return the same state machine, typed as
     * AddDeviceDataSource or AddDeviceView.
     */
    fun getAddStateMachine(): AddDeviceDataSource {
        return stateMachine
    }

    fun getConfigStateMachine(): AddDeviceView {
        return stateMachine
    }

    fun setAddListener(listener: AddStateListener?) {
        stateMachine.addListener(listener)
    }

    fun setNetDeviceModel(netDeviceModel: NetDeviceModel) {
        stateMachine.getDeviceProfile().updateLanDeviceInfo(netDeviceModel)
    }

    fun setPreWifiSsid(preWifiSSID: String) {
        stateMachine.getDeviceProfile().setPreWifiSsid(preWifiSSID)
    }

    fun startAdd(
        storeId: String,
        deviceAddResultListener: DeviceAddResultCallback?,
        isFromOldAddWay: Boolean = false
    ) {
        // The store id is saved before the add starts, so getStoreId reports it from the moment
        // the state machine begins.
        currentStoreId = storeId
        stateMachine.startAdd(storeId,deviceAddResultListener)
    }

    fun getProductModel():String{
        return stateMachine.getDeviceProfile().productModel
    }

}
