package com.ralrevel.add_device.data.model

/**
 * Catalog marks of the devices that detect people, vehicles or animals (the message subscribe
 * check looks for them in a device's catalog). Their values are not in the tree and are not
 * guessed: each holds a marker that no device reports, so the check falls through to "not
 * supported".
 */
object DeviceCatalog {
    private const val UNKNOWN_CATALOG = "\u0000"

    fun humanCatalog() = UNKNOWN_CATALOG

    fun carCatalog() = UNKNOWN_CATALOG

    fun animalCatalog() = UNKNOWN_CATALOG

    fun secondAnimalCatalog() = UNKNOWN_CATALOG

    fun thirdAnimalCatalog() = UNKNOWN_CATALOG
}
