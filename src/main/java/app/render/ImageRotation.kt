/*
 * Value type that pairs a rotation number with a defer-until-rendered flag. The constructor is
 * private, so callers only get the shared instances returned by immediate() and deferred().
 */
package app.render

import hashing.HashCodes

class ImageRotation private constructor(
    private val rotation: Int, private val deferUntilRendered: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ImageRotation) return false
        // Both fields count, so immediate() and deferred() share rotation -1 but are unequal
        // because their flags differ.
        return rotation == other.rotation && deferUntilRendered == other.deferUntilRendered
    }

    override fun hashCode(): Int = HashCodes.ofIntAndBoolean(rotation, deferUntilRendered)

    /**
     * A null locale applies no localization, so deferred() prints "-1 defer:true".
     */
    override fun toString(): String = String.format(null, "%d defer:%b", rotation, deferUntilRendered)

    companion object {
        private val IMMEDIATE = ImageRotation(-1, false)

        private val UNSPECIFIED = ImageRotation(-2, false)

        private val DEFERRED = ImageRotation(-1, true)

        @JvmStatic
        fun immediate(): ImageRotation = IMMEDIATE

        @JvmStatic
        fun deferred(): ImageRotation = DEFERRED
    }
}
