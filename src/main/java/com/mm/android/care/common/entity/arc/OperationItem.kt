/*
 * Pairs a trigger code with an action code, both defaulting to 0.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class OperationItem(
    var trigger: Int? = 0,
    var action: Int? = 0) : Serializable {
}
