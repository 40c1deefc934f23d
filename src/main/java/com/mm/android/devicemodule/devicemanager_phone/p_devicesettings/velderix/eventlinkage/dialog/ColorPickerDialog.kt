/*
 * Dialog that builds a ColorPickerView from its fragment arguments: a pre-selected RGB triple
 * under COLOR_PICKER_DIALOG_ARGUMENT_COLOR_SELECTED and an optional height in dp under
 * CUSTOM_PICKER_VIEW_HEIGHT.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.view.ViewGroup
import com.mm.android.mobilecommon.utils.UIUtils

class ColorPickerDialog : CommonPickerDialog<ColorPickerView>() {
    private var selectedColor: Triple<Int, Int, Int>? = null

    override fun createPickerView(dialog: CommonPickerDialog<ColorPickerView>): ColorPickerView {
        // Missing arguments and a value that is not a Triple both fall back to
        // getDefaultRgbTriple(), because the elvis applies to the whole if expression.
        selectedColor = if (this.arguments == null) {
            null
        } else {
            this.requireArguments().getSerializable("COLOR_PICKER_DIALOG_ARGUMENT_COLOR_SELECTED")
                    as? Triple<Int, Int, Int>
        } ?: getDefaultRgbTriple()
        // Null when there are no arguments and WRAP_CONTENT when the key is absent. Both keep the
        // view's height wrapped, and any other value is taken as dp, so 200 becomes dp2px(200)
        // pixels.
        val customHeight = if (this.arguments == null) null else this.requireArguments().getInt("CUSTOM_PICKER_VIEW_HEIGHT", ViewGroup.LayoutParams.WRAP_CONTENT)

        return ColorPickerView(requireActivity()).apply {
            if (customHeight == null || customHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.dp2px(this@ColorPickerDialog.requireContext(), customHeight)
                )
            }

            // Seeds the picker with the chosen triple as red, green and blue before the view is
            // returned.
            selectedColor?.let {
                this.setColorRGB(it.first, it.second, it.third)
            }
        }
    }
}
