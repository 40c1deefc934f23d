/*
 * Lists four modes, one for each pairing of a vertical flag and a common flag, exposed through two
 * getters.
 */
package com.talberel.jaltenia.dialog

enum class Mode(
    private val isVertical: Boolean,
    private val isCommon: Boolean,
) {

    COMMON_VERTICAL(true, true),
    COMMON_HORIZONTAL(false, true),
    CHRYSANTHEMUM_VERTICAL(true, false),
    CHRYSANTHEMUM_HORIZONTAL(false, false)

    ;

    fun isVertical() = isVertical

    fun isCommon() = isCommon


}
