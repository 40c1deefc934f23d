/*
 * Looks up a key and returns the given default when the key is absent.
 */
package com.mm.android.mobilecommon.base

fun <K, V> Map<K, V>.getOrReturnDefault(key: K, defaultValue: V): V =
    getOrDefault(key, defaultValue)
