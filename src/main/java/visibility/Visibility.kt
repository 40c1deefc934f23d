/*
 * Orders visibilities by deprecation level and applies one tie-break when levels are equal.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class Visibility : Comparable<Visibility> {
    abstract val isHidden: Boolean
    abstract val deprecationLevel: DeprecationLevelValue

    override fun compareTo(other: Visibility): Int {
        val level = deprecationLevel.compareTo(other.deprecationLevel)
        // When levels are equal, a shown visibility compared with a hidden one gives 1. The
        // reverse pair, hidden compared with shown, still gives 0.
        if (level == 0 && !isHidden && other.isHidden) {
            return 1
        }
        return level
    }
}
