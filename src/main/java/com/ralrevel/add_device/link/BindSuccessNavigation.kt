/*
 * Runs with the loaded device entity after binding: it stores the entity on the machine's device
 * model, picks the page to open and moves the machine to a successful BindResultState. An exit
 * requirement overrides the requested page. For the base config page, intercom and doorbell
 * devices may be sent to call settings first, and navigation plus the state change then run in
 * that screen's completion callback instead.
 */
package com.ralrevel.add_device.link

import com.fendarel.RouterProviders
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.CoroutineScope

internal class BindSuccessNavigation(
    private val scope: CoroutineScope,
    private val machine: DeviceAddStateMachine,
    private val page: AddDeviceNavigator.AddDevicePage
) : (DeviceEntity?) -> Unit {
    override fun invoke(deviceEntity: DeviceEntity?) {
        // A null entity is only logged; the flow goes on with whatever entity the model already
        // holds.
        if (deviceEntity == null) {
            AppLogger.logVerbosePair(scope.getClassSimpleName(), "finishAndToDmssActivity", "loadDeviceInfo is null")
        }
        deviceEntity?.let {
            machine.deviceModel?.deviceEntity = it
        }

        var targetPage = page
        if (machine.deviceModel?.isNeedExit() == true) {
            targetPage = AddDeviceNavigator.AddDevicePage.ExitPage
        } else if (page == AddDeviceNavigator.AddDevicePage.BaseConfigPage) {
            // 进入基础配置页前，按需先跳转到呼叫设置页
            val device = machine.deviceModel
            if (device != null && (device.isIntercomDevice() || device.isDoorbell())) {
                val currentEntity = device.deviceEntity
                if (currentEntity != null) {
                    val channels = currentEntity.deviceChannels ?: emptyList()
                    // Door only if the device lacks NCMT, has at least one channel and no channel
                    // has it. For example, channels [A with NCMT, B] give false, and no channels
                    // also give false.
                    val isDoor = if (currentEntity.hasAbility("NCMT")) false else channels.isNotEmpty() && channels.none { it.hasAbility("NCMT") }
                    if (RouterProviders.factory.appBridge.isNeedCallSettingWithAdd(isDoor)) {
                        RouterProviders.factory.appBridge.jumpToCallSettingWithAdd(
                                machine.getActivity(),
                                isDoor,
                            ) {
                                AddDeviceNavigator.navigate(page, AddDeviceContext.instance.app, machine.deviceModel)
                                // Opens the original page; the flag is false here because page is
                                // BaseConfigPage.
                                machine.transitionTo(LinkState.BindResultState(true, page != AddDeviceNavigator.AddDevicePage.BaseConfigPage))
                            }
                        // Returning skips the immediate navigation below, so the page is not
                        // opened twice.
                        return
                    }
                }
            }
        }

        AddDeviceNavigator.navigate(targetPage, AddDeviceContext.instance.app, machine.deviceModel)
        // The flag follows the requested page, not targetPage, so an ExitPage override still
        // reports true or false by the original page.
        machine.transitionTo(LinkState.BindResultState(true, page != AddDeviceNavigator.AddDevicePage.BaseConfigPage))
    }
}
