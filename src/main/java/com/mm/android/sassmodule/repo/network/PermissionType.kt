/*
 * Pairs a nullable permission type with a remaining time defaulting to zero.
 */
package com.mm.android.sassmodule.repo.network

data class PermissionType(var permissionType: String?, var remainTime: Int = 0)
