package com.mm.android.care.common.entity

import androidx.annotation.Keep

/**
 * Kept from shrinking so the field names stay intact; isDCloud is a String, not a Boolean.
 */
@Keep
data class AreaCodeBean(
    val shortName: String,
    val fullName: String,
    val format: String,
    val isDCloud: String,
    val internationalDialingCode: String
)
