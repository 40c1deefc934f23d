/*
 * Shows a bottom sheet with a wheel picker over a list of strings and reports the chosen index and
 * text when the user confirms. The setters store the items, the starting index, the title and the
 * listener. show builds the sheet, seeds the wheel, and keeps selectedIndex and selectedItem in
 * step with the wheel through its change listener. Confirm falls back to items[selectedIndex] when
 * the wheel has not set selectedItem, then calls the listener and dismisses the sheet. Cancel only
 * dismisses it.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.utils.TextUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galtedex.core.ui.pickerview.view.WheelPicker
import app.json.OsdLog
import resources2.R

/**
 * BottomListDialogBuilder
 */


class BottomListDialogBuilder(private val context: Context) {

    /**
     * Passed to setCancelable in show. Only its initializer sets it, so it stays true.
     */
    private var cancelable: Boolean = true
    /**
     * Stays empty until the wheel reports a selection. confirmSelection treats an empty value as
     * "not picked yet".
     */
    private var selectedItem: String = ""
    private var items: List<String> = emptyList()
    /**
     * Holds the starting wheel position and later the last position the wheel reported. It must be
     * a valid index into items, because confirm reads items[selectedIndex] when selectedItem is
     * empty.
     */
    private var selectedIndex: Int = 0
    private var listener: ((Int, String) -> Unit)? = null
    private var title: String? = null

    fun setListener(listener: (Int, String) -> Unit): BottomListDialogBuilder {
        this.listener = listener
        return this
    }

    fun setSelectedIndex(position: Int): BottomListDialogBuilder {
        this.selectedIndex = position
        return this
    }

    fun setItems(items: List<String>): BottomListDialogBuilder {
        this.items = items
        return this
    }

    fun setTitle(title: String): BottomListDialogBuilder {
        this.title = title
        return this
    }

    fun show() {
        // With an empty list nothing is shown, so the listener never fires.
        if (items.isEmpty()) {
            return
        }
        val bottomSheetDialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.dialog_bottom_list,
                null
            )
        bottomSheetDialog.setContentView(view)

        // 设置是否可取消
        bottomSheetDialog.setCancelable(cancelable)

        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
        val tvConfirm: TextView = view.findViewById(R.id.tv_confirm)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)

        // 设置滚轮选择器
        val wheelPicker: WheelPicker<String> = view.findViewById(R.id.wheel_picker)
        wheelPicker.setDataList(items)

        // The change listener is attached after this call. Until the wheel reports a change,
        // confirm uses the index given to setSelectedIndex.
        wheelPicker.setCurrentPosition(selectedIndex, true)

        OsdLog.debug("BottomListDialogBuilder", "wheelPicker.itemHeightSpace: ${wheelPicker.itemHeightSpace}")

        // 设置滚轮选择监听
        wheelPicker.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener<String> {
            // Both fields are updated together, so confirm always reports an index and text that
            // match.
            override fun onWheelSelected(data: String, position: Int) {
                setItemFromPicker(data)
                setIndexFromPicker(position)
            }
        })

        // 设置标题
        title?.let {
            tvTitle.text = it
        }

        tvCancel.setOnClickListener {
            dismissDialog(bottomSheetDialog, it)
        }

        tvConfirm.setOnClickListener {
            confirmSelection(bottomSheetDialog, it)
        }

        // 禁止拖动关闭
        bottomSheetDialog.behavior.isDraggable = false


        // 显示底部对话框
        bottomSheetDialog.show()
    }

    private fun setIndexFromPicker(position: Int) {
        selectedIndex = position
    }

    private fun setItemFromPicker(data: String) {
        selectedItem = data
    }


    private fun dismissDialog(bottomSheetDialog: BottomSheetDialog, it: View) {
        bottomSheetDialog.dismiss()
    }

    private fun confirmSelection(bottomSheetDialog: BottomSheetDialog, it: View) {

        // Example: items are ["A","B","C"] and setSelectedIndex(2) was called. If the user
        // confirms without scrolling, selectedItem is still empty, so it becomes "C" and the
        // listener gets (2, "C").
        if (TextUtils.isEmpty(selectedItem)) {
            selectedItem = items[selectedIndex]
        }
        listener?.let {
            it(selectedIndex, selectedItem)
        }

        // The sheet is dismissed only after the listener has returned.
        bottomSheetDialog.dismiss()
    }
}
