package com.fendarel

/** Posted on the flow event bus once a device has been configured over Bluetooth. */
class BleConfiguredState : RouterEvent()
