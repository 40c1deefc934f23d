/*
 * Wraps one Boolean, false by default, as a Parcelable whose parcel form is a single int that
 * Creator reads back before returning a new default instance.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupCallLinkagePolicyFeaturesStruct : Parcelable {
    var Support =false
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupCallLinkagePolicyFeaturesStruct> {
        override fun createFromParcel(parcel: Parcel): SupCallLinkagePolicyFeaturesStruct {
            parcel.readInt()
            return SupCallLinkagePolicyFeaturesStruct()
        }

        override fun newArray(size: Int): Array<SupCallLinkagePolicyFeaturesStruct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupCallLinkagePolicyFeaturesStruct> = Creator()
    }
}
