/*
 * Polls a device's connection state in the background until it reports online, then asks the
 * device to exit AP mode and posts true to onlineState. A second loop posts the elapsed seconds to
 * waitSeconds. Both loops watch the shared stopped flag, which stop(), onCleared() and a
 * successful wait all set. setDeviceId must run before startWaitOnline.
 */
package com.ralrevel.add_device.ui.arc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class NetWorkWaitViewModel : BaseAddViewModel() {
    private var stopped = false
    private var waitJob: Job? = null
    /**
     * Every proxy call uses this value, so it stays 0 unless setDeviceId runs first.
     */
    private var deviceId = 0L
    private var pollIntervalMs = 2000L
    private val onlineStateData = MutableLiveData<Boolean>()
    val onlineState: LiveData<Boolean>
        get() = onlineStateData
    private val waitSecondsData = MutableLiveData<Int>()
    val waitSeconds: LiveData<Int>
        get() = waitSecondsData

    /**
     * Uses the wired check when the process state is 2 and the cellular check otherwise. Any
     * exception, including a missing netDeviceInfo, is logged and treated as offline, so polling
     * continues.
     */
    private suspend fun isOnLine(): Boolean {
        return try {
            val provider = AddDeviceFlowProvider
            val flowDevice = provider.getDeviceModel()
            val netModel = flowDevice.netDeviceInfo!!
            val proxy = NearbySdkProvider.getClientProxy(netModel)
            if (provider.getProcessState() == 2) {
                proxy.isWiredConnected(deviceId)
            } else {
                proxy.isCellularConnected(deviceId)
            }
        } catch (e: Exception) {
            AppLogger.logErrorWithStack(
                getClassSimpleName(this),
                "isOnLine e:",
                e,
            )
            false
        }
    }

    private suspend fun waitOnline() {
        AppLogger.logWarn(getClassSimpleName(this), "waitOnline isStop:${stopped}")
        while (true) {
            // Stopping before the device came online ends the wait without exiting AP mode
            if (stopped) {
                return
            }
            // The delay comes before each check, so the first poll happens after 2 s. A stop
            // during the delay is only noticed on the next pass.
            delay(pollIntervalMs)
            if (isOnLine()) {
                break
            }
        }
        AppLogger.logWarn(getClassSimpleName(this), "waitOnline isConnected")
        val provider = AddDeviceFlowProvider
        val flowDevice = provider.getDeviceModel()
        val netModel = flowDevice.netDeviceInfo!!
        val proxy = NearbySdkProvider.getClientProxy(netModel)
        val exitApMode = proxy.exitApMode(deviceId)
        AppLogger.logWarn(getClassSimpleName(this), "waitOnline exit:${exitApMode}")
        // Setting stopped here also ends the seconds counter.
        stopped = true
        onlineStateData.postValue(true)
    }

    fun setDeviceId(deviceId: Long) {
        this.deviceId = deviceId
    }

    fun startWaitOnline() {
        waitJob = runInBackground {
            waitOnline()
        }
        runInBackground {
            // Posts 1, 2, 3 and so on once per second. This job is not kept, so only stopped ends
            // it.
            var seconds: Int = 0
            while (!stopped) {
                delay(1000L)
                seconds++
                waitSecondsData.postValue(seconds)
            }
        }
    }

    fun stop() {
        stopped = true
    }

    override fun onCleared() {
        stop()
        // Cancelling interrupts a pending delay instead of waiting for the next stopped check.
        waitJob?.cancel()
        super.onCleared()
    }

    companion object
}
