/*
 * Forwards a visibility flag to the activity, showing the search header on true and hiding it
 * otherwise.
 */
package com.ralrevel.device_set.ui.activity.aisearch

/**
 * 搜索Header 切换动作
 */
class SearchHeaderToggleAction(
    private val activity: AISearchResultActivity
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            activity.showSearchHeader()
        } else {
            activity.hideSearchHeader()
        }
    }
}
