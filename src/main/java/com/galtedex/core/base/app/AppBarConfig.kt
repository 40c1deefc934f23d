/*
 * Holds a page's settings for the status and navigation bars: colours, icon tone, whether each bar
 * is shown, whether each takes its own area, whether custom edge-to-edge insets handling is used,
 * plus a tag and notch support. It is Parcelable through hand-written code. writeToParcel and
 * CREATOR encode the fields as a fixed sequence of ints and one string, so both must list the
 * fields in the same order.
 */
package com.galtedex.core.base.app

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.ralrevel.common.ColorIds

/**
 * Every parameter has a default, so callers name only the fields they change and the rest keep the
 * values shown here.
 */
@Keep
data class AppBarConfig(

    /**
     * status Bar 颜色
     */
    @ColorRes val statusBarColor: Int = ColorIds.defaultBarColor,

    /**
     * navigationBar 颜色
     */
    @ColorRes val navigationBarColor: Int = ColorIds.defaultBarColor,

    /**
     * 开启状态栏字体变深 , true 表示开启 ，反之
     */
    val statusBarDarkFont: Boolean = true,

    /**
     * statusBar 是否占有单独区域
     */
    val fitsSystemWindows: Boolean = true,

    /**
     * navigationBar 是否占有单独区域
     */
    val fitNavigationBar: Boolean = true,

    /**
     * 是否显示 status bar
     */
    val showStatusBar: Boolean = true,

    /**
     * 是否显示 navigation bar
     */
    val showNavigationBar: Boolean = true,


    /**
     * 自定义 StatusBar 是否处理 WindowInsets
     * [fitsSystemWindows] ture 生效
     */
    val customStatusInEdgeInEdge: Boolean = true,


    /**
     * 自定义 navigationBar 是否处理 WindowInsets
     * [fitNavigationBar] ture 生效
     */
    val customNavigationInEdgeInEdge: Boolean = true,

    val tag: String? = null,

    /**
     * 是否适配刘海屏
     */
    val supportNotch: Boolean = true
) : Parcelable {

    /**
     * The write order must match the positional constructor arguments in createFromParcel. Each
     * Boolean is written as 1 or 0, and tag goes through writeString so that null survives the
     * round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusBarColor)
        parcel.writeInt(navigationBarColor)
        parcel.writeInt(if (statusBarDarkFont) 1 else 0)
        parcel.writeInt(if (fitsSystemWindows) 1 else 0)
        parcel.writeInt(if (fitNavigationBar) 1 else 0)
        parcel.writeInt(if (showStatusBar) 1 else 0)
        parcel.writeInt(if (showNavigationBar) 1 else 0)
        parcel.writeInt(if (customStatusInEdgeInEdge) 1 else 0)
        parcel.writeInt(if (customNavigationInEdgeInEdge) 1 else 0)
        parcel.writeString(tag)
        parcel.writeInt(if (supportNotch) 1 else 0)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppBarConfig> {
        /**
         * Arguments are positional, so adding or reordering a constructor parameter needs the same
         * change here and in writeToParcel. Any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): AppBarConfig {
            return AppBarConfig(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppBarConfig?> {
            return arrayOfNulls(size)
        }
    }
}
