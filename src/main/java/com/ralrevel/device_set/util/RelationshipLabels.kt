/*
 * Maps a relationship code to its localized label. The codes "1" through "7" each have their own
 * string resource, and any other value falls back to the generic "other" label.
 */
@file:JvmName("RelationshipLabels")

package com.ralrevel.device_set.util

import ext.getString
import com.ralrevel.device_set.R

fun getRelationshipText(relationship: String): String {
    return when (relationship) {
        "1" -> R.string.relationship_type_1.getString()
        "2" -> R.string.relationship_type_2.getString()
        "3" -> R.string.relationship_type_3.getString()
        "4" -> R.string.relationship_type_4.getString()
        "5" -> R.string.relationship_type_5.getString()
        "6" -> R.string.relationship_type_6.getString()
        "7" -> R.string.relationship_type_7.getString()
        else -> R.string.relationship_type_other.getString()
    }
}
