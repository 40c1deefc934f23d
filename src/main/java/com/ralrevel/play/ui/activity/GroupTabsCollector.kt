/*
 * Rebuilds the group tab strip from each emitted group list, marking the tab whose groupId matches
 * the view model's selected id.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.bean.GroupEntity
import kotlinx.coroutines.flow.FlowCollector

// 底部分组分栏监听
internal class GroupTabsCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<List<GroupEntity>> {
    override suspend fun emit(groups: List<GroupEntity>) {
        activity.run {
            actViewBinding.tabLayout.removeAllTabs()
            // Stays 0 when no group matches; if several match, the last one wins.
            var selectIndex = 0
            groups.forEachIndexed { index, group ->
                val isSelected = group.groupId == viewModel.getSelectedGroupId()
                if (isSelected) {
                    selectIndex = index
                }
                // Passing false keeps each new tab unselected here, so selection happens only in
                // the posted block.
                actViewBinding.tabLayout.addTab(createGroupTab(group, isSelected), false)
            }
            // Touch listeners and selection run in a posted task, after this emit has finished
            // adding every tab.
            actViewBinding.tabLayout.post {
                attachTouchListeners()
                actViewBinding.tabLayout.getTabAt(selectIndex)?.select()
            }
        }
    }
}
