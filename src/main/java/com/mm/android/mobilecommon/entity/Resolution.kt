/*
 * Mutable resolution entry that starts disabled, with -1 numbers and empty text.
 */
package com.mm.android.mobilecommon.entity

class Resolution {
    var enable = false
    var streamType = -1
    var mode = ""
    var name = ""
    var imageSize = -1
}
