/*
 * Holds one search time-range choice: a display name, a day count and a selection flag. Equality
 * and hashing cover all three fields, so the same range with a different selection state counts as
 * a different value.
 */
package com.ralrevel.device_set.ui.activity.aisearch

class SearchTimeOption(
    val name: String,
    val days: Int,
    private val isSelected: Boolean,
) {
    override fun toString(): String {
        return "SearchTimePopItem(name=$name, days=$days, isSelected=$isSelected)"
    }

    /**
     * The hash combines fields with the usual factor of 31, in the same order equals compares
     * them, so equal options always hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + days.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SearchTimeOption) {
            return false
        }

        if (name != other.name) {
            return false
        }
        if (days != other.days) {
            return false
        }
        if (isSelected != other.isSelected) {
            return false
        }

        return true
    }
}
