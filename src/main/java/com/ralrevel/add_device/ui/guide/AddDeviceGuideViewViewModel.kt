/*
 * Runs a step-by-step guide for adding a device. loadGuide fetches the guide for the current
 * device model. selectGuideSteps then picks a step group using currentStepIndex and stores it in
 * steps; in soft AP mode it may replace that group with one generated step. Screens watch
 * stepsAvailable to learn that steps are ready, stepIndexFlow to move to the next step and
 * guideEndFlow to learn that the guide is over or has no steps. softApMode and forceDefaultGroup
 * only affect the choice if they are set before loadGuide or setCurrentStepIndex runs.
 */
package com.ralrevel.add_device.ui.guide

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.R
import com.ralrevel.add_device.data.DeviceGuideRepository
import com.ralrevel.add_device.data.GuideBox
import com.ralrevel.add_device.data.model.AddDeviceGuideStep
import com.ralrevel.add_device.data.model.DocContentInfo
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class AddDeviceGuideViewViewModel : BaseAddViewModel() {
    private var steps: List<AddDeviceGuideStep>? = null
    /**
     * Used as the key into the guide's group map when steps are selected, not as a position within
     * a step list.
     */
    @set:JvmName("currentStepIndexValue") var currentStepIndex = 0

    /**
     * 指示变更配网模式后的配网方式，
     * true:   SoftApMode
     */
    private var softApMode = false
    /**
     * Only matters in soft AP mode, where it makes the group under key 0 be used unchanged.
     */
    @set:JvmName("forceDefaultGroupValue") var forceDefaultGroup = false

    private val _stepIndexFlow = MutableSharedFlow<Int>()
    val stepIndexFlow: SharedFlow<Int> = _stepIndexFlow

    private val _guideEndFlow = MutableSharedFlow<Boolean>()
    val guideEndFlow: SharedFlow<Boolean> = _guideEndFlow

    private val _loading2 = MutableSharedFlow<Boolean>()
    val loading2: SharedFlow<Boolean> = _loading2


    private val _stepsAvailable = MutableLiveData<Boolean>()
    val stepsAvailable: LiveData<Boolean> = _stepsAvailable

    /**
     * Returns null while no steps are loaded; otherwise it indexes the list directly, so an index
     * past the end throws.
     */
    fun getStep(index: Int): AddDeviceGuideStep? {
        return if (steps.isNullOrEmpty()) null else steps?.get(index)
    }

    fun guideEnd() {
        runOnMainJob {
            _guideEndFlow.emit(true)
        }
    }

    fun isSoftApMode() = softApMode

    /**
     * Setting the index reloads the guide, so the step group for the new key is chosen.
     */
    fun setCurrentStepIndex(index: Int) {
        currentStepIndex = index
        loadGuide()
    }

    fun setSoftApMode(isSoftApMode: Boolean) {
        softApMode = isSoftApMode
    }

    fun setForceDefaultGroup(forced: Boolean) {
        forceDefaultGroup = forced
    }

    /**
     * With 3 steps, currentIndex 2 ends the guide and currentIndex 1 emits 2. When steps is null
     * the size check fails, so the next index is emitted anyway.
     */
    fun tryNextStep(currentIndex: Int) {
        runOnMainJob {
            if (steps?.size == currentIndex + 1) {
                guideEnd()
            } else {
                _stepIndexFlow.emit(currentIndex + 1)
            }
        }
    }

    private fun selectGuideSteps(index: Int, map: GuideBox) {
        var steps = map.addTypeGuideMap[index]
        /**
         * 在 SoftApMode 模式下，需要根据 map 修改 steps
         */
        if (softApMode) {
            if (forceDefaultGroup) {
                steps = map.addTypeGuideMap[0]
            } else if (!steps.isNullOrEmpty()) {
                val step = steps[0]

                // Takes the first step's first non-blank image, or the guide's named soft AP image
                // if there is none. It then builds one replacement step that keeps the original
                // help text and help page.
                val contentInfo = step.docContentInfos?.firstOrNull { !it.docContentImage.isNullOrBlank() }
                val image = contentInfo?.docContentImage ?: map.imageMap["SoftAPModeGuidingStepTwoImage"]

                steps = listOf(
                    AddDeviceGuideStep(
                        AddDeviceContext.instance.app.getString(R.string.JAVA_CHANGE_ENCRYPTION_NETWORK_MODE), arrayListOf(
                            DocContentInfo(AddDeviceContext.instance.app.getString(R.string.JAVA_CHANGE_ENCRYPTION_NETWORK_TIPS), image)
                        ), content = null, helpText = step.helpText, helpPage = step.helpPage
                    )
                )
            }
        }

        // A missing or empty group ends the guide at once instead of showing steps.
        if (!steps.isNullOrEmpty()) {
            parseDeviceGuideAndStart(steps)
            _stepsAvailable.postValue(true)
        } else {
            guideEnd()
        }
    }

    private fun parseDeviceGuideAndStart(guideSteps: List<AddDeviceGuideStep>) {
        steps = guideSteps

        if (guideSteps.isEmpty()) {
            runOnMainJob {
                guideEnd()
            }
        }
    }

    fun loadGuide() {
        // Loading is shown for the length of the request; failures are logged and shown as a toast
        // rather than thrown.
        val flow = launchCatchFlow(requestBlock = {
            var model = AddDeviceFlowProvider.getDeviceModel()
            val guide = DeviceGuideRepository.loadGuide(model)
            selectGuideSteps(currentStepIndex, guide)
        }, startCallback = { showLoading() }, completeCallback = { hideLoading() }, catchCallback = {
            it.printStackTrace()
            Log.w(getClassSimpleName(this), "loadGuide exception: $it")
            showErrorToast(it)
        })

        // Collected values are ignored; the request's effect comes from selectGuideSteps updating
        // the view model's state.
        runInBackground {
            flow.collect {
            }
        }
    }
}
