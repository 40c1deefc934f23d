/*
 * Groups a list of area-code entries under one section title.
 */
package com.mm.android.care.common.entity

import androidx.annotation.Keep

@Keep
data class SectionAreaCodeBean(
    val sectionTitle: String,
    val countryList: List<AreaCodeBean>
)
