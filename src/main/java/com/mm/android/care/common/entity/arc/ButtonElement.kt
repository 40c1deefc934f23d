package com.mm.android.care.common.entity.arc

import java.io.Serializable

/**
 * A button of an alarm hub's keyboard or remote: whether it is on, what it does (its type) and
 * the sirens it sets off (as in MovementDetected: 0 none, -1 all).
 */
class ButtonElement : Serializable {
    var enable: Boolean = false
    var type: String? = null
    var sirenLinkage: List<Int>? = null
}
