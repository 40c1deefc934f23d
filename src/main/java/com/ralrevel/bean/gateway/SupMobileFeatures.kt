/*
 * Groups Boolean flags, a nullable string list and a nested SupCallLinkagePolicyFeaturesStruct as
 * a Parcelable; writeToParcel emits one int, and Creator reads that int and returns a new instance
 * whose nested struct is null.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupMobileFeatures : Parcelable {
    var Support : Boolean = false

    /**
     * Null until assigned, so readers need a null check before using its Support flag.
     */
    var SupCallLinkagePolicyFeatures: SupCallLinkagePolicyFeaturesStruct? = null

    var SupSMSMultiLanguage: Boolean = false

    var SupSMSFormat: List<String>? = null

    var SupPINCode: Boolean = false

    var SupAudioPlay: Boolean = false

    var SupCellularRoaming: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupMobileFeatures> {
        override fun createFromParcel(parcel: Parcel): SupMobileFeatures {
            parcel.readInt()
            return SupMobileFeatures()
        }

        override fun newArray(size: Int): Array<SupMobileFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupMobileFeatures> = Creator()
    }
}
