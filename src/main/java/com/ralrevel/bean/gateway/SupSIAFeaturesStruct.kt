/*
 * Holds two nullable mutable string lists, five Boolean flags and an Int count as a Parcelable;
 * writeToParcel emits one int 1, and Creator reads that int and returns a new instance with null
 * lists, false flags and a zero count.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupSIAFeaturesStruct : Parcelable {
    /**
     * Both lists are MutableList, so holders can add or remove entries in place once a list is
     * assigned.
     */
    var SupConnectType : MutableList<String>? = null

    var ProtocolType: MutableList<String>? = null

    var DNS: Boolean = false

    var ModifyByRPC: Boolean = false

    var ManualTest: Boolean = false

    var PeriodicTest: Boolean = false

    var EventVerification: Boolean = false

    var MaxCenterCount: Int=0

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupSIAFeaturesStruct> {
        override fun createFromParcel(parcel: Parcel): SupSIAFeaturesStruct {
            parcel.readInt()
            return SupSIAFeaturesStruct()
        }

        override fun newArray(size: Int): Array<SupSIAFeaturesStruct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupSIAFeaturesStruct> = Creator()
    }
}
