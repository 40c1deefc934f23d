/*
 * Bottom menu entry whose JvmOverloads constructor lets Java callers omit itemId.
 */
package com.zalletia.frame.beans

data class BottomMenuItem @JvmOverloads constructor(
    val title: String,
    val icon: Int,
    val itemId: Int? = null
) : MenuItem()
