/*
 * A positive width and height plus two tuning values, with equality, hashing and text built only
 * from the dimensions.
 */
package app.render

import hashing.HashCodes

class ImageSize @JvmOverloads constructor(
    val width: Int,
    val height: Int,
    val maxBitmapDimension: Float = 2048f,
    val roundUpFraction: Float = 1f / 1.5f
) {
    init {
        // check throws IllegalStateException for a zero or negative value, so every instance has
        // both dimensions at least 1.
        check(width > 0)
        check(height > 0)
    }

    // Only the dimensions take part in equality.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // So ImageSize(100, 50) equals ImageSize(100, 50, 1024f), and hashCode agrees because it
        // also uses only width and height.
        return other is ImageSize && width == other.width && height == other.height
    }

    override fun hashCode(): Int = HashCodes.ofInts(width, height)

    override fun toString(): String = String.format(null, "%dx%d", width, height)

    companion object
}
