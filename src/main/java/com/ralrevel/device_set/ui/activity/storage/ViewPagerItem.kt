/*
 * Pairs a pager page's fragment with its optional tab title.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.fragment.app.Fragment

data class ViewPagerItem(val title: String?, val fragment: Fragment) {
    override fun toString(): String = "ViewPagerItemData(title=$title, fragment=$fragment)"
}
