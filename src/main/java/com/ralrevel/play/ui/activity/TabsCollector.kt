/*
 * Rebuilds the group tab row whenever a new group list is emitted, flagging the tab whose groupId
 * matches the view model's selected group. Tabs are added unselected. Touch-listener attachment
 * and the actual selection are deferred with post until the tab layout has processed the
 * additions.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.bean.GroupEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class TabsCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<List<GroupEntity>> {
    private fun selectCurrentTab(activity: MultiWindowPreviewActivity, selectedIndex: Ref.IntRef) {
        activity.attachTouchListeners()
        activity.actViewBinding.tabLayout.getTabAt(selectedIndex.element)?.select()
    }

    private suspend fun handleGroupTabs(list: List<GroupEntity>) {
        activity.actViewBinding.tabLayout.removeAllTabs()
        // This stays 0 when no group matches, so the first tab gets selected, or none if the list
        // is empty. With duplicate matches, the last one wins.
        val selectedIndex = Ref.IntRef()
        list.forEachIndexed { index, groupEntity ->
            val selected = groupEntity.groupId == activity.viewModel.selectedGroupId
            if (selected) {
                selectedIndex.element = index
            }
            val tab = activity.createGroupTab(groupEntity, selected)
            activity.actViewBinding.tabLayout.addTab(tab, false)
        }
        activity.actViewBinding.tabLayout.post {
            selectCurrentTab(activity, selectedIndex)
        }
    }

    override suspend fun emit(value: List<GroupEntity>) {
        handleGroupTabs(value)
    }
}
