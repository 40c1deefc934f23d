/*
 * Closed set of singleton states for a tab's content, so a when over TabState can be exhaustive
 * without an else branch.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

sealed class TabState {
    object Initial : TabState()
    object Loading : TabState()
    object Refreshing : TabState()
    object Content : TabState()
    object Error : TabState()
    object Empty : TabState()
}
