/*
 * Serializable immutable record of upgrade and registration flags with optional username and
 * token.
 */
package com.mm.android.mobilecommon.entity.user

import java.io.Serializable

data class DimouInfo(val upgradeable: Boolean, val imouRegister: Boolean, val username: String?,
                     val token: String?, ) : Serializable
