package com.mm.android.mobilecommon.entity

import androidx.annotation.Keep

/**
 * sectionTitle: 分组标题
 * List<AreaCodeBean>： 该分组下的国家, 代表每个国家
 */
@Keep
data class SectionAreaCodeBean(val sectionTitle: String,val countryList: MutableList<AreaCodeBean>
) {
}
