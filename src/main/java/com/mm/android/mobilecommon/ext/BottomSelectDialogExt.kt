/*
 * Builds and shows a bottom sheet with a title, a list of selectable rows and left and right title
 * buttons that both dismiss it. A row tap clears every item's isSelected flag, flags the tapped
 * item, redraws all rows and reports the position. The right button then passes on the last tapped
 * item, or the item already flagged when the sheet opened.
 */
package com.mm.android.mobilecommon.ext

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.databinding.DialogBottomSelectBinding

fun Context.showBottomSelectDialog(
    title: String?,
    items: List<BottomSelectItem>?,
    onItemSelected: ((position: Int, item: BottomSelectItem?) -> Unit)?,
    onLeftClick: (() -> Unit)?,
    onRightClick: ((item: BottomSelectItem?) -> Unit)?,
) {
    val inflate = LayoutInflater.from(this)
    val binding = DialogBottomSelectBinding.inflate(inflate, null, false)
    val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog).apply {
        dismissWithAnimation = true
        setContentView(binding.root)
    }
    val adapter = BottomSelectDialogItemAdapter()
    // Seeds the result so the right button returns the pre-flagged item even if no row is tapped;
    // this is null when items is null or nothing is flagged.
    var selectedItem: BottomSelectItem? = items?.firstOrNull { it.isSelected }
    adapter.apply {
        setList(items)
        setOnItemClickListener { _, _, position ->
            adapter.data.forEach {
                it.isSelected = false
            }
            val item = adapter.getItem(position)
            item?.isSelected = true
            selectedItem = item
            // All rows are refreshed because the previously selected row, wherever it sits, must
            // redraw as unselected.
            notifyItemRangeChanged(0, adapter.data.size)
            onItemSelected?.invoke(position, item)
        }
    }

    binding.run {
        tvTitle.text = title
        rvBottom.layoutManager = LinearLayoutManager(this@showBottomSelectDialog)
        rvBottom.adapter = adapter
        tvTitleRight.setOnClickListener {
            bottomSheetDialog.dismiss()
            onRightClick?.invoke(selectedItem)
        }
        tvTitleLeft.setOnClickListener {
            bottomSheetDialog.dismiss()
            onLeftClick?.invoke()
        }
    }
    bottomSheetDialog.show()
}
