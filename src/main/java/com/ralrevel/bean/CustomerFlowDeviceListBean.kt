/*
 * Holds a private mutable list of device id strings and exposes no members.
 */
package com.ralrevel.bean

class CustomerFlowDeviceListBean (
    private val deviceIds: MutableList<String>
)
