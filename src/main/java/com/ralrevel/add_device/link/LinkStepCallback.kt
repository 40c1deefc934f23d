/*
 * Supplies device codes for linking by delegating to the state machine with this activity and the
 * machine's helper.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.ui.link.SmbLinkActivity

class LinkStepCallback(
    private val machine: DeviceAddStateMachine,
    private val activity: SmbLinkActivity
) : DeviceCodeProvider {
    /**
     * Both methods throw NullPointerException when getHelper() returns null, because of the !!
     * assertion.
     */
    override suspend fun startLinkBySession(): String = machine.loadInitDevPwdFor(
        activity,
        machine.getHelper()!!
    )

    override suspend fun startLinkByToken(): String =
        machine.loadDevPwd(activity, machine.getHelper()!!)
}
