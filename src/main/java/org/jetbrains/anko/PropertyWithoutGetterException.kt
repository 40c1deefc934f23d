package org.jetbrains.anko

/**
 * Thrown when a set-only view property (padding, topPadding, ...) is read.
 */
class PropertyWithoutGetterException(propertyName: String) :
    RuntimeException("'$propertyName' property does not have a getter")
