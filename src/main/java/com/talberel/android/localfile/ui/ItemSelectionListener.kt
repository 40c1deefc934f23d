/*
 * Callbacks for selection events: an item picked with its index and source list, a selection flag
 * change, and select-all.
 */
package com.talberel.android.localfile.ui

import preview.item.PreviewItem

interface ItemSelectionListener {

    fun onItemSelected(index: Int, itemData: PreviewItem, dataSource: List<String>)

    fun onSelectChanged(isSelect: Boolean)

    fun onSelectAll(selected: Boolean)

}
