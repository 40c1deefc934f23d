/*
 * Holds a target level, asset string and repeat count; currentLevel starts at -1.
 */
package com.mm.android.chb.playphone.views

class LevelAnimationSpec @JvmOverloads constructor(
    val targetLevel: Int,
    val assets: String,
    val repeatCount: Int = 0
) {
    var currentLevel = -1
}
