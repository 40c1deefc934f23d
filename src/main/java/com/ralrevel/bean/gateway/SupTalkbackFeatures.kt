/*
 * Wraps one Support flag as a Parcelable; writeToParcel and Creator each deal in a single int, and
 * reading yields a new default instance.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupTalkbackFeatures : Parcelable {
    var Support: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupTalkbackFeatures> {
        override fun createFromParcel(parcel: Parcel): SupTalkbackFeatures {
            parcel.readInt()
            return SupTalkbackFeatures()
        }

        override fun newArray(size: Int): Array<SupTalkbackFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupTalkbackFeatures> = Creator()
    }
}
