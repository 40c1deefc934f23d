package com.ralrevel.add_device.link

import com.ralrevel.bean.DeviceEntity

/**
 * Pages outside the add flow that a bound device can be opened on.
 */
interface OtherPageRouter {
    fun interface Page {
        fun open(entity: DeviceEntity?)
    }
}
