/*
 * Serializable pairing of a nullable trigger and a nullable action, both defaulting to 0.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class OperationItem(var trigger: Int? =0,var action: Int?=0):Serializable
