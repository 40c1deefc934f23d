/*
 * Looks up boolean flags by key; a key with no entry reads as false.
 */
package com.ralrevel.utils

object FeatureFlags {
    private val flags = mutableMapOf<String, Boolean>()

    fun isFlagEnabled(key: String) = flags[key] ?: false
}
