/*
 * Pairs a view pager page's optional title with its fragment.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.fragment.app.Fragment

internal data class ViewPagerItemData(
    val title: String?,
    val fragment: Fragment,
)
