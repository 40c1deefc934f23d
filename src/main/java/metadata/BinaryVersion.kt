/*
 * Models a version number built from ints. The first three are major, minor and patch, and any
 * further ones are kept as extra components that only equality and hashing look at. The ordering
 * checks compare major, then minor, then patch. A separate rule decides whether this version is
 * compatible with a given one.
 */
package metadata

public abstract class BinaryVersion(public vararg val numbers: Int) {
    /**
     * A missing part defaults to -1, so a version built from just 1 has minor and patch both -1.
     */
    public val major: Int = numbers.getOrElse(0) { -1 }
    public val minor: Int = numbers.getOrElse(1) { -1 }
    private val patch: Int = numbers.getOrElse(2) { -1 }
    
    private val components: List<Int>
    
    init {
        this.components =
                when {
                    // Only the parts after the third are stored here, so for 1.2.3.4.5 the
                    // components are [4, 5]. More than 1024 numbers throw.
                    numbers.size > 3 -> {
                        if (numbers.size > 1024) throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
                        numbers.asList().subList(3, numbers.size).toList()
                    }
                    else -> emptyList()
                }
    }
    
    /**
     * Compares part by part and stops at the first difference. For example, 1.4.0 is at least
     * 1.3.9 because minor 4 beats 3, whatever the patch.
     */
    public fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean = when {
        this.major > major -> true
        this.major < major -> false
        this.minor > minor -> true
        this.minor < minor -> false
        this.patch >= patch -> true
        else -> false
    }
    
    public fun isAtLeastVersion(version: BinaryVersion): Boolean = isAtLeast(version.major, version.minor, version.patch)
    
    public fun isAtMost(major: Int, minor: Int, patch: Int): Boolean = when {
        this.major < major -> true
        this.major > major -> false
        this.minor < minor -> true
        this.minor > minor -> false
        this.patch <= patch -> true
        else -> false
    }
    
    override fun equals(other: Any?): Boolean =
            other != null &&
            javaClass == other.javaClass &&
            major == (other as BinaryVersion).major &&
            minor == other.minor &&
            patch == other.patch &&
            components == other.components
    
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean =
            when (major) {
                0 ->
                    // Major zero is only compatible with the exact same minor version.
                    ourVersion.major == 0 && minor == ourVersion.minor
                else ->
                    // Otherwise the major must match and the minor must not be newer than ours.
                    major == ourVersion.major && minor <= ourVersion.minor
            }
    
    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + components.hashCode()
        return result
    }
    
    override fun toString(): String {
        // Printing stops at the first -1, so a version built from 1, -1, 3 prints as 1. An empty
        // version prints unknown.
        val versions = numbers.takeWhile { it != -1 }
        return if (versions.isEmpty()) "unknown" else versions.joinToString(".")
    }

    public companion object
}
