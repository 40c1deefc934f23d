/*
 * Creates a new DeviceAddStateMachine on every call, sharing no instance.
 */
package com.ralrevel.add_device.link

internal object DeviceAddStateMachineFactory : () -> DeviceAddStateMachine {

    override fun invoke(): DeviceAddStateMachine {
        return DeviceAddStateMachine()
    }
}
