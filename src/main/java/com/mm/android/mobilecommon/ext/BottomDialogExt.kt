/*
 * Builds and shows bottom-sheet dialogs: a plain list of strings, a list of Item rows with a
 * selected marker, and a wheel picker over Item titles. Each one inflates its layout into an
 * animated BottomSheetDialog, wires cancel to dismiss, and on a choice dismisses first and then
 * passes the index and element to the listener. A null listener means a choice only closes the
 * sheet.
 */
package com.mm.android.mobilecommon.ext

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.databinding.CommonBottomListBinding
import com.mm.android.mobilecommon.widget.WheelPicker

fun Context.showBottomDialog(
    itemList: List<String>, listener: BottomDialogItemClickListener?,
) {
    val contentView =
        CommonBottomListBinding.inflate(LayoutInflater.from(this), null, false)
    val dialog =
        BottomSheetDialog(this, R.style.BottomSheetDialog).apply {
            setDismissWithAnimation(true)
            setContentView(contentView.root)
        }
    val bottomDialogItemAdapter = BottomDialogItemAdapter().apply {
        refreshDatas(itemList)
        // The adapter is filled from itemList, so position indexes the same list.
        setOnItemClickListener { _, position ->
            dialog.dismiss()
            listener?.itemClick(position, itemList[position])
        }
    }
    contentView.rvBottom.apply {
        layoutManager = LinearLayoutManager(this@showBottomDialog)
        adapter = bottomDialogItemAdapter
    }
    contentView.tvCancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

@SuppressLint("InflateParams")
fun <T : Item> Context.showBottomDialog2(
    itemList: List<T>, item: T?, listener: BottomDialogItemClickListenerV2<T>?, title: String? = null
) {
    val contentView = LayoutInflater.from(this).inflate(R.layout.common_bottom_list_v2, null, false)
    val dialog =
        BottomSheetDialog(this, R.style.BottomSheetDialog).apply {
            setDismissWithAnimation(true)
            setContentView(contentView)
        }
    val bottomDialogItemAdapter = BottomDialogItemAdapterV2().apply {
        refreshDatas(itemList)
        setOnItemClickListener { _, position ->
            dialog.dismiss()
            listener?.itemClick(position, itemList[position])
        }
        // The adapter marks rows by comparing their keys with this item's key while binding.
        selected = item
    }
    contentView.findViewById<RecyclerView>(R.id.rv_bottom).apply {
        layoutManager = LinearLayoutManager(this@showBottomDialog2)
        adapter = bottomDialogItemAdapter
    }
    contentView.findViewById<View>(R.id.iv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    // Without a title, the text defined in the layout stays.
    if (title != null) (contentView.findViewById(R.id.title) as TextView).text = title
    dialog.show()
}

@SuppressLint("InflateParams")
fun <T : Item> Context.showBottomTimePicker(
    itemList: List<T>, item: T?, listener: BottomDialogItemClickListenerV2<T>?, title: String? = null
) {
    val contentView = LayoutInflater.from(this).inflate(R.layout.common_bottom_picker_v2, null, false)
    val dialog =
        BottomSheetDialog(this, R.style.BottomSheetDialog).apply {
            setDismissWithAnimation(true)
            setContentView(contentView)
        }
    // The lookup fails with a NullPointerException if the window or the Material sheet container
    // is missing. Turning dragging off stops drag gestures from moving or closing the sheet.
    BottomSheetBehavior.from(dialog.window?.decorView?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!).apply {
        isDraggable = false
    }
    // The wheel starts at 0 when item is null or no key matches. If several keys match, the last
    // one wins: with keys a, b, b and item key b, it starts at 2.
    var currentIndex = 0
    val currentList = mutableListOf<String>()
    itemList.forEachIndexed { index, element ->
        currentList.add(element.title)
        if (element.key == item?.key) {
            currentIndex = index
        }
    }
    contentView.findViewById<WheelPicker<String>>(R.id.wheel_vertical_view).apply {
        setCyclic(false)
        setDataList(currentList)
        setCurrentPosition(currentIndex, false)
    }.also { wheel ->
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dialog.dismiss()
            // This reads the wheel's position when confirm is pressed, not the starting index.
            val currentIndex2 = wheel.currentPosition
            listener?.itemClick(currentIndex2, itemList[currentIndex2])
        }
    }
    if (title != null) (contentView.findViewById(R.id.title) as TextView).text = title
    dialog.show()
}
