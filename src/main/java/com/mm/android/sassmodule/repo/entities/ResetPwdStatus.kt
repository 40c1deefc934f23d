/*
 * Mutable holder pairing an integer record status with a nullable security code and bound account.
 */
package com.mm.android.sassmodule.repo.entities

data class ResetPwdStatus(
    var recordStatus: Int,
    var securityCode: String?,
    var bindAccount: String?
)
