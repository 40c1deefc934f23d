/*
 * Serializable wrapper around a nullable map of string keys to nullable values.
 */
package com.mm.android.mobilecommon.entity

import java.io.Serializable

data class FlutterSerializableMap(
        val map : Map<String, Any?>?
        ) : Serializable {}
