/*
 * A named playback speed option for a selection list.
 */
package com.ralrevel.play.bean

data class PlaySpeedItem(
    var name: String = "",
    var speed: Float = 1f,
    var isChecked: Boolean = false
) {
    /**
     * Equality ignores isChecked, so an item still matches after it is toggled. hashCode uses name
     * only, which keeps it consistent with this equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PlaySpeedItem
        return name == other.name && speed == other.speed
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

}
