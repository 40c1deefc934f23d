package com.ralrevel.add_device.data.model

/**
 * What the host bridge gets when the flow hands it the add-device page to open.
 */
class DeviceAddInfo2
