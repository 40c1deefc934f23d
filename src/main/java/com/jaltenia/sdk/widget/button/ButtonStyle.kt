/*
 * Holds a button's text, icon, colors, stroke width and corner radius, with every color and the
 * corner radius filled in from app resources when an instance is constructed. The companion
 * factories each build a default instance and then overwrite fields inside apply, so any field a
 * factory leaves alone keeps its default. createBasic changes only icon and text.
 */
package com.jaltenia.sdk.widget.button

import androidx.annotation.ColorInt
import res.ColorIds
import res.DimenIds
import com.jaltenia.sdk.base.ThemeManager
import ui.util.getAppColor
import ui.util.getDimenPixelSize

class ButtonStyle {

    var text : String? = null
    var icon : Int? = null

    @ColorInt   var textColor     : Int = getAppColor( ColorIds.buttonText )
    @ColorInt   var strokeColor   : Int = getAppColor( ColorIds.buttonStroke )
    @ColorInt   var backgroundColor: Int = getAppColor( ColorIds.buttonBackground)

    @ColorInt   var rippleColor : Int = getAppColor( ColorIds.buttonRipple )
    @ColorInt   var borderColor: Int = getAppColor( ColorIds.buttonBorder )
    /**
     * iconColor defaults to the platform transparent color, and none of the factories here change
     * it.
     */
    @ColorInt   var iconColor: Int = getAppColor( android.R.color.transparent )

    /**
     * selectedColor and disabledColor start from the same buttonState resource.
     */
    @ColorInt   var selectedColor : Int = getAppColor( ColorIds.buttonState )
    @ColorInt   var disabledColor : Int = getAppColor( ColorIds.buttonState )

    /**
     * strokeWidth stays 0 for createBasic; createFull and createCompact set it from the
     * buttonStrokeWidth dimension.
     */
    var strokeWidth : Int = 0
    var cornerRadius: Int = getDimenPixelSize( DimenIds.buttonCornerRadius )


    companion object {

        fun createBasic(
            icon: Int? = null,
            text: String? = null,
        ) = ButtonStyle().apply {
            this.icon = icon
            this.text = text
        }


        fun createFull(
            icon: Int? = null,
            text: String? = null,
        ) = ButtonStyle().apply {
            this.icon = icon
            this.text = text

            this.textColor = getAppColor( android.R.color.transparent )
            this.strokeColor = getAppColor( ColorIds.fullStroke )
            this.backgroundColor = getAppColor( android.R.color.transparent )
            // Unlike cornerRadius, this dimension is read directly from the resources of
            // ThemeManager.requireContext().
            this.strokeWidth = ThemeManager.requireContext().resources.getDimensionPixelSize( DimenIds.buttonStrokeWidth )
            this.selectedColor = getAppColor( ColorIds.fullState )
            this.disabledColor = getAppColor( ColorIds.fullState )
        }


        fun createCompact(
            icon: Int? = null,
            text: String? = null,
        ) = ButtonStyle().apply {
            this.icon = icon
            this.text = text

            // Text and stroke share the compactForeground color.
            this.textColor = getAppColor( ColorIds.compactForeground )
            this.strokeColor = getAppColor( ColorIds.compactForeground)
            this.backgroundColor = getAppColor( ColorIds.compactBackground )
            this.strokeWidth = ThemeManager.requireContext().resources.getDimensionPixelSize( DimenIds.buttonStrokeWidth )
            // disabledColor is not set here, so the compact style keeps the buttonState default
            // instead of a compact color.
            this.selectedColor = getAppColor( ColorIds.compactSelected )
        }
    }
}
