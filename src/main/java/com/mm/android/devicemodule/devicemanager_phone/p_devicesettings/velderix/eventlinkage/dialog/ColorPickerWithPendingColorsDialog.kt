/*
 * Shows a bottom picker whose body is a row of preset colour swatches followed by one swatch that
 * opens a full colour wheel dialog. createPickerView reads the initial colour from the arguments
 * into selectedColor and pendingColor. It then marks the matching preset as selected, or the wheel
 * swatch if none matches. Tapping a preset only updates pendingColor and the row's selection.
 * Tapping the wheel swatch opens a ColorPickerDialog through showColorPicker; the colour confirmed
 * there is copied into pendingColor before this dialog's own confirmClickListener runs.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.mm.android.mobilecommon.utils.UIUtils

class ColorPickerWithPendingColorsDialog : CommonPickerDialog<View>() {
    /**
     * Colour from the arguments, or getDefaultRgbTriple when absent; pendingColor starts equal to
     * it and then follows the user's choice.
     */
    private var selectedColor: Triple<Int, Int, Int>? = null
    var pendingColor: Triple<Int, Int, Int>? = null
    var pickerDialog: ColorPickerDialog? = null
    private val viewCache10: MutableMap<Int, View> = mutableMapOf()

    val pendingConfirmListener: View.OnClickListener?
        get() = confirmClickListener

    /**
     * Confirm handler of the nested wheel dialog. It takes the wheel's current RGB, or
     * getDefaultRgbTriple when that dialog has no picker view. The wheel is dismissed only when
     * onPickedConfirm returns true, so a false result keeps it open.
     */
    private fun handleConfirm(
        onPickedConfirm: (Triple<Int, Int, Int>) -> Boolean,
        colorDialog: ColorPickerDialog,
        view: View
    ) {
        val colorPicker = colorDialog.pickerView
        val color = colorPicker?.currentColorRGB ?: getDefaultRgbTriple()

        if (onPickedConfirm(color)) {
            colorDialog.dismiss()
        }
    }

    private fun onColorIndicatorClick(
        dialog: ColorPickerWithPendingColorsDialog,
        rgb: Int,
        layout: LinearLayout,
        colorIndicator: SingleColorIndicator,
        view: View
    ) {
        // Stores the map value for this swatch, not the key used to paint it.
        dialog.pendingColor = rgb.toRgbTriple()
        // Single selection: the lambda marks a child selected only if it is the clicked swatch.
        layout.forEachChildExcept { child -> child.isSelected = child == colorIndicator }
    }

    private fun onSpecifiedColorClick(
        dialog: ColorPickerWithPendingColorsDialog,
        isSpecifiedColor: Boolean,
        view: View
    ) {
        // The wheel opens at the default colour when a preset matched the initial colour,
        // otherwise at selectedColor, and reuses this dialog's title. Its callback closes both
        // dialogs and clears the reference.
        dialog.pickerDialog = dialog.showColorPicker(
            dialog.requireActivity(),
            dialog.title,
            if (isSpecifiedColor) getDefaultRgbTriple() else dialog.selectedColor,
            317,
            true,
            {
                dialog.dismiss()
                dialog.pickerDialog?.dismiss()
                dialog.pickerDialog = null
            }, true,
            {
                dialog.pendingColor = it
                // Passes a null view, so the listener must not rely on its argument.
                dialog.pendingConfirmListener?.onClick(null)
                // Returning true lets handleConfirm dismiss the wheel.
                true
            })
    }

    private fun showColorPicker(
        activity: FragmentActivity,
        title: String?,
        initialColor: Triple<Int, Int, Int>?,
        height: Int,
        showTitleRightButton: Boolean,
        confirmCallback: (() -> Unit)?,
        noAnimation: Boolean,
        onPicked: (Triple<Int, Int, Int>) -> Boolean
    ): ColorPickerDialog {
        // Listeners, callback and arguments are all set before show(). CommonPickerDialog reads
        // the arguments in onCreate and binds confirmClickListener in onViewCreated.
        val dialog = ColorPickerDialog()
        dialog.confirmClickListener = View.OnClickListener { view ->
            handleConfirm(onPicked, dialog, view)
        }
        dialog.confirmCallback = confirmCallback
        dialog.arguments = Bundle().apply {
            putBoolean("COMMON_PICKER_DIALOG_NO_ANIMATION", noAnimation)
            putString("COMMON_PICKER_DIALOG_TITLE", title)
            putBoolean("COMMON_PICKER_DIALOG_SHOW_TITLE_RIGHT_BUTTON", showTitleRightButton)
            putSerializable("COLOR_PICKER_DIALOG_ARGUMENT_COLOR_SELECTED", initialColor)
            putInt("CUSTOM_PICKER_VIEW_HEIGHT", height)
        }
        dialog.show(activity.supportFragmentManager, null)
        return dialog
    }

    internal fun createIndicator(context: Context, pendingColor: Int): SingleColorIndicator {
        val indicator = SingleColorIndicator(context)
        // The swatch is painted with the map key; selection and clicks use the map value.
        indicator.innerCircleColor = pendingColor
        return indicator
    }

    override fun clearViewCache() {
        viewCache10.clear()
    }

    override fun createPickerView(dialog: CommonPickerDialog<View>): View? {
        // Without an attached context no picker is built, and the base class keeps its
        // placeholder.
        context ?: return null

        // A missing argument, or one that is not a Triple, falls back to getDefaultRgbTriple.
        selectedColor = arguments?.getSerializable("COLOR_PICKER_DIALOG_ARGUMENT_COLOR_SELECTED")
                as? Triple<Int, Int, Int>
            ?: getDefaultRgbTriple()
        pendingColor = selectedColor
        val linearLayout = LinearLayout(dialog.context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        // A 50 dp row with 16 dp side margins. Every swatch below gets width 0 and weight 1, so
        // all swatches share the width equally.
        val height = UIUtils.dp2px(linearLayout.context, 50f)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        layoutParams.leftMargin = UIUtils.dp2px(linearLayout.context, 16f)
        layoutParams.rightMargin = UIUtils.dp2px(linearLayout.context, 16f)
        linearLayout.layoutParams = layoutParams
        var isSpecifiedColor = false

        // Each map entry becomes one swatch, selected when its value equals pendingColor.
        for (entry in getPendingColorMap()) {
            val key: Int = entry.key
            val pendingRgb: Int = entry.value
            val indicator = createIndicator(linearLayout.context, key)
            indicator.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            linearLayout.addView(indicator as View)
            indicator.isSelected = pendingRgb.toRgbTriple() == pendingColor

            // Records whether any preset matched. That decides both the wheel swatch's selection
            // and the colour the wheel opens with.
            if (indicator.isSelected) {
                isSpecifiedColor = true
            }

            indicator.setOnClickListener { view ->
                onColorIndicatorClick(
                    this@ColorPickerWithPendingColorsDialog,
                    pendingRgb,
                    linearLayout,
                    indicator,
                    view
                )
            }
        }

        // The wheel swatch is always last and is selected only when no preset matched the initial
        // colour.
        val indicator = MultipleColorIndicator(linearLayout.context)
        indicator.layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        linearLayout.addView(indicator as View)
        indicator.isSelected = !isSpecifiedColor
        // isSpecifiedColor is read when tapped, after the loop, so it holds the final match
        // result; later preset taps do not change it.
        indicator.setOnClickListener { view ->
            onSpecifiedColorClick(
                this@ColorPickerWithPendingColorsDialog,
                isSpecifiedColor,
                view
            )
        }
        return linearLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
