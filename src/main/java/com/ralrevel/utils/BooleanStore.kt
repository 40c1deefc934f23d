/*
 * Answers flag lookups from an in-memory map, defaulting missing keys to false.
 */
package com.ralrevel.utils

object BooleanStore {
    private val cache = mutableMapOf<String, Boolean>()

     fun getFlag(key: String): Boolean {
        return cache[key] ?: false
    }
}
