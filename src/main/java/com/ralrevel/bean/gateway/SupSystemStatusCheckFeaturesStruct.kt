/*
 * Holds two Boolean flags, Support and ArmingWithFault, both false by default, as a Parcelable
 * whose written form is one int that Creator reads before returning a fresh instance.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupSystemStatusCheckFeaturesStruct : Parcelable {
    var Support : Boolean = false
    var ArmingWithFault : Boolean = false
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupSystemStatusCheckFeaturesStruct> {
        override fun createFromParcel(parcel: Parcel): SupSystemStatusCheckFeaturesStruct {
            // This read must match the single int written above, or later values in the same
            // parcel come from the wrong position.
            parcel.readInt()
            return SupSystemStatusCheckFeaturesStruct()
        }

        override fun newArray(size: Int): Array<SupSystemStatusCheckFeaturesStruct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupSystemStatusCheckFeaturesStruct> = Creator()
    }
}
