/*
 * Shows a two-option picker whose rows call the presenter's startIntercom, with code 0 for the top
 * row and code 1 for the bottom row, then post PIR_CLOSE_ACTION and dismiss. When the bottom icon
 * is not yet selected, a tap on that row first opens a CommonAlertDialog, and startIntercom runs
 * only from that dialog's positive button. setSelectedState lets the caller reflect the bottom
 * option's state on its icon.
 */
package com.mm.android.chb.playphone.views.dialog

import android.os.Bundle
import android.view.View
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import app.event3.ActionEvent
import res.StringRes2
import java.util.ArrayList

class PirPickerDialog : SingleItemPickerDialog() {

    /**
     * 显示确认对话框
     */
    private fun showConfirmDialog() {
        CommonAlertDialog.Builder(context)
            .setMessage(StringRes2.intercom_is_call_apple)
            .setCancelable(false)
            .setPositiveButton(StringRes2.common_menu_ok, {
                    dialog, which -> onConfirmPositive(dialog, which)
            })
            .setNegativeButton(StringRes2.common_menu_cancel,{
                    dialog, which -> onConfirmNegative(dialog, which)
            })
            .show()
    }

    //region 点击事件处理

    override fun bindListeners() {
        getCancelButton()?.setOnClickListener { v ->
            onCancelClick(v)
        }

        getItem1Layout()?.setOnClickListener { v ->
            onTopOptionClick(v)
        }

        getItem2Layout()?.setOnClickListener { v ->
            onBottomOptionClick(v)
        }
    }

    /**
     * 关闭按钮事件处理
     */
    private fun onCancelClick(view: View) {
        PlayHelper.postEvent(ActionEvent.PIR_CLOSE_ACTION)
        dismiss()
    }

    /**
     * 确认按钮处理
     */
    private fun onConfirmPositive(dialog: CommonAlertDialog,which: Int) {
        // Sends code 1 with the flipped state of the second icon, read at the moment the button is
        // pressed.
        getPresenter()!!.startIntercom(1, !getTitleIcon2()!!.isSelected)
    }

    /**
     * 取消按钮处理
     */
    private fun onConfirmNegative(dialog: CommonAlertDialog,which: Int) {
        dialog.dismiss()
    }

    /**
     * 顶部选项事件处理
     */
    private fun onTopOptionClick(view: View) {
        // Sends code 0 with the first icon's flipped state; the !! throws if the presenter or the
        // icon is missing.
        getPresenter()!!.startIntercom(0, !getTitleIcon1()!!.isSelected)
        PlayHelper.postEvent(ActionEvent.PIR_CLOSE_ACTION)
        dismiss()
    }

    /**
     * 底部项目事件处理
     */
    private fun onBottomOptionClick(view: View) {
        val isSelected = getTitleIcon2()!!.isSelected


        // An unselected icon means the request would pass true, which goes through the
        // confirmation; a selected icon calls startIntercom(1, false) directly.
        if (!isSelected)
        {
            showConfirmDialog()
        }else{
            getPresenter()!!.startIntercom(1, !isSelected)
        }
        // This runs on both branches, so the picker posts the event and closes while the
        // confirmation may still be showing.
        PlayHelper.postEvent(ActionEvent.PIR_CLOSE_ACTION)
        dismiss()
    }

    /**
     * 设置选中状态
     * @param isSelected 是否选中
     */
    fun setSelectedState(isSelected: Boolean) {
        // All select icons are hidden first, so false leaves every one hidden and only true shows
        // the second.
        hideSelectIcons()

        getTitleIcon2()?.isSelected = isSelected

        // 选中时显示选中图标
        if (isSelected) {
            getSelectIcon2()?.visibility = View.VISIBLE
        }
    }
    

    /** The light and siren options have no record state: recording changes nothing here. */
    fun setRecording(isRecording: Boolean) {
    }

    /**
     * 实现父类setupRecyclerView方法
     * PirPickerDialog 不使用 RecyclerView
     */
    override fun setupRecyclerView() {
        // PirPickerDialog 不使用 RecyclerView
    }

    //endregion
    /**
     * 静态工厂方法
     */
    companion object {
        fun newInstance(
            dialogTitle: String,
            titleIcons: ArrayList<Int>,
            contentTexts: ArrayList<String>
        ): PirPickerDialog {
            val dialog = PirPickerDialog()
            val args = Bundle()
            args.putString("SINGLE_ITEM_PICKER_DIALOG_TITLE", dialogTitle)
            args.putIntegerArrayList("SINGLE_ITEM_PICKER_TITLE_ICONS", titleIcons)
            args.putStringArrayList("SINGLE_ITEM_PICKER_TITLE_TEXTS", contentTexts)
            dialog.arguments = args
            return dialog
        }
    }

}
