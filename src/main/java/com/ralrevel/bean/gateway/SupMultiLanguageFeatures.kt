/*
 * Wraps a single Support flag, false by default, as a Parcelable; the parcel form is one int 1
 * that Creator reads and discards before building a new instance.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

// 多语言
@Keep
class SupMultiLanguageFeatures : Parcelable {

    var Support : Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupMultiLanguageFeatures> {
        override fun createFromParcel(parcel: Parcel): SupMultiLanguageFeatures {
            parcel.readInt()
            return SupMultiLanguageFeatures()
        }

        override fun newArray(size: Int): Array<SupMultiLanguageFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupMultiLanguageFeatures> = Creator()
    }
}
