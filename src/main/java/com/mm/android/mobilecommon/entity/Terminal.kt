/*
 * Terminal record; the secondary constructor also sets mIsVerified, which the primary constructor
 * leaves false.
 */
package com.mm.android.mobilecommon.entity

class Terminal(
    var id: String,
    var name: String?,
    var time: String?,
    var maxTerminal: Int
) {
    var mIsVerified = false

    constructor(id: String, name: String?, time: String?, maxTerminal: Int, isVerified: Boolean) : this(id, name, time, maxTerminal) {
        this.mIsVerified = isVerified
    }
}
