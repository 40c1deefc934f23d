/*
 * Selectable list entry whose equality and hash depend only on key, so name and checked state
 * never affect matching.
 */
package com.ralrevel.device_set.bean

data class BottomSelectItem(
    var name: String? = null,
    var key: String? = null,
    var isChecked: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BottomSelectItem
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

}
