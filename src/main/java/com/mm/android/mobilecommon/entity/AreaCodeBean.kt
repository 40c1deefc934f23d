package com.mm.android.mobilecommon.entity

import androidx.annotation.Keep

/**
 * A country of the area-code list (this module's copy of care.common.entity.AreaCodeBean):
 * short and full name, phone-number format, whether it is served by the DCloud ("isDCloud" is
 * text) and its international dialing code. Kept from shrinking so Gson finds the field names.
 */
@Keep
data class AreaCodeBean(
    val shortName: String,
    val fullName: String,
    val format: String,
    val isDCloud: String,
    val internationalDialingCode: String
)
