/*
 * Connects the shared add-device flow to a link screen. On creation it registers one listener with
 * AddDeviceFlowProvider that turns flow callbacks into LiveData for the link step, result events
 * and a loading flag, and on clearing it removes the listener by passing null. The action methods
 * forward to the provider's state listener, and some first post the step to show. Callbacks use
 * postValue, so they need not run on the main thread.
 */
package com.ralrevel.add_device.ui.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrevel.add_device.data.model.DeviceLinkState
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.link.AddDeviceState
import com.ralrevel.add_device.link.LinkListener
import com.ralrevel.add_device.link.LinkState
import com.ralrevel.add_device.ui.base.BaseAddViewModel

class SmbLinkViewViewModel : BaseAddViewModel() {

    /**
     * Current link step, written only inside this class and exposed read-only as linkState.
     */
    private val linkStateMutable = MutableLiveData<DeviceLinkState>()
    val linkState: LiveData<DeviceLinkState> = linkStateMutable

    private val resultMutable = MutableLiveData<AddDeviceState>()
    val result: LiveData<AddDeviceState> = resultMutable

    private val loadingMutable = MutableLiveData<Boolean>()
    /**
     * Mirrors the flow's enabled flag exactly as it arrives, with no inversion.
     */
    val loading3: LiveData<Boolean> = loadingMutable

    init {
        // Maps flow states onto the link screen steps; other states are ignored
        AddDeviceFlowProvider.setAddCallback(object : LinkListener {
            override fun onStateChanged(deviceAddState: LinkState) {
                if (deviceAddState == LinkState.FailedState) {
                    linkStateMutable.postValue(DeviceLinkState.DEVICE_LAN_CONFIG)
                } else if (deviceAddState == LinkState.TimeoutState) {
                    linkStateMutable.postValue(DeviceLinkState.DEVICE_LINK_PLATFORM)
                } else if (deviceAddState == LinkState.BusyState) {
                    linkStateMutable.postValue(DeviceLinkState.DEVICE_BIND)
                } else if (deviceAddState == LinkState.ReadyState) {
                    linkStateMutable.postValue(DeviceLinkState.SIM_ACTIVATE)
                }
            }

            override fun onEvent(result: AddDeviceState) {
                resultMutable.postValue(result)
            }

            override fun onEnabledChanged(enabled: Boolean) {
                loadingMutable.postValue(enabled)
            }
        })
    }

    override fun onCleared() {
        // Stops the flow from posting into this view model after it is cleared.
        AddDeviceFlowProvider.setAddCallback(null)
        super.onCleared()
    }

    fun cancelFlow() {
        AddDeviceFlowProvider.getAddStateListener().cancel()
    }

    fun retryDalviNo() {
        val current = linkStateMutable.value
        // Setting value synchronously needs the main thread. For example, from DEVICE_BIND,
        // observers see DEVICE_LAN_CONFIG and then the posted DEVICE_BIND. If no step was set
        // before, the step stays DEVICE_LAN_CONFIG.
        linkStateMutable.value = DeviceLinkState.DEVICE_LAN_CONFIG
        if (current != null) {
            linkStateMutable.postValue(current)
        }
        AddDeviceFlowProvider
            .getAddStateListener()
            .retryDalviNo()
    }

    fun proceedToLinkPlatform() {
        // Posted before the flow call, so this step is shown even if the flow reports no state.
        linkStateMutable.postValue(DeviceLinkState.DEVICE_LINK_PLATFORM)
        AddDeviceFlowProvider
            .getAddStateListener()
            .linkPlatform()
    }

    fun confirmBind() {
        AddDeviceFlowProvider
            .getAddStateListener()
            .bind()
    }

    fun simActivate() {
        AddDeviceFlowProvider
            .getAddStateListener()
            .activateSim()
    }
}
