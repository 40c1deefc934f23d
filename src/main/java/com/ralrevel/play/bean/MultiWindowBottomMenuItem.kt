/*
 * Holds the state of one bottom-bar menu entry: its key and label, separate icon and Lottie
 * sources for vertical and horizontal layouts, a text icon, and loading, enable and selection
 * flags.
 */
package com.ralrevel.play.bean

import androidx.annotation.DrawableRes
import com.ralrevel.play.MultiWindowBottomBarItemKey

/**
 * As a data class, equals and hashCode include the mutable clicked and isHasPermission, so
 * changing either one in place changes equality; all other fields change only through copy().
 */
data class MultiWindowBottomMenuItem(
        val key: MultiWindowBottomBarItemKey,
        val name: String,
        @DrawableRes val iconResource:Int = 0 ,
        @DrawableRes val iconHorizontalResource:Int = 0 ,
        val showLoading: Boolean = false,
        val enable: Boolean = false,
        val selected: Boolean = false,
        var clicked: Boolean = false,
        val lottieJson: String? = null,
        val lottieJsonHorizontal: String? = null,
        val lottiePlayLoop: Boolean = false,
        val textIconStr: String? = null,
        @DrawableRes val textIconBgResource: Int = 0,
        var isHasPermission: Boolean = true,
        val isLoading: Boolean = false,
)
