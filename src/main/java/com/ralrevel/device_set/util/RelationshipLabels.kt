@file:JvmName("RelationshipLabels")

package com.ralrevel.device_set.util

import app.util.extensions.getStringRes
import com.ralrevel.device_set.R

/**
 * Codes "1" to "7" each map to their own label. Any other code, such as "8", gets the generic
 * other label.
 */
fun getRelationshipText(relationship: String): String {
    return when (relationship) {
        "1" -> getStringRes(R.string.relationship_type_1)
        "2" -> getStringRes(R.string.relationship_type_2)
        "3" -> getStringRes(R.string.relationship_type_3)
        "4" -> getStringRes(R.string.relationship_type_4)
        "5" -> getStringRes(R.string.relationship_type_5)
        "6" -> getStringRes(R.string.relationship_type_6)
        "7" -> getStringRes(R.string.relationship_type_7)
        else -> getStringRes(R.string.relationship_type_other)
    }
}
