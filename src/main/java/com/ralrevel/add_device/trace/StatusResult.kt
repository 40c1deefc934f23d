/*
 * Holds a status string, a success flag and optional extra text, printed in readable form.
 */
package com.ralrevel.add_device.trace

data class StatusResult(
    val status: String,
    val success: Boolean,
    val ext: String?
) {
    override fun toString(): String {
        return "StatusResult(status='$status', success=$success, ext=$ext)"
    }
}
