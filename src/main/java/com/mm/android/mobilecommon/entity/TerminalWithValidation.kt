/*
 * Terminal data that carries both a verified flag and a validation flag.
 */
package com.mm.android.mobilecommon.entity

class TerminalWithValidation(
    var id: String,
    var name: String?,
    var time: String?,
    var verified: Boolean,
    var validationFlag: Boolean
) {
}
