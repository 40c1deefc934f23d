/*
 * Carries three nullable URLs and a TLS flag that defaults to false.
 */
package com.mm.android.sassmodule.repo.network

data class PartDIc(
    var backUrl: String?,
    var frontUrl: String?,
    var wiredUrl: String?,
    val tlsEnable: Boolean = false
)
