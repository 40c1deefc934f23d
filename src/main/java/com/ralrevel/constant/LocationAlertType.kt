/*
 * Tells whether a location alert is for entering or leaving.
 */
package com.ralrevel.constant

enum class LocationAlertType {
    ENTER,
    LEAVE;
}
