/*
 * Pairs an action string with an optional account-and-password content payload.
 */
package com.mm.android.mobilecommon.entity.user

data class DimouUpdateJSCallDataBean(val action: String?,val content: DimouUpdateJSCallContentBean?)
