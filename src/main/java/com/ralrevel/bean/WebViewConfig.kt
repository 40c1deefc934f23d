/*
 * Holds three optional web-view display settings and encodes them into a Parcel by hand.
 * writeToParcel writes each value as a presence int and then, if present, the value int. Creator
 * reads them back in the same order, so the two must change together.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class WebViewConfig constructor(
    private var showTitle: Boolean? = false,
    private var bgColor: Int? = null,
    private var showFrameLoading: Boolean? = true,
) : Parcelable {

    fun getBgColor(): Int? {
        return this.bgColor
    }

    fun getShowFrameLoading(): Boolean? {
        return this.showFrameLoading
    }

    fun getShowTitle(): Boolean? {
        return this.showTitle
    }

    fun setBgColor(bgColor: Int?) {
        this.bgColor = bgColor
    }

    fun setShowFrameLoading(showFrameLoading: Boolean?) {
        this.showFrameLoading = showFrameLoading
    }

    fun setShowTitle(showTitle: Boolean?) {
        this.showTitle = showTitle
    }

    // Each nullable value is written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, showTitle true writes 1 then 1, while null writes a single 0 with no value
        // after it.
        if (showTitle != null) {
            dest.writeInt(1)
            dest.writeInt(if (showTitle == true) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (bgColor != null) {
            dest.writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            dest.writeInt(bgColor!!)
        } else {
            dest.writeInt(0)
        }

        //showFrameLoading
        if (showFrameLoading != null) {
            dest.writeInt(1)
            dest.writeInt(if (showFrameLoading == true) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WebViewConfig> {
        override fun createFromParcel(parcel: Parcel): WebViewConfig {

            // Arguments are evaluated left to right, so each presence read comes before its value
            // read; the ints 1,0,0,1,1 yield false, null, true.
            return WebViewConfig(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WebViewConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when it recreates the
         * object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewConfig> = Creator()
    }


}
