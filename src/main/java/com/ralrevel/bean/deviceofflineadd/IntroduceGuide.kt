/*
 * Holds a guide introduction's nullable content text and name.
 */
package com.ralrevel.bean.deviceofflineadd

data class IntroduceGuide(
    val introductionContent: String?,
    val introductionName: String?
)
