/*
 * Pairs a window index with a sub-index as one immutable value.
 */
package com.ralrevel.bean.play

data class WindowIndexCompat(
    val winIndex: Int,
    val subIndex: Int
)
