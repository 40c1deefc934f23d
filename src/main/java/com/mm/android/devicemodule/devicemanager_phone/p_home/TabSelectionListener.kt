/*
 * Callback told a tab's title when it is selected or unselected, and the title may be null.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

interface TabSelectionListener {
    fun onTabSelected(tabTitle: String?)
    fun onTabUnselected(tabTitle: String?)
}
