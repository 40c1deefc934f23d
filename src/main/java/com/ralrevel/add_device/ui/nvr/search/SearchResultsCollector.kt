/*
 * Handles each emitted result list in one of two modes, chosen by the fragment's clickedPosition.
 * One mode re-checks a single clicked row, and the other merges everything and rebuilds both
 * adapters. clickedPosition is shared state that this collector resets to -1 after every emission,
 * so it must be set before a click's results arrive.
 */
package com.ralrevel.add_device.ui.nvr.search

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that merges search results into the normal and abnormal
 * lists, or refreshes the clicked item when a position is clicked.
 *
 */
internal class SearchResultsCollector(
    private val fragment: SmbNormalChannelSearchFragment,
    private val scope: CoroutineScope
) : FlowCollector<List<NvrChannelSearchInfo>> {

    suspend fun mergeSearchResults(entities: List<NvrChannelSearchInfo>) {
        val existed = fragment.multiAdapter.data

        if (fragment.clickedPosition != -1) {
            val item = fragment.multiAdapter.getItem(fragment.clickedPosition)
            item.bindProgressStatus = -1

            val crashedIndex = mutableListOf<Int>()

            // Collects rows that share the clicked item's ip but have a different sn.
            fragment.multiAdapter.data.forEachIndexed { index, info ->
                if (info.sn != item.sn && info.ip == item.ip) {
                    crashedIndex += index
                }
            }

            // The conflicting row is reset only when exactly one exists. If rows 2 and 5 both
            // conflict, crashedPosition stays -1.
            val crashedPosition = if (crashedIndex.size == 1) crashedIndex[0] else -1

            val filterList = entities.filter { it.sn == item.sn }

            AppLogger.logError(scope.getClassSimpleName(), "filterList = $filterList")

            // Only the first result with a matching sn is consulted.
            if (filterList.isEmpty() || filterList[0].ipCrash()) {
                item.status = 4
            } else {
                item.status = 0
                item.ip = filterList[0].ip
                if (crashedPosition != -1) {
                    fragment.multiAdapter.getItem(crashedPosition).status = 0
                    fragment.multiAdapter.notifyItemChanged(crashedPosition)
                }
            }

            fragment.multiAdapter.notifyItemChanged(fragment.clickedPosition)
        } else {
            val iterator = existed.listIterator()

            while (iterator.hasNext()) {
                val info = iterator.next()
                // Drops existing rows whose sn appears in the new results, so addAll replaces them
                // rather than duplicating them. Rows missing from the results are kept.
                if (entities.filter { it.sn == info.sn }.isNotEmpty()) {
                    iterator.remove()
                }
            }

            existed.addAll(entities)

            val abnormalList = mutableListOf<NvrChannelSearchInfo>()
            val normalList = mutableListOf<NvrChannelSearchInfo>()

            existed.forEach { info ->
                if (info.ipCrashOrAbnormal()) {
                    abnormalList += info
                } else {
                    normalList += info
                }
            }

            // Both adapters are rebuilt from the merged data, split by IP state.
            fragment.multiAdapter.setList(normalList)
            fragment.unbindAdapter.setList(abnormalList)

            // Normal rows take priority, and a list with only abnormal rows shows the finished
            // state.
            when {
                fragment.multiAdapter.data.isNotEmpty() -> fragment.showResultList()
                fragment.unbindAdapter.data.isNotEmpty() -> fragment.showFinished()
                else -> fragment.showEmptyState()
            }
        }

        fragment.clickedPosition = -1
    }

    override suspend fun emit(value: List<NvrChannelSearchInfo>) {
        mergeSearchResults(value)
    }
}
