/*
 * Wraps one Support flag as a Parcelable; writing puts a single int into the parcel and Creator
 * reads it back, returning a new instance whose flag is false.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupSpeakerFeatures : Parcelable {
    var Support: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupSpeakerFeatures> {
        override fun createFromParcel(parcel: Parcel): SupSpeakerFeatures {
            parcel.readInt()
            return SupSpeakerFeatures()
        }

        override fun newArray(size: Int): Array<SupSpeakerFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupSpeakerFeatures> = Creator()
    }
}
