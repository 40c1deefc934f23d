/*
 * Icon choice for a found device: an Int res plus a catalog-default flag.
 */
package com.ralrevel.add_device

data class LocalSearchDeviceIconInfo(
    val res: Int,
    val isCatalogDefRes: Boolean = false
)
