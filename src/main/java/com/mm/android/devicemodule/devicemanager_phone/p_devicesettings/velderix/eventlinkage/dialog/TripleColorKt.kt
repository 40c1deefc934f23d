/*
 * Converts between color ints and red, green, blue triples, passing null through.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.graphics.Color

private val WHITE_COLOR = Color.rgb(255, 255, 255)

private val DEFAULT_RGB_TRIPLE = Triple(255, 255, 255)

fun getDefaultRgbTriple(): Triple<Int, Int, Int> {
    return DEFAULT_RGB_TRIPLE
}

fun Triple<Int, Int, Int>?.toColorInt(): Int? {
    // Color.rgb makes the result opaque, and toRgbTriple drops alpha, so a translucent color
    // round-trips to opaque.
    return this?.let { Color.rgb(this.first, this.second, this.third) }
}

fun Int?.toRgbTriple(): Triple<Int, Int, Int>? {
    return this?.let { Triple(Color.red(it), Color.green(it), Color.blue(it)) }
}
