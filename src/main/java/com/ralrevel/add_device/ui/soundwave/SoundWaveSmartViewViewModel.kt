/*
 * Runs a sound-wave Wi-Fi pairing step. start() passes the device UUID and Wi-Fi credentials to
 * SmartConfigHelper, starts pairing, then searches for the device by UUID and publishes whether it
 * was found in state 1 with no stored name. A countdown runs alongside: it freezes while
 * stopAudio() has set the pause flag and ends after cancel(). Configuration errors with code 1 are
 * published on errors.
 */
package com.ralrevel.add_device.ui.soundwave

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.sdk.DeviceConfigException
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import smartconfig.SmartConfigHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SoundWaveSmartViewViewModel : BaseAddViewModel() {

    /**
     * Has no replay, so a result emitted while no collector is attached is dropped.
     */
    private val _smartConfigResultFlow = MutableSharedFlow<Boolean>()
    val smartConfigResult: SharedFlow<Boolean> = _smartConfigResultFlow

    private val _cancelFlow = MutableStateFlow(false)
    private val _pauseAudioStateFlow = MutableStateFlow(false)


    /**
     * This is a cold flow: each collector runs its own 120 ticks, from 119 down to 0, over about
     * two minutes.
     */
    val countdownFlow = countdown(119)

    // Emits seconds from the start value down to 0, waiting while audio is paused
    fun countdown(seconds: Int): Flow<Int> = flow {
        var count = seconds
        while (-1 < count) {
            // Checked before each emission, so cancel() ends the flow at the next tick.
            if (_cancelFlow.value) {
                break
            }
            while (_pauseAudioStateFlow.value) {
                delay(200L)
            }
            emit(count)
            delay(1000L)
            count--
        }
    }
        .flowOn(Dispatchers.Default)


    private val _errorFlow = MutableSharedFlow<Boolean>()
    val errors: SharedFlow<Boolean> = _errorFlow

    private suspend fun startSmartConfig() {
        withContext(Dispatchers.IO) {
            val device = NearbySdkProvider.searchBySn(
                AddDeviceFlowProvider.getDeviceUuid(),
                looperSearch = true
            )

            AddDeviceFlowProvider.setNetDeviceModel(device)
            // Success needs both state 1 on the found device and an empty stored name. For
            // example, state 1 with a name already set gives false.
            val success = device.deviceIntState == 1 && AddDeviceFlowProvider.getDeviceName().isEmpty()

            _smartConfigResultFlow.emit(success)
        }
    }

    fun cancel() {
        // Ends the countdown at its next tick. The device search is not stopped here.
        _cancelFlow.value = true


        SmartConfigHelper.release()

    }

    suspend fun start() {
        try {
            _pauseAudioStateFlow.value = false

            SmartConfigHelper.startConfig(
                AddDeviceContext.instance.app,
                AddDeviceFlowProvider.getDeviceUuid(),
                AddDeviceFlowProvider.getWifiPassword(),
                AddDeviceFlowProvider.getWifiSsid()
            )
            AppLogger.logWarn(getClassSimpleName(), "playAudio")
            SmartConfigHelper.startPairing()


            startSmartConfig()

        } catch (e: Exception) {
            AppLogger.logException(getClassSimpleName(), "startSmartConfig e", e)
            // Only error code 1 is published on errors; any other exception is only logged.
            if (e is DeviceConfigException && e.errorCode == 1) {
                _errorFlow.emit(true)
            }
        }
    }

    fun stopAudio() {
        AppLogger.logWarn(getClassSimpleName(), "stopAudio")
        // Freezes the countdown until start() clears the flag.
        _pauseAudioStateFlow.value = true

        SmartConfigHelper.apply {
            stopPairing()
            stopConfig()
        }
        NearbySdkProvider.stopSearch()
    }

}
