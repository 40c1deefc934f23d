/*
 * Answers AddDeviceDataSource requests through the machine: getSn returns loadInitDevPwd and
 * getDevPwd returns loadDevPwd, each given the SmbLinkActivity.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.ui.link.SmbLinkActivity

class StartLinkCallback(
    private val machine: DeviceAddStateMachine, private val activity: SmbLinkActivity
) : AddDeviceDataSource {
    override suspend fun getSn(): String {
        // The activity result helper must be set before either call, since the non-null assertion
        // throws otherwise.
        return machine.loadInitDevPwd(
            activity,
            machine.getActivityResultHelper()!!
        )
    }

    override suspend fun getDevPwd(): String {
        return machine.loadDevPwd(
            activity,
            machine.getActivityResultHelper()!!
        )
    }

}
