/*
 * Shows a two-option light picker: the cancel button and each option row post LIGHT_CLOSE_ACTION
 * and dismiss. Before that, each row calls the presenter's startIntercom with the row's code and
 * the inverse of its icon's selection, and updateLightMode mirrors a result back onto the icons.
 */
package com.mm.android.chb.playphone.views.dialog

import android.os.Bundle
import android.view.View
import com.mm.android.chb.playmodule.helper.PlayHelper
import app.event3.ActionEvent
import java.util.ArrayList

class LightPickerDialog : SingleItemPickerDialog() {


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
        PlayHelper.postEvent(ActionEvent.LIGHT_CLOSE_ACTION)
        dismiss()
    }

    /**
     * 顶部选项事件处理
     */
    private fun onTopOptionClick(view: View) {
        // Sends code 0 with the first icon's flipped state, so a selected icon asks for false and
        // an unselected one for true; the !! throws if the presenter or the icon is missing.
        getPresenter()!!.startIntercom(0, !getTitleIcon1()!!.isSelected)
        PlayHelper.postEvent(ActionEvent.LIGHT_CLOSE_ACTION)
        dismiss()
    }

    /**
     * 底部项目事件处理
     */
    private fun onBottomOptionClick(view: View) {
        // Sends code 2 with the second icon's flipped state.
        getPresenter()!!.startIntercom(2, !getTitleIcon2()!!.isSelected)
        PlayHelper.postEvent(ActionEvent.LIGHT_CLOSE_ACTION)
        dismiss()
    }

    /**
     * 实现父类setupRecyclerView方法
     * LightPickerDialog 不使用 RecyclerView
     */
    override fun setupRecyclerView() {
        // LightPickerDialog 不使用 RecyclerView
    }


    // 提供给外部调用的更新方法
    fun updateLightMode(lightMode: String, isSuccess: Boolean) {
        // Clearing both icons first leaves at most one selected.
        getTitleIcon1()?.isSelected = false
        getTitleIcon2()?.isSelected = false
        // The match ignores case: ("superwhitelight", true) selects icon 2, any other mode selects
        // icon 1, and isSuccess false leaves both cleared.
        if("SuperWhiteLight".equals(lightMode,true))
        {
            getTitleIcon2()?.isSelected = isSuccess
        }else{
            getTitleIcon1()?.isSelected = isSuccess
        }
    }

    /**
     * 静态工厂方法
     */
    companion object {
        fun  newInstance(
            dialogTitle: String,
            titleIcons: ArrayList<Int>,
            contentTexts: ArrayList<String>
        ):LightPickerDialog{
            val dialog=LightPickerDialog()
            val args= Bundle()
            // The values are stored as fragment arguments so they come back if the system
            // recreates the dialog.
            args.putString("SINGLE_ITEM_PICKER_DIALOG_TITLE", dialogTitle)
            args.putIntegerArrayList("SINGLE_ITEM_PICKER_TITLE_ICONS", titleIcons)
            args.putStringArrayList("SINGLE_ITEM_PICKER_TITLE_TEXTS", contentTexts)
            dialog.arguments=args

            return dialog
        }
    }




}
