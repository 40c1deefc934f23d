/*
 * Backs the add-device form for the sn, name and password fields. Each event goes out as a
 * read-only SharedFlow over a private mutable one, so only this view model can emit. The sn check
 * goes to AddDeviceUtil, and the screen takes its input filters from here.
 */
package com.ralrevel.add_device.ui.viewmodel

import android.text.InputFilter
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AlphanumericFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SmbDeviceAddViewModel : BaseAddViewModel() {
    /**
     * A default MutableSharedFlow has no replay, so a value emitted while nothing collects is not
     * delivered to later collectors.
     */
    private val snMutableFlow = MutableSharedFlow<String>()
    val snFlow: SharedFlow<String> = snMutableFlow

    private val nameMutableFlow = MutableSharedFlow<String>()
    val nameFlow: SharedFlow<String> = nameMutableFlow

    private val finishMutableFlow = MutableSharedFlow<Unit>()
    val finishFlow: SharedFlow<Unit> = finishMutableFlow

    private val passwordMutableFlow = MutableSharedFlow<String>()
    val passwordFlow: SharedFlow<String> = passwordMutableFlow

    // add type, read lazily from the flow provider
    private val addType by lazy { AddDeviceFlowProvider.getProcessState() }

    // check if serial number is valid
    fun isSnValid(sn: String) = AddDeviceUtil.isValidSn(sn)

    // input filters for serial number field
    fun createSnInputFilters(): Array<InputFilter> {
        return arrayOf(InputFilter.LengthFilter(32))
    }

    // input filters for name field
    fun createNameInputFilters(): Array<InputFilter> {
        // Android applies these in array order, so AlphanumericFilter sees text already cut to 20
        // characters.
        return arrayOf(
            InputFilter.LengthFilter(20),
            AlphanumericFilter()
        )
    }

    companion object
}
