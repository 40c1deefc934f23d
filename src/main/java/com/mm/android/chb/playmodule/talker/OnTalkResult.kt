/*
 * Mutable nullable holder for a talk error text and type.
 */
package com.mm.android.chb.playmodule.talker

class OnTalkResult(
    error: String,
    type: Int,
) {
    var error: String? = error
    var type: Int? = type
}
