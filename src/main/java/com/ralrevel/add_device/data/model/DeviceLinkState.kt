package com.ralrevel.add_device.data.model

import com.ralrevel.add_device.R

/**
 * The steps of linking a device, in the order the link screen lists them, with the text of each
 * step before, during and after it.
 */
enum class DeviceLinkState(val prepare: Int, val start: Int, val success: Int) {
    DEVICE_LAN_CONFIG(
        R.string.smb_add_device_link_lan_config_prepare,
        R.string.smb_add_device_link_lan_config_start,
        R.string.smb_add_device_link_lan_config_success
    ),
    DEVICE_LINK_PLATFORM(
        R.string.smb_add_device_link_platform_prepare,
        R.string.smb_add_device_link_platform_start,
        R.string.smb_add_device_link_platform_success
    ),
    DEVICE_BIND(
        R.string.smb_add_device_link_bind_prepare,
        R.string.smb_add_device_link_bind_start,
        R.string.smb_add_device_link_bind_success
    ),
    SIM_ACTIVATE(
        R.string.smb_add_device_link_sim_activate_prepare,
        R.string.smb_add_device_link_sim_activate_start,
        R.string.smb_add_device_link_sim_activate_success
    )
}
