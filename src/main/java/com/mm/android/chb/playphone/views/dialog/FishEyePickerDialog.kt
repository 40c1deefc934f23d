/*
 * Offers two fisheye display options and switches the presenter's correction mode to match.
 * bindListeners wires cancel and the two item layouts, and setupRecyclerView marks both title
 * icons unselected. Each item handler works as a toggle: if its icon is selected it turns
 * correction off, otherwise it applies its own correction mode, always with the ceiling mount
 * type. It then records a code in selectedMode, posts an exit-view event and dismisses. Cancel
 * posts a different exit event and dismisses without touching the mode.
 */
package com.mm.android.chb.playphone.views.dialog

import android.os.Bundle
import android.view.View

import app.event3.ActionEvent

import com.android.dhsdk.play.common.CorrectMode
import com.android.dhsdk.play.common.InstallType
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.helper.PlayHelper

/**
 * 全景镜头选项Dialog
 */
class FishEyePickerDialog : SingleItemPickerDialog() {
    /**
     * Stays -1 until an item is tapped. The first item sets 1 when applying its mode and 2 when
     * turning it off; the second item sets 3 and 4 in the same way.
     */
    public var selectedMode = -1;

    override fun bindListeners() {
        getCancelButton()?.setOnClickListener { onCancelClicked(it) }
        getItem1Layout()?.setOnClickListener { onToggleClicked(it) }
        getItem2Layout()?.setOnClickListener { onPhoneModeClicked(it) }
    }

    override fun setupRecyclerView() {
        getTitleIcon1()?.isSelected = false
        getTitleIcon2()?.isSelected = false
    }



    companion object {
        /**
         * Title, icon resource ids and texts are packed into the arguments bundle under the three
         * keys below.
         */
        fun newInstance(
            dialogTitle: String,
            titleIcons: ArrayList<Int>,
            contentTexts: ArrayList<String>,
        ): FishEyePickerDialog = FishEyePickerDialog().apply {
            arguments = Bundle().apply {
                putString("SINGLE_ITEM_PICKER_DIALOG_TITLE", dialogTitle)
                putIntegerArrayList("SINGLE_ITEM_PICKER_TITLE_ICONS", titleIcons)
                putStringArrayList("SINGLE_ITEM_PICKER_TITLE_TEXTS", contentTexts)
            }
        }

        // Event Handlers (start)
        private fun FishEyePickerDialog.onCancelClicked(view: View) {
            PlayHelper.postEvent(ActionEvent.EXIT_FISH_EYE_DIALOG)
            dismiss()
        }

        private fun FishEyePickerDialog.onToggleClicked(view: View) {
            // The icon's selected state picks the direction, and the !! calls throw if the icon or
            // the presenter is missing.
            if (getTitleIcon1()!!.isSelected) {
                getPresenter()!!.onFisheyeModeChanged(
                    InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                    CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF))
                // Only turning off from the first item also resets the window selection to
                // DEFAULT_INDEX.
                getPresenter()!!.selectWindow(PlayConstants.DEFAULT_INDEX)
                selectedMode = 2
            } else {
                getPresenter()!!.onFisheyeModeChanged(
                    InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                    CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION))
                selectedMode = 1
            }
            PlayHelper.postEvent(ActionEvent.EXIT_FISH_EYE_VIEW_ACTION)
            dismiss()
        }

        private fun FishEyePickerDialog.onPhoneModeClicked(view: View) {
            if (getTitleIcon2()!!.isSelected) {
                getPresenter()!!.onFisheyeModeChanged(
                    InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                    CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF))
                selectedMode = 4
            } else {
                getPresenter()!!.onFisheyeModeChanged(
                    InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                    CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE))
                selectedMode = 3
            }
            PlayHelper.postEvent(ActionEvent.EXIT_FISH_EYE_VIEW_ACTION)
            dismiss()
        }
        // Event Handlers (end)
    }
}
