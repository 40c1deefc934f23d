/*
 * Value-compared record of a key, a title and an optional description.
 */
package com.mm.android.mobilecommon.ext

data class Item constructor(
    val key: String,
    val title: String,
    val desc: String? = null
)
